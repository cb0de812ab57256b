package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

//查询每天的用户时间表
fun selectDayDurationTime(intent: TaskIntent) =
    (intent as TaskIntent.GetDayDurationTimeList)
        .run {
            // Any intent other than GetDayDurationTimeList throws ClassCastException at the cast.
            DataBaseHelper.getDayDurationTimeList(this.taskId,time)
        }
