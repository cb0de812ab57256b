package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

//查询每年的用户时间表
fun selectYearDurationTime(intent: TaskIntent) =
    (intent as TaskIntent.GetYearDurationTimeList)
        .run {
            // Any intent other than GetYearDurationTimeList throws ClassCastException at the cast.
            DataBaseHelper.getYearDurationTimeList(this.taskId,time)
        }
