package com.zendeza.progress.ui.vip.pay

/**
 * A WeChat Pay order created by the server; ProActivity hands these fields to PayReq unchanged.
 */
data class WxCreateOrderBean(
    val partnerId: String,
    val prepayId: String,
    val packageVal: String,
    val nonceStr: String,
    val timestamp: String,
    val sign: String
)
