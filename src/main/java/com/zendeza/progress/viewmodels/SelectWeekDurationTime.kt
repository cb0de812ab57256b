package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.utilities.getWeekDateTimestamp

//查询用户一个星期的时间
fun selectWeekDurationTime(intent: TaskIntent) =
    (intent as TaskIntent.GetWeekDurationTime)
        .run {
            // A non-matching intent throws ClassCastException, and !! throws if the week map or
            // either key is null.
            DataBaseHelper.getSelectDurationTime(
                taskId,
                getWeekDateTimestamp(selectDay)?.get("mondayDate")!!,
                getWeekDateTimestamp(selectDay)?.get("sundayDate")!!
            )
        }
