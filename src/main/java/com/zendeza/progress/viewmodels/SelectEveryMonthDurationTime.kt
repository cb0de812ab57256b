package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

//查询每月的用户时间表
fun selectEveryMonthDurationTime(intent: TaskIntent) =
    (intent as TaskIntent.GetEveryMonthDurationTimeList)
        .run {
            // Any intent other than GetEveryMonthDurationTimeList throws ClassCastException at the
            // cast.
            DataBaseHelper.getEveryMonthDurationTimeList(this.taskId,time)
        }
