package com.zendeza.progress.bean

/**
 * The server's answer to activating a redeem code: the code and the membership it granted.
 */
data class RedemptionCodeBean(
    val redeemCode: String,
    val vipPriceId: Int,
    val endTime: String
)
