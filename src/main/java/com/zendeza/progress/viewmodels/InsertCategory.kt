package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

//新增分类
 suspend fun insertCategory(intent: TaskIntent) =
    (intent as TaskIntent.InsertCategory)
        .run {
            // Suspends until the insert returns, and other intents throw ClassCastException.
            DataBaseHelper.insertCategory(categoryEntity)
        }
