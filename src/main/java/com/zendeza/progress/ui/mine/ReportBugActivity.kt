/*
 * Provides three support actions: checking for a newer app version, opening a contact dialog, and
 * sharing an archive of logs and databases. The update button sends CheckUpdate to the shared
 * CommonViewModel. The CheckUpdateState it emits is observed here, and after a pause the screen
 * shows either an update dialog or a "latest version" message. The error-log button builds a zip
 * in the external cache through zipFile() and passes its path to shareFile.
 */
package com.zendeza.progress.ui.mine

import androidx.activity.viewModels
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityReportBugBinding
import com.zendeza.progress.dialog.ContactUsDialog
import com.zendeza.progress.dialog.UpdateDialog
import com.zendeza.progress.utilities.shareFile
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.CommonIntent
import com.zendeza.progress.viewmodels.CommonState
import com.zendeza.progress.viewmodels.CommonViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportBugActivity : ViewBindingActivity<ActivityReportBugBinding>() {
    private val commonViewModel by viewModels<CommonViewModel>()

    override fun initView() {
    }

    override fun initObservers() {
        commonViewModel.collectState(this) {
            if (it is CommonState.CheckUpdateState) {
                GlobalScope.launch {
                    // Short pause before reporting the result on the main thread
                    delay(400)
                    withContext(Dispatchers.Main) {
                        // Only an isUpdate of exactly 1 is acted on; any other value shows nothing
                        // at all.
                        if (it.update.isUpdate == 1) {
                            // versionCode is parsed from text and compared with the installed
                            // code. For example, a server value of "12" against installed 11 opens
                            // the dialog, while 11 or lower shows the latest-version message.
                            if (it.update.versionCode.toInt() > AppUtils.getAppVersionCode()) {
                                UpdateDialog.newInstance(it.update).showDialog(supportFragmentManager)
                            } else {
                                showShort(R.string.already_the_latest_version)
                            }
                        }
                    }
                }

            }
        }
    }

    override fun listener() {
        binding.mbUpdate.setOnClickListener {
            commonViewModel.sendIntent(CommonIntent.CheckUpdate)
        }
        binding.mbContactDeveloper.setOnClickListener {
            ContactUsDialog().showDialog(supportFragmentManager)
        }
        binding.mbSendErrorLog.setOnClickListener {
            val zipFile = zipFile()
            shareFile(this, zipFile.path)
        }
    }

    /**
     * Stages copies of the log folder and the app database folder under cache/crash, then zips
     * them into cache/crash.zip and returns that file.
     */
    fun zipFile(): File {
        val saveCrashPath = "${externalCacheDir?.absolutePath}/crash/"
        val logPathByDate = "${externalCacheDir?.absolutePath}/progress_log/"
        val appDbsPath = PathUtils.getInternalAppDbsPath()
        val saveCrashDir = File(saveCrashPath)
        // Wiping the staging folder first keeps copies from earlier reports out of the new
        // archive.
        if (saveCrashDir.exists()) {
            saveCrashDir.deleteRecursively()
        }
        saveCrashDir.mkdirs()
        File(logPathByDate).let {
            if (it.exists()) {
                // The copy overwrites existing files, so it succeeds even if the target already
                // has files of the same name.
                it.copyRecursively(saveCrashDir.resolve("progress_log"), true)
            }
        }
        File(appDbsPath).let {
            if (it.exists()) {
                it.copyRecursively(saveCrashDir.resolve("db"), true)
            }
        }
        val zipFile = File(externalCacheDir?.absolutePath, "crash.zip")
        // Any previous archive is removed so the new zip is written from scratch.
        if (zipFile.exists()) {
            zipFile.delete()
        }
        // Only the top-level entries are passed, which are progress_log and db when their sources
        // existed. A missing or unreadable folder gives an empty list.
        val listFiles = saveCrashDir.listFiles()?.toList() ?: emptyList()
        ZipUtils.zipFiles(
            listFiles,
            zipFile
        )
        return zipFile
    }
}
