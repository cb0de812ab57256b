package com.zendeza.progress.response

/**
 * A todo as the server's todo query returns it: the fields the app uploads (convertTodoToMap)
 * plus the server's id, userId and isDelete (0 normal, 1 deleted).
 */
data class TodoVO(
    val id: Long? = null,
    val userId: String? = null,
    val clientId: String? = null,
    val title: String? = null,
    val rank: Int? = null,
    val note: String? = null,
    val sortIndex: Long? = null,
    val createDate: Long? = null,
    val todoDate: Long? = null,
    val todoTime: Long? = null,
    val isChecked: Long? = null,
    val checkDate: Long? = null,
    val parentId: String? = null,
    val isNotification: Long? = null,
    val isExpend: Long? = null,
    val clientUpdateTime: String? = null,
    val isDelete: Int = 0
)
