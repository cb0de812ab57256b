package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

//查询某个分类
fun selectCategoryById(intent: TaskIntent) =
    (intent as TaskIntent.GetCateGoryById)
        .run {
            // Any intent other than GetCateGoryById throws ClassCastException at the cast.
            DataBaseHelper.getCateGoryById(categoryId)
        }
