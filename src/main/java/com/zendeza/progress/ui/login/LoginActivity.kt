/*
 * Runs the login screen: a text watcher on each field tracks whether the account and password are
 * non-empty, and the login button is enabled only when both are. A tap on it sends the entered
 * strings to the view model as a Login intent, but only if the agreement box is ticked. When the
 * view model reports LoginSuccess, the screen stores the data in UserSp, posts a refresh event and
 * opens MainActivity with a fade. initView builds the clickable register, agreement and policy
 * text and hides the debug row; listener wires the buttons, the password toggle and a debug switch
 * that restarts the process.
 */
package com.zendeza.progress.ui.login

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityLoginBinding
import com.zendeza.progress.network.AppConfig
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.theme.ViewThemeUpdater
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.ui.common.PrivacyPolicyActivity
import com.zendeza.progress.ui.common.UserAgreementActivity
import com.zendeza.progress.ui.mine.ForgotPasswordActivity
import com.zendeza.progress.utilities.hintKeyBoards
import com.zendeza.progress.utilities.showShort
import org.greenrobot.eventbus.EventBus

/**
 * 登录界面
 */
class LoginActivity : ViewBindingActivity<ActivityLoginBinding>() {

    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Both flags are set only by the watchers from checkInputListener, and together they decide
     * whether tvLogin is enabled.
     */
    var isAccountFull = false
    var isPasswordFull = false

    /**
     * The view argument decides which flag the watcher updates. Example: account "a" with an empty
     * password gives true and false, so the button stays disabled until a password character is
     * typed.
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
                } else if (view == binding.etPassword) {
                    isPasswordFull = s.isNotEmpty()
                }
                binding.tvLogin.isEnabled = isAccountFull && isPasswordFull
            }
        }
    }


    private fun initDebugSwitch() {
        // 隐藏调试模式开关
        binding.llDebugSwitch.visibility = android.view.View.GONE
    }


    private fun login() {
        viewModel.sendIntent(
            LoginIntent.Login(
                binding.etAccount.text.toString(),
                binding.etPassword.text.toString()
            )
        )
    }

    override fun initObservers() {

        super.initObservers()

        // Only LoginSuccess is handled here; every other state falls through and does nothing.
        viewModel.collectState(this) {
            when (it) {
                is LoginState.LoginSuccess -> {
                    // 登录成功
                    UserSp.instance.setLoginInfo(it.data)
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_LOGIN", true))
                    val intent = Intent(this, MainActivity::class.java)
                    // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is
                    // reused and the activities above it, this one included, are removed instead
                    // of a new copy being stacked.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    val option = ActivityOptionsCompat
                        .makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out)
                    ContextCompat.startActivity(this, intent, option.toBundle())
                }
                else -> {}
            }
        }

    }


    override fun initView() {
        setToRegister()
        setUserPrivacyPolicy()
        initDebugSwitch()
    }

    override fun listener() {
        super.listener()

        binding.apply {
            // Both flags start false, so the button begins disabled until both fields hold text.
            tvLogin.isEnabled = isAccountFull && isPasswordFull

            etAccount.addTextChangedListener(checkInputListener(etAccount))
            etPassword.addTextChangedListener(checkInputListener(etPassword))

            // 登录
            tvLogin.setOnClickListener {
                hintKeyBoards(binding.etPassword)
                // If the agreement is unticked, no login request is sent; the toast and the shake
                // on llAgreement show the user why.
                if (!checkView.isChecked) {
                    showShort(R.string.please_tick_agreement_and_policy)
                    val shake = AnimationUtils.loadAnimation(this@LoginActivity, R.anim.translate_checkbox_shake)
                    binding.llAgreement.startAnimation(shake)
                    return@setOnClickListener
                }
                login()
            }

            tvToRegister.setOnClickListener {
                // RegisterActivity is opened with type "register" only when the TextView has no
                // selection, meaning both ends are -1. The span from setToRegister also opens
                // RegisterActivity, but without this extra.
                if (tvToRegister.selectionStart == -1 && tvToRegister.selectionEnd == -1) {
                    startActivity(Intent(this@LoginActivity, RegisterActivity::class.java).apply {
                        putExtra("type", "register")
                    })
                }
            }

            // 密码可见性切换
            ivSeePassword.setOnClickListener {
                // The current icon holds the state. Comparing constant states with ic_no_see_pwd
                // tells whether the password is hidden now, and each tap swaps the icon and the
                // transformation together.
                if (binding.ivSeePassword.drawable.constantState == ContextCompat.getDrawable(
                        this@LoginActivity,
                        R.drawable.ic_no_see_pwd
                    )?.constantState
                ) {
                    binding.ivSeePassword.setImageResource(R.drawable.ic_see_pwd)
                    binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    binding.ivSeePassword.setImageResource(R.drawable.ic_no_see_pwd)
                    binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                binding.etPassword.postInvalidate()
                // This puts the cursor after the last character, so typing continues at the end
                // once the display changes.
                val editText: Editable = binding.etPassword.text
                // 光标移到末尾
                editText?.let {
                    val selectionStart: Int = it.length
                    Selection.setSelection(it, selectionStart)
                }
            }

            // 忘记密码
            tvForgetPassword.setOnClickListener {
                startActivity(Intent(this@LoginActivity, ForgotPasswordActivity::class.java))
            }

            // 返回
            ivBack.setOnClickListener {
                finish()
            }

            // 调试模式开关
            switchDebugMode.setOnCheckedChangeListener { _, isChecked ->
                AppConfig.setDebugMode(isChecked)
                // The mode is set and the label is updated first; the restart is then posted to
                // run 100 ms later on the root view.
                updateDebugSwitchDesc()
                // 延迟重启应用
                binding.root.postDelayed({ restartApp() }, 100)
            }
        }
    }

    /**
     * This fires the package's launch intent as a new task that clears the top, finishes this
     * screen, then kills the current process, so the relaunch runs in a new process.
     */
    private fun restartApp() {
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
        // 杀死当前进程
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    private fun updateDebugSwitchDesc() {
        // The label follows AppConfig.isDebugMode: true shows the test environment, false shows
        // production.
        binding.tvDebugDesc.text = if (AppConfig.isDebugMode) "当前：测试环境" else "当前：正式环境"
    }


    private fun setToRegister() {
        // A transparent highlight stops a tap on the span from painting a colored background.
        binding.tvToRegister.highlightColor = Color.TRANSPARENT
        // The prompt text is drawn in c_text and followed by a link in the theme color that opens
        // RegisterActivity.
        SpanUtils.with(binding.tvToRegister)
            .append(getString(R.string.no_account))
            .setForegroundColor(getColor(com.zendeza.base.R.color.c_text))
            .append(getString(R.string.sign_now))
            .setClickSpan(ViewThemeUpdater.getCurrentThemeColor(), false) {
                startActivity(Intent(this, RegisterActivity::class.java))
            }
            .create()
    }


    private fun setUserPrivacyPolicy() {
        // The agreement line has two bold, bracketed links in colorPrimary, joined by plain black
        // text; they open the user agreement and privacy policy screens.
        SpanUtils.with(binding.tvTermAndPolicy)
            .append(getString(R.string.agree_terms_and_conditions))
            .setForegroundColor(getColor(com.zendeza.base.R.color.colorTextBlack))
            .append("《${getString(R.string.user_agreement)}》")
            .setBold()
            .setClickSpan(
                getColor(com.zendeza.base.R.color.colorPrimary),
                false
            ) {
                startActivity(Intent(this, UserAgreementActivity::class.java))
            }
            .append(getString(R.string.and))
            .setForegroundColor(getColor(com.zendeza.base.R.color.colorTextBlack))
            .append("《${getString(R.string.privacy_policy)}》")
            .setBold()
            .setClickSpan(
                getColor(com.zendeza.base.R.color.colorPrimary),
                false
            ) {
                startActivity(Intent(this, PrivacyPolicyActivity::class.java))
            }
            .create()
    }

}
