package com.zendeza.progress.ui.home

import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.NoteDialog
import com.zendeza.progress.viewmodels.TaskIntent

/**
 * 记录后写想法的保存
 */
class NoteSaveListener(
    private val data: TaskEntity,
    private val fragmentHome: FragmentHome,
) : NoteDialog.OnButtonClickListener {
    /**
     * The note keeps the task's value at the time of writing (as the notes list shows it): the
     * total for progress and count tasks, what is left for decreasing ones, the day's count for
     * habits, nothing for focus tasks. The row is read again, as the list may have reloaded
     * since the record was made.
     */
    override fun onSure(content: String, selectTime: Long) {
        val task = fragmentHome.myTaskAdapter.data.find { it.id == data.id } ?: data
        val countIndex = when (task.itemType) {
            0, 1 -> task.totalCount.toPlainString()
            2, 3 -> task.count.toPlainString()
            6 -> task.goalTotal.subtract(task.totalCount).toPlainString()
            else -> ""
        }
        val unit = if (task.itemType == 4 || task.itemType == 5) "" else task.unit
        fragmentHome.taskViewModel.sendIntent(
            TaskIntent.InsertRecordNote(
                RecordNotesEntity(
                    taskId = task.id,
                    time = selectTime,
                    content = content,
                    countIndex = countIndex,
                    unit = unit,
                ),
            ),
        )
    }
}
