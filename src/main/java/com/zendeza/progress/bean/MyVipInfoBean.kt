package com.zendeza.progress.bean

/**
 * Membership as the server reports it (vipUserInfo) and as UserSp stores it. Times are
 * "yyyy-MM-dd HH:mm:ss" strings; vipPriceId is the id of the bought price.
 */
data class MyVipInfoBean(
    val startTime: String,
    val endTime: String,
    val payDevice: String,
    val payTime: String,
    val vipPriceId: Int,
    val deviceId: String,
    val hasExpire: Boolean,
    val redeemCode: String
)
