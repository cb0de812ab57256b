/*
 * Walks the user through changing the account email in three steps held in currentStep: prove
 * ownership of the stored email with a code, enter a new address, then confirm it with a second
 * code. Taps in listener choose an action by step and send intents to the shared LoginViewModel.
 * The state collector in initObservers advances the step when a result arrives and calls
 * updateUiForStep to redraw. Taps never change the step themselves, and any other state is
 * ignored, so the screen stays on its current step until a matching result comes in.
 */
package com.zendeza.progress.ui.mine

import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityChangeEmailBinding
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.login.LoginIntent
import com.zendeza.progress.ui.login.LoginState
import com.zendeza.progress.ui.login.LoginViewModel
import com.zendeza.progress.utilities.loginOut
import com.zendeza.progress.utilities.showShort

/**
 * 修改邮箱
 */
class ChangeEmailActivity : ViewBindingActivity<ActivityChangeEmailBinding>() {

    private val loginViewModel: LoginViewModel by viewModels()

    // 当前步骤
    private var currentStep = ChangeEmailStep.VERIFY_OLD_EMAIL

    // 旧邮箱地址
    private var oldEmail = ""

    // 新邮箱地址
    private var newEmail = ""

    enum class ChangeEmailStep {
        VERIFY_OLD_EMAIL,    // 验证旧邮箱
        ENTER_NEW_EMAIL,     // 输入新邮箱
        VERIFY_NEW_EMAIL     // 验证新邮箱
    }

    override fun initObservers() {
        loginViewModel.collectState(this) {
            when (it) {
                is LoginState.SendEmailCodeState -> {//验证码已发送到邮箱
                    // Runs for codes sent at any step, so the countdown also starts for the
                    // old-email code.
                    binding.tvSendCode.startCountDown()
                    showShort(getString(R.string.captcha_has_been_sent))
                    // 发送验证码成功后，进入下一步 - 验证新邮箱
                    if (currentStep == ChangeEmailStep.ENTER_NEW_EMAIL) {
                        currentStep = ChangeEmailStep.VERIFY_NEW_EMAIL
                        updateUiForStep()
                    }
                }

                is LoginState.CheckEmailState -> {
                    // 旧邮箱验证成功，进入下一步 - 输入新邮箱
                    currentStep = ChangeEmailStep.ENTER_NEW_EMAIL
                    // Redraws with etAccount shown and cleared, ready for the new address.
                    updateUiForStep()
                }

                is LoginState.ChangeEmailState -> {
                    showShort("邮箱修改成功，请重新登录")
                    loginOut(this)
                }

                else -> {}
            }
        }
    }

    override fun initView() {
        // 获取当前登录的邮箱
        UserSp.getInstance().loginInfo?.email?.let {
            oldEmail = it
        }

        // Runs after oldEmail is loaded because the first step shows that address in tvTips.
        updateUiForStep()

    }

    override fun listener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvSendCode.setOnClickListener {
            // In ENTER_NEW_EMAIL the code is sent by the submit button instead, so a tap here does
            // nothing. The type is "3" for the old address and "4" for the new one, the same value
            // checkNewEmail uses.
            when (currentStep) {
                ChangeEmailStep.VERIFY_OLD_EMAIL -> sendCode(oldEmail, "3")
                ChangeEmailStep.VERIFY_NEW_EMAIL -> sendCode(newEmail, "4")
                else -> {}
            }
        }

        binding.tvSubmit.setOnClickListener {
            when (currentStep) {
                ChangeEmailStep.VERIFY_OLD_EMAIL -> verifyOldEmailCode()
                ChangeEmailStep.ENTER_NEW_EMAIL -> checkNewEmail()
                ChangeEmailStep.VERIFY_NEW_EMAIL -> changeEmail()
            }
        }

    }

    /**
     * 验证旧邮箱验证码
     */
    private fun verifyOldEmailCode() {
        val code = binding.etCode.text.toString().trim()

        if (code.isBlank()) {
            showShort(getString(R.string.input_captcha))
            return
        }

        val hashMap = hashMapOf<String, String>()
        // Pairs the code with oldEmail, the address the code was sent to at this step.
        hashMap["email"] = oldEmail
        hashMap["code"] = code

        loginViewModel.sendIntent(LoginIntent.CheckEmail(hashMap))

    }

    /**
     * 检查新邮箱
     */
    private fun checkNewEmail() {
        val email = binding.etAccount.text.toString().trim()

        if (email.isBlank()) {
            showShort(R.string.input_email)
            return
        }

        // 验证新邮箱不能与旧邮箱相同
        if (email == oldEmail) {
            showShort("新邮箱不能与旧邮箱相同")
            return
        }

        newEmail = email
        // The step stays ENTER_NEW_EMAIL until SendEmailCodeState arrives, and only then does the
        // collector switch to VERIFY_NEW_EMAIL.
        sendCode(email, "4")

    }

    /**
     * 修改邮箱
     */
    private fun changeEmail() {
        val code = binding.etCode.text.toString().trim()

        if (code.isBlank()) {
            showShort(R.string.input_captcha)
            return
        }

        val hashMap = hashMapOf<String, String>()
        // The request carries the new address and the code only, not oldEmail.
        hashMap["newEmail"] = newEmail
        hashMap["code"] = code

        loginViewModel.sendIntent(LoginIntent.ChangeEmail(hashMap))
    }

    /**
     * 发送验证码
     */
    private fun sendCode(email: String, type: String) {
        // Returns with no message, for example when oldEmail is empty because no login email was
        // stored.
        if (email.isBlank()) {
            return
        }

        val hashMap = hashMapOf<String, String>()
        hashMap["email"] = email
        hashMap["type"] = type

        loginViewModel.sendIntent(LoginIntent.SendEmailCode(hashMap))
    }

    /**
     * Each branch sets the visibility of every toggled view, so the layout matches the step
     * whatever came before. The code field is cleared on entering either code step so an earlier
     * code is not resubmitted.
     */
    private fun updateUiForStep() {
        when (currentStep) {
            ChangeEmailStep.VERIFY_OLD_EMAIL -> {
                binding.tvTitle.text = getString(R.string.check_email)
                binding.tvTips.text = oldEmail
                binding.tvTips.isVisible = true
                binding.etAccount.isVisible = false
                binding.llCode.isVisible = true
                binding.etCode.setText("")
                binding.tvSubmit.text = getString(R.string.next_step)
            }

            ChangeEmailStep.ENTER_NEW_EMAIL -> {
                binding.tvTitle.text = "验证新邮箱"
                binding.tvTips.isVisible = true
                binding.tvTips.text = "请输入新邮箱"
                binding.etAccount.isVisible = true
                binding.etAccount.setText("")
                binding.etAccount.hint = "请输入新邮箱"
                binding.llCode.isVisible = false
                binding.tvSubmit.text = getString(R.string.next_step)
            }


            ChangeEmailStep.VERIFY_NEW_EMAIL -> {
                binding.tvTitle.text = "验证新邮箱"
                binding.tvTips.text = newEmail
                binding.tvTips.isVisible = true
                binding.etAccount.isVisible = false
                binding.llCode.isVisible = true
                binding.etCode.setText("")
                binding.tvSubmit.text = getString(R.string.submit)
            }

        }
    }
}
