package com.zendeza.progress.ui.vip.pay

/**
 * The result map of the Alipay SDK's payV2: resultStatus ("9000" paid, "8000" processing, "4000"
 * failed, ...) and the raw result text.
 */
class PayResult(rawResult: Map<String?, String?>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
}
