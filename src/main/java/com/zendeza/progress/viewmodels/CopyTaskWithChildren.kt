package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import java.util.UUID

/**
 * 复制任务[intent]的实体信息，如果任务是多子任务，也复制子任务
 */
suspend fun copyTaskWithChildren(intent: TaskIntent.CopyTask): Long {
    // The old id must be read before it is overwritten, because the children are still stored
    // under it.
    val oldId = intent.taskEntity.id
    intent.taskEntity.id = UUID.randomUUID().toString()// 重置id，复制为一个新任务
    intent.taskEntity.createDate = System.currentTimeMillis()
    intent.taskEntity.clientUpdateTime = intent.taskEntity.createDate
    intent.taskEntity.syncStatus = "0"// 待新增
    val taskId = DataBaseHelper.insertTask(intent.taskEntity)

    // 如果是多子任务（itemType为9），复制其子任务并挂到新任务下
    if (intent.taskEntity.itemType == 9) {
        val children = DataBaseHelper.getAllTaskChildListByParentId(oldId)
        for (child in children) {
            child.id = UUID.randomUUID().toString()
            // Children hang under the new string id, not under the Long row id returned by
            // insertTask.
            child.parentId = intent.taskEntity.id
            child.createDate = System.currentTimeMillis()
            child.clientUpdateTime = child.createDate
            child.syncStatus = "0"// 待新增
            DataBaseHelper.insertTask(child)
        }
    }

    return taskId
}
