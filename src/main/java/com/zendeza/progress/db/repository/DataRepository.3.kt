/*
 * Wraps each local write to tasks, records, categories, colors, to-dos and record notes in one
 * sequence: check hasVipPermission, stamp client timestamps and a syncStatus on the entity, call
 * the matching taskDao method, then call SyncEngine.schedule for that entity type. Every suspend
 * function moves its work onto Dispatchers.IO, so callers may invoke them from the main thread.
 * Entities are changed in place before the DAO call, so the caller's object holds the new
 * timestamp and status afterwards. A second group forwards straight to SyncEngine.pull,
 * SyncEngine.push or a DAO deduplication, with no permission check in front.
 */
package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.progress.base.App
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.dao.TaskDao
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.UPDATE_UPLOADING
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

object DataRepository {

    /**
     * 强制全量 resync：把所有已同步的数据批量标记为待上传，交由 SyncEngine 重新推送。
     */
    suspend fun markAllSyncedDataForResync(): Int = withContext(Dispatchers.IO) {
        // A failed permission check returns 0, the same value as a run where no row was marked, so
        // callers cannot tell the two apart from the result alone.
        if (!hasVipPermission()) return@withContext 0
        // One timestamp is captured and passed to all six DAO calls, so every row marked in this
        // run carries the same value; the result is the sum of the six counts, e.g. 3 tasks and 5
        // records with nothing else gives 8.
        val now = System.currentTimeMillis()
        taskDao.markAllSyncedTaskForResync(now) +
            taskDao.markAllSyncedRecordForResync(now) +
            taskDao.markAllSyncedCategoryForResync(now) +
            taskDao.markAllSyncedColorForResync(now) +
            taskDao.markAllSyncedTodoForResync(now) +
            taskDao.markAllSyncedNoteForResync(now)
    }

    suspend fun insertTask(taskEntity: TaskEntity): Long = withContext(Dispatchers.IO){
        // Inserts return -1L when permission is denied, which callers must read as no row written.
        if (!hasVipPermission()) return@withContext -1L
        // clientCreateTime and syncStatus are overwritten unconditionally, so any values the
        // caller set before inserting are discarded; INSERT_NO_SYNC marks the row as new and not
        // yet sent.
        taskEntity.clientCreateTime = System.currentTimeMillis()
        taskEntity.syncStatus = INSERT_NO_SYNC
        val id = taskDao.insertTask(taskEntity)
        // Scheduling happens only after the DAO insert returns, so the new row is already stored
        // when SyncEngine is asked to handle TASK; the DAO id is returned unchanged.
        SyncEngine.schedule(SyncEngine.EntityType.TASK)
        id
    }

    suspend fun deleteTask(taskId:String): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        // Deletes by id string rather than by entity; the DAO count is passed through, and
        // schedule is still called when that count is 0.
        val count = taskDao.deleteTaskById(taskId)
        SyncEngine.schedule(SyncEngine.EntityType.TASK)
        count
    }

    suspend fun deleteMultipleTask(data: List<TaskEntity>): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        // The whole list goes through one DAO call followed by a single schedule call, whatever
        // the list size, including an empty list.
        val count = taskDao.deleteTaskList(data)
        SyncEngine.schedule(SyncEngine.EntityType.TASK)
        count
    }

    suspend fun updateTask(taskEntity: TaskEntity): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        // A row whose insert has not been confirmed keeps its INSERT_* status so it is still sent
        // as a new row; any other status becomes UPDATE_NO_SYNC. Example: INSERT_UPLOADING stays
        // INSERT_UPLOADING, while UPDATE_UPLOADING turns into UPDATE_NO_SYNC.
        if (taskEntity.syncStatus != INSERT_NO_SYNC
            && taskEntity.syncStatus != INSERT_UPLOADING) {
            taskEntity.syncStatus = UPDATE_NO_SYNC
        }
        // clientUpdateTime is set on every update, including ones that keep an INSERT_* status.
        taskEntity.clientUpdateTime = System.currentTimeMillis()
        val count = taskDao.updateTask(taskEntity)
        SyncEngine.schedule(SyncEngine.EntityType.TASK)
        count
    }


    suspend fun insertRecord(recordEntity: RecordEntity): Long = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext -1L
        // A clientRecordTime of 0 counts as unset and is replaced with the current time; any
        // nonzero value the caller chose is kept, while clientCreateTime below is always the
        // moment of insertion.
        if (recordEntity.clientRecordTime == 0L) {
            recordEntity.clientRecordTime = System.currentTimeMillis()
        }
        recordEntity.clientCreateTime = System.currentTimeMillis()
        recordEntity.syncStatus = INSERT_NO_SYNC
        val id = taskDao.insertRecord(recordEntity)
        SyncEngine.schedule(SyncEngine.EntityType.RECORD)
        id
    }

    /**
     * 删除一条打卡记录并触发同步。
     */
    suspend fun deleteRecord(recordEntity: RecordEntity): Int = withContext(Dispatchers.IO) {
        if (!hasVipPermission()) return@withContext 0
        val count = taskDao.deleteRecord(recordEntity)
        SyncEngine.schedule(SyncEngine.EntityType.RECORD)
        count
    }

    suspend fun updateRecord(recordEntity: RecordEntity): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        // Same status rule as updateTask: pending inserts stay inserts, every other status is
        // flagged UPDATE_NO_SYNC.
        if (recordEntity.syncStatus != INSERT_NO_SYNC
            && recordEntity.syncStatus != INSERT_UPLOADING) {
            recordEntity.syncStatus = UPDATE_NO_SYNC
        }
        recordEntity.clientUpdateTime = System.currentTimeMillis()
        val count = taskDao.updateTaskRecord(recordEntity)
        SyncEngine.schedule(SyncEngine.EntityType.RECORD)
        count
    }


    suspend fun insertCategory(categoryEntity: CategoryEntity): Long = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext -1L
        // Category inserts follow the task pattern: fresh create time, INSERT_NO_SYNC, then a
        // CATEGORY schedule once the DAO returns.
        categoryEntity.clientCreateTime = System.currentTimeMillis()
        categoryEntity.syncStatus = INSERT_NO_SYNC
        val id = taskDao.insertCategory(categoryEntity)
        SyncEngine.schedule(SyncEngine.EntityType.CATEGORY)
        id
    }

    suspend fun deleteCategory(categoryEntity: CategoryEntity): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        // The entity itself is handed to the DAO and its count is returned as given.
        val count = taskDao.deleteCategoryById(categoryEntity)
        SyncEngine.schedule(SyncEngine.EntityType.CATEGORY)
        count
    }

    suspend fun updateCategory(categoryEntity: CategoryEntity): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        // Same status rule as the other updates, so a category still waiting on its insert is not
        // turned into an update.
        if (categoryEntity.syncStatus != INSERT_NO_SYNC
            && categoryEntity.syncStatus != INSERT_UPLOADING) {
            categoryEntity.syncStatus = UPDATE_NO_SYNC
        }
        categoryEntity.clientUpdateTime = System.currentTimeMillis()
        val count = taskDao.updateCategory(categoryEntity)
        SyncEngine.schedule(SyncEngine.EntityType.CATEGORY)
        count
    }

    suspend fun insertColor(colorEntity: ColorEntity): Long = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext -1L
        // Colors get the same create stamp and INSERT_NO_SYNC status as the other inserts before
        // the DAO call.
        colorEntity.clientCreateTime = System.currentTimeMillis()
        colorEntity.syncStatus = INSERT_NO_SYNC
        val result = taskDao.insertColor(colorEntity)
        SyncEngine.schedule(SyncEngine.EntityType.COLOR)
        result
    }

    suspend fun deleteColor(colorEntity: ColorEntity): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        // schedule(COLOR) runs after the delete regardless of the count returned.
        val count = taskDao.deleteColorById(colorEntity)
        SyncEngine.schedule(SyncEngine.EntityType.COLOR)
        count
    }

    suspend fun insertTodo(toDoEntity: ToDoEntity): Long = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext -1L
        // To-do inserts overwrite any caller-set create time and status, like the other entity
        // types.
        toDoEntity.clientCreateTime = System.currentTimeMillis()
        toDoEntity.syncStatus = INSERT_NO_SYNC
        val id = taskDao.insertTodo(toDoEntity)
        SyncEngine.schedule(SyncEngine.EntityType.TODO)
        id
    }

    suspend fun deleteTodo(toDoEntity: ToDoEntity): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        val count = taskDao.deleteTodoById(toDoEntity)
        SyncEngine.schedule(SyncEngine.EntityType.TODO)
        count
    }

    suspend fun updateTodo(toDoEntity: ToDoEntity): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        // Same status rule: only INSERT_NO_SYNC and INSERT_UPLOADING survive an update unchanged.
        if (toDoEntity.syncStatus != INSERT_NO_SYNC
            && toDoEntity.syncStatus != INSERT_UPLOADING) {
            toDoEntity.syncStatus = UPDATE_NO_SYNC
        }
        toDoEntity.clientUpdateTime = System.currentTimeMillis()
        val count = taskDao.updateTodo(toDoEntity)
        SyncEngine.schedule(SyncEngine.EntityType.TODO)
        count
    }


    suspend fun insertRecordNote(recordNotesEntity: RecordNotesEntity): Long = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext -1L
        // Notes are stamped and flagged INSERT_NO_SYNC, then scheduled under the NOTE type rather
        // than RECORD.
        recordNotesEntity.clientCreateTime = System.currentTimeMillis()
        recordNotesEntity.syncStatus = INSERT_NO_SYNC
        val id = taskDao.insertRecordNote(recordNotesEntity)
        SyncEngine.schedule(SyncEngine.EntityType.NOTE)
        id
    }

    suspend fun deleteRecordNote(recordNotesEntity: RecordNotesEntity): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        // The NOTE schedule follows the delete whatever count the DAO returns.
        val count = taskDao.deleteRecordNote(recordNotesEntity)
        SyncEngine.schedule(SyncEngine.EntityType.NOTE)
        count
    }

    suspend fun updateRecordNote(recordNotesEntity: RecordNotesEntity): Int = withContext(Dispatchers.IO){
        if (!hasVipPermission()) return@withContext 0
        // Same status rule as the other updates, keeping an unsent note insert as an insert.
        if (recordNotesEntity.syncStatus != INSERT_NO_SYNC
            && recordNotesEntity.syncStatus != INSERT_UPLOADING) {
            recordNotesEntity.syncStatus = UPDATE_NO_SYNC
        }
        recordNotesEntity.clientUpdateTime = System.currentTimeMillis()
        val count = taskDao.updateRecordNote(recordNotesEntity)
        SyncEngine.schedule(SyncEngine.EntityType.NOTE)
        count
    }




    // 拉取云端数据并写入本地
    suspend fun getRemoteCategory(): Int = withContext(Dispatchers.IO) {
        // Each pull function only switches to Dispatchers.IO and returns what SyncEngine.pull
        // gives for one type; none runs the permission check, and the caller decides the order in
        // which types are pulled.
        SyncEngine.pull(SyncEngine.EntityType.CATEGORY)
    }

    suspend fun getRemoteColor(): Int = withContext(Dispatchers.IO) {
        SyncEngine.pull(SyncEngine.EntityType.COLOR)
    }

    suspend fun getRemoteRecordNote(): Int = withContext(Dispatchers.IO) {
        SyncEngine.pull(SyncEngine.EntityType.NOTE)
    }

    suspend fun getRemoteTask(): Int = withContext(Dispatchers.IO) {
        SyncEngine.pull(SyncEngine.EntityType.TASK)
    }

    suspend fun getRemoteTaskRecord(): Int = withContext(Dispatchers.IO) {
        SyncEngine.pull(SyncEngine.EntityType.RECORD)
    }

    suspend fun getRemoteTodo(): Int = withContext(Dispatchers.IO) {
        SyncEngine.pull(SyncEngine.EntityType.TODO)
    }

    // 将本地待同步数据批量推送到云端
    suspend fun batchCategoryList(): Int = withContext(Dispatchers.IO) {
        // Each push function returns SyncEngine.push's count for one type, again without a
        // permission check; none stamps timestamps or status itself.
        SyncEngine.push(SyncEngine.EntityType.CATEGORY)
    }

    suspend fun batchColorList(): Int = withContext(Dispatchers.IO) {
        SyncEngine.push(SyncEngine.EntityType.COLOR)
    }

    suspend fun batchRecordNotesList(): Int = withContext(Dispatchers.IO) {
        SyncEngine.push(SyncEngine.EntityType.NOTE)
    }

    suspend fun batchTaskList(): Int = withContext(Dispatchers.IO) {
        SyncEngine.push(SyncEngine.EntityType.TASK)
    }

    suspend fun batchTaskRecordList(): Int = withContext(Dispatchers.IO) {
        SyncEngine.push(SyncEngine.EntityType.RECORD)
    }

    suspend fun batchTodoList(): Int = withContext(Dispatchers.IO) {
        SyncEngine.push(SyncEngine.EntityType.TODO)
    }

    // 去除本地重复的颜色数据
    suspend fun deduplicateColors(): Int = withContext(Dispatchers.IO) {
        // Runs the DAO deduplication directly, with no permission check and no sync schedule
        // afterwards, and returns its count.
        taskDao.deduplicateColors()
    }
}

