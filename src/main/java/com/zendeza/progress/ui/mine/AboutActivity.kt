/*
 * Shows the app's about screen, with a version label, an update check, legal and open-source
 * links, and an export of diagnostic files. initView fills the views from app metadata, the
 * channel string resource and the last update version code stored in UserSp, and it sets up the
 * clickable spans. listener adds the remaining click handlers. Tapping the update button shows a
 * loading dialog and sends CheckUpdate to CommonViewModel; the collector in initObservers turns
 * the resulting CheckUpdateState into an update dialog or a toast. Tapping the error-log view
 * calls zipFile, which gathers crash logs, database files and saved logcat text files in a
 * temporary folder, zips them and passes the archive to shareFile.
 */
package com.zendeza.progress.ui.mine

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ZipUtils
import com.zendeza.base.R as BaseR
import com.zendeza.base.ext.collectState
import com.zendeza.base.utils.ProgressDialogUtil
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityAboutBinding
import com.zendeza.progress.dialog.ContactUsDialog
import com.zendeza.progress.dialog.UpdateDialog
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.common.PrivacyPolicyActivity
import com.zendeza.progress.ui.common.UserAgreementActivity
import com.zendeza.progress.utilities.getYear
import com.zendeza.progress.utilities.shareFile
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.CommonIntent
import com.zendeza.progress.viewmodels.CommonState
import com.zendeza.progress.viewmodels.CommonViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AboutActivity : ViewBindingActivity<ActivityAboutBinding>() {
    private val commonViewModel: CommonViewModel by viewModels()
    /**
     * Copies only the top-level .txt files from logcat_history in the external cache into
     * logcatDir, replacing files with the same name. A missing folder is skipped, and any
     * exception is printed and swallowed, so the export goes on without logcat files.
     */
    private fun captureLogcat(logcatDir: File) {
        try {
            val logcatHistory = File(externalCacheDir, "logcat_history")
            if (logcatHistory.exists()) {
                logcatHistory.listFiles()?.forEach { file ->
                    if (file.isFile && file.name.endsWith(".txt")) {
                        val destFile = File(logcatDir, file.name)
                        file.copyTo(destFile, overwrite = true)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only shows the loading dialog and sends the intent; the collector in initObservers handles
     * the CheckUpdateState that results.
     */
    private fun checkUpdate() {
        ProgressDialogUtil.showLoading()
        commonViewModel.sendIntent(CommonIntent.CheckUpdate)
    }

    override fun initObservers() {
        commonViewModel.collectState(this) {
            if (it is CommonState.CheckUpdateState) {
                // Waits 400 ms, then switches to the main thread before showing any dialog or
                // toast.
                delay(400)
                withContext(Dispatchers.Main) {
                    // An update dialog appears only when isUpdate() returns 1 and the remote
                    // versionCode, parsed with toInt, is above the installed version code. For
                    // example, remote 12 against installed 11 shows the dialog, while 11 against
                    // 11 shows the latest-version toast.
                    if (it.update.isUpdate()==1) {
                        if (it.update.versionCode.toInt() > AppUtils.getAppVersionCode()) {
                            UpdateDialog.newInstance(it.update).showDialog(supportFragmentManager)
                        } else {
                            showShort(R.string.already_the_latest_version)
                        }
                    } else {
                        showShort(R.string.already_the_latest_version)
                    }
                }
            }
        }
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.mbCheckUpdate.setOnClickListener {
            checkUpdate()
        }
        // The label prefix depends on the channel string resource: it is Beta when the channel
        // matches this literal and V otherwise. For example, version name 1.2.0 with code 12 gives
        // "V 1.2.0(12)".
        if (getString(R.string.channel) == "内测") {
            binding.tvVersion.text =
                "Beta " + AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")"
        }else{
            binding.tvVersion.text =
                "V " + AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")"
        }
        // For this channel value the button is hidden but keeps its layout space, because
        // INVISIBLE is used rather than GONE.
        if (getString(R.string.channel) == "华为应用商店") {
            binding.mbCheckUpdate.visibility = View.INVISIBLE
        }

        // The red dot and the new-version text come from the version code stored in UserSp, not
        // from a fresh check.
        if (UserSp.instance.lastUpdateVersionCode > AppUtils.getAppVersionCode()) {
            binding.mbCheckUpdate.text = getString(R.string.new_version_found)
            binding.ivRed.visibility = View.VISIBLE
        } else {
            binding.mbCheckUpdate.text = "检测更新"
            binding.ivRed.visibility = View.INVISIBLE
        }
        binding.tvErrorLog.setOnClickListener {
            // The archive is built on the click's thread before its path is shared.
            shareFile(this, zipFile().path)
        }
        // Both spans use the hint colour and pass false as the boolean, while the legal links
        // below pass true.
        SpanUtils.with(binding.tvOpenSource)
            .append(getString(R.string.about_product))
            .setClickSpan(getColor(BaseR.color.colorHint), false) {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://doc.example/docs/intro")).run {
                    startActivity(this)
                }
            }
            .append("   ")
            .append(getString(R.string.open_source))
            .setClickSpan(getColor(BaseR.color.colorHint), false) {
                startActivity(Intent(this, OpenSourceActivity::class.java))
            }.create()

        SpanUtils.with(binding.tvTermAndPolicy)
            .append("《" + getString(R.string.user_agreement) + "》")
            .setBold()
            .setClickSpan(getColor(BaseR.color.colorHint), true) {
                this.startActivity(Intent(this, UserAgreementActivity::class.java))
            }
            .append("   ")
            .append("《" + getString(R.string.privacy_policy) + "》")
            .setBold()
            .setClickSpan(getColor(BaseR.color.colorHint), true) {
                this.startActivity(Intent(this, PrivacyPolicyActivity::class.java))
            }
            .create()
        binding.tvCopyright.text =
            String.format(getString(R.string.copyright), getYear(TimeUtils.getNowMills()))

    }

    override fun listener() {
        binding.tvOpenSource.setOnClickListener {
            // The plain click opens OpenSourceActivity only when the TextView has no selection,
            // meaning both ends are -1.
            if (binding.tvOpenSource.selectionStart == -1 && binding.tvOpenSource.selectionEnd == -1) {
                startActivity(Intent(this, OpenSourceActivity::class.java))
            }
        }
        binding.tvBeian.setOnClickListener {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/")).run {
                startActivity(this)
            }
        }
        binding.tvContactUs.setOnClickListener {
            ContactUsDialog().showDialog(supportFragmentManager)
        }
    }

    /**
     * Returns progress_log.zip in the external cache. Each call rebuilds it and first deletes any
     * earlier temp folder and archive, so old files are not carried into the new one.
     */
    fun zipFile(): File {
        val tempPath = externalCacheDir?.absolutePath + "/export_temp/"
        val path = externalCacheDir?.absolutePath + "/progress_log/"
        val dbsPath = PathUtils.getInternalAppDbsPath()
        val tempDirFile = File(tempPath)

        if (tempDirFile.exists()) {
            tempDirFile.deleteRecursively()
        }
        tempDirFile.mkdirs()
        val crashDir = File(tempDirFile, "crash")
        val dbDir = File(tempDirFile, "database")
        val logcatDir = File(tempDirFile, "logcat")

        crashDir.mkdirs()
        dbDir.mkdirs()
        logcatDir.mkdirs()

        // 复制崩溃日志文件
        val crashSourceDir = File(path)
        if (crashSourceDir.exists()) {
            crashSourceDir.listFiles()?.forEach { file ->
                if (file.isFile) {
                    val destFile = File(crashDir, file.name)
                    file.copyTo(destFile, overwrite = true)
                }
            }
        }

        // 复制数据库文件
        val dbSourceDir = File(dbsPath)
        if (dbSourceDir.exists()) {
            // Copies the whole database directory, subfolders included, while the crash folder
            // above copies only top-level files.
            dbSourceDir.copyRecursively(dbDir, overwrite = true)
        }

        // 复制 logcat 历史日志
        captureLogcat(logcatDir)

        // 压缩目录
        val outputZipFile = File(externalCacheDir?.absolutePath, "progress_log.zip")
        if (outputZipFile.exists()) {
            outputZipFile.delete()
        }
        // The crash, database and logcat folders themselves are passed to ZipUtils, so they become
        // the top-level entries of the archive.
        val filePaths = tempDirFile.listFiles()?.map { it.absolutePath } ?: emptyList()
        ZipUtils.zipFiles(filePaths, outputZipFile.absolutePath)
        //清理临时目录
        tempDirFile.deleteRecursively()
        return outputZipFile
    }


}
