package com.zendeza.progress.ui.home

import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.viewmodels.TaskIntent

/**
 * 归档任务的确认：状态置为 0（已归档）
 */
class ArchiveConfirmListener(
    private val item: TaskEntity,
    private val fragmentHome: FragmentHome,
    private val position: Int,
) : CommonDialog.OnButtonClickListener {
    override fun onSure() {
        // The write stamps archiveTime; its result reloads the list without the archived row.
        item.status = 0
        fragmentHome.taskViewModel.sendIntent(TaskIntent.UpdateTask(item))
        removeRow(fragmentHome, item, position)
    }

    override fun onCancel() {
    }
}
