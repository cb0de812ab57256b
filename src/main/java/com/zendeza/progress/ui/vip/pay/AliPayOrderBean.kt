package com.zendeza.progress.ui.vip.pay

/**
 * An Alipay order created by the server; orderStr is passed to PayTask as it is.
 */
data class AliPayOrderBean(
    val orderStr: String?
)
