/*
 * Confirming a typed amount after a long press on the reduce button passes the dialog's smaller
 * value to the shared recordChange.
 */
package com.zendeza.progress.ui.home

import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.NumOperateDialog
import java.math.BigDecimal

/**
 * 长按减少按钮后输入的数值：按“减少”读取
 */
class NumReduceClickListener(
    private val fragmentHome: FragmentHome,
    private val item: TaskEntity,
) : NumOperateDialog.OnButtonClickListener {
    override fun onCancelClick() {
    }

    override fun onConfirmClick(biggerValue: BigDecimal, smallerValue: BigDecimal) {
        // The sign of smallerValue decides what recordChange does, so a positive value would still
        // insert a record.
        recordChange(fragmentHome, item, smallerValue)
    }
}
