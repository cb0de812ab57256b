/*
 * Lets the user turn a fingerprint lock on or off and stores the result in UserSp.fingerprintLock.
 * initView shows the stored value. A tap on the switch must first pass the CheckUtil token check;
 * only then does checkFingerprintLock read the device's biometric status and, on success,
 * showFingerprintLock opens a BiometricPrompt. Only the prompt's success callback writes the
 * preference, and the other paths reset the switch to unchecked.
 */
package com.zendeza.progress.ui.mine

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.util.BindViewUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivitySetSafeBinding
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.isFingerprintAvailable
import com.zendeza.progress.utilities.showShort
import java.util.concurrent.Executor

class SetSafeActivity : ViewBindingActivity<ActivitySetSafeBinding>() {

    /**
     * Assigned together with biometricPrompt and promptInfo each time showFingerprintLock runs;
     * none of them is read before that.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    override fun initView() {
        //这里需要渲染指纹锁的开关
        val fingerprintLock = UserSp.instance.fingerprintLock
        binding.msbFingerprintLock.isChecked = fingerprintLock
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The tap has already flipped the switch when this runs; the branches below set it again,
        // so the tapped state is not what gets stored.
        binding.msbFingerprintLock.setOnClickListener {
            // 封装需要执行的操作
            val function = {
                binding.msbFingerprintLock.isChecked = false
                showShort(R.string.you_are_not_pro)
            }

            // The token is built from the current time, CheckUtil.getExpectedValue and
            // BindViewUtils.isV, and any exception from isV counts as false. If validation fails,
            // the switch is unchecked, the not-pro message shows and the preference keeps its old
            // value.
            if (!CheckUtil.validateToken(
                    CheckUtil.generateExecToken(
                        CheckUtil.checkV(System.currentTimeMillis()),
                        CheckUtil.getExpectedValue(),
                        try { BindViewUtils.isV() } catch (e: Exception) { false }
                    )
                )) {
                function()
            }else{
                checkFingerprintLock()
            }

        }
    }

    /**
     * Every branch except BIOMETRIC_SUCCESS ends without showing a prompt and resets the switch,
     * so nothing is stored.
     */
    private fun checkFingerprintLock(){
        //检查设备是否支持指纹识别，支持时才弹出指纹验证
        when (isFingerprintAvailable(this)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                LogUtils.e("支持生物识别功能")
                showFingerprintLock()
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                showShort("您手机上不支持指纹解锁功能")
                binding.msbFingerprintLock.isChecked = false
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                showShort("您手机指纹识别功能当前不可用")
                binding.msbFingerprintLock.isChecked = false
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                showShort("请先开启您手机的指纹解锁功能并录入您的指纹")
                binding.msbFingerprintLock.isChecked = false
            }

            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                showShort("无法进行身份验证，因为指定的选项与当前的Android版本不兼容。")
                binding.msbFingerprintLock.isChecked = false
            }

            else -> {
                // Status codes not listed above are shown to the user as their raw integer value.
                showShort(isFingerprintAvailable(this).toString())
                binding.msbFingerprintLock.isChecked = false
            }
        }
    }

    private fun showFingerprintLock() {
        // The main executor makes the callbacks below run on the UI thread, so they can change the
        // binding directly.
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Only error code 13 closes the activity; other errors leave the screen open
                    // and change neither the switch nor the preference.
                    if (errorCode == 13) {
                        finish()
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    //渲染按钮上
                    binding.msbFingerprintLock.isChecked = !UserSp.instance.fingerprintLock
                    UserSp.instance.fingerprintLock = binding.msbFingerprintLock.isChecked
                    if (binding.msbFingerprintLock.isChecked) {
                        showShort("指纹锁开启成功")
                    }
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    showShort("指纹验证失败")
                    // Only the switch is reset and the preference keeps its value; the prompt can
                    // still report a later success, which toggles from the stored value as above.
                    binding.msbFingerprintLock.isChecked = false
                }
            })
        //弹窗的信息
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("请先验证指纹")
            .setSubtitle("  ")
            .setNegativeButtonText("取消")
            .build()
        //开启指纹识别
        biometricPrompt.authenticate(promptInfo)
    }

}
