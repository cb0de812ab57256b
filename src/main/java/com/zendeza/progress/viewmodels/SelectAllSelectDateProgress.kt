package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

//查询选择时间所有任务列表
fun selectAllSelectDateProgress(intent: TaskIntent) =
    (intent as TaskIntent.GetAllSelectDateProgress)
        .run {
            // The day, week and month bounds all come from selectDay and are passed by position. A
            // null week map or a missing key throws NullPointerException.
            DataBaseHelper.getAllSelectDateProgress(
                status,
                getDateTimestamp(selectDay),
                getWeekDateTimestamp(selectDay)?.get("mondayDate")!!,
                getWeekDateTimestamp(selectDay)?.get("sundayDate")!!,
                getMinMonthTimestamp(selectDay),
                getMaxMonthTimestamp(selectDay),
                isShowCustom
            )
        }
