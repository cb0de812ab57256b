package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.repository.DataRepository

/**
 * Passes straight through to DataRepository.getRemoteColor, returning its Int.
 */
internal suspend fun TaskViewModel.onDispatchIntentRemoteColor(): Int {
    return DataRepository.getRemoteColor()
}
