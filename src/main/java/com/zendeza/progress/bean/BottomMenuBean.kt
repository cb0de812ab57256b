package com.zendeza.progress.bean

/**
 * The bottom menu as UserSp stores it: a JSON array of items.
 */
class BottomMenuBean : ArrayList<BottomMenuBeanItem>()

data class BottomMenuBeanItem(
    val id: Int,
    val isDisplay: Int,
    val menuIndex: Int,
    val tag: String
)
