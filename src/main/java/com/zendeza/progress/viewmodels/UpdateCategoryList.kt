package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

//更新分类列表
 suspend fun updateCategoryList(intent: TaskIntent) =
    (intent as TaskIntent.UpdateCategoryList)
        .run {
            // Passes the whole list in one call, and other intents throw ClassCastException.
            DataBaseHelper.updateCategoryList(list)
        }
