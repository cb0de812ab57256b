/*
 * Turns each login-related intent into one API request and publishes the response payload as a
 * matching state. Every branch follows the same order: show the loading dialog, await the request
 * through `getApiService()`, take `.data` from the response, then call `setState`. The UI observes
 * those states; the `when` covers one branch per intent type.
 */
package com.zendeza.progress.ui.login

import com.zendeza.base.mvi.MVIViewModel
import com.zendeza.base.utils.ProgressDialogUtil
import com.zendeza.progress.network.getApiService

class LoginViewModel : MVIViewModel<LoginIntent, LoginState>(){

    /**
     * Because this suspends, each request completes before its `setState` runs. If a request
     * throws, `setState` is never reached for that intent, so no state is emitted.
     */
    override suspend fun onDispatchIntent(intent: LoginIntent) {
        when(intent){
            is LoginIntent.Login -> {
                ProgressDialogUtil.showLoading()
                val params = HashMap<String,String>()
                params["email"] = intent.email
                params["password"] = intent.password
                val data = getApiService().login(params).data
                setState(LoginState.LoginSuccess(data))
            }
            is LoginIntent.ForgotPassword -> {
                ProgressDialogUtil.showLoading()
                // Most intents carry a ready-made `params` map, which is forwarded unchanged
                // rather than rebuilt here.
                val data = getApiService().forgotPassword(intent.params).data
                setState(LoginState.ForgotPasswordState(data))
            }
            is LoginIntent.Register -> {
                ProgressDialogUtil.showLoading()
                val data = getApiService().register(intent.params).data
                setState(LoginState.RegisterState(data))
            }
            is LoginIntent.AccountCancellation -> {
                ProgressDialogUtil.showLoading()
                val data = getApiService().accountCancellation(intent.params).data
                setState(LoginState.AccountCancellationState(data))
            }
            is LoginIntent.ChangeEmail -> {
                ProgressDialogUtil.showLoading()
                val data = getApiService().changeEmail(intent.params).data
                setState(LoginState.ChangeEmailState(data))
            }
            is LoginIntent.CheckEmail -> {
                ProgressDialogUtil.showLoading()
                val data = getApiService().checkEmail(intent.params).data
                setState(LoginState.CheckEmailState(data))
            }
            is LoginIntent.CheckEmailExists -> {
                ProgressDialogUtil.showLoading()
                // Unlike the map-based calls, this one passes the email string directly.
                val data = getApiService().checkEmailExists(intent.email).data
                setState(LoginState.CheckEmailExistsState(data))
            }
            is LoginIntent.SendEmailCode -> {
                ProgressDialogUtil.showLoading()
                val data = getApiService().sendEmailCode(intent.params).data
                // This state carries no payload, so observers learn only that the request finished
                // without throwing.
                setState(LoginState.SendEmailCodeState)
            }
            is LoginIntent.BindVip -> {
                ProgressDialogUtil.showLoading()
                val params = HashMap<String,String>()
                // Wraps the single code under the key `redeemCode`, so `BindVip("X1")` sends
                // `{redeemCode=X1}`.
                params["redeemCode"] = intent.redeemCode
                val data = getApiService().bindVip(params).data
                setState(LoginState.BindVipState(data))
            }
            is LoginIntent.ChangePassword -> {
                ProgressDialogUtil.showLoading()
                val data = getApiService().changePassword(intent.params).data
                setState(LoginState.ChangePasswordState(data))
            }
            is LoginIntent.GetVipUserInfo -> {
                ProgressDialogUtil.showLoading()
                // Passes the raw redeem code rather than a map.
                val data = getApiService().vipUserInfo(intent.redeemCode).data
                setState(LoginState.VipUserInfoState(data))
            }
        }
    }

}
