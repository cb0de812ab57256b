package com.zendeza.base.util

import com.zendeza.progress.ext.CheckUtil

/**
 * The member flag that screens put into CheckUtil's exec token: the same membership rule as
 * CheckUtil.isV(). It reads the stored membership info, so it throws while the app's preferences
 * cannot be had yet; callers treat that as not a member.
 */
object BindViewUtils {
    fun isV(): Boolean = CheckUtil.isV()
}
