package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

//更新分类
 suspend fun updateCategory(intent: TaskIntent) =
    (intent as TaskIntent.UpdateCategory)
        .run {
            // Suspends until the update returns, and other intents throw ClassCastException.
            DataBaseHelper.updateCategory(categoryEntity)
        }
