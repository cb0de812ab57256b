/*
 * Runs a two-step password reset screen. In step 0 the entered email is checked through
 * LoginViewModel; in step 1 the code, new password and repeat are validated and sent as a reset
 * request. Clicks in listener become LoginIntent messages, and results come back as LoginState
 * values collected in initObservers. The step field is the shared state: the sure button reads it,
 * and only a CheckEmailExistsState whose data equals "1" sets it to 1. The send-code button starts
 * a countdown and requests an email code without looking at step.
 */
package com.zendeza.progress.ui.mine

import android.text.Selection
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityForgotPasswordBinding
import com.zendeza.progress.ui.login.LoginIntent
import com.zendeza.progress.ui.login.LoginState
import com.zendeza.progress.ui.login.LoginViewModel
import com.zendeza.progress.utilities.showShort

class ForgotPasswordActivity : ViewBindingActivity<ActivityForgotPasswordBinding>() {
    private val loginViewModel: LoginViewModel by viewModels()

    //0 校验邮箱 1 确定
    private var step: Int = 0

    override fun initView() {
        binding.tvTips.text = "请输入邮箱，接收验证码"
    }

    /**
     * Builds a one-entry map keyed "email" from the account field. It is called only from the
     * send-code click handler, after that field has been checked for blank text.
     */
    private fun sendEmailCode() {
        val map = HashMap<String, String>()
        map["email"] = binding.etAccount.text.toString()
        loginViewModel.sendIntent(LoginIntent.SendEmailCode(map))
    }

    override fun listener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSure.setOnClickListener {
            // Both steps need the email, so an empty account field stops the click before step is
            // read. This test does not trim, so input made only of spaces gets past it.
            if (TextUtils.isEmpty(binding.etAccount.text.toString())) {
                ToastUtils.showShort(R.string.input_email)
                return@setOnClickListener
            }
            when (step) {
                // Step 0 only asks whether the email exists. The move to step 1 happens later in
                // initObservers, once the answer arrives.
                0 -> loginViewModel.sendIntent(LoginIntent.CheckEmailExists(binding.etAccount.text.toString()))
                1 -> {
                    // Each check trims first, so input made only of spaces counts as empty. The
                    // checks run in order and only the first failure is shown.
                    if (binding.etCode.text.toString().trim().isBlank()) {
                        "验证码不能为空".showShort()
                        return@setOnClickListener
                    }
                    if (binding.etPassword.text.toString().trim().isBlank()) {
                        "新密码不能为空".showShort()
                        return@setOnClickListener
                    }
                    if (binding.etRePassword.text.toString().trim().isBlank()) {
                        "重复密码不能为空".showShort()
                        return@setOnClickListener
                    }
                    // The comparison uses trimmed text, so "abc " and "abc" count as equal, while
                    // the map below is filled from the untrimmed fields.
                    if (binding.etPassword.text.toString().trim() != binding.etRePassword.text.toString().trim()) {
                        "新密码和重复密码不一致".showShort()
                        return@setOnClickListener
                    }
                    val map = HashMap<String, String>()
                    map["email"] = binding.etAccount.text.toString()
                    map["code"] = binding.etCode.text.toString()
                    map["password"] = binding.etPassword.text.toString()
                    loginViewModel.sendIntent(LoginIntent.ForgotPassword(map))
                }
            }

        }
        binding.tvSendCode.setOnClickListener {
            if (binding.etAccount.text.isNullOrBlank()) {
                showShort(R.string.input_email)
                return@setOnClickListener
            }
            // The countdown starts before the request is sent, whatever the request's outcome.
            binding.tvSendCode.startCountDown()
            sendEmailCode()
        }
        binding.ivSeePassword.setOnClickListener {
            // The current mode is found by comparing the shown drawable's constant state with a
            // freshly loaded ic_no_see_pwd. A match means the text is masked, so the handler
            // reveals it and swaps the icon; otherwise it masks the text again.
            if (binding.ivSeePassword.drawable.constantState == ContextCompat.getDrawable(this, R.drawable.ic_no_see_pwd)?.constantState) {
                binding.ivSeePassword.setImageResource(R.drawable.ic_see_pwd)
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivSeePassword.setImageResource(R.drawable.ic_no_see_pwd)
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            binding.etPassword.postInvalidate()
            // Puts the cursor at the end of the text after the mode change.
            val text = binding.etPassword.text
            if (text != null) {
                Selection.setSelection(text, text.length)
            }
        }
        binding.ivSeeRePassword.setOnClickListener {
            // Same toggle as the password field, applied to the repeat field and its own icon.
            if (binding.ivSeeRePassword.drawable.constantState == ContextCompat.getDrawable(this, R.drawable.ic_no_see_pwd)?.constantState) {
                binding.ivSeeRePassword.setImageResource(R.drawable.ic_see_pwd)
                binding.etRePassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivSeeRePassword.setImageResource(R.drawable.ic_no_see_pwd)
                binding.etRePassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            binding.etRePassword.postInvalidate()
            val text = binding.etRePassword.text
            if (text != null) {
                Selection.setSelection(text, text.length)
            }
        }
    }

    override fun initObservers() {
        loginViewModel.collectState(this) {
            when (it) {
                is LoginState.CheckEmailExistsState -> {
                    // Only data "1" advances. Any other value leaves the screen at step 0 with no
                    // message.
                    if (it.data == "1") {
                        // The tips line now shows the email, and the account field is hidden and
                        // locked so the checked address cannot change. The block holding the code
                        // and password fields appears.
                        binding.tvTips.text = binding.etAccount.text.toString()
                        binding.etAccount.isVisible = false
                        binding.llSecond.isVisible = true
                        binding.etAccount.isEnabled = false
                        binding.etAccount.isFocusable = false
                        binding.tvSure.text = getString(R.string.sure)
                        step = 1
                    }
                }

                is LoginState.ForgotPasswordState -> {
                    // Any ForgotPasswordState is treated as success and closes the screen.
                    showShort(R.string.change_password_success)
                    finish()
                }

                is LoginState.SendEmailCodeState -> {
                    "发送成功，请查收".showShort()
                }

                else -> {}
            }
        }
    }

}
