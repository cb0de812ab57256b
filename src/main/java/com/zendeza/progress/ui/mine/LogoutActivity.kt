/*
 * Lets a logged-in user cancel their account with an email code. initView reads the stored login
 * info and shows its email, and the send-code button asks LoginViewModel to send a code to that
 * email. The confirm button sends the email and the typed code as an AccountCancellation intent.
 * When the view model's state becomes AccountCancellationState, the screen shows a success message
 * and calls loginOut.
 */
package com.zendeza.progress.ui.mine

import androidx.activity.viewModels
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityLogoutBinding
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.login.LoginBean
import com.zendeza.progress.ui.login.LoginIntent
import com.zendeza.progress.ui.login.LoginState
import com.zendeza.progress.ui.login.LoginViewModel
import com.zendeza.progress.utilities.loginOut
import com.zendeza.progress.utilities.showShort

class LogoutActivity : ViewBindingActivity<ActivityLogoutBinding>() {

    /**
     * Null until initView reads it from UserSp, and stays null if no login is stored; both request
     * paths then stop with a short message instead of sending anything.
     */
    private var loginInfo: LoginBean? = null

    private val loginViewModel by viewModels<LoginViewModel>()

    override fun initView() {
        loginInfo = UserSp.getInstance().loginInfo
        loginInfo?.let { loginInfo ->
            binding.tvTips.text = loginInfo.email
        }
    }

    override fun listener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvSendCode.setOnClickListener {
            binding.tvSendCode.startCountDown()
            sendEmailCode()
        }

        binding.tvSure.setOnClickListener {
            val info = loginInfo ?: run {
                showShort("邮箱不能为空")
                return@setOnClickListener
            }
            // The code is sent exactly as typed, with no check, so an empty field still produces a
            // request.
            val hashMap = hashMapOf<String, String>()
            hashMap["email"] = info.email
            hashMap["code"] = binding.etCode.text.toString()
            loginViewModel.sendIntent(
                LoginIntent.AccountCancellation(
                    hashMap
                )
            )
        }
    }

    private fun sendEmailCode() {
        if (loginInfo == null) {
            showShort("邮箱不能为空")
            return
        }
        val map = hashMapOf<String, String>()
        map["email"] = loginInfo!!.email
        loginViewModel.sendIntent(LoginIntent.SendEmailCode(map))
    }

    override fun initObservers() {
        // Every other LoginState value is ignored here; only the cancellation result leads to the
        // message and loginOut.
        loginViewModel.collectState(this) {
            if (it is LoginState.AccountCancellationState) {
                showShort(R.string.logout_success)
                loginOut(this@LogoutActivity)
            }
        }
    }
}
