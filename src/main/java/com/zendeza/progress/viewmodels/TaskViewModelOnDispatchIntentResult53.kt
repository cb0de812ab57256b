package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Unchecked cast: any intent other than InsertColor throws ClassCastException.
 */
private suspend fun TaskViewModel.onDispatchIntentResult53(intent: TaskIntent): Long {
    return DataBaseHelper.insertColor((intent as TaskIntent.InsertColor).colorEntity)
}
