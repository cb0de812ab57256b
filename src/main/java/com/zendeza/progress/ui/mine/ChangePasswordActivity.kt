/*
 * Lets the signed-in user change their password. It shows the stored login email, gives each of
 * the three password fields a show/hide toggle, and checks the input locally. It then sends the
 * old and new passwords to a LoginViewModel as a ChangePassword intent. When the view model emits
 * ChangePasswordState, it shows a success toast and calls loginOut with this activity.
 */
package com.zendeza.progress.ui.mine

import android.text.Selection
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityChangePasswordBinding
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.login.LoginIntent
import com.zendeza.progress.ui.login.LoginState
import com.zendeza.progress.ui.login.LoginViewModel
import com.zendeza.progress.utilities.loginOut
import com.zendeza.progress.utilities.showShort

class ChangePasswordActivity : ViewBindingActivity<ActivityChangePasswordBinding>() {

    /**
     * viewModels() scopes one LoginViewModel to this activity, and the same instance receives the
     * intent in submit and is collected in initObservers.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun initView() {
        // When no login info is stored, the let block is skipped and tvTips keeps whatever text
        // the layout gives it.
        UserSp.getInstance().loginInfo?.let { it ->
            binding.tvTips.text = it.email
        }
    }

    override fun listener() {
        binding.apply {
            ivBack.setOnClickListener { finish() }
            tvSubmit.setOnClickListener {
               submit()
            }
            ivSeeOldPassword.setOnClickListener {
                // The icon itself holds the visibility state: its constantState is compared with a
                // freshly loaded ic_no_see_pwd, so a match means the field is masked and the click
                // reveals it, while any other icon masks the field again.
                if (binding.ivSeeOldPassword.drawable.constantState == ContextCompat.getDrawable(this@ChangePasswordActivity, R.drawable.ic_no_see_pwd)?.constantState) {
                    binding.ivSeeOldPassword.setImageResource(R.drawable.ic_see_pwd)
                    binding.etOldPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    binding.ivSeeOldPassword.setImageResource(R.drawable.ic_no_see_pwd)
                    binding.etOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                binding.etOldPassword.postInvalidate()
                val charSequence = binding.etOldPassword.text
                // Puts the cursor at the end of the text, so typing continues after the last
                // character once the display mode has changed.
                charSequence?.let { Selection.setSelection(it, charSequence.length) }
            }

            ivSeeNewPassword.setOnClickListener {
                // Same icon-driven toggle as the old-password field, applied to the new password.
                if (binding.ivSeeNewPassword.drawable.constantState == ContextCompat.getDrawable(this@ChangePasswordActivity, R.drawable.ic_no_see_pwd)?.constantState) {
                    binding.ivSeeNewPassword.setImageResource(R.drawable.ic_see_pwd)
                    binding.etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    binding.ivSeeNewPassword.setImageResource(R.drawable.ic_no_see_pwd)
                    binding.etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                binding.etNewPassword.postInvalidate()
                val charSequence = binding.etNewPassword.text
                charSequence?.let { Selection.setSelection(it, charSequence.length) }
            }
            ivSeeRePassword.setOnClickListener {
                // Same toggle again, for the repeated password.
                if (binding.ivSeeRePassword.drawable.constantState == ContextCompat.getDrawable(this@ChangePasswordActivity, R.drawable.ic_no_see_pwd)?.constantState) {
                    binding.ivSeeRePassword.setImageResource(R.drawable.ic_see_pwd)
                    binding.etRePassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    binding.ivSeeRePassword.setImageResource(R.drawable.ic_no_see_pwd)
                    binding.etRePassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                binding.etRePassword.postInvalidate()
                val charSequence = binding.etRePassword.text
                charSequence?.let { Selection.setSelection(it, charSequence.length) }
            }
        }
    }

    private fun submit() {
        // The mismatch check runs first and compares trimmed text, so "abc " and "abc" count as
        // equal. If both fields are blank they match, pass this check and are stopped by the blank
        // checks below.
        if (binding.etNewPassword.text.toString().trim() !=  binding.etRePassword.text.toString().trim()) {
            showShort("新密码和重复密码不一致")
            return
        }
        if (binding.etOldPassword.text.toString().trim().isBlank()) {
            showShort("原密码不能为空")
            return
        }
        if (binding.etNewPassword.text.toString().trim().isBlank()) {
            showShort("新密码不能为空")
            return
        }
        if (binding.etRePassword.text.toString().trim().isBlank()) {
            showShort("重复密码不能为空")
            return
        }
        // Only the old and new passwords go into the request, as typed; the repeated value is used
        // only for the local comparison above.
        val param = HashMap<String, String>()
        param["oldPassword"] = binding.etOldPassword.text.toString()
        param["newPassword"] = binding.etNewPassword.text.toString()
        viewModel.sendIntent(LoginIntent.ChangePassword(param))
    }

    override fun initObservers() {
        // Only ChangePasswordState is acted on, and any other LoginState from the view model is
        // ignored here.
        viewModel.collectState(this) { state ->
            if (state is LoginState.ChangePasswordState) {
                showShort(R.string.change_password_success)
                loginOut(this)
            }
        }
    }

}
