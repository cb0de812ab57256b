/*
 * Sealed set of user actions for the login MVI layer; because it is sealed, a when over
 * LoginIntent can cover every case without an else branch.
 */
package com.zendeza.progress.ui.login

import com.zendeza.base.mvi.IUIIntent
import java.util.HashMap

sealed interface LoginIntent : IUIIntent {
    data class Login(val email: String, val password: String) : LoginIntent
    /**
     * The map is mutable, and since this is a data class, equals and hashCode follow the map's
     * current contents.
     */
    data class Register(val params: HashMap<String, String>) : LoginIntent
    data class CheckEmailExists(val email: String) : LoginIntent
    data class SendEmailCode(val params: HashMap<String, String>) : LoginIntent
    data class ForgotPassword(val params: HashMap<String, String>) : LoginIntent
    data class CheckEmail(val params: HashMap<String, String>) : LoginIntent
    data class ChangePassword(val params: HashMap<String, String>) : LoginIntent
    data class ChangeEmail(val params: HashMap<String, String>) : LoginIntent
    data class AccountCancellation(val params: HashMap<String, String>) : LoginIntent
    /**
     * Carries only the redeem code, the same input BindVip takes.
     */
    data class GetVipUserInfo(val redeemCode: String) : LoginIntent
    
    /**
     * 绑定VIP
     * @param redeemCode 兑换码
     */
    data class BindVip(val redeemCode: String) : LoginIntent
}
