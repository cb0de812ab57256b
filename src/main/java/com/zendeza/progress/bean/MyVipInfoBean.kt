package com.zendeza.progress.bean

/**
 * Membership as the server reports it (vipUserInfo) and as UserSp stores it. Times are
 * "yyyy-MM-dd HH:mm:ss" strings; vipPriceId is the id of the bought price (3: lifetime);
 * hasExpire is true once the server counts the membership as ended. userId is the account the
 * membership belongs to (a redeem code's membership not yet bound to an account has a shorter id).
 */
data class MyVipInfoBean(
    val startTime: String,
    val endTime: String,
    val payDevice: String,
    val payTime: String,
    val vipPriceId: Int,
    val deviceId: String,
    val hasExpire: Boolean,
    val redeemCode: String,
    val userId: String = ""
)
