package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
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
import com.zendeza.progress.network.apiService
import com.zendeza.progress.network.getApiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.response.CategoryVO
import com.zendeza.progress.response.ColorVO
import com.zendeza.progress.response.PageData
import com.zendeza.progress.response.RecordNotesVO
import com.zendeza.progress.response.TaskRecordVO
import com.zendeza.progress.response.TaskVO
import com.zendeza.progress.response.TodoVO
import com.zendeza.progress.utilities.COLOR_STRING
import com.zendeza.progress.utilities.ConvertVoToEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.UPDATE_UPLOADING
import com.zendeza.progress.utilities.convertCategoriesToMap
import com.zendeza.progress.utilities.convertColorToMap
import com.zendeza.progress.utilities.convertRecordNoteToMap
import com.zendeza.progress.utilities.convertRecordToMap
import com.zendeza.progress.utilities.convertTaskToMap
import com.zendeza.progress.utilities.convertTodoToMap
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object DataRepository {
    /**
     * Scope for the fire-and-forget server deletes. SupervisorJob keeps one failed child from
     * cancelling the others, and Dispatchers.IO keeps the network calls off the caller's thread.
     * Callers of the delete methods never wait for these jobs, and nothing in this object cancels
     * the scope.
     */
    private val repositoryScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Opened lazily with the application instance, so the database is not touched until a method
     * here first needs it.
     */
    private val database: AppDatabase by lazy { AppDatabase.getInstance(App.instance) }
    /**
     * The single DAO behind every query and write in this object. It is public, so other code can
     * also read through it directly.
     */
    val taskDao: TaskDao by lazy { database.taskDao() }

    // 处于待同步（未上传 / 上传中）状态的 syncStatus 集合
    private val PENDING_SYNC_STATES = setOf(INSERT_NO_SYNC, UPDATE_NO_SYNC, INSERT_UPLOADING, UPDATE_UPLOADING)

    /**
     * The sync status of a row the user has just edited: a pending insert stays an insert, and one
     * whose insert is in flight goes back to INSERT_NO_SYNC so the edit is sent again; any other
     * row becomes UPDATE_NO_SYNC.
     */
    private fun syncStatusAfterEdit(status: String): String =
        if (status == INSERT_UPLOADING || status == INSERT_NO_SYNC) INSERT_NO_SYNC else UPDATE_NO_SYNC

    /**
     * Thin wrapper over CheckUtil.isV(). The background deletes, the pulls and the pushes here
     * each skip their server work when it returns false.
     */
    private fun hasVipPermission(): Boolean = CheckUtil.isV()

    /**
     * Restamps each of the six tables through its markAll…ForResync DAO call with one shared time,
     * so every affected row carries the same timestamp. Only the count from the record-note call
     * is returned; the five other counts are dropped.
     */
    fun markAllSyncedDataForResync(): Int {
        val now = System.currentTimeMillis()

        DataRepository.taskDao.markAllTaskForResync(now)
        DataRepository.taskDao.markAllRecordForResync(now)
        DataRepository.taskDao.markAllCategoryForResync(now)
        DataRepository.taskDao.markAllColorForResync(now)
        DataRepository.taskDao.markAllTodoForResync(now)

        return DataRepository.taskDao.markAllRecordNoteForResync(now)
    }

    /**
     * Places the task at the end of the ordering: with 5 tasks stored, orderIndex becomes 6. The
     * row is stored as INSERT_NO_SYNC so that batchTaskList sends it as an insert. The TASK
     * schedule is requested only after the DAO write, and the DAO's insert result is returned
     * unchanged.
     */
    fun insertTask(taskEntity: TaskEntity): Long {
        taskEntity.orderIndex = DataRepository.taskDao.getTaskCount() + 1
        taskEntity.clientUpdateTime = System.currentTimeMillis()
        taskEntity.syncStatus = INSERT_NO_SYNC
        val id = DataRepository.taskDao.insertTask(taskEntity)
        SyncEngine.schedule(SyncEngine.EntityType.TASK)
        return id
    }

    /**
     * Removes every child returned for the parent id, then the parent, clearing each task's
     * records and record notes before the task row. Only the parent id is sent to the server, in a
     * job launched on repositoryScope. The returned count is the DAO result for the parent row
     * alone.
     */
    suspend fun deleteTask(taskId: String) : Int {
        taskDao.getAllTaskChildListByParentId(taskId).forEach { child ->
            taskDao.deleteRecordByTaskId(child.id)
            taskDao.deleteRecordNoteByTaskId(child.id)
            taskDao.deleteTask(child.id)
        }
        // The parent's records and notes are cleared before its task row, in the same order used
        // for each child above.
        taskDao.deleteRecordByTaskId(taskId)
        taskDao.deleteRecordNoteByTaskId(taskId)
        val deleteTaskEntity = taskDao.deleteTask(taskId)

        // Launched and not awaited: the local delete is already done, and a skipped or failed
        // server call leaves nothing but the log line written in syncTaskDeletion.
        repositoryScope.launch {
            syncTaskDeletion(taskId)
        }

        return deleteTaskEntity
    }

    /**
     * 删除任务备份后台同步函数
     *
     * 这个挂起函数负责删除任务后将删除操作备份到服务器端。
     * 同步逻辑包括用户登录状态检查、会员权限验证和同步开关检查。
     * 仅在用户已登录、具有会员功能权限且用户设置允许同步时执行
     *
     * @param taskId 被删除的任务ID，用于标识需要同步删除的任务
     */
    internal suspend fun syncTaskDeletion(taskId: String) {
        // Any exception, including a network failure inside apiService.deleteTask, is caught below
        // and logged, so it never escapes into the launched coroutine. No retry is queued here.
        try {
            // 检查用户是否已登录，只有登录用户才需要同步数据到服务器
            if (App.isLogin) {
                // 检查用户是否有会员权限，非会员用户无法使用云同步功能
                if (DataRepository.hasVipPermission()) {
                    // 检查用户是否暂停了同步功能，用户可手动关闭同步
                    if (!UserSp.getInstance().syncPaused) {
                        /**
                         * 删除任务备份到服务器
                         */
                        // 构建删除任务的请求参数
                        val params = mapOf("clientId" to taskId)

                        // 调用API服务删除任务
                        val response = apiService.deleteTask(params)

                        // 处理删除响应结果
                        if (response.isSuccessful()) {
                            // 删除同步成功，记录日志便于调试和监控
                            LogUtils.d("任务删除同步到服务器成功：${taskId}")
                        } else {
                            // 删除同步失败，记录错误信息便于问题排查
                            LogUtils.e("任务删除同步到服务器失败：${response.message}")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 捕获删除同步过程中的任何异常，避免同步失败影响本地删除操作
            LogUtils.e("任务删除同步异常：${e.message}")
        }
    }

    /**
     * 批量删除任务及其子任务
     * 会逐层查找所有子任务，并一并删除
     *
     * @param data 要删除的任务列表
     * @return 批量删除操作影响的行数
     */
    suspend fun deleteMultipleTask(data: List<TaskEntity>): Int {
        // Duplicate ids in the input collapse to one, and an empty input returns 0 before any DAO
        // query runs.
        val taskIds = data.map { it.id }.distinct()
        if (taskIds.isEmpty()) return 0

        // 使用 BFS 逐层查询所有的子任务ID
        val allTaskIdsToDelete = mutableSetOf<String>()
        // The visited set starts with the roots, so a child id that equals a root is filtered out
        // below instead of being queued again.
        allTaskIdsToDelete.addAll(taskIds)

        var currentLevelIds = taskIds
        // Breadth-first walk: each pass asks the DAO for the children of the whole current level
        // in one call. Example: A has children B and C, and B has D; the passes fetch [B, C], then
        // [D], then nothing, leaving {A, B, C, D}.
        while (currentLevelIds.isNotEmpty()) {
            val nextLevelIds = DataRepository.taskDao.getTaskIdsByParentIds(currentLevelIds)
            // Filter out ids we've already encountered to prevent loops
            val newIds = nextLevelIds.filter { !allTaskIdsToDelete.contains(it) }
            // Stops as soon as a level yields no unseen id, which also ends the walk when parent
            // links form a cycle.
            if (newIds.isEmpty()) break

            allTaskIdsToDelete.addAll(newIds)
            currentLevelIds = newIds
        }

        // Records and record notes of every collected task are removed before the tasks
        // themselves, one list-based DAO call each.
        val finalIds = allTaskIdsToDelete.toList()
        DataRepository.taskDao.deleteRecordsByTaskIds(finalIds)
        DataRepository.taskDao.deleteRecordNotesByTaskIds(finalIds)

        // The returned count covers task rows only, not the records or notes removed above.
        val deleteMultipleTaskCount = DataRepository.taskDao.deleteMultipleTask(finalIds.toMutableList())

        // 启动协程进行关联任务的删除同步
        DataRepository.repositoryScope.launch {
            // The full id list, descendants included, goes to the server in one clientIds request,
            // whereas deleteTask sends only the parent id.
            deleteMultipleTaskSync(finalIds)
        }

        // 返回成功删除的任务数量
        return deleteMultipleTaskCount
    }

    /**
     * 删除多个任务的后台同步函数
     * 仅在用户已登录、具有会员功能权限且用户设置允许同步时执行
     *
     * @param idsToDelete 要删除的任务ID列表
     */
    internal suspend fun deleteMultipleTaskSync(idsToDelete: List<String>) {
        // Unlike the single-item deletes, the response here is neither checked nor logged; only an
        // exception leaves a log entry.
        try {
            // 检查用户是否已登录，只有登录用户才需要同步数据到服务器
            if (App.isLogin) {
                // 检查用户是否有会员权限，非会员用户无法使用云同步功能
                if (DataRepository.hasVipPermission()) {
                    // 检查用户是否暂停了同步功能，用户可手动关闭同步
                    if (!UserSp.getInstance().syncPaused) {
                        // 构建删除任务的请求参数：clientIds数组
                        val params = mapOf("clientIds" to idsToDelete)

                        // 调用API服务删除多个任务
                        apiService.deleteTasks(params)

                    }
                }
            }
        } catch (e: Exception) {
            // 捕获批量删除同步过程中的任何异常，避免同步失败影响本地操作
            LogUtils.e("批量任务删除同步异常：${e.message}")
        }
    }

    /**
     * Stamps the edit time and passes the status through syncStatusAfterEdit before writing, so a
     * task not yet uploaded is still pushed as an insert. A status of -1 or 0 also stamps
     * archiveTime, and it is stamped again on each later update while the status stays there. The
     * write uses updateProgress, the same DAO call the task pull uses.
     */
    fun updateTask(taskEntity: TaskEntity) : Int {
        taskEntity.clientUpdateTime = System.currentTimeMillis()
        taskEntity.syncStatus = syncStatusAfterEdit(taskEntity.syncStatus)
        if (taskEntity.status == -1 || taskEntity.status == 0) {
            taskEntity.archiveTime = System.currentTimeMillis()
        }
        val result = DataRepository.taskDao.updateProgress(taskEntity)
        SyncEngine.schedule(SyncEngine.EntityType.TASK)
        return result
    }

    /**
     * 批量更新任务：未上传的新增数据保持新增状态，其余标记为待更新，然后触发同步。
     */
    suspend fun updateTaskList(list: List<TaskEntity>): Int {
        // One timestamp serves the whole list, so every row in a bulk edit carries the same
        // clientUpdateTime. An empty list still calls the DAO and still schedules a TASK sync.
        val now = System.currentTimeMillis()
        list.forEach {
            it.syncStatus = syncStatusAfterEdit(it.syncStatus)
            it.clientUpdateTime = now
        }
        val count = taskDao.updateTaskList(list)
        SyncEngine.schedule(SyncEngine.EntityType.TASK)
        return count
    }

    /**
     * New records start as INSERT_NO_SYNC with a fresh edit time; the RECORD sync is scheduled
     * only after the write.
     */
    fun insertRecord(recordEntity: RecordEntity): Long {
        recordEntity.syncStatus = INSERT_NO_SYNC
        recordEntity.clientUpdateTime = System.currentTimeMillis()
        val id = DataRepository.taskDao.insertRecord(recordEntity)
        SyncEngine.schedule(SyncEngine.EntityType.RECORD)
        return id
    }

    /**
     * 删除任务执行记录
     *
     * 这个挂起函数用于删除指定的任务执行记录。
     * 先删除本地数据库中的记录，再启动协程将删除同步到云端。
     *
     * @param recordEntity 要删除的记录实体对象
     * @return Int 删除操作影响的行数
     */
    suspend fun deleteRecord(recordEntity: RecordEntity): Int {
        // 先执行本地数据库删除操作，并保存删除结果
        val deleteRecordCnt = DataRepository.taskDao.deleteRecord(recordEntity.recordId)

        // 启动协程进行同步删除
        DataRepository.repositoryScope.launch {
            // 调用删除同步函数
            deleteRecordSync(recordEntity)
        }

        // 返回成功删除的记录数量（即删除操作影响的行数）
        return deleteRecordCnt
    }

    /**
     * 删除记录备份后台同步函数
     *
     * 这个挂起函数负责删除记录后将删除操作备份到服务器端。
     * 同步逻辑包括用户登录状态检查、会员权限验证和同步开关检查。
     * 仅在用户已登录、具有会员功能权限且用户设置允许同步时执行
     *
     * @param recordEntity 被删除的记录实体对象，包含记录信息
     */
    internal suspend fun deleteRecordSync(recordEntity: RecordEntity) {
        // Same three gates as the other single deletes: logged in, hasVipPermission and not
        // paused. The server is keyed by recordId sent as clientId, and a failure ends at the log
        // without a retry.
        try {
            // 检查用户是否已登录，只有登录用户才需要同步数据到服务器
            if (App.isLogin) {
                // 检查用户是否有会员权限，非会员用户无法使用云同步功能
                if (DataRepository.hasVipPermission()) {
                    // 检查用户是否暂停了同步功能，用户可手动关闭同步
                    if (!UserSp.getInstance().syncPaused) {
                        /**
                         * 删除记录备份到服务器
                         */
                        // 构建删除记录的请求参数
                        val params = mapOf("clientId" to recordEntity.recordId)

                        // 调用API服务删除记录
                        val response = apiService.deleteTaskRecord(params)

                        // 处理删除响应结果
                        if (response.isSuccessful()) {
                            // 删除同步成功，记录日志便于调试和监控
                            LogUtils.d("记录删除同步到服务器成功：${recordEntity.recordId}")
                        } else {
                            // 删除同步失败，记录错误信息便于问题排查
                            LogUtils.e("记录删除同步到服务器失败：${response.message}")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 捕获删除同步过程中的任何异常，避免同步失败影响本地删除
            LogUtils.e("启动记录删除同步线程异常：${e.message}")
        }
    }

    /**
     * Same edit rule as updateTask without the archive stamp. updateTaskRecord is also the DAO
     * call the record pull uses to overwrite rows.
     */
    fun updateRecord(recordEntity: RecordEntity) : Int {
        recordEntity.clientUpdateTime = System.currentTimeMillis()
        recordEntity.syncStatus = syncStatusAfterEdit(recordEntity.syncStatus)
        val result = DataRepository.taskDao.updateTaskRecord(recordEntity)
        SyncEngine.schedule(SyncEngine.EntityType.RECORD)
        return result
    }

    /**
     * Bulk form of updateCategory: each row goes through syncStatusAfterEdit and gets the same
     * time, then one DAO list update and one CATEGORY schedule follow.
     */
    suspend fun updateCategoryList(list:List<CategoryEntity>): Int {
        val now = System.currentTimeMillis()
        list.forEach {
            it.syncStatus = syncStatusAfterEdit(it.syncStatus)
            it.clientUpdateTime = now
        }
        val count = taskDao.updateCategoryList(list)
        SyncEngine.schedule(SyncEngine.EntityType.CATEGORY)
        return count
    }

    /**
     * New categories start as INSERT_NO_SYNC so batchCategoryList uploads them later; the category
     * whose id is "-1" is filtered out there and never uploaded.
     */
    fun insertCategory(categoryEntity: CategoryEntity): Long {
        categoryEntity.syncStatus = INSERT_NO_SYNC
        categoryEntity.clientUpdateTime = System.currentTimeMillis()
        val id = DataRepository.taskDao.insertCategory(categoryEntity)
        SyncEngine.schedule(SyncEngine.EntityType.CATEGORY)
        return id
    }

    /**
     * 删除分类，并在后台同步删除到服务器
     */
    suspend fun deleteCategory(
        categoryEntity: CategoryEntity
    ): Int {
        // The local delete runs first and its count is returned at once; the server delete below
        // runs later on repositoryScope.
        val deleteCount = DataRepository.taskDao.deleteCategory(categoryEntity.categoryId)
        // 启动协程并行执行分类删除同步
        DataRepository.repositoryScope.launch {
            try {
                // Any one of these ends the job without a request: not logged in, no
                // hasVipPermission, or sync paused.
                if (!App.isLogin || !DataRepository.hasVipPermission() || UserSp.instance.syncPaused) {
                    return@launch
                }

                // The local categoryId is sent as clientId, the same key the category pull uses to
                // match server rows to local ones.
                val response = apiService.deleteCategory(mapOf("clientId" to categoryEntity.categoryId))

                if (response.isSuccessful) {
                    LogUtils.d("分类删除同步到服务器成功：${categoryEntity.categoryId}")
                } else {
                    LogUtils.e("分类删除同步到服务器失败：${response.message}")
                }
            } catch (e: Exception) {
                LogUtils.e("启动分类删除同步线程异常：${e.message}")
            }
        }
        return deleteCount
    }

    fun updateCategory(categoryEntity: CategoryEntity) : Int {
        categoryEntity.clientUpdateTime = System.currentTimeMillis()
        // A row marked INSERT_UPLOADING goes back to INSERT_NO_SYNC so the edit is sent again,
        // INSERT_NO_SYNC stays, and any other status becomes UPDATE_NO_SYNC.
        categoryEntity.syncStatus = syncStatusAfterEdit(categoryEntity.syncStatus)
        val result = DataRepository.taskDao.updateCategory(categoryEntity)
        SyncEngine.schedule(SyncEngine.EntityType.CATEGORY)
        return result
    }

    /**
     * Same shape as insertCategory. No hex duplicate check happens on this path; duplicates are
     * handled during the color pull and in deduplicateColors.
     */
    fun insertColor(colorEntity: ColorEntity): Long {
        colorEntity.syncStatus = INSERT_NO_SYNC
        colorEntity.clientUpdateTime = System.currentTimeMillis()
        val id = DataRepository.taskDao.insertColor(colorEntity)
        SyncEngine.schedule(SyncEngine.EntityType.COLOR)
        return id
    }

    /**
     * 删除颜色，并在后台同步删除到服务器
     */
    suspend fun deleteColor(
        colorEntity: ColorEntity
    ): Int {
        // Local delete first; the server call keyed by colorId follows on repositoryScope behind
        // the same three gates as deleteCategory.
        val deleteCount = DataRepository.taskDao.deleteColor(colorEntity.colorId)
        // 启动协程并行执行颜色删除同步
        DataRepository.repositoryScope.launch {
            try {
                if (!App.isLogin || !DataRepository.hasVipPermission() || UserSp.instance.syncPaused) {
                    return@launch
                }

                val response = apiService.deleteColor(mapOf("clientId" to colorEntity.colorId))

                if (response.isSuccessful) {
                    LogUtils.d("颜色同步到服务器成功：${colorEntity.colorId}")
                } else {
                    LogUtils.e("颜色同步到服务器失败：${response.message}")
                }
            } catch (e: Exception) {
                LogUtils.e("颜色同步线程异常：${e.message}")
            }
        }
        return deleteCount
    }

    /**
     * Sets createDate as well as the edit time, from two separate clock reads, so the two values
     * can differ by a millisecond.
     */
    fun insertTodo(toDoEntity: ToDoEntity): Long {
        toDoEntity.syncStatus = INSERT_NO_SYNC
        toDoEntity.createDate = System.currentTimeMillis()
        toDoEntity.clientUpdateTime = System.currentTimeMillis()
        val id = DataRepository.taskDao.insertTodo(toDoEntity)
        SyncEngine.schedule(SyncEngine.EntityType.TODO)
        return id
    }

    suspend fun deleteTodo(toDoEntity: ToDoEntity) : Int {
        val deleteTodoEntity = taskDao.deleteTodo(toDoEntity.todoId)

        repositoryScope.launch {
            // 2. 同步删除到服务器
            try {
                // The three gates are read inside the job, so they reflect the state when the job
                // runs, not when deleteTodo was called.
                val isLogin = App.isLogin
                val isVip = hasVipPermission()
                val syncPaused = UserSp.instance.syncPaused

                if (isLogin && isVip && !syncPaused) {
                    val deleteTodo = apiService.deleteTodo(mapOf("clientId" to toDoEntity.todoId))
                    if (deleteTodo.isSuccessful) {
                        LogUtils.d("待办同步到服务器成功：${toDoEntity.todoId}")
                    } else {
                        LogUtils.e("待办同步到服务器失败：${deleteTodo.message}")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("启动待办同步线程异常：${e.message}")
            }
        }

        return deleteTodoEntity
    }

    fun updateTodo(toDoEntity: ToDoEntity): Int {
        toDoEntity.clientUpdateTime = System.currentTimeMillis()
        toDoEntity.syncStatus = syncStatusAfterEdit(toDoEntity.syncStatus)
        val result = DataRepository.taskDao.updateTodo(toDoEntity)
        SyncEngine.schedule(SyncEngine.EntityType.TODO)
        return result
    }

    suspend fun updateTodoList(list:List<ToDoEntity>): Int {
        val now = System.currentTimeMillis()
        list.forEach {
            it.syncStatus = syncStatusAfterEdit(it.syncStatus)
            it.clientUpdateTime = now
        }
        val count = taskDao.updateTodoList(list)
        SyncEngine.schedule(SyncEngine.EntityType.TODO)
        return count
    }

    /**
     * New record notes start as INSERT_NO_SYNC; batchRecordNotesList uploads them in its insert
     * half.
     */
    fun insertRecordNote(recordNotesEntity: RecordNotesEntity): Long {
        recordNotesEntity.syncStatus = INSERT_NO_SYNC
        recordNotesEntity.clientUpdateTime = System.currentTimeMillis()
        val id = DataRepository.taskDao.insertRecordNote(recordNotesEntity)
        SyncEngine.schedule(SyncEngine.EntityType.RECORD_NOTE)
        return id
    }

    /**
     * 删除想法
     */
    suspend fun deleteRecordNote(recordNotesEntity: RecordNotesEntity): Int {
        // 先执行本地数据库删除操作，并保存删除结果
        val deleteRecordNoteCnt = DataRepository.taskDao.deleteRecordNote(recordNotesEntity.noteId)

        // 启动协程进行想法同步删除
        DataRepository.repositoryScope.launch {
            // 调用想法删除同步函数
            deleteRecordNoteSync(recordNotesEntity)
        }

        // 返回成功删除的记录想法数量（即删除操作影响的行数）
        return deleteRecordNoteCnt
    }

    /**
     * 删除想法备份到服务器
     */
    internal suspend fun deleteRecordNoteSync(recordNotesEntity: RecordNotesEntity) {
        // Same gated, single-shot server delete as deleteRecordSync, keyed by noteId; errors are
        // logged and not retried.
        try {
            // 检查用户是否已登录，只有登录用户才需要同步数据到服务器
            if (App.isLogin) {
                // 检查用户是否有会员权限，非会员用户无法使用云同步功能
                if (DataRepository.hasVipPermission()) {
                    // 检查用户是否暂停了同步功能，用户可手动关闭同步
                    if (!UserSp.getInstance().syncPaused) {
                        /**
                         * 删除想法备份到服务器
                         */
                        // 构建立即同步向服务器删除想法的请求参数
                        val params = mapOf("clientId" to recordNotesEntity.noteId)

                        // 调用API服务同步想法
                        val response = apiService.deleteRecordNote(params)

                        // 处理同步想法响应结果
                        if (response.isSuccessful()) {
                            // 同步想法成功，记录日志便于调试和监控
                            LogUtils.d("想法同步到服务器成功：${recordNotesEntity.noteId}")
                        } else {
                            // 同步想法失败，记录错误信息便于问题排查
                            LogUtils.e("想法同步到服务器失败：${response.message}")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 捕获删除记录想法同步过程中的任何异常，避免同步失败影响本地操作
            LogUtils.e("想法同步线程异常：${e.message}")
        }
    }

    /**
     * Same edit rule. updateRecordNote is also the DAO call the note pull uses to overwrite local
     * rows.
     */
    fun updateRecordNote(recordNotesEntity: RecordNotesEntity) : Int {
        recordNotesEntity.clientUpdateTime = System.currentTimeMillis()
        recordNotesEntity.syncStatus = syncStatusAfterEdit(recordNotesEntity.syncStatus)
        val result = DataRepository.taskDao.updateRecordNote(recordNotesEntity)
        SyncEngine.schedule(SyncEngine.EntityType.RECORD_NOTE)
        return result
    }

    /**
     * Pass-through to the DAO; how selectDay narrows the count is decided by its query.
     */
    fun getRecordCountByTime(taskId: String,selectDay:Long): BigDecimal{
        return taskDao.getRecordCountByTime(taskId,selectDay)
    }

    /**
     * Pass-through to the DAO for the task's total, returned as a BigDecimal.
     */
    fun getTotalCount(taskId: String): BigDecimal{
        return taskDao.getTotalCount(taskId)
    }

    /**
     * Pass-through lookup of one task by its id.
     */
    fun getTaskInfoById(taskId:String):TaskEntity{
        return taskDao.getTaskInfoById(taskId)
    }

    /**
     * Pulls categories changed on the server since categoryLastSyncTime and merges them while
     * holding the category lock, which batchCategoryList also takes, so a push cannot change
     * statuses in the middle of the merge. Returns 0 on success or when the VIP or pause check
     * skips the pull, and -1 on a failed page or any exception.
     */
    suspend fun getRemoteCategory() : Int {
        // Hold the shared category sync lock while pulling
        return SyncLocks.category.withLock {
            try {
                // The stored start time of the last pull that returned rows; rebaselineWithCloud
                // sets it to 0 before a full pull.
                val lastSyncTime = UserSp.instance.categoryLastSyncTime
                // Read before the first request, so that changes stored on the server while the pull
                // runs come again next time instead of being skipped.
                val pullStartTime = System.currentTimeMillis()
                val allLatestCategories = mutableListOf<CategoryVO>()
                var currentPage = 1
                var hasMoreData = true

                // Everything below, including the request loop, is skipped without VIP or while
                // paused, and the method still returns 0.
                if (hasVipPermission() && !UserSp.instance.syncPaused) {
                    // Page through all categories changed since lastSyncTime
                    while (hasMoreData) {
                        // Pages of 1000 starting at page 1; the loop ends on the first null or
                        // empty page. Example: with 2300 changed rows served as 1000, 1000 and
                        // 300, page 4 comes back empty and stops the loop.
                        val categoryResponse =
                            apiService.getCategory(lastSyncTime, "$currentPage", "1000")

                        // One failed page aborts the whole pull before any row is written and
                        // leaves the sync time unchanged, so the next pull asks for the same range
                        // again.
                        if (!categoryResponse.isSuccessful) {
                            LogUtils.e("同步分类请求失败: ${categoryResponse.message}")
                            return@withLock -1
                        }

                        val page = categoryResponse.data
                        if (page == null || page.list.isEmpty()) {
                            hasMoreData = false
                        } else {
                            allLatestCategories.addAll(page.list)
                            currentPage++
                        }
                    }

                    val categories = allLatestCategories
                    // Collect deleted records (isDelete==1) and upsert the rest, keeping newer unsynced local changes
                    val toDelete = mutableListOf<String>()

                    // A remote row with isDelete 1 and a clientId is queued for deletion instead
                    // of upserted; a row with isDelete 1 but no clientId falls through to the
                    // upsert branch.
                    for (categoryVO in categories) {
                        if (categoryVO.isDelete == 1 && categoryVO.clientId != null) {
                            toDelete.add(categoryVO.clientId as String)
                        } else {
                            val remoteEntity = ConvertVoToEntity.convertCategoryVOToEntity(categoryVO)
                            // A remote row without a clientId has no local match and so is
                            // inserted as new.
                            val localEntity =
                                categoryVO.clientId?.let { taskDao.getCategoryById(it) }

                            if (localEntity == null) {
                                taskDao.insertCategory(remoteEntity)
                            } else {
                                val localStatus = localEntity.syncStatus
                                // Conflict rule: the server row wins unless the local row is still
                                // pending and strictly newer. Example: a local UPDATE_NO_SYNC row
                                // at 2000 against a remote one at 1500 is kept for the next push;
                                // a remote time of 2000 or later overwrites it.
                                if (PENDING_SYNC_STATES.contains(localStatus) &&
                                    localEntity.clientUpdateTime > remoteEntity.clientUpdateTime
                                ) {
                                    // Local change is newer and not yet synced: keep it
                                } else {
                                    taskDao.updateCategory(remoteEntity)
                                }
                            }
                        }
                    }

                    // Deletions run after all upserts, one DAO call per clientId, and ignore the
                    // local sync status.
                    if (toDelete.isNotEmpty()) {
                        for (clientId in toDelete) {
                            taskDao.deleteCategory(clientId)
                        }
                    }

                    // Update sync time only when something was pulled
                    if (categories.isNotEmpty()) {
                        UserSp.instance.categoryLastSyncTime = pullStartTime
                    }
                }

                return@withLock 0
            } catch (e: Exception) {
                LogUtils.e("同步分类异常: ${e.message}")
                return@withLock -1
            }
        }
    }

    /**
     * 拉取云端颜色并结合脏数据规则写回本地。
     */
    suspend fun getRemoteColor(): Int = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO under the color lock, which batchColorList and deduplicateColors
        // also take. The VIP and pause check sits inside the lock and returns 0 without any
        // request.
        SyncLocks.color.withLock {
            if (!hasVipPermission() || UserSp.getInstance().syncPaused) return@withLock 0

            val lastSyncTime = UserSp.getInstance().colorLastSyncTime
            val pullStartTime = System.currentTimeMillis()
            val pageSize = 1000

            try {
                val allColors = mutableListOf<ColorVO>()

                var page = 1
                var hasMore = true
                val deletedColorIds = mutableListOf<String>()

                // Pages of 1000 until a page comes back null, with a null list, or empty; one
                // failed response returns -1 with nothing written.
                while (hasMore) {
                    val response = apiService.getColor(
                        lastSyncTime = lastSyncTime,
                        pageNum = page.toString(),
                        pageSize = pageSize.toString()
                    )
                    if (!response.isSuccessful) {
                        LogUtils.e("同步颜色请求失败: ${response.message}")
                        return@withLock -1
                    }
                    val pageData = response.data
                    if (pageData?.list.isNullOrEmpty()) {
                        hasMore = false
                    } else {
                        // The non-null assertions rely on the branch above, which has already
                        // ruled out a null page and a null list.
                        allColors.addAll(pageData!!.list!!)
                        page++
                    }
                }

                // Each remote color is queued for deletion, inserted when no local row has its
                // clientId, or merged by edit time against the existing local row.
                allColors.forEach { colorVO ->
                    val remoteColorId = colorVO.clientId
                    if (colorVO.isDelete == 1 && remoteColorId != null) {
                        deletedColorIds.add(remoteColorId)
                        return@forEach
                    }

                    val color = ConvertVoToEntity.convertColorVOToEntity(colorVO)
                    val existingColor = remoteColorId?.let { taskDao.getColorById(it) }
                    if (existingColor == null) {
                        // 新建前检查本地是否已有同 hex 颜色，有则跳过插入并触发云端删除
                        val duplicates = taskDao.getColorsByHex(color.color)
                        // A new remote color whose hex already exists locally is not inserted; a
                        // background job deletes that remote color on the server instead, so only
                        // the local row is kept.
                        if (duplicates.isEmpty()) {
                            taskDao.insertColor(color)
                        } else {
                            LogUtils.d(
                                "[Pull] 远端颜色 ${color.colorId}(${color.color}) 与本地已有同 hex 重复 " +
                                    "→ 跳过 insert，触发云端 delete"
                            )
                            // Launched on repositoryScope and not awaited, so the pull does not
                            // wait on the extra request while it holds the color lock.
                            repositoryScope.launch {
                                colorDuplicateDelete(color)
                            }
                        }
                    } else if (existingColor.syncStatus in PENDING_SYNC_STATES) {
                        // Equal times let the server row win: local at 2000 against remote at 2000
                        // takes the remote row, while local at 2001 keeps the pending local edit.
                        if (existingColor.clientUpdateTime <= color.clientUpdateTime) {
                            taskDao.updateColor(color)
                        }
                    } else {
                        // A local row in no pending state, such as one stamped with a success time
                        // by batchColorList, is simply overwritten.
                        taskDao.updateColor(color)
                    }
                }

                // Server deletions are applied after the merge, one DAO delete per color id.
                if (deletedColorIds.isNotEmpty()) {
                    deletedColorIds.forEach { colorId ->
                        taskDao.deleteColor(colorId)
                    }
                }

                // This uses the device clock at the start of the pull, not a server time. An empty
                // pull leaves the start time unchanged.
                if (allColors.isNotEmpty()) {
                    UserSp.getInstance().colorLastSyncTime = pullStartTime
                }

                return@withLock 0
            } catch (e: Exception) {
                LogUtils.e("同步颜色异常: ${e.message}")
                return@withLock -1
            }
        }
    }

    /**
     * Server-side cleanup for a remote color skipped as a hex duplicate during a pull. It checks
     * login as well as VIP and pause, ignores the response, and only logs an exception.
     */
    internal suspend fun colorDuplicateDelete(remoteEntity: ColorEntity) {
        try {
            if (App.isLogin && hasVipPermission() && !UserSp.instance.syncPaused) {
                apiService.deleteColor(mapOf("clientId" to remoteEntity.colorId))
            }
        } catch (e: Exception) {
            LogUtils.e("[Pull] 远端冗余颜色清理失败 ${remoteEntity.colorId}: ${e.message}")
        }
    }

    /**
     * 拉取云端笔记并结合脏数据规则写回本地。
     */
    suspend fun getRemoteRecordNote(): Int = withContext(Dispatchers.IO) {
        // Same shape as getRemoteColor for record notes: IO dispatcher, the recordNote lock shared
        // with batchRecordNotesList, and a 0 result when VIP is missing or sync is paused.
        SyncLocks.recordNote.withLock {
            if (!hasVipPermission() || UserSp.getInstance().syncPaused) return@withLock 0

            val lastSyncTime = UserSp.getInstance().noteLastSyncTime
            val pullStartTime = System.currentTimeMillis()
            val pageSize = 1000

            try {
                val allRecordNotes = mutableListOf<RecordNotesVO>()

                var page = 1
                var hasMore = true
                val deletedRecordNoteIds = mutableListOf<String>()

                // Pages of 1000 until a null or empty page; one failed response returns -1 and
                // leaves noteLastSyncTime as it was.
                while (hasMore) {
                    val response = apiService.getRecordNote(
                        lastSyncTime = lastSyncTime,
                        pageNum = page.toString(),
                        pageSize = pageSize.toString()
                    )
                    if (!response.isSuccessful) {
                        LogUtils.e("同步笔记请求失败: ${response.message}")
                        return@withLock -1
                    }
                    val pageData = response.data
                    if (pageData?.list.isNullOrEmpty()) {
                        hasMore = false
                    } else {
                        allRecordNotes.addAll(pageData!!.list!!)
                        page++
                    }
                }

                // Deleted notes are collected for later; each other note is inserted when new or
                // merged by edit time when it already exists.
                allRecordNotes.forEach { recordNotesVO ->
                    val remoteRecordNoteId = recordNotesVO.clientId
                    if (recordNotesVO.isDelete == 1 && remoteRecordNoteId != null) {
                        deletedRecordNoteIds.add(remoteRecordNoteId)
                        return@forEach
                    }

                    val noteEntity = ConvertVoToEntity.convertRecordNoteVOToEntity(recordNotesVO)
                    val existingNote = remoteRecordNoteId?.let { taskDao.getRecordNoteById(it) }
                    if (existingNote == null) {
                        taskDao.insertRecordNote(noteEntity)
                    } else if (existingNote.syncStatus in PENDING_SYNC_STATES) {
                        // 本地存在待同步的更改，只有更新时间更新才覆盖
                        if (existingNote.clientUpdateTime <= noteEntity.clientUpdateTime) {
                            taskDao.updateRecordNote(noteEntity)
                        }
                    } else {
                        // 本地数据已同步，直接用远端数据覆盖
                        taskDao.updateRecordNote(noteEntity)
                    }
                }

                // A note deleted on the server is removed locally even when it has a pending local
                // edit, since deletions skip the edit-time check.
                if (deletedRecordNoteIds.isNotEmpty()) {
                    deletedRecordNoteIds.forEach { noteId ->
                        taskDao.deleteRecordNote(noteId)
                    }
                }

                // This is stamped with the device clock read before the first request. An empty pull
                // keeps the previous start time.
                if (allRecordNotes.isNotEmpty()) {
                    UserSp.getInstance().noteLastSyncTime = pullStartTime
                }

                return@withLock 0
            } catch (e: Exception) {
                LogUtils.e("同步笔记异常: ${e.message}")
                return@withLock -1
            }
        }
    }

    /**
     * 从服务端拉取最新的任务数据
     * 确保未同步的本地数据不被覆盖
     */
    suspend fun getRemoteTask(): Int = SyncLocks.task.withLock {
        // Unlike the color and note pulls, there is no withContext here, so this runs on the
        // caller's dispatcher. VIP and pause are checked inside the task lock, and a skip returns
        // 0.
        if (!DataRepository.hasVipPermission() || UserSp.instance.syncPaused) return@withLock 0
        val lastSyncTime = UserSp.instance.taskLastSyncTime
        // Read before the first request, as in the other pulls, so that rows changed on the server
        // during the pull are asked for again next time.
        val pullStartTime = System.currentTimeMillis()
        try {

            val allTasks = mutableListOf<TaskVO>()
            val deletes = mutableListOf<String>()
            var currentPage = 1
            val pageSize = 1000

            // Stops on a null page or once curPage reaches totalPages, rather than on an empty
            // page. Example: totalPages 3 fetches pages 1, 2 and 3; with totalPages 0 or 1 only
            // page 1 is fetched.
            do {
                val response = apiService.getTask(lastSyncTime, currentPage.toString(), pageSize.toString())
                if (!response.isSuccessful) {
                    LogUtils.e("同步任务请求失败: ${response.message}")
                    return@withLock -1
                }
                val pageData: PageData<TaskVO>? = response.data
                // A null page leaves through break, so the while condition and its pageData!! are
                // not evaluated for that page.
                if (pageData == null) break

                allTasks.addAll(pageData.list)
                currentPage++
            } while (pageData!!.curPage < pageData.totalPages)

            for (vo in allTasks) {
                val clientId = vo.clientId

                // 只有 clientId 存在时才视为删除（防止误删）
                if (vo.isDelete == 1 && clientId != null) {
                    // Only rows that carry a clientId are treated as deletions; a deleted row
                    // without one falls through to the upsert below.
                    deletes += clientId
                    continue
                }
                val entity = ConvertVoToEntity.convertTaskVOToEntity(vo)

                val existing = clientId?.let { id ->
                    DataRepository.taskDao.getTaskInfoById(id)
                }
                if (existing == null) {
                    DataRepository.taskDao.insertTask(entity)
                } else {
                    // 本地有待同步且本地版本更新时跳过
                    if (existing.syncStatus in DataRepository.PENDING_SYNC_STATES &&
                        existing.clientUpdateTime > entity.clientUpdateTime
                    ) continue

                    // Overwrites through updateProgress, the same DAO write updateTask uses;
                    // reached unless the local row is pending and strictly newer.
                    DataRepository.taskDao.updateProgress(entity)
                }
            }

            if (deletes.isNotEmpty()) {
                // A task deleted on the server also loses its local records and record notes, the
                // same cleanup the local deleteTask does for a task.
                deletes.forEach { id ->
                    DataRepository.taskDao.deleteTask(id)
                    DataRepository.taskDao.deleteRecordByTaskId(id)
                    DataRepository.taskDao.deleteRecordNoteByTaskId(id)
                }
            }
            if (allTasks.isNotEmpty()) {
                UserSp.instance.taskLastSyncTime = pullStartTime
            }
            return@withLock 0
        } catch (e: Exception) {
            LogUtils.e("同步任务异常: ${e.message}")
            return@withLock -1
        }
    }

    /**
     * 从服务端拉取最新任务记录数据
     * 确保未同步的本地数据不被覆盖
     */
    suspend fun getRemoteTaskRecord(): Int = SyncLocks.record.withLock {
        // Record pull with the same gate, lock and 0 / -1 results as getRemoteTask, but it pages
        // until an empty page, like the category pull.
        if (!DataRepository.hasVipPermission() || UserSp.instance.syncPaused) return@withLock 0
        val lastSyncTime = UserSp.instance.recordLastSyncTime
        val pullStartTime = System.currentTimeMillis()
        try {

            val allRecords = mutableListOf<TaskRecordVO>()
            val deletes = mutableListOf<String>()
            var currentPage = 1
            val pageSize = 1000
            var hasMore = true

            while (hasMore) {
                val response = apiService.getTaskRecord(lastSyncTime, currentPage.toString(), pageSize.toString())
                if (!response.isSuccessful) {
                    LogUtils.e("同步任务记录请求失败: ${response.message}")
                    return@withLock -1
                }
                val pageData = response.data
                if (pageData != null && pageData.list.isNotEmpty()) {
                    allRecords.addAll(pageData.list)
                    currentPage++
                } else {
                    hasMore = false
                }
            }

            // Each record is queued for deletion, inserted when no local row has its clientId,
            // left alone when the local row is pending and strictly newer, or else overwritten.
            for (vo in allRecords) {
                val clientId = vo.clientId

                if (vo.isDelete == 1 && clientId != null) {
                    deletes += clientId
                    continue
                }
                val entity = ConvertVoToEntity.convertTaskRecordVOToEntity(vo)

                // 冲突检测：有待同步的本地记录且版本更新时跳过
                val existing = clientId?.let { DataRepository.taskDao.getRecordById(it) }
                if (existing == null) {
                    DataRepository.taskDao.insertRecord(entity)
                } else {
                    if (existing.syncStatus in DataRepository.PENDING_SYNC_STATES &&
                        existing.clientUpdateTime > entity.clientUpdateTime
                    ) continue
                    DataRepository.taskDao.updateTaskRecord(entity)
                }
            }
            // Server deletions are applied last, one DAO call per clientId, whatever the local
            // sync status.
            deletes.forEach { DataRepository.taskDao.deleteRecord(it) }
            if (allRecords.isNotEmpty()) {
                UserSp.instance.recordLastSyncTime = pullStartTime
            }
            return@withLock 0
        } catch (e: Exception) {
            LogUtils.e("同步任务记录异常: ${e.message}")
            return@withLock -1
        }
    }

    suspend fun getRemoteTodo(): Int = SyncLocks.todo.withLock {
        if (!DataRepository.hasVipPermission() || UserSp.instance.syncPaused) return@withLock 0
        val todoList = mutableListOf<TodoVO>()
        val deleteList = mutableListOf<String>()
        var ret = 0
        try {
            val limit = 1000
            val lastSyncTime = UserSp.instance.todoLastSyncTime
            val pullStartTime = System.currentTimeMillis()
            var page = 1
            var hasMore = true
            while (hasMore) {
                // Uses getApiService() where the other pulls use the apiService property; pages
                // hold 1000 items.
                val response = getApiService().getTodo(lastSyncTime, page.toString(), limit.toString())
                if (!response.isSuccessful()) {
                    LogUtils.e("同步待办请求失败: ${response.message}")
                    return@withLock -1
                }
                val res = response.data
                if (res == null || res.list.isEmpty()) {
                    hasMore = false
                    // continue goes back to the loop test, where hasMore is now false, so the loop
                    // ends without advancing page.
                    continue
                }
                todoList.addAll(res.list)
                page += 1
            }
            todoList.forEach { item ->
                if (item.isDelete == 1 && item.clientId != null) {
                    deleteList.add(item.clientId)
                    return@forEach
                }
                val entity = ConvertVoToEntity.convertTodoVOToEntity(item)
                val local = item.clientId?.let { DataRepository.taskDao.getTodoById(it) }
                when {
                    local == null -> DataRepository.taskDao.insertTodo(entity)
                    // Keeps the local row only when it is pending and strictly newer; a tie lets
                    // the server row win.
                    local.syncStatus in DataRepository.PENDING_SYNC_STATES && local.clientUpdateTime > entity.clientUpdateTime -> {
                        // keep local pending changes
                    }
                    else -> DataRepository.taskDao.updateTodo(entity)
                }
            }
            // Server deletions follow the merge, one DAO delete per clientId.
            deleteList.forEach { DataRepository.taskDao.deleteTodo(it) }
            if (todoList.isNotEmpty()) {
                UserSp.instance.todoLastSyncTime = pullStartTime
            }
        } catch (e: Exception) {
            LogUtils.e("同步待办异常: ${e.message}")
            ret = -1
        }
        ret
    }

    /**
     * Pushes pending categories under the category lock, which the category pull also holds.
     * Returns 0 when skipped, when nothing is pending, or after all chunks, and -1 only when an
     * error escapes the per-request handlers.
     */
    suspend fun batchCategoryList(): Int {
        return SyncLocks.category.withLock {
            if (!DataRepository.hasVipPermission() || UserSp.getInstance().syncPaused) {
                return@withLock 0
            }
            val taskDao = DataRepository.taskDao
            // The repair call gets the current time and runs before the rows are read, so the
            // status filters below already see whatever it changed.
            taskDao.repairCategorySyncMetaForTimestampStatus(System.currentTimeMillis())

            val categories = taskDao.getAllLocalCategoryList()
                .filter { it.categoryId != "-1" }
            // The category with id "-1" is never uploaded; when it is the only row, the method
            // returns 0 here.
            if (categories.isEmpty()) {
                return@withLock 0
            }

            try {
                // Each chunk of at most 200 is split by status; rows in any other status, such as
                // one still marked uploading or stamped with a success time, are left out.
                // Example: 450 rows give chunks of 200, 200 and 50.
                categories.chunked(200).forEach { chunk ->
                    val insertList = chunk.filter { it.syncStatus == INSERT_NO_SYNC }
                    val updateList = chunk.filter { it.syncStatus == UPDATE_NO_SYNC }

                    if (insertList.isNotEmpty()) {
                        val insertIds = insertList.map { it.categoryId }
                        // Claims the rows by moving them from INSERT_NO_SYNC to INSERT_UPLOADING;
                        // the last argument is the status a row must still have. An edit during
                        // the request sets the row back to INSERT_NO_SYNC, so the success stamp
                        // below, which expects INSERT_UPLOADING, leaves that row pending for the
                        // next push.
                        taskDao.updateCategorySyncStatusIf(insertIds, INSERT_UPLOADING, INSERT_NO_SYNC)
                        try {
                            val insertRecords = insertList.map { category ->
                                convertCategoriesToMap(category)
                            }
                            val result = apiService.batchCategoryList(
                                hashMapOf("records" to insertRecords)
                            )
                            if (result.isSuccessful) {
                                // Success replaces the status with the current time as a string,
                                // which matches neither filter above, so the row is not sent again
                                // until it is edited.
                                taskDao.updateCategorySyncStatusIf(insertIds, System.currentTimeMillis().toString(), INSERT_UPLOADING)
                            } else {
                                // A rejected request or an exception returns the rows to
                                // INSERT_NO_SYNC for the next attempt.
                                taskDao.updateCategorySyncStatusIf(insertIds, INSERT_NO_SYNC, INSERT_UPLOADING)
                                LogUtils.e("批量新增分类失败: ${result.message}")
                            }
                        } catch (e: Exception) {
                            taskDao.updateCategorySyncStatusIf(insertIds, INSERT_NO_SYNC, INSERT_UPLOADING)
                            LogUtils.e("批量新增分类异常: ${e.message}")
                        }
                    }

                    if (updateList.isNotEmpty()) {
                        val updateIds = updateList.map { it.categoryId }
                        // Same claim-then-stamp cycle for updates, through UPDATE_UPLOADING.
                        taskDao.updateCategorySyncStatusIf(updateIds, UPDATE_UPLOADING, UPDATE_NO_SYNC)
                        try {
                            val updateRecords = updateList.map { category ->
                                convertCategoriesToMap(category)
                            }
                            val result = apiService.updateCategoryList(
                                hashMapOf("records" to updateRecords)
                            )
                            if (result.isSuccessful) {
                                taskDao.updateCategorySyncStatusIf(updateIds, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                            } else {
                                // Retry the rejected updates through the batch endpoint
                                try {
                                    // When the update endpoint rejects the chunk, the same rows
                                    // are posted once more through the batch insert endpoint; only
                                    // if that also fails do they go back to UPDATE_NO_SYNC.
                                    val fallbackRecords = updateList.map { category ->
                                        convertCategoriesToMap(category)
                                    }
                                    val fallbackResult = apiService.batchCategoryList(
                                        hashMapOf("records" to fallbackRecords)
                                    )
                                    if (fallbackResult.isSuccessful) {
                                        taskDao.updateCategorySyncStatusIf(updateIds, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                                    } else {
                                        taskDao.updateCategorySyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                        LogUtils.e("批量更新分类失败: ${result.message} / fallback: ${fallbackResult.message}")
                                    }
                                } catch (e: Exception) {
                                    taskDao.updateCategorySyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                    LogUtils.e("批量更新分类异常: ${e.message}")
                                }
                            }
                        } catch (e: Exception) {
                            taskDao.updateCategorySyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                            LogUtils.e("批量更新分类异常: ${e.message}")
                        }
                    }
                }
                return@withLock 0
            } catch (e: Exception) {
                LogUtils.e("批量同步分类致命异常: ${e.message}")
                return@withLock -1
            }
        }
    }

    /**
     * 批量同步色块：
     * 一次最多同步 200 条，每一批内部拆成：
     *  - 一次 insert（走 batchColorList）
     *  - 一次 update（走 updateColorList）
     */
    suspend fun batchColorList(): Int {
        // Color push with the same steps as batchCategoryList but no filtered id. The bare returns
        // inside withLock leave batchColorList itself, and withLock still releases the mutex on
        // the way out.
        SyncLocks.color.withLock {
            if (!hasVipPermission()) return 0

            if (UserSp.getInstance().syncPaused) return 0

            // 修复时间戳状态的同步元数据
            taskDao.repairColorSyncMetaForTimestampStatus(System.currentTimeMillis())

            // 查询所有本地色块（含 《需要新增》《需要更新》）
            val list = taskDao.getAllLocalColorList()
            if (list.isEmpty()) return 0

            try {
                // 按照200条为一批进行同步
                for (batch in list.chunked(200)) {
                    // 拆分：新增 / 更新
                    val insertList = batch.filter { it.syncStatus == INSERT_NO_SYNC }
                    // Example: 230 pending colors give chunks of 200 and 30, each with at most one
                    // insert call and one update call, plus one fallback call when the update is
                    // rejected.
                    val updateList = batch.filter { it.syncStatus == UPDATE_NO_SYNC }

                    // ---------- 批量新增 ----------
                    if (insertList.isNotEmpty()) {
                        // Insert rows move from INSERT_NO_SYNC to INSERT_UPLOADING, then to a
                        // success time string or back to INSERT_NO_SYNC, each move conditioned on
                        // the expected status.
                        val insertIds = insertList.map { it.colorId }

                        // 锁定为《上传中》
                        taskDao.updateColorSyncStatusIf(
                            ids = insertIds,
                            newStatus = INSERT_UPLOADING,
                            expectStatus = INSERT_NO_SYNC
                        )

                        try {
                            val insertBody = hashMapOf<String, Any>(
                                "records" to insertList.map(::convertColorToMap)
                            )

                            val result = apiService.batchColorList(insertBody)
                            if (result.isSuccessful()) {
                                // 成功：标记为《成功时间戳》
                                taskDao.updateColorSyncStatusIf(
                                    ids = insertIds,
                                    newStatus = System.currentTimeMillis().toString(),
                                    expectStatus = INSERT_UPLOADING
                                )
                            } else {
                                // 新增失败：回退为《需要新增》
                                taskDao.updateColorSyncStatusIf(
                                    ids = insertIds,
                                    newStatus = INSERT_NO_SYNC,
                                    expectStatus = INSERT_UPLOADING
                                )
                                LogUtils.e("批量新增颜色失败: ${result.message}")
                            }
                        } catch (e: Exception) {
                            // 异常也回退
                            taskDao.updateColorSyncStatusIf(
                                ids = insertIds,
                                newStatus = INSERT_NO_SYNC,
                                expectStatus = INSERT_UPLOADING
                            )
                            LogUtils.e("批量新增颜色异常: ${e.message}")
                        }
                    }

                    // ---------- 批量更新 ----------
                    if (updateList.isNotEmpty()) {
                        val updateIds = updateList.map { it.colorId }

                        // 锁定为《更新上传中》
                        taskDao.updateColorSyncStatusIf(
                            ids = updateIds,
                            newStatus = UPDATE_UPLOADING,
                            expectStatus = UPDATE_NO_SYNC
                        )

                        try {
                            val body = hashMapOf<String, Any>(
                                "records" to updateList.map(::convertColorToMap)
                            )

                            val result = apiService.updateColorList(body)
                            if (result.isSuccessful()) {
                                // 更新成功：标记为《成功时间戳》
                                taskDao.updateColorSyncStatusIf(
                                    ids = updateIds,
                                    newStatus = System.currentTimeMillis().toString(),
                                    expectStatus = UPDATE_UPLOADING
                                )
                            } else {
                                // ⚠️ 更新失败的兜底逻辑：改为调用 batchColorList
                                try {
                                    // The fallback resends the same rows through batchColorList;
                                    // an exception here is caught by the inner handler, so the
                                    // outer one below is not reached.
                                    val fallbackBody = hashMapOf<String, Any>(
                                        "records" to updateList.map(::convertColorToMap)
                                    )
                                    val fallback = apiService.batchColorList(fallbackBody)
                                    if (fallback.isSuccessful()) {
                                        // 兜底成功：标记为《成功时间戳》
                                        taskDao.updateColorSyncStatusIf(
                                            ids = updateIds,
                                            newStatus = System.currentTimeMillis().toString(),
                                            expectStatus = UPDATE_UPLOADING
                                        )
                                    } else {
                                        // 兜底也失败：回退为《需要更新》
                                        taskDao.updateColorSyncStatusIf(
                                            ids = updateIds,
                                            newStatus = UPDATE_NO_SYNC,
                                            expectStatus = UPDATE_UPLOADING
                                        )
                                        LogUtils.e("批量更新颜色失败: ${result.message} / fallback: ${fallback.message}")
                                    }
                                } catch (e2: Exception) {
                                    // 兜底过程异常：回退为《需要更新》
                                    taskDao.updateColorSyncStatusIf(
                                        ids = updateIds,
                                        newStatus = UPDATE_NO_SYNC,
                                        expectStatus = UPDATE_UPLOADING
                                    )
                                    LogUtils.e("批量更新颜色异常: ${e2.message}")
                                }
                            }
                        } catch (e: Exception) {
                            // 异常也回退
                            taskDao.updateColorSyncStatusIf(
                                ids = updateIds,
                                newStatus = UPDATE_NO_SYNC,
                                expectStatus = UPDATE_UPLOADING
                            )
                            LogUtils.e("批量更新颜色异常: ${e.message}")
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("批量同步颜色致命异常: ${e.message}")
                // Only an exception outside the per-chunk handlers lands here, and the chunks
                // after it are not attempted.
                return -1
            }
        }
        // Reached after all chunks, or never when one of the returns above has fired.
        return 0
    }

    /**
     * Record-note push under the recordNote lock, with the same chunk, claim and fallback steps as
     * batchColorList; its bare returns likewise leave the whole function.
     */
    suspend fun batchRecordNotesList(): Int {
        return SyncLocks.recordNote.withLock {
            if (!DataRepository.hasVipPermission() || UserSp.instance.syncPaused) return 0
            DataRepository.taskDao.repairRecordNoteSyncMetaForTimestampStatus(System.currentTimeMillis())
            val localNotes = DataRepository.taskDao.getAllLocalRecordNoteList()
            if (localNotes.isEmpty()) {
                return 0
            }
            try {
                // Chunks of 200, each split into INSERT_NO_SYNC and UPDATE_NO_SYNC rows; notes in
                // any other status wait for a later push.
                localNotes.chunked(200).forEach { chunk ->
                    val insertList = chunk.filter { it.syncStatus == INSERT_NO_SYNC }
                    val updateList = chunk.filter { it.syncStatus == UPDATE_NO_SYNC }

                    if (insertList.isNotEmpty()) {
                        val insertIds = insertList.map { it.noteId }
                        // Claim for upload; the success stamp and the rollback below both apply
                        // only to rows still marked INSERT_UPLOADING.
                        DataRepository.taskDao.updateRecordNoteSyncStatusIf(insertIds, INSERT_UPLOADING, INSERT_NO_SYNC)
                        try {
                            val resp = apiService.batchRecordNotesList(hashMapOf("records" to insertList.map { convertRecordNoteToMap(it) }))
                            if (resp.isSuccessful()) {
                                DataRepository.taskDao.updateRecordNoteSyncStatusIf(insertIds, System.currentTimeMillis().toString(), INSERT_UPLOADING)
                            } else {
                                DataRepository.taskDao.updateRecordNoteSyncStatusIf(insertIds, INSERT_NO_SYNC, INSERT_UPLOADING)
                                LogUtils.e("批量新增笔记失败: ${resp.message}")
                            }
                        } catch (e: Exception) {
                            DataRepository.taskDao.updateRecordNoteSyncStatusIf(insertIds, INSERT_NO_SYNC, INSERT_UPLOADING)
                            LogUtils.e("批量新增笔记异常: ${e.message}")
                        }
                    }

                    if (updateList.isNotEmpty()) {
                        val updateIds = updateList.map { it.noteId }
                        DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, UPDATE_UPLOADING, UPDATE_NO_SYNC)
                        try {
                            val resp = apiService.updateRecordNotesList(hashMapOf("records" to updateList.map { convertRecordNoteToMap(it) }))
                            if (resp.isSuccessful()) {
                                DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                            } else {
                                // 更新失败时改用批量新增接口再提交一次
                                try {
                                    // Fallback through the batch insert endpoint, with the records
                                    // rebuilt from updateList.
                                    val resp2 = apiService.batchRecordNotesList(hashMapOf("records" to updateList.map { convertRecordNoteToMap(it) }))
                                    if (resp2.isSuccessful()) {
                                        DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                                    } else {
                                        DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                        LogUtils.e("批量更新笔记失败: ${resp.message} / fallback: ${resp2.message}")
                                    }
                                } catch (e: Exception) {
                                    DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                    LogUtils.e("批量更新笔记异常: ${e.message}")
                                }
                            }
                        } catch (e: Exception) {
                            DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                            LogUtils.e("批量更新笔记异常: ${e.message}")
                        }
                    }
                }
                return 0
            } catch (e: Exception) {
                LogUtils.e("批量同步笔记致命异常: ${e.message}")
                return -1
            }
        }
    }

    //待同步的项目数据
    suspend fun batchTaskList():Int = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO under the task lock shared with getRemoteTask; return@withContext
        // ends both the lock block and the function, and withLock releases the mutex either way.
        SyncLocks.task.withLock {
            if (!hasVipPermission() || UserSp.getInstance().syncPaused) return@withContext 0

            val staleUploadingBefore = System.currentTimeMillis()
            taskDao.repairTaskSyncMetaForTimestampStatus(staleUploadingBefore)
            val tasks = taskDao.getAllLocalTask()
            // No local tasks means no request and a 0 result.
            if (tasks.isEmpty())  return@withContext 0

            try {
                // 每批最多 200 条
                tasks.chunked(200).forEach { chunk ->
                    val newTasks = chunk.filter { it.syncStatus == INSERT_NO_SYNC }
                    // Example: 450 pending tasks give chunks of 200, 200 and 50; each chunk is
                    // fully handled, inserts then updates, before the next one starts.
                    val updateTasks = chunk.filter { it.syncStatus == UPDATE_NO_SYNC }

                    // 批量新增
                    if (newTasks.isNotEmpty()) {
                        val ids = newTasks.map { it.id }
                        // Inserts are claimed as INSERT_UPLOADING before the request; the later
                        // stamp or rollback moves only rows still in that state.
                        taskDao.updateTaskSyncStatusIf(ids, INSERT_UPLOADING, INSERT_NO_SYNC)
                        try {
                            val records = newTasks.map { convertTaskToMap(it) }
                            val body = hashMapOf<String, Any>("records" to records)
                            val response = apiService.batchTaskList(body)
                            if (response.isSuccessful()) {
                                // Success stamps the rows with the time the response arrived, not
                                // the time they were edited.
                                taskDao.updateTaskSyncStatusIf(ids, System.currentTimeMillis().toString(), INSERT_UPLOADING)
                            } else {
                                // 批量失败：重置为待同步状态，等待下次重试
                                taskDao.updateTaskSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                                LogUtils.e("批量新增任务失败: ${response.message}")
                            }
                        } catch (e: Exception) {
                            // 异常：重置为待同步状态，等待下次重试
                            taskDao.updateTaskSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                            LogUtils.e("批量新增任务异常: ${e.message}")
                        }
                    }

                    // 批量更新
                    if (updateTasks.isNotEmpty()) {
                        val ids = updateTasks.map { it.id }
                        // Update claim; a rejected response retries the same rows once through
                        // batchTaskList before they return to UPDATE_NO_SYNC.
                        taskDao.updateTaskSyncStatusIf(ids, UPDATE_UPLOADING, UPDATE_NO_SYNC)
                        try {
                            val records = updateTasks.map { convertTaskToMap(it) }
                            val body = hashMapOf<String, Any>("records" to records)
                            val response = apiService.updateTaskList(body)
                            if (response.isSuccessful()) {
                                taskDao.updateTaskSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                            } else {
                                // updateTaskList 失败时回退到 batchTaskList 重试
                                try {
                                    val fallbackResponse = apiService.batchTaskList(hashMapOf<String, Any>("records" to updateTasks.map { convertTaskToMap(it) }))
                                    if (fallbackResponse.isSuccessful()) {
                                        taskDao.updateTaskSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                                    } else {
                                        // 批量失败：重置为待同步状态，等待下次重试
                                        taskDao.updateTaskSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                        LogUtils.e("批量更新任务失败: ${response.message} / fallback: ${fallbackResponse.message}")
                                    }
                                } catch (fallbackError: Exception) {
                                    taskDao.updateTaskSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                    LogUtils.e("批量更新任务异常: ${fallbackError.message}")
                                }
                            }
                        } catch (e: Exception) {
                            taskDao.updateTaskSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                            LogUtils.e("批量更新任务异常: ${e.message}")
                        }
                    }
                }
                return@withContext 0
            } catch (e: Exception) {
                LogUtils.e("批量同步任务致命异常: ${e.message}")
                // Only an error outside the per-request handlers lands here, and the chunks after
                // it are skipped.
                return@withContext -1
            }
        }
    }

    /**
     * 批量同步任务记录（每批 200 条上传）
     * 在记录锁内执行
     */
    suspend fun batchTaskRecordList(): Int = SyncLocks.record.withLock {
        // Record push under the record lock shared with getRemoteTaskRecord; the bare returns exit
        // the function and still release the lock.
        if (!DataRepository.hasVipPermission()) return 0
        if (UserSp.getInstance().syncPaused) return 0
        val now = System.currentTimeMillis()
        DataRepository.taskDao.repairRecordSyncMetaForTimestampStatus(now)
        val all = DataRepository.taskDao.getAllLocalTaskRecordList()
        if (all.isEmpty()) return 0
        try {
            // Chunks of 200, each handled inserts first and updates second.
            all.chunked(200).forEach { chunk ->
                val insertList = chunk.filter { it.syncStatus == INSERT_NO_SYNC }
                val updateList = chunk.filter { it.syncStatus == UPDATE_NO_SYNC }

                if (insertList.isNotEmpty()) {
                    val ids = insertList.map { it.recordId }
                    // Claim; the stamp and the rollback both expect INSERT_UPLOADING, so a record
                    // edited mid-request stays INSERT_NO_SYNC for the next push.
                    DataRepository.taskDao.updateRecordSyncStatusIf(ids, INSERT_UPLOADING, INSERT_NO_SYNC)
                    try {
                        val listMap = insertList.map { record -> convertRecordToMap(record) }
                        val resp = apiService.batchTaskRecordList(hashMapOf("records" to listMap))
                        if (isSuccessful(resp)) {
                            DataRepository.taskDao.updateRecordSyncStatusIf(ids, System.currentTimeMillis().toString(), INSERT_UPLOADING)
                        } else {
                            DataRepository.taskDao.updateRecordSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                            LogUtils.e("批量新增任务记录失败: ${resp.message}")
                        }
                    } catch (e: Exception) {
                        DataRepository.taskDao.updateRecordSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                        LogUtils.e("批量新增任务记录异常: ${e.message}")
                    }
                }

                if (updateList.isNotEmpty()) {
                    val ids = updateList.map { it.recordId }
                    // Update claim as for inserts, through UPDATE_UPLOADING.
                    DataRepository.taskDao.updateRecordSyncStatusIf(ids, UPDATE_UPLOADING, UPDATE_NO_SYNC)
                    try {
                        val listMap = updateList.map { record -> convertRecordToMap(record) }
                        val resp = apiService.updateTaskRecordList(hashMapOf("records" to listMap))
                        if (isSuccessful(resp)) {
                            DataRepository.taskDao.updateRecordSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                        } else {
                            // 更新接口失败时，改用批量新增接口再提交一次
                            val fallbackListMap = updateList.map { record -> convertRecordToMap(record) }
                            // The fallback has no try of its own: an exception here goes to the
                            // catch below, which also returns the rows to UPDATE_NO_SYNC.
                            val fallbackResp = apiService.batchTaskRecordList(hashMapOf("records" to fallbackListMap))
                            if (isSuccessful(fallbackResp)) {
                                DataRepository.taskDao.updateRecordSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                            } else {
                                DataRepository.taskDao.updateRecordSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                LogUtils.e("批量更新任务记录失败: ${resp.message} / fallback: ${fallbackResp.message}")
                            }
                        }
                    } catch (e: Exception) {
                        DataRepository.taskDao.updateRecordSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                        LogUtils.e("批量更新任务记录异常: ${e.message}")
                    }
                }
            }
            return 0
        } catch (e: Exception) {
            LogUtils.e("批量同步任务记录致命异常: ${e.message}")
            // Reached only by an error outside the per-request handlers; later chunks are then
            // skipped.
            return -1
        }
    }

    suspend fun batchTodoList(): Int = SyncLocks.todo.withLock {
        if (!hasVipPermission() || UserSp.instance.syncPaused) {
            return@withLock 0
        }
        taskDao.repairTodoSyncMetaForTimestampStatus(System.currentTimeMillis())
        val allTodos = taskDao.getAllLocalTodoList()
        if (allTodos.isEmpty()) return@withLock 0

        try {
            allTodos.chunked(200).forEach { chunk ->
                val insertItems = chunk.filter { it.syncStatus == INSERT_NO_SYNC }
                val updateItems = chunk.filter { it.syncStatus == UPDATE_NO_SYNC }

                if (insertItems.isNotEmpty()) {
                    val ids = insertItems.map { it.todoId }
                    // Claim for upload, as in the other pushes; the stamp and rollback expect
                    // INSERT_UPLOADING.
                    taskDao.updateTodoSyncStatusIf(ids, INSERT_UPLOADING, INSERT_NO_SYNC)
                    try {
                        val records = insertItems.map { convertTodoToMap(it) }
                        val body = hashMapOf<String, Any>("records" to records)
                        val response = apiService.batchTodoList(body)

                        if (isSuccessful(response)) {
                            taskDao.updateTodoSyncStatusIf(ids, System.currentTimeMillis().toString(), INSERT_UPLOADING)
                        } else {
                            taskDao.updateTodoSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                            LogUtils.e("批量新增待办失败: ${response.message}")
                        }
                    } catch (e: Exception) {
                        taskDao.updateTodoSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                        LogUtils.e("批量新增待办异常: ${e.message}")
                    }
                }

                if (updateItems.isNotEmpty()) {
                    val ids = updateItems.map { it.todoId }
                    taskDao.updateTodoSyncStatusIf(ids, UPDATE_UPLOADING, UPDATE_NO_SYNC)
                    try {
                        val records = updateItems.map { convertTodoToMap(it) }
                        val body = hashMapOf<String, Any>("records" to records)
                        val response = apiService.updateTodoList(body)

                        if (isSuccessful(response)) {
                            taskDao.updateTodoSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                        } else {
                            // Retry the same records through the batch endpoint when the update call fails
                            try {
                                // The fallback posts the very same body map to the batch insert
                                // endpoint, with no rebuild of the records.
                                val fallback = apiService.batchTodoList(body)
                                if (isSuccessful(fallback)) {
                                    taskDao.updateTodoSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                                } else {
                                    taskDao.updateTodoSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                    LogUtils.e("批量更新待办失败: ${response.message} / fallback: ${fallback.message}")
                                }
                            } catch (fallbackError: Exception) {
                                taskDao.updateTodoSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                LogUtils.e("批量更新待办异常: ${fallbackError.message}")
                            }
                        }
                    } catch (e: Exception) {
                        taskDao.updateTodoSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                        LogUtils.e("批量更新待办异常: ${e.message}")
                    }
                }
            }

        } catch (e: Exception) {
            LogUtils.e("批量同步待办致命异常: ${e.message}")
            return@withLock -1
        }
        return@withLock 0
    }

    /**
     * 颜色去重：确保同一颜色值（hex）仅保留一条记录。
     * 清理重复颜色行，并在后台删除云端对应条目。
     *
     * @return 删除的重复条数
     */
    suspend fun deduplicateColors(): Int {
        // Under the color lock, removes local colors whose hex matches another's ignoring case,
        // and launches a server delete for each removed one. Returns how many rows were removed.
        SyncLocks.color.withLock {
            val allColors = DataRepository.taskDao.getColors()
            // 按 hex（大写）分组，找出重复组
            val byHex = allColors.groupBy { it.color.uppercase(Locale.getDefault()) }
            var deletedCount = 0
            // String forms of the COLOR_STRING indices: with 10 entries, the ids "0" through "9"
            // count as default colors.
            val defaultIds = (COLOR_STRING.indices).map { it.toString() }.toSet()
            // Example: a group holding ids "3" and "abc" keeps "3"; a group with no default id
            // keeps the row with the smallest createDate, so 50 beats 100.
            byHex.forEach { (_, list) ->
                if (list.size <= 1) return@forEach
                // 保留策略：优先保留 colorId 为默认色下标的记录；否则保留创建时间最早的
                val keep = list.find { it.colorId in defaultIds }
                    ?: list.minByOrNull { it.createDate }
                    ?: list.minByOrNull { it.colorId }
                    ?: list.first()
                // Every row whose colorId differs from the kept one is removed; rows sharing the
                // kept colorId stay.
                val toRemove = list.filter { it.colorId != keep.colorId }
                LogUtils.d("[Dedup] 颜色 hex=${list.first().color}，size=${list.size}，保留 colorId=${keep.colorId}（默认ID=${keep.colorId in defaultIds}）")
                toRemove.forEach { duplicate ->
                    DataRepository.taskDao.deleteColor(duplicate.colorId)
                    // Each server delete is its own job on repositoryScope, gated on login, VIP
                    // and pause; the local delete and the count do not wait for it, and it may run
                    // after the lock is released.
                    DataRepository.repositoryScope.launch {
                        try {
                            if (App.isLogin && DataRepository.hasVipPermission() && !UserSp.instance.syncPaused) {
                                apiService.deleteColor(mapOf("clientId" to duplicate.colorId))
                            }
                        } catch (e: Exception) {
                            LogUtils.e("颜色去重删除云端失败 ${duplicate.colorId}: ${e.message}")
                        }
                    }
                    deletedCount++
                }
            }
            if (deletedCount > 0) {
                LogUtils.d("[Dedup] 颜色去重完成：删除 $deletedCount 条重复颜色")
            }
            // The bare return leaves the function from inside withLock, which still releases the
            // lock.
            return deletedCount
        }
    }

    /**
     * 与云端重新对齐：重置各表的 lastSyncTime，先全量拉取云端数据，再全量推送本地数据。
     * @param onProgress 进度回调（0~100）
     */
    suspend fun rebaselineWithCloud(onProgress: suspend (Double) -> Unit = {}) {
        LogUtils.d("[Rebaseline] 开始：重置 lastSyncTime → 全量 pull → 全量 push")
        // Zeroing all six sync times makes each pull below send 0 as its lastSyncTime.
        UserSp.getInstance().taskLastSyncTime = 0L
        UserSp.getInstance().recordLastSyncTime = 0L
        UserSp.getInstance().categoryLastSyncTime = 0L
        UserSp.getInstance().colorLastSyncTime = 0L
        UserSp.getInstance().todoLastSyncTime = 0L
        UserSp.getInstance().noteLastSyncTime = 0L
        UserSp.getInstance().firstBatch = true
        // Progress runs from 0 to 100: the six pulls add 8 each up to 48, the pushes climb by 8 to
        // 80, then step to 90 and 100.
        onProgress(0.0)

        // Each pull takes its own lock and returns 0 or -1, which is not checked here: a failed
        // pull still lets the next pull and every push run.
        getRemoteCategory()
        onProgress(8.0)
        getRemoteRecordNote()
        onProgress(16.0)
        getRemoteTaskRecord()
        onProgress(24.0)
        getRemoteTask()
        onProgress(32.0)
        getRemoteColor()
        onProgress(40.0)
        getRemoteTodo()
        onProgress(48.0)

        // Runs after every pull and before any push, so removed duplicates are already gone when
        // batchColorList reads the local colors; it reports no progress step of its own.
        deduplicateColors()
        // Pushes start only after all pulls, so pending local rows have already been weighed
        // against the server's copies by the pull conflict rule.
        batchTaskList()
        onProgress(56.0)
        batchTaskRecordList()
        onProgress(64.0)
        batchRecordNotesList()
        onProgress(72.0)
        batchColorList()
        onProgress(80.0)
        batchCategoryList()
        onProgress(90.0)
        batchTodoList()
        onProgress(100.0)
        LogUtils.d("[Rebaseline] 完成：本地数据已与云端对齐")
    }
}
