package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity

/**
 * 通过父任务ID查询所有的子任务
 */
suspend fun queryAllTaskChildListByParentId(intent: TaskIntent.GetAllTaskChildListByParentId): List<TaskEntity> {
    // There is no date filtering here, so every child of the parent is returned.
    return DataBaseHelper.getAllTaskChildListByParentId(intent.taskId)
}
