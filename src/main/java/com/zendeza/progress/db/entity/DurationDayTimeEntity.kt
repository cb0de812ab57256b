/*
 * Pairs a Long recordDate with that day's Int duration; both default to 0.
 */
package com.zendeza.progress.db.entity

data class DurationDayTimeEntity(
    var recordDate: Long = 0,
    var dayDurationTime: Int = 0
)
