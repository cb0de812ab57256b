/*
 * Confirming a typed amount after a long press on the add button goes to recordChange, which adds
 * or takes off records on the day selected on the home page.
 */
package com.zendeza.progress.ui.home

import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.NumOperateDialog
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.notification
import com.zendeza.progress.viewmodels.TaskIntent
import java.math.BigDecimal

/**
 * 长按增加按钮后输入的数值：按“增加”读取
 */
class NumAddClickListener(
    private val fragmentHome: FragmentHome,
    private val item: TaskEntity,
) : NumOperateDialog.OnButtonClickListener {
    override fun onCancelClick() {
    }

    /**
     * Only biggerValue is used; smallerValue is ignored here.
     */
    override fun onConfirmClick(biggerValue: BigDecimal, smallerValue: BigDecimal) {
        recordChange(fragmentHome, item, biggerValue)
    }
}

/**
 * Applies a typed change on the selected day: a rise is a new record, a drop takes the amount
 * off the newest records (as the reduce button does), zero changes nothing.
 */
internal fun recordChange(fragmentHome: FragmentHome, item: TaskEntity, change: BigDecimal) {
    // The sign picks the branch: 3 inserts a record of 3, -2 asks to remove 2 from the newest
    // records, and 0 matches neither branch, so nothing is sent.
    when (change.signum()) {
        1 -> {
            // The record is dated to the selected home day through getDateTimestamp, while both
            // client and creation times are the current clock.
            fragmentHome.taskViewModel.sendIntent(
                TaskIntent.InsertRecord(
                    RecordEntity(
                        taskId = item.id,
                        count = change,
                        recordDate = getDateTimestamp(FragmentHome.selectTime),
                        clientUpdateTime = TimeUtils.getNowMills(),
                        createDate = TimeUtils.getNowMills(),
                    ),
                ),
            )
            Vibrate(10L)
            notification(1)
            // Only a rise offers the snack bar for writing a note.
            fragmentHome.showNoteTipsSnackBar(item)
        }

        -1 -> {
            // The amount is made positive and passed as a float, so -2.5 becomes 2.5f.
            fragmentHome.taskViewModel.sendIntent(
                TaskIntent.DeleteLastRecord(item.id, change.negate().toFloat(), FragmentHome.selectTime),
            )
            Vibrate(10L)
            notification(1)
        }
    }
}
