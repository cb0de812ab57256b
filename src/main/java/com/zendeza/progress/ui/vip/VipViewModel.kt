/*
 * Turns each VIP intent into one suspending API call and publishes the returned data as the
 * matching VipState, so the screen reacts only to the state type. Every branch keeps the same
 * order: show the loading dialog, build any request parameters, call getApiService(), take the
 * response's data and pass it to setState inside apply, where this is that data.
 */
package com.zendeza.progress.ui.vip

import com.zendeza.base.mvi.MVIViewModel
import com.zendeza.base.utils.ProgressDialogUtil
import com.zendeza.progress.network.getApiService

class VipViewModel : MVIViewModel<VipIntent, VipState>() {

    override suspend fun onDispatchIntent(intent: VipIntent) {
       when(intent){
           is VipIntent.VipProductInfo->{
               ProgressDialogUtil.showLoading()
               getApiService().getVipInfo()
                   .data
                   .apply {
                       setState(VipState.VipProductInfoState(this))
                   }
           }
           is VipIntent.AliPay->{
               ProgressDialogUtil.showLoading()
               var params = HashMap<String, String>()
               params["commodityId"] = intent.commodityId
               // Both payment branches send the same two-key map; only the API method differs, so
               // commodityType stays fixed at VIP for either provider.
               params["commodityType"] = "VIP"
               getApiService().getAlipay(params)
                   .data
                   .apply {
                       setState(VipState.AliPayState(this))
                   }
           }
           is VipIntent.WechatPay->{
               ProgressDialogUtil.showLoading()
               var params = HashMap<String, String>()
               params["commodityId"] = intent.commodityId
               params["commodityType"] = "VIP"
               getApiService().wechatPay(params)
                   .data
                   .apply {
                       setState(VipState.WechatPayState(this))
                   }
           }
           is VipIntent.CheckRedeemCode->{
               ProgressDialogUtil.showLoading()
               // A null headers value becomes an empty map, so the call always receives a map; the
               // redeem code goes as its own argument.
               getApiService().vipUserInfo(intent.redeemCode, intent.headers ?: emptyMap())
                   .data
                   .apply {
                       setState(VipState.CheckRedeemCodeState(this))
                   }
           }
           is VipIntent.ActivateRedeemCode->{
               ProgressDialogUtil.showLoading()
               var params = HashMap<String, String>()
               // redeemCode is optional: when null the key is left out, so the request carries
               // only activityCode.
               if (intent.redeemCode!=null){
                   params["redeemCode"] = intent.redeemCode
               }
               params["activityCode"] = intent.activityCode
               getApiService().activateRedeemCode(params, intent.headers ?: emptyMap())
                   .data
                   .apply {
                       setState(VipState.ActivateRedeemCodeState(this))
                   }

           }
       }

    }
}
