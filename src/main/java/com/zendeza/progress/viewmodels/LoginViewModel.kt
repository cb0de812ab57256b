/*
 * Wraps the account, email, password and VIP calls of apiService for the UI. Each public method
 * hands one apiService call to request, together with the MutableLiveData field that holds that
 * call's ResultState. A screen observes the matching field and then invokes the method. No state
 * is shared between methods, and each field is passed to only one request.
 */
package com.zendeza.progress.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zhuiluobo.mvvm.base.viewmodel.BaseViewModel
import com.zhuiluobo.mvvm.ext.request
import com.zhuiluobo.mvvm.state.ResultState
import com.zendeza.progress.bean.LoginBean
import com.zendeza.progress.bean.MyVipInfoBean
import com.zendeza.progress.network.apiService

class LoginViewModel:BaseViewModel(){
    /**
     * Both login and register report a LoginBean, while most other fields carry a plain String
     * result.
     */
    var loginResult = MutableLiveData<ResultState<LoginBean>>()
    var accountCancellationResult = MutableLiveData<ResultState<String>>()
    var registerResult = MutableLiveData<ResultState<LoginBean>>()
    var bindingAccountResult = MutableLiveData<ResultState<String>>()
    var bindingThirdAuthResult = MutableLiveData<ResultState<String>>()
    var sendEmailCodeResult = MutableLiveData<ResultState<String>>()
    var checkEmailResult = MutableLiveData<ResultState<String>>()
    var changeEmailResult = MutableLiveData<ResultState<String>>()
    var checkEmailExistsResult = MutableLiveData<ResultState<String>>()
    var forgotPasswordResult = MutableLiveData<ResultState<String>>()
    var bindVipResult = MutableLiveData<ResultState<String>>()
    var changePasswordResult = MutableLiveData<ResultState<String>>()
    val mVipUserInfoResult = MutableLiveData<ResultState<MyVipInfoBean>>()

    fun login(hashMap: HashMap<String, String>){
        // The lambda is only handed over here, not run; request gets it with the target field,
        // true and a progress text, as do register, accountCancellation, sendEmailCode, checkEmail
        // and changeEmail.
        request({apiService.login(hashMap)},loginResult,true,"正在登录中...")
    }

    fun register(hashMap: HashMap<String, String>){
        request({apiService.register(hashMap)},registerResult,true,"正在注册中...")
    }

    fun accountCancellation(hashMap: HashMap<String, String>){
        request({apiService.accountCancellation(hashMap)},accountCancellationResult,true,"正在注销中...")
    }


    fun sendEmailCode(hashMap: HashMap<String, String>){
        request({apiService.sendEmailCode(hashMap)},sendEmailCodeResult,true,"发送中...")
    }
    fun checkEmail(hashMap: HashMap<String, String>){
        request({apiService.checkEmail(hashMap)},checkEmailResult,true,"验证中...")
    }

    fun changeEmail(hashMap: HashMap<String, String>){
        request({apiService.changeEmail(hashMap)},changeEmailResult,true,"提交中...")
    }

    fun checkEmailExists(email:String){
        // From here on, the calls pass false and no text. The email goes as a bare String rather
        // than a map.
        request({apiService.checkEmailExists(email)},checkEmailExistsResult,false)
    }

    fun forgotPassword(hashMap: HashMap<String, String>){
        request({apiService.forgotPassword(hashMap)},forgotPasswordResult,false)
    }

    fun bindVip(redeemCode: String){
        // The map is built here, so callers pass only the code; its single key is redeemCode.
        val hashMap = HashMap<String,String>()
        hashMap["redeemCode"] = redeemCode
        request({apiService.bindVip(hashMap)},bindVipResult,false)
    }

    fun changePassword(hashMap: HashMap<String, String>){
        request({apiService.changePassword(hashMap)},changePasswordResult,false)
    }

    fun vipUserInfo(redeemCode: String){
        // Unlike bindVip, the redeem code goes straight to apiService, and the result is a
        // MyVipInfoBean rather than a String.
        request({apiService.vipUserInfo(redeemCode)},mVipUserInfoResult,false)
    }
}
