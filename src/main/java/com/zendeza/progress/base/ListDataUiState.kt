package com.zendeza.progress.base

/**
 * 自定义一个数据类来封装列表页面需要用到的数据
 * @isSuccess : 请求是否成功
 * @isRefresh : 是否是刷新
 * @errMessage : 请求失败的提示信息
 * @isEmpty : 当前页是否为空布局
 * @hasMore : 是否还有更多数据
 * @listData : 页面展示数据集合
 */
data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    val listData: MutableList<T> = ArrayList()
    )
