package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Requires TaskIntent.DeleteColor; any other intent subtype throws ClassCastException here.
 */
suspend fun deleteColorResult(intent: TaskIntent): Int {
    return DataBaseHelper.deleteColor((intent as TaskIntent.DeleteColor).colorEntity)
}
