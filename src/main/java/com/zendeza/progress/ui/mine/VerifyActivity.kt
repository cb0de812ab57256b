/*
 * Holds the user at a biometric prompt before MainActivity opens, but lets them straight through
 * with a toast when biometrics cannot be used. initView and a tap on the retry area both run
 * checkFingerprintLock, which either shows the prompt or calls startMain. A successful check also
 * calls startMain, while cancelling or pressing the negative button closes the activity. startMain
 * passes any pending backup-import extras on to MainActivity, so an import that arrived here is
 * kept.
 */
package com.zendeza.progress.ui.mine

import android.app.ActivityOptions
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityVerifyBinding
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.utilities.isFingerprintAvailable
import com.zendeza.progress.utilities.showShort
import java.util.concurrent.Executor

class VerifyActivity : ViewBindingActivity<ActivityVerifyBinding>() {
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var executor: Executor

    override fun initObservers() {
    }

    override fun initView() {
        checkFingerprintLock()
    }

    override fun listener() {
        binding.llClickVerifyFingerprints.setOnClickListener { checkFingerprintLock() }
    }

    //判断生物认证是否可用
    private fun checkFingerprintLock(){
        // A status outside these four branches matches nothing, so the screen stays open without a
        // prompt until the user taps to retry.
        when (isFingerprintAvailable(this)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                LogUtils.e("支持生物识别功能")
                showFingerprintLock()
            }
            // Missing hardware, unavailable hardware and no enrolled biometrics all skip the lock
            // and open MainActivity after a toast.
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                showShort("您手机上不支持指纹解锁功能")
                startMain()
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                showShort("您手机指纹识别功能当前不可用")
                startMain()
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                showShort("请先开启您手机系统指纹解锁功能并录入您的指纹")
                startMain()
            }
        }
    }

    private fun showFingerprintLock(){
        // The main executor runs the callbacks on the UI thread, where finish, showShort and
        // startActivity are called.
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(
            this,
            executor, object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Only user cancel and the negative button close the screen. Other errors
                    // leave it open so the user can tap to try again.
                    when(errorCode){
                        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            finish()
                        }
                    }
                }

                // One unmatched attempt only shows a toast, and the prompt stays up for another
                // try.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    showShort("指纹验证失败")
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    startMain()
                }
            })
        // The negative button reports ERROR_NEGATIVE_BUTTON to onAuthenticationError above, which
        // finishes this activity.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("请先验证指纹")
            .setSubtitle("  ")
            .setNegativeButtonText("退出APP")
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    fun startMain(){
        val intent = Intent(this, MainActivity::class.java)
        // The URI is passed both as an extra and as ClipData with the read flag, because the
        // permission grant applies to ClipData URIs and not to extras.
        val backupUri = getIntent().getParcelableExtra<Uri>("import_backup_uri")
        if (backupUri != null) {
            intent.putExtra("import_backup_uri", backupUri)
            intent.clipData = ClipData.newRawUri("", backupUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The file name is copied only when present.
        val backupFileName = getIntent().getStringExtra("import_backup_file_name")
        if (backupFileName != null) {
            intent.putExtra("import_backup_file_name", backupFileName)
        }

        startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out).toBundle())
        // Finishing removes this screen, so going back from MainActivity does not return to the
        // prompt.
        finish()
    }
}
