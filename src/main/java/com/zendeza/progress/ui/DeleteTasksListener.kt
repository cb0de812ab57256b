/*
 * When the dialog is confirmed, deletes the tasks selected in the home adapter through one task
 * view model intent; cancelling does nothing.
 */
package com.zendeza.progress.ui

import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.viewmodels.TaskIntent

/**
 * 删除多个任务的确认
 */
class DeleteTasksListener(private val activity: MainActivity) :
    CommonDialog.OnButtonClickListener {

    override fun onSure() {
        val myTaskAdapter = activity.fragmentHome.myTaskAdapter
        // toList passes a snapshot, so later changes to the selection do not alter the list being
        // deleted.
        activity.taskViewModel.sendIntent(TaskIntent.DeleteMultipleTask(myTaskAdapter.selectedTasks.toList()))
    }

    override fun onCancel() {
    }
}
