package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Callers must pass a TaskIntent.DeleteCategory; any other subtype throws ClassCastException.
 */
suspend fun deleteCategoryResult(intent: TaskIntent): Int {
    return DataBaseHelper.deleteCategory((intent as TaskIntent.DeleteCategory).categoryEntity)
}
