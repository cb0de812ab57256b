/*
 * Reparents the selected tasks under the first task picked in the bottom dialog and sends them to
 * the task view model as one update. It then clears the adapter's selection and the select-all box
 * and posts a home refresh event; an empty pick does nothing.
 */
package com.zendeza.progress.ui

import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.BottomSelectDialog
import com.zendeza.progress.viewmodels.TaskIntent
import org.greenrobot.eventbus.EventBus

/**
 * 移动多个任务的监听
 */
class MoveTasksListener(
    private val selectedTasks: List<TaskEntity>,
    private val activity: MainActivity
) : BottomSelectDialog.SureClickListener {

    override fun onClick(data: List<TaskEntity>) {
        if (data.isNotEmpty()) {
            val taskEntity = data[0]
            val targetId = taskEntity.id
            val list = selectedTasks.mapTo(ArrayList(selectedTasks.size)) {
                // apply changes each entity in place, so selectedTasks also ends up with the new
                // parentId.
                it.apply { parentId = targetId }
            }
            activity.taskViewModel.sendIntent(TaskIntent.UpdateTaskList(list))
            val myTaskAdapter = activity.fragmentHome.myTaskAdapter
            myTaskAdapter.selectedTasks.clear()
            activity.binding.checkAll.isChecked = false
            EventBus.getDefault().post(
                EventMessage(
                    "EVENT_REFRESH_HOME",
                    true
                )
            )
        }
    }
}
