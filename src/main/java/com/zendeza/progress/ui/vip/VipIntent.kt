/*
 * Intents sent to the VIP view model: load product info, pay for a commodity through WeChat or
 * Alipay, and check or activate a redeem code with optional request headers.
 */
package com.zendeza.progress.ui.vip

import com.zendeza.base.mvi.IUIIntent

sealed interface VipIntent : IUIIntent {
    data object VipProductInfo : VipIntent
    data class WechatPay(val commodityId: String) : VipIntent
    data class AliPay(val commodityId: String) : VipIntent
    data class CheckRedeemCode(val redeemCode: String, val headers: Map<String, String>? = null) : VipIntent
    data class ActivateRedeemCode(val activityCode: String, val redeemCode: String? = null, val headers: Map<String, String>? = null) : VipIntent
}
