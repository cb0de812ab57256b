/*
 * Defines the closed set of account-screen states as an IState sealed interface; most variants
 * wrap one result payload, so consumers can match them exhaustively with when.
 */
package com.zendeza.progress.ui.login

import com.zendeza.base.mvi.IState
import com.zendeza.progress.bean.MyVipInfoBean

sealed interface LoginState : IState {
    data class LoginSuccess(val data: LoginBean) : LoginState {
        /**
         * Replaces the generated toString, so logs print LoginState(data=...) instead of the
         * LoginSuccess name.
         */
        override fun toString(): String = "LoginState(data=$data)"
    }
    data class VipUserInfoState(val data: MyVipInfoBean) : LoginState
    data class RegisterState(val data: LoginBean) : LoginState
    data class BindVipState(val data: String) : LoginState
    data class CheckEmailState(val data: String) : LoginState
    data class CheckEmailExistsState(val data: String) : LoginState
    /**
     * Holds no payload, so every emission is the same single instance.
     */
    data object SendEmailCodeState : LoginState
    data class ForgotPasswordState(val data: String) : LoginState
    data class ChangeEmailState(val data: String) : LoginState
    data class ChangePasswordState(val data: String) : LoginState
    data class AccountCancellationState(val data: Any) : LoginState
}
