/*
 * Wraps task records and to-dos in one sealed type so TimelineAdapter can choose a layout from
 * itemType. Each subclass fixes its own type through the superclass constructor.
 */
package com.zendeza.progress.ui.analysis.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zendeza.progress.db.entity.TaskRecordItem
import com.zendeza.progress.db.entity.ToDoEntity

sealed class TimelineItem(itemType: Int) : MultiItemEntity {
    override val itemType: Int = itemType

    data class TaskItem(val data: TaskRecordItem) : TimelineItem(TYPE_TASK)
    data class TodoItem(val data: ToDoEntity) : TimelineItem(TYPE_TODO)

    companion object {
        /**
         * The two values must differ, because the adapter maps each one to a separate layout.
         */
        const val TYPE_TASK = 1
        const val TYPE_TODO = 2
    }
}
