/*
 * Holds one progress record for a task as a mutable data class whose zero and empty defaults let
 * it be built with no arguments and filled afterwards.
 */
package com.zendeza.progress.db.entity

import java.math.BigDecimal

/**
 * Generated equality compares the BigDecimal fields with BigDecimal.equals, which counts scale, so
 * items whose count is 1.0 and 1.00 are unequal.
 */
data class TaskRecordItem(
    var recordId: String = "",
    var taskId: String = "",
    var count: BigDecimal = BigDecimal.ZERO,
    var clientUpdateTime: Long = 0L,
    var recordDate: Long = 0L,
    var title: String = "",
    var iconString: String = "",
    var unit: String = "",
    var colorInt: String = "",
    var itemType: Int = 0,
    var durationTime: Long = 0,
    var goalTotal: BigDecimal = BigDecimal.ZERO,
    var dailyGoalTotal: BigDecimal = BigDecimal.ZERO,
)
