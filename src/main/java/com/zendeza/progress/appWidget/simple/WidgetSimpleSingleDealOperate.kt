package com.zendeza.progress.appWidget.simple

import java.math.BigDecimal

internal suspend fun WidgetSimpleSingle.dealOperate(
    operateType: Int,
    taskId: String?,
    itemType: Int,
    increment: BigDecimal
) {
    // Only 107 and 103 are handled; any other operateType does nothing.
    when (operateType) {
        107 -> handleAddOperation(taskId, increment)
        103 -> handleReduceOperation(taskId, itemType, increment)
    }
}
