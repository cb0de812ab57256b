/*
 * Runs the email registration screen. Three text watchers keep flags saying whether the account,
 * code and password fields are non-empty, and enable the register button only when all three are
 * filled. The send-code button checks the email locally, starts its own countdown and sends a
 * SendEmailCode intent to the view model. The register button sends a Register intent. States
 * collected from the view model either show a toast or, after registering, save the login info,
 * post a login-refresh event and open the main screen.
 */
package com.zendeza.progress.ui.login

import android.content.Intent
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RegexUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityRegisterBinding
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.utilities.showShort
import org.greenrobot.eventbus.EventBus

class RegisterActivity : ViewBindingActivity<ActivityRegisterBinding>() {

    private val viewModel by viewModels<LoginViewModel>()

    /**
     * These flags are written only by the watchers from checkInputListener and are read together
     * to decide the register button state.
     */
    private var isAccountFull = false
    private var isPasswordFull = false
    private var isVerificationCodeFull = false

    private var type: String = "register"

    /**
     * Finds its field by comparing the given view with the binding's fields. Any other view
     * changes no flag but still recomputes the button.
     */
    private fun checkInputListener(view: View): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (view == binding.etAccount) {
                    isAccountFull = s.isNotEmpty()
                } else if (view == binding.etCode) {
                    isVerificationCodeFull = s.isNotEmpty()
                } else if (view == binding.etPassword) {
                    isPasswordFull = s.isNotEmpty()
                }
                // Recomputed on every edit. For example, clearing the code after all three were
                // filled sets isVerificationCodeFull to false and disables the button.
                binding.tvRegister.isEnabled =
                    isAccountFull && isVerificationCodeFull && isPasswordFull
            }
        }
    }

    /**
     * Reads the field text at click time rather than the flags, and always sends register_type as
     * email.
     */
    private fun register() {
        val params = hashMapOf<String, String>()
        params["email"] = binding.etAccount.text.toString()
        params["code"] = binding.etCode.text.toString()
        params["password"] = binding.etPassword.text.toString()
        params["register_type"] = "email"
        viewModel.sendIntent(LoginIntent.Register(params))
    }

    private fun sendEmailCode() {
        val params = hashMapOf<String, String>()
        params["email"] = binding.etAccount.text.toString()
        viewModel.sendIntent(LoginIntent.SendEmailCode(params))
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.collectState(this) {
            when (it) {
                is LoginState.SendEmailCodeState -> {
                    getString(R.string.captcha_has_been_sent).showShort()
                }
                is LoginState.RegisterState -> {
                    UserSp.getInstance().setLoginInfo(it.data)
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_LOGIN", true))
                    val intent = Intent(this, MainActivity::class.java)
                    // If MainActivity is already in the task, the activities above it are finished
                    // and that instance receives the intent instead of a new one being created.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    val options = ActivityOptionsCompat.makeCustomAnimation(
                        this,
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                    ContextCompat.startActivity(this, intent, options.toBundle())
                }
                else -> {}
            }
        }

    }

    override fun initView() {
        // The string template turns a missing extra into the text "null", so type never holds a
        // Kotlin null.
        type = "${intent.getStringExtra("type")}"
    }

    override fun listener() {
        // Both flags start false, so the button starts disabled. Later edits apply the three-field
        // rule.
        binding.tvRegister.isEnabled = isAccountFull && isPasswordFull
        binding.etAccount.addTextChangedListener(checkInputListener(binding.etAccount))
        binding.etPassword.addTextChangedListener(checkInputListener(binding.etPassword))
        binding.etCode.addTextChangedListener(checkInputListener(binding.etCode))
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRegister.setOnClickListener {
            register()
        }
        binding.tvSendCode.setOnClickListener {
            // The blank check runs first, so empty input shows the input-email message, not the
            // format error.
            if (binding.etAccount.text.isNullOrBlank()) {
                R.string.input_email.showShort()
                return@setOnClickListener
            }
            if (!RegexUtils.isEmail(binding.etAccount.text.toString())) {
                R.string.incorrect_mailbox_format.showShort()
                return@setOnClickListener
            }
            // The countdown starts before the request is sent and does not depend on its result.
            binding.tvSendCode.startCountDown()
            sendEmailCode()
        }
        binding.ivSeePassword.setOnClickListener {
            // Tells the current mode by comparing the image's constant state with the
            // hidden-password icon. If it matches, the password is shown and the icon flips.
            if (binding.ivSeePassword.drawable.constantState ==
                ContextCompat.getDrawable(this, R.drawable.ic_no_see_pwd)?.constantState
            ) {
                binding.ivSeePassword.setImageResource(R.drawable.ic_see_pwd)
                binding.etPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivSeePassword.setImageResource(R.drawable.ic_no_see_pwd)
                binding.etPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            binding.etPassword.postInvalidate()
            // Swapping the transformation method can move the cursor, so this puts it back at the
            // end of the text.
            binding.etPassword.text?.let { Selection.setSelection(it, it.length) }
        }
    }
}
