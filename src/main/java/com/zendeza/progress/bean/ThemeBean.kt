package com.zendeza.progress.bean

/**
 * One choice on the theme screen (an app icon, a theme colour or a background): its name, its
 * drawable or colour resource, and whether it is the one chosen.
 */
data class ThemeBean(
    val name: String,
    val res: Int,
    var isSelected: Boolean
)
