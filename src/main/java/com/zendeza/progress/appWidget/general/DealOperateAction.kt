package com.zendeza.progress.appWidget.general

import java.math.BigDecimal

internal class DealOperateAction(
    private val operateType: Int,
    private val widget: WidgetGeneralSingle,
    private val taskId: String,
    private val itemType: Int,
    private val increment: BigDecimal
) {
    suspend operator fun invoke() {
        // Only 102 and 106 act; any other operateType does nothing.
        when (operateType) {
            102 -> widget.reduceRecord(taskId, itemType, increment)
            106 -> widget.insertRecord(taskId, increment.toFloat())
        }
    }
}
