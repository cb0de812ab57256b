package com.zendeza.progress.bean

/**
 * An announcement as the server's notice query returns it; AnnouncementEntity keeps the same
 * fields once the user has confirmed it.
 */
data class AnnouncementBean(
    val id: String,
    val title: String,
    val content: String,
    val type: String,
    val createTime: String
)
