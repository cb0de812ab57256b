package com.zendeza.progress.db.repository

fun markAllSyncedDataForResync(): Int {
    // One timestamp is shared by all six tables in this pass.
    val now = System.currentTimeMillis()

    DataRepository.taskDao.markAllTaskForResync(now)
    DataRepository.taskDao.markAllRecordForResync(now)
    DataRepository.taskDao.markAllCategoryForResync(now)
    DataRepository.taskDao.markAllColorForResync(now)
    DataRepository.taskDao.markAllTodoForResync(now)

    // Only the record-note row count is returned.
    return DataRepository.taskDao.markAllRecordNoteForResync(now)
}
