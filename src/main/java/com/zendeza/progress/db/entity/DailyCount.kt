/*
 * A plain holder, not a Room table, that pairs a year-month-day date with its BigDecimal total.
 */
package com.zendeza.progress.db.entity

import java.math.BigDecimal

data class DailyCount(
        val year: Int,
        val month: Int,
        val day: Int,
        val totalCount: BigDecimal
)
