package com.zendeza.progress.viewmodels

/**
 * Publishes the given progress unchanged as a new sync-progress state.
 */
internal suspend fun TaskViewModel.onDispatchIntentSyncProgress(progress: Double) {
    val state = TaskState.SyncAllDataProgressState(progress = progress)
    setState(state)
}
