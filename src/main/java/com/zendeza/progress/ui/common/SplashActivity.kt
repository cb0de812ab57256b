/*
 * Launch screen that opens the main or verification screen and, when started with a view or share
 * intent, checks the shared file as a backup before passing it on. initView and onNewIntent both
 * give the intent to receiveActionSend. That method takes one URI through extractShareUri and
 * hands it to importBackupFromShareUri. Every path ends in startMain or startMainWithImportUri,
 * which open the next screen and then finish this one.
 */
package com.zendeza.progress.ui.common

import android.app.ActivityOptions
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.WindowManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.blankj.utilcode.util.LogUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.App
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivitySplashBinding
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.ui.mine.VerifyActivity
import com.zendeza.progress.utilities.showShort

class SplashActivity : ViewBindingActivity<ActivitySplashBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen API expects this call before super.onCreate, so it must stay first.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns the first URI it finds, checking in this order: intent data, a single EXTRA_STREAM,
     * the first entry of an EXTRA_STREAM list, then the first ClipData item. Returns null when
     * none of these is present.
     */
    private fun extractShareUri(intent: Intent): android.net.Uri? {
        intent.data?.let { return it }
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)?.let { return it }

        @Suppress("DEPRECATION")
        val multiple = intent.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)
        // When several files are shared, only the first is used and the rest are ignored.
        if (multiple?.isNotEmpty() == true) return multiple.first()

        val clipData = intent.clipData
        // The first ClipData item may hold text instead of a URI, in which case its uri is null
        // and null is returned.
        if (clipData != null && clipData.itemCount > 0) return clipData.getItemAt(0).uri

        return null
    }

    /**
     * Accepts the file only if its display name ends in .zip, ignoring case. For example,
     * Backup.ZIP passes, while backup.rar or a missing name shows the format error and falls back
     * to startMain.
     */
    private fun importBackupFromShareUri(zipUri: android.net.Uri) {
        // If the query gives no cursor, the app opens normally without importing.
        val cursor = contentResolver.query(zipUri, null, null, null, null) ?: run {
            startMain()
            return
        }
        try {
            if (!cursor.moveToFirst()) {
                startMain()
                return
            }
            // getColumnIndex returns -1 when the column is absent; takeIf turns that into a null
            // name, which the next check rejects.
            val displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }
                ?.let { cursor.getString(it) }

            if (displayName.isNullOrBlank() || !displayName.endsWith(".zip", ignoreCase = true)) {
                showShort(R.string.backup_file_format_incorrect)
                startMain()
                return
            }

            // Import is refused when the user is logged in, CheckUtil.isV holds, sync is not
            // paused and either cloud authorization flag is set. The message shown explains that
            // cloud data takes precedence over an older local backup.
            if (App.isLogin && CheckUtil.isV
                && (UserSp.instance.syncPaused.not() && (UserSp.instance.isAliyunAuthorized || UserSp.instance.isWebDavAuthorized))
            ) {
                showShort(
                    "无法导入备份\n" +
                            "您当前使用的是云端同步功能，多端数据将以云端最新数据为准。\n" +
                            "您导入本地备份为旧数据，旧数据和云端数据融合会导致数据重复和冲突，所以暂不支持导入本地备份数据。"
                )
                startMain()
                return
            }

            startMainWithImportUri(zipUri, displayName)
        } catch (e: Exception) {
            // Any exception while reading the cursor is logged and shown to the user, and still
            // leads on to startMain.
            LogUtils.e("分享导入备份失败", e)
            showShort("恢复失败：" + e.message)
            startMain()
        } finally {
            // The cursor is closed on every path, including the early returns inside try.
            cursor.close()
        }
    }

    /**
     * 处理分享接收事件
     */
    private fun receiveActionSend(intent: Intent) {
        // Any other action, such as a normal launcher start, goes straight to startMain.
        when (intent.action) {
            Intent.ACTION_VIEW, Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> {
                val uri = extractShareUri(intent)
                if (uri == null) {
                    startMain()
                    return
                }
                importBackupFromShareUri(uri)
            }

            else -> startMain()
        }
    }

    /**
     * An intent delivered to an existing instance goes through the same routing as the first one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        receiveActionSend(intent)
    }

    private fun startMain() {
        // With fingerprintLock on, the verification screen opens first instead of MainActivity.
        val launchClazz = if (UserSp.instance.fingerprintLock) VerifyActivity::class.java
        else MainActivity::class.java
        startActivity(
            Intent(this, launchClazz),
            ActivityOptions.makeCustomAnimation(
                this, android.R.anim.fade_in, android.R.anim.fade_out
            ).toBundle()
        )
        // Finishing removes this screen from the back stack, so pressing back does not return to
        // it.
        finish()
    }

    private fun startMainWithImportUri(zipUri: android.net.Uri, displayName: String) {
        val launchClazz = if (UserSp.instance.fingerprintLock) VerifyActivity::class.java
        else MainActivity::class.java
        startActivity(
            Intent(this, launchClazz).apply {
                putExtra("import_backup_uri", zipUri)
                putExtra("import_backup_file_name", displayName)
                // Putting the URI in ClipData together with FLAG_GRANT_READ_URI_PERMISSION extends
                // read access for the shared file to the launched activity. The URI extra alone
                // carries no such grant.
                clipData = ClipData.newRawUri("", zipUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            },
            ActivityOptions.makeCustomAnimation(
                this, android.R.anim.fade_in, android.R.anim.fade_out
            ).toBundle()
        )
        finish()
    }

    override fun initView() {
        // Every branch of receiveActionSend starts the next screen and calls finish, so this
        // screen only shows briefly.
        receiveActionSend(intent)

        // Short-edges cutout mode, available from API 28, lets the window draw into the display
        // cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

}
