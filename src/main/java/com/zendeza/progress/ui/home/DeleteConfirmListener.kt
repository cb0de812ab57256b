package com.zendeza.progress.ui.home

import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.viewmodels.TaskIntent

/**
 * 删除任务的确认
 */
class DeleteConfirmListener(
    private val fragmentHome: FragmentHome,
    private val item: TaskEntity,
    private val position: Int,
) : CommonDialog.OnButtonClickListener {
    /**
     * The delete result reloads nothing on home, so the row is taken out here at once.
     */
    override fun onSure() {
        fragmentHome.taskViewModel.sendIntent(TaskIntent.DeleteTask(item.id))
        removeRow(fragmentHome, item, position)
    }

    override fun onCancel() {
    }
}

/**
 * Removes the task's row; the position is checked against the id in case the list changed
 * while the dialog was open.
 */
internal fun removeRow(fragmentHome: FragmentHome, item: TaskEntity, position: Int) {
    val adapter = fragmentHome.myTaskAdapter
    val index = if (position in adapter.data.indices && adapter.data[position].id == item.id) {
        position
    } else {
        adapter.data.indexOfFirst { it.id == item.id }
    }
    if (index >= 0) {
        adapter.removeAt(index)
    }
    fragmentHome.updateWidget()
    fragmentHome.setEmptyView(R.layout.layout_empty)
}
