/*
 * Lets the user pick WebDAV or Aliyun drive as the backup target, then runs backup, restore,
 * export, local import and automatic backup through whichever ICloudBackup the activity currently
 * holds. The chosen type is saved in UserSp and applied again by refreshBackupType in initView and
 * in every onResume, which builds a new currentBackup, relabels the settings rows and starts a
 * connection check. Aliyun authorization state lives in UserSp and is updated from the OAuth
 * callbacks, from cancelAuth and from a broadcast receiver that is registered only while the
 * activity is resumed. A successful restore or import resets the cloud sync time, stamps the
 * restore time and restarts the process.
 */
package com.zendeza.progress.ui.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Process
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alicloud.databox.opensdk.AliyunpanAction
import com.alicloud.databox.opensdk.AliyunpanBroadcastHelper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.zendeza.base.util.BindViewUtils
import com.zendeza.progress.R
import com.zendeza.progress.backup.AliBackup
import com.zendeza.progress.backup.ICloudBackup
import com.zendeza.progress.backup.WebDAVBackup
import com.zendeza.progress.base.App
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityBackupBinding
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.ext.dismissLoadingExt
import com.zendeza.progress.ext.showLoadingExt
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.copyFile
import com.zendeza.progress.utilities.shareFile
import com.zendeza.progress.utilities.showShort
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class BackupActivity : ViewBindingActivity<ActivityBackupBinding>() {

    /**
     * True while Aliyun is the selected target. It decides what the settings row does and which
     * authorization flag checkCloudConnection reads. Only the two switch methods set it.
     */
    private var isAliyun = false

    internal val userSp = UserSp.getInstance()
    /**
     * Null until refreshBackupType runs in initView. Every action calls it with ?., so a missing
     * backend does nothing. Each switch, including the one in every onResume, replaces it with a
     * new instance.
     */
    internal var currentBackup: ICloudBackup? = null

    /**
     * Values stored in UserSp.backupType. refreshBackupType treats any value other than the Aliyun
     * one as WebDAV.
     */
    companion object {
        private const val BACKUP_TYPE_WEBDAV = 0
        private const val BACKUP_TYPE_ALIYUN = 1
    }

    /**
     * refreshBackupType runs first so that currentBackup, isAliyun and the labels exist before any
     * listener below can fire.
     */
    override fun initView() {
        // 初始化时根据保存的备份类型设置UI
        refreshBackupType()

        // This is set before the change listener is attached further down, so restoring the saved
        // state does not run the token check or the connection test.
        binding.msbAutoArchive.isChecked = userSp.autoBackUp

        // 返回按钮
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // 云盘类型切换
        binding.llCloudType.setOnClickListener {
            // The dialog only reports which option was picked. The switch methods save the choice
            // and rebuild the backend.
            val dialog = SelectCloudDialog()
            dialog.onAliyunClick = {
                switchToAliyun()
            }
            dialog.onWebdavClick = {
                switchToWebDAV()
            }
            dialog.showDialog(supportFragmentManager)
        }

        // 授权/配置按钮
        binding.llCloudSet.setOnClickListener {
            // For Aliyun this row toggles authorization: an authorized user is asked to revoke it,
            // anyone else starts OAuth. For WebDAV it always opens the settings screen, and
            // refreshBackupType in onResume picks up the result.
            if (isAliyun) {
                if (userSp.isAliyunAuthorized) {
                    showCancelAuthDialog()
                } else {
                    startOAuth()
                }
            } else {
                startActivity(Intent(this, WebDavSettingActivity::class.java))
            }
        }

        // 立即备份
        binding.llCloudBackup.setOnClickListener {
            // The backup runs in lifecycleScope, so it is tied to the activity's lifecycle. Only
            // the success callback stamps and shows the last backup time.
            lifecycleScope.launch {
                currentBackup?.backup(
                    onStart = { this@BackupActivity.showLoadingExt("备份中...") },
                    onSuccess = {
                        this@BackupActivity.dismissLoadingExt()
                        updateBackupTime()
                        showShort("备份成功")
                    },
                    onFailure = {
                        this@BackupActivity.dismissLoadingExt()
                        showShort("备份失败: $it")
                    },
                )
            }

        }

        // 云端恢复
        binding.llCloudRecover.setOnClickListener {
            // Restore is blocked when all of these hold: the user is logged in, CheckUtil.isV is
            // true, sync is not paused, and either cloud target is authorized. The dialog only
            // informs, and both of its buttons do nothing.
            if (App.isLogin && CheckUtil.isV && !UserSp.getInstance().syncPaused &&
                (UserSp.getInstance().isAliyunAuthorized || UserSp.getInstance().isWebDavAuthorized)
            ) {
                val dialog = CommonDialog()
                dialog.setTitle("无法导入备份\n\n您当前使用的是云端同步功能，多端数据将以云端最新数据为准。\n\n您导入本地备份为旧数据，旧数据和云端数据融合会导致数据重复和冲突，所以暂不支持导入本地备份数据。如有问题请在关于联系开发者")
                dialog.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                    override fun onSure() {

                    }

                    override fun onCancel() {
                    }
                })
                dialog.showDialog(supportFragmentManager)
                return@setOnClickListener
            }

            // Restore needs a confirmation first. On success the cloud sync time is reset, the
            // restore time is stamped, and restartApp ends the current process.
            val dialog = CommonDialog().apply {
                setTitle(this@BackupActivity.getString(R.string.recovery_tips))
                setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                    override fun onSure() {
                        this@BackupActivity.lifecycleScope.launch {
                            currentBackup?.restore(
                                onStart = { this@BackupActivity.showLoadingExt("恢复中...") },
                                onSuccess = {
                                    this@BackupActivity.dismissLoadingExt()
                                    UserSp.getInstance().resetTheCloudSyncTime()
                                    updateRestoreTime()
                                    showShort(R.string.recovery_successful)
                                    restartApp()
                                },
                                onFailure = {
                                    this@BackupActivity.dismissLoadingExt()
                                    showShort("恢复失败: $it")
                                }
                            )
                        }
                    }

                    override fun onCancel() {
                    }
                })
            }
            dialog.showDialog(supportFragmentManager)
        }

        // 自动归档开关
        binding.clAutoArchive.setOnClickListener {
            // 切换开关状态
            binding.msbAutoArchive.isChecked = !binding.msbAutoArchive.isChecked
        }
        // Turning the switch on has to pass two gates: the token check below and a connection
        // test. If either fails, the switch is turned back off and userSp.autoBackUp is cleared.
        // Unchecking from inside this listener calls it again with isChecked false, which only
        // clears the flag again. Turning the switch off clears the flag.
        binding.msbAutoArchive.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                // Runs when the token check fails. It turns the switch and the stored flag back
                // off and shows the not-pro message.
                val onOpen = {
                    binding.msbAutoArchive.isChecked = false
                    userSp.autoBackUp = false
                    showShort(R.string.you_are_not_pro)
                }
                val util = CheckUtil
                val timestamp = System.currentTimeMillis()
                val currentV = util.checkV(timestamp)
                val expectedValue = util.expectedValue
                // Stays false if BindViewUtils.isV throws, because the exception is swallowed;
                // that false value then goes into the token.
                var isV = false
                try {
                    isV = BindViewUtils.isV()
                } catch (e: Exception) {

                }
                // The token is built from the checkV result for the current time, expectedValue
                // and the isV value. The connection test starts only if validateToken accepts it.
                val token = util.generateExecToken(currentV, expectedValue, isV)
                if (util.validateToken(token)) {
                    lifecycleScope.launch {
                        // The stored flag becomes true only in the success callback, after a
                        // connection test here has passed.
                        currentBackup?.checkConnect(
                            {
                                showShort("连接成功")
                                userSp.autoBackUp = true
                            },
                            {
                                binding.msbAutoArchive.isChecked = false
                                userSp.autoBackUp = false
                                showShort("连接失败: $it")
                            }
                        )
                    }
                } else onOpen()
            } else {
                userSp.autoBackUp = false
            }
        }

        // 导出备份并分享
        binding.llExportBackup.setOnClickListener {
            // A null backend, a null result and a file that does not exist all lead to the failure
            // toast. Exceptions are logged, and their message is shown.
            lifecycleScope.launch {
                try {
                    val file = currentBackup?.exportBackup()
                    if (file != null && file.exists()) {
                        // 记录备份文件路径
                        LogUtils.d("备份路径：${file.path}")
                        // 分享备份文件
                        shareFile(this@BackupActivity, file.path)
                        showShort("备份成功")
                    } else {
                        showShort("备份失败")
                    }
                } catch (e: Exception) {
                    LogUtils.e("导出备份失败", e)
                    showShort("备份失败：${e.message}")
                }
            }
        }

        // 导入本地备份
        binding.llImportBackup.setOnClickListener {
            // Unlike the cloud restore check, this one does not require an authorized cloud
            // target. Being logged in, with CheckUtil.isV true and sync not paused, is enough to
            // block a local import.
            if (App.isLogin && CheckUtil.isV && !UserSp.getInstance().syncPaused) {
                val dialog = CommonDialog()
                dialog.setTitle("无法导入备份\n\n您当前使用的是云端同步功能，多端数据将以云端最新数据为准。\n\n您导入本地备份为旧数据，旧数据和云端数据融合会导致数据重复和冲突，所以暂不支持导入本地备份数据。如有问题请在关于联系开发者")
                dialog.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                    override fun onSure() {

                    }

                    override fun onCancel() {
                    }
                })
                dialog.showDialog(supportFragmentManager)
                return@setOnClickListener
            }
            // Any MIME type can be picked here; receiveActionSend checks for .zip later.
            // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream.
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            // onActivityResult does not compare this request code and acts on any RESULT_OK.
            startActivityForResult(intent, 1)
        }

        // 导出问题说明
        binding.llExportQuestion.setOnClickListener {
            // Opens the help page in whichever app handles ACTION_VIEW for the link.
            val uri = Uri.parse("https://docs.example/docs/backup-export")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    /**
     * Only the confirm button calls cancelAuth; cancel leaves the authorization as it is.
     */
    private fun showCancelAuthDialog() {
        CommonDialog().apply {
            setTitle("取消授权后将无法使用阿里云盘备份功能，确认要取消吗？")
            setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                override fun onSure() {
                    cancelAuth()
                }

                override fun onCancel() {}
            })
            showDialog(supportFragmentManager)
        }
    }

    // 切换到阿里云盘
    private fun switchToAliyun() {
        // The order matters: isAliyun and currentBackup must be set before checkCloudConnection,
        // which reads both. Saving backupType keeps this choice when onResume applies the switch
        // again.
        isAliyun = true
        currentBackup = AliBackup(this)
        binding.tvCloudSetTitle.setText(R.string.backup_cloud_set)
        binding.tvType.text = "阿里云盘"
        updateAliyunAuthStatus()
        // 保存备份类型
        userSp.backupType = BACKUP_TYPE_ALIYUN
        checkCloudConnection()
    }

    // 切换到 WebDAV
    private fun switchToWebDAV() {
        // Same order as switchToAliyun: the flag and the backend come first, then the labels, the
        // saved type and the connection check.
        isAliyun = false
        currentBackup = WebDAVBackup(this)
        binding.tvCloudSetTitle.text = "WebDAV配置"
        binding.tvType.text = "WebDAV"
        updateWebDavAuthStatus()
        // 保存备份类型
        userSp.backupType = BACKUP_TYPE_WEBDAV
        checkCloudConnection()
    }

    // 开始授权
    private fun startOAuth() {
        (currentBackup as? AliBackup)?.let { aliBackup ->
            lifecycleScope.launch {
                // Nothing happens unless the current backend is an AliBackup. On success the flag
                // is saved before the label update and the connection check, because both read it
                // from UserSp.
                aliBackup.oauth(
                    onSuccess = {
                        userSp.isAliyunAuthorized = true
                        updateAliyunAuthStatus()
                        checkCloudConnection()
                    },
                    onFailure = { message ->
                        userSp.isAliyunAuthorized = false
                        updateAliyunAuthStatus()
                        Toast.makeText(
                            this@BackupActivity,
                            "授权失败: $message",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
            }
        }
    }

    // 取消授权
    private fun cancelAuth() {
        // Clears the client's OAuth state, if a client exists, and then the local flag. The later
        // checkCloudConnection hides the status row because the flag is now false.
        App.aliyunpanClient?.clearOauth()
        userSp.isAliyunAuthorized = false
        updateAliyunAuthStatus()
        showShort("已取消授权")
        checkCloudConnection()
    }

    // 更新阿里云盘授权状态
    internal fun updateAliyunAuthStatus() {
        binding.tvCloudSet.text = if (userSp.isAliyunAuthorized) {
            "已授权登录"
        } else {
            "未授权登录"
        }
    }

    // 更新 WebDAV 授权状态
    private fun updateWebDavAuthStatus() {
        binding.tvCloudSet.text = if (userSp.isWebDavAuthorized) {
            "已配置"
        } else {
            "未配置"
        }
    }

    // 检查云盘连接状态
    internal fun checkCloudConnection() {
        // The status row is shown only for an authorized target. Otherwise it is hidden and no
        // connection check runs.
        val isAuthed = if (isAliyun) {
            userSp.isAliyunAuthorized
        } else {
            userSp.isWebDavAuthorized
        }

        if (!isAuthed) {
            binding.llCloudStatus.visibility = View.GONE
            return
        }

        binding.llCloudStatus.visibility = View.VISIBLE
        // Shows the pending state before the asynchronous check. updateConnectionStatus picks grey
        // by matching this exact text, so the two strings must stay the same.
        updateConnectionStatus(false, "连接中...") // 设置初始状态为连接中
        lifecycleScope.launch {
            currentBackup?.checkConnect(
                onSuccess = {
                    updateConnectionStatus(true, "连接成功")
                },
                onFailure = {
                    updateConnectionStatus(false, "连接失败")
                })
        }
    }

    /**
     * The color depends on both inputs. Connected comes first; otherwise the exact text "连接中..."
     * means pending and any other text means failure. For example, (false, "连接失败") falls to the
     * last branch.
     */
    private fun updateConnectionStatus(isConnected: Boolean, status: String) {
        binding.tvCloudStatus.text = status
        val colorRes = when {
            isConnected -> Color.parseColor("#4CAF50") // 成功时为绿色
            status == "连接中..." -> Color.parseColor("#9E9E9E") // 加载时为灰色
            else -> Color.parseColor("#F44336") // 失败时为红色
        }

        // A GradientDrawable gets its fill color set, which keeps its shape; any other drawable is
        // tinted instead.
        binding.vCloudStatusDot.background.let { background ->
            if (background is GradientDrawable) {
                background.setColor(colorRes)
            } else {
                background.setTint(colorRes)
            }
        }
    }

    // 更新备份时间
    internal fun updateBackupTime() {
        // Stored as text in the same pattern that formatBackupTime parses, so
        // loadBackupRestoreTime can shorten it again later.
        val timestamp = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(System.currentTimeMillis())
        userSp.lastBackUpTime = timestamp
        binding.tvCloudBackupTime.text = formatBackupTime(timestamp)
    }

    // 更新恢复时间
    internal fun updateRestoreTime() {
        // Same stamping as updateBackupTime, but for the restore label and lastRestoreTime.
        val timestamp = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(System.currentTimeMillis())
        userSp.lastRestoreTime = timestamp
        binding.tvCloudRecover.text = formatBackupTime(timestamp)
    }

    // 格式化备份时间
    private fun formatBackupTime(timeString: String): String {
        // Parses the stored pattern and compares year, month and day with now. A stamp from today
        // shows only hours and minutes, such as "09:30"; any other day keeps the full pattern. If
        // the parse returns null or throws, the input comes back unchanged.
        return try {
            val inputFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            val date = inputFormat.parse(timeString) ?: return timeString
            
            val calendar = Calendar.getInstance()
            calendar.time = date
            val todayCalendar = Calendar.getInstance()

            when {
                // 同一天，只显示时分
                calendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH) -> {
                    SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
                }
                // 不是同一天，显示完整日期
                else -> SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(date)
            }
        } catch (e: Exception) {
            LogUtils.e("格式化时间失败", e)
            timeString
        }
    }

    // 初始化备份和恢复时间
    private fun loadBackupRestoreTime() {
        // An empty string means nothing has been stored yet, and the label keeps the text it
        // already has.
        userSp.lastBackUpTime.takeIf { it.isNotEmpty() }?.let { time ->
            binding.tvCloudBackupTime.text = formatBackupTime(time)
        }

        userSp.lastRestoreTime.takeIf { it.isNotEmpty() }?.let { time ->
            binding.tvCloudRecover.text = formatBackupTime(time)
        }
    }

    override fun onPause() {
        super.onPause()
        // The receiver is registered only between onResume and onPause, so login results that
        // arrive in between are not seen here. The stored flag is read again through
        // refreshBackupType on resume.
        AliyunpanBroadcastHelper.unregisterReceiver(this, aliyunpanReceiver)
    }

    override fun onResume() {
        super.onResume()
        AliyunpanBroadcastHelper.registerReceiver(this, aliyunpanReceiver)
        // 每次页面显示时更新UI状态
        refreshBackupType()
        loadBackupRestoreTime()
    }


    /**
     * Turns the broadcast action string into an AliyunpanAction. Success sets the authorized flag,
     * failure or cancel clears it, and all three refresh the label and the connection status.
     * Other actions are ignored.
     */
    private val aliyunpanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let { it ->
                it.action?.let { action ->
                    when (AliyunpanAction.valueOf(action)) {
                        AliyunpanAction.NOTIFY_LOGIN_SUCCESS -> {
                            userSp.isAliyunAuthorized = true
                            updateAliyunAuthStatus()
                            checkCloudConnection()
                        }

                        AliyunpanAction.NOTIFY_LOGIN_FAILED,
                        AliyunpanAction.NOTIFY_LOGIN_CANCEL -> {
                            userSp.isAliyunAuthorized = false
                            updateAliyunAuthStatus()
                            checkCloudConnection()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Copies the picked document into the app's internal cache under its display name, then
     * imports that copy through currentBackup. The data argument must not be null. Only names
     * ending in .zip go on to the copy, and the cursor is closed on each early return.
     */
    internal fun receiveActionSend(data: Uri?) {
        val backupDir = PathUtils.getInternalAppCachePath()
        val cursor = contentResolver.query(data!!, null, null, null, null)
        cursor?.let {
            if (it.moveToFirst()) {
                // File(...).name keeps only the last part of the display name, so the copy goes
                // straight into the cache directory.
                val displayName = File(it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))).name
                val filePath = "$backupDir/$displayName"
                // A thrown exception and a null stream both reach the run block, which closes the
                // cursor and stops with a failure toast.
                val inputStream = try {
                    contentResolver.openInputStream(data)
                } catch (e: Exception) {
                    LogUtils.e("处理备份文件失败", e)
                    null
                } ?: run {
                    it.close()
                    showShort("恢复失败")
                    return
                }
                // The name check comes after the stream is opened, so both the stream and the
                // cursor must be closed before returning.
                if (!displayName.endsWith(".zip")) {
                    showShort(com.zendeza.progress.R.string.backup_file_format_incorrect)
                    inputStream.close()
                    it.close()
                    return
                }
                try {
                    copyFile(inputStream, filePath)
                    inputStream.close()

                    // 检查文件是否存在并开始导入
                    if (File(filePath).exists()) {
                        // The import runs in lifecycleScope. The finally block deletes the
                        // temporary copy whether the import succeeds, returns false or throws.
                        lifecycleScope.launch {
                            this@BackupActivity.showLoadingExt("恢复中...")
                            try {
                                // A null backend counts as a failed import.
                                val success = currentBackup?.importBackup(filePath) ?: false
                                if (success) {
                                    this@BackupActivity.dismissLoadingExt()
                                    UserSp.getInstance().resetTheCloudSyncTime()
                                    updateRestoreTime()
                                    Toast.makeText(
                                        this@BackupActivity,
                                        com.zendeza.progress.R.string.recovery_successful,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    restartApp()
                                } else {
                                    this@BackupActivity.dismissLoadingExt()
                                    showShort("恢复失败")
                                }
                            } catch (e: Exception) {
                                this@BackupActivity.dismissLoadingExt()
                                LogUtils.e("导入备份失败", e)
                                showShort("恢复失败：${e.message}")
                            } finally {
                                // 清理临时文件
                                File(filePath).delete()
                            }
                        }
                    } else {
                        showShort("备份文件复制失败")
                    }
                } catch (e: Exception) {
                    LogUtils.e("处理备份文件失败", e)
                    showShort("恢复失败：${e.message}")
                    inputStream.close()
                }
            }
            it.close()
        }
    }

    /**
     * Any successful pick asks for confirmation before receiveActionSend reads the chosen uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            val dialog = CommonDialog().apply {
                setTitle(this@BackupActivity.getString(R.string.recovery_tips))
                setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                    override fun onSure() {
                        val uri = data?.data

                        receiveActionSend(uri)
                    }

                    override fun onCancel() {
                    }
                })
            }
            dialog.showDialog(supportFragmentManager)
        }
    }

    // 重启应用
    internal fun restartApp() {
        // Starts the app's launch activity with the clear-top and new-task flags, then kills this
        // process, so nothing kept in memory carries over into the new launch.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        Process.killProcess(Process.myPid())
    }

    // 刷新备份类型
    private fun refreshBackupType() {
        // Any stored value other than BACKUP_TYPE_ALIYUN, including one that was never set,
        // selects WebDAV.
        if (userSp.backupType == BACKUP_TYPE_ALIYUN) {
            switchToAliyun()
        } else {
            switchToWebDAV()
        }
    }
}
