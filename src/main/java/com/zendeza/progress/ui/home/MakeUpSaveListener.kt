/*
 * Saves a made-up focus record through the task view model and can add a note for that record.
 */
package com.zendeza.progress.ui.home

import com.zendeza.progress.R
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.dialog.MakeUpFocusDialog
import com.zendeza.progress.utilities.notification
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.TaskIntent

/**
 * 补录专注记录的保存
 */
class MakeUpSaveListener(private val fragmentHome: FragmentHome) : MakeUpFocusDialog.OnSaveClickListener {
    /**
     * The record arrives complete from the dialog; this listener adds no fields before sending it.
     */
    override fun onSure(record: RecordEntity) {
        // InsertRecordResult reloads the list.
        fragmentHome.taskViewModel.sendIntent(TaskIntent.InsertRecord(record))
        notification(2)
        showShort(R.string.save_success)
    }

    /**
     * The note is dated at the end of the made-up session.
     */
    override fun onNote(record: RecordEntity, content: String) {
        // Only taskId, time and content are filled in, so any other note field keeps the entity's
        // default.
        fragmentHome.taskViewModel.sendIntent(
            TaskIntent.InsertRecordNote(
                RecordNotesEntity(taskId = record.taskId, time = record.endTime, content = content),
            ),
        )
    }
}
