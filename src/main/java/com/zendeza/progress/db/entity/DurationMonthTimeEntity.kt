/*
 * Holds one year and month with its Int duration total; every field defaults to 0.
 */
package com.zendeza.progress.db.entity

data class DurationMonthTimeEntity(
    var year: Int = 0,
    var month: Int = 0,
    var monthDurationTime: Int = 0
)
