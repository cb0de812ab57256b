package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

//查询用户的所有分类
fun selectAllCategory(intent: TaskIntent) =
    (intent as TaskIntent.GetAllCategory)
        .run {
            // isProgress passes through unchanged, and other intents throw ClassCastException.
            DataBaseHelper.getAllCategory(isProgress)
        }
