package com.zendeza.progress.response

/**
 * 分页响应内容
 */
data class PageData<T>(
    // 当前页码
    val curPage: Int = 0,
    // 数据列表
    val list: List<T> = listOf(),
    // 每页数量
    val size: Int = 0,
    // 总记录数
    val total: Int = 0,
    // 总页数
    val totalPages: Int = 0,
)
