package com.zendeza.progress.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ZipUtils
import com.zhuiluobo.mvvm.ext.parseState
import com.zendeza.progress.R
import com.zendeza.progress.base.BaseActivity
import com.zendeza.progress.databinding.ActivityAboutBinding
import com.zendeza.progress.dialog.ContactUsDialog
import com.zendeza.progress.dialog.UpdateDialog
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.getYear
import com.zendeza.progress.utilities.shareFile
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.TaskViewModel
import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutActivity : BaseActivity<TaskViewModel, ActivityAboutBinding>() {
    private val viewModel: TaskViewModel by viewModels()

    private val mFilter = FileFilter { f ->
        val name = f.name
        name.startsWith("crash-")
    }
    override fun createObserver() {
        super.createObserver()
        // The update dialog appears only when the server flags an update (isUpdate == 1) and its
        // versionCode exceeds the installed one. For example, 12 against an installed 11 opens the
        // dialog, while 11 against 11 shows the latest-version toast.
        viewModel.mCheckUpdateResult.observe(this, Observer { resultState ->
            dismissLoading()
            parseState(resultState, { bean ->
                GlobalScope.launch {
                    // Waits 400 ms off the main thread, then switches to Dispatchers.Main because
                    // dialogs and toasts must be shown on the UI thread.
                    delay(400)
                    withContext(Dispatchers.Main) {
                        if (bean.isUpdate == 1) {
                            if (bean.versionCode.toInt() > AppUtils.getAppVersionCode()) {
                                UpdateDialog(this@AboutActivity).setUpdateLog(bean)
                                    .showPopupWindow()
                            } else {
                                showShort(R.string.already_the_latest_version)
                            }
                        } else {
                            showShort(R.string.already_the_latest_version)
                        }
                    }
                }
            }, {
                // The second callback shows the same toast, so a failed check looks the same to
                // the user as having no update.
                showShort(R.string.already_the_latest_version)
            }
            )
        })


    }

    /**
     * check update
     */
    private fun checkUpdate() {
        showLoading("\u8bf7\u6c42\u4e2d")
        viewModel.checkUpdate()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setBarColor()
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.mbCheckUpdate.setOnClickListener {
            checkUpdate()
        }

        // The label prefix depends on the build's channel string resource. One channel value gets
        // a Beta prefix and the others get V, each followed by the version name and the code in
        // parentheses.
        if (getString(R.string.channel) == "\u5185\u6d4b") {
            binding.tvVersion.text = "Beta ${AppUtils.getAppVersionName()}(${AppUtils.getAppVersionCode()})"
        } else {
            binding.tvVersion.text = "V ${AppUtils.getAppVersionName()}(${AppUtils.getAppVersionCode()})"
        }

        // For one channel value the button is hidden with INVISIBLE, so it still keeps its space
        // in the layout.
        if (getString(R.string.channel) == "\u534e\u4e3a\u5e94\u7528\u5546\u5e97") {
            binding.mbCheckUpdate.visibility = View.INVISIBLE
        }

        // Compares the stored version code with the installed one. For example, stored 12 against
        // installed 11 shows the new-version text and the red marker.
        if (UserSp.instance.lastUpdateVersionCode > AppUtils.getAppVersionCode()) {
            binding.mbCheckUpdate.text = getString(R.string.new_version_found)
            binding.ivRed.visibility = View.VISIBLE
        } else {
            binding.mbCheckUpdate.text = "\u68c0\u6d4b\u66f4\u65b0"
            binding.ivRed.visibility = View.INVISIBLE
        }

        binding.tvErrorLog.setOnClickListener {
            // The archive is built synchronously in the click handler, so copying and zipping run
            // on the main thread before sharing.
            val outFile: String = zipFile().path
            shareFile(this, outFile)
        }

        // The first span opens the docs page in a browser and the second opens OpenSourceActivity.
        // The false flag leaves both spans without an underline.
        SpanUtils.with(binding.tvOpenSource)
            .append(getString(R.string.about_product)).setClickSpan(this.getColor(R.color.colorHint),
                false) {
                val uri = Uri.parse("https://docs.product.example/docs/intro")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }.append("   ").append(getString(R.string.open_source))
            .setClickSpan(this.getColor(R.color.colorHint), false) {
                val intent = Intent(this, OpenSourceActivity::class.java)
                startActivity(intent)
            }
            .create()

        // Both titles are wrapped in corner brackets, set bold and underlined, and each opens its
        // own activity.
        SpanUtils.with(binding.tvTermAndPolicy).append("\u300a" + getString(R.string.user_agreement) +
                "\u300b").setBold()
            .setClickSpan(this.getColor(R.color.colorHint), true) {
                val intent = Intent(this, UserAgreementActivity::class.java)
                startActivity(intent)
            }
            .append("   ")
            .append("\u300a" + getString(R.string.privacy_policy) + "\u300b")
            .setBold()
            .setClickSpan(this.getColor(R.color.colorHint), true) {
                val intent = Intent(this, PrivacyPolicyActivity::class.java)
                startActivity(intent)
            }
            .create()

        val copyright = getString(R.string.copyright)
        val show = String.format(copyright, getYear(TimeUtils.getNowMills()))
        binding.tvCopyright.text = show
    }

    override fun listener() {
        binding.tvOpenSource.setOnClickListener {
            // A tap on a link span leaves a selection set; those taps are handled by the span itself.
            if (binding.tvOpenSource.selectionStart == -1 && binding.tvOpenSource.selectionEnd == -1) {
                val intent = Intent(this, OpenSourceActivity::class.java)
                startActivity(intent)
            }
        }

        binding.tvBeian.setOnClickListener {
            val uri = Uri.parse("https://beian.miit.gov.cn/")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        binding.tvContactUs.setOnClickListener {
            ContactUsDialog(this).showPopupWindow()
        }
    }

    /**
     * Stages copies in externalCacheDir/crash, then zips them into externalCacheDir/crash.zip and
     * returns that file.
     */
    fun zipFile(): File {
        val oraFilePath: String = externalCacheDir?.absolutePath + "/crash/"
        val progressLogPath: String = externalCacheDir?.absolutePath + "/progress_log/"
        val zipPath = PathUtils.getInternalAppDbsPath()
        val resultFile = File(oraFilePath)
        // The staging folder is wiped and recreated so files from an earlier export do not end up
        // in this archive.
        if (resultFile.exists()) {
            resultFile.deleteRecursively()
        }
        resultFile.mkdirs()
        File(progressLogPath).apply {
            if (exists()) {
                // Each source is copied only if it exists, so a missing log or database folder
                // simply leaves that entry out.
                copyRecursively(resultFile.resolve("progress_log"), overwrite = true)
            }

        }
        File(zipPath).apply {
            if (exists()) {
                copyRecursively(resultFile.resolve("db"), overwrite = true)
            }
        }
        // Pack the collected logs and databases into a zip archive
        val outputZip = File(externalCacheDir?.absolutePath, "crash.zip")
        // Deletes any old archive so that the new zip holds only this run's files.
        if (outputZip.exists()) {
            outputZip.delete()
        }
        // Zips the folder's children rather than the folder itself. If listing fails, an empty
        // list is passed instead.
        ZipUtils.zipFiles(resultFile.listFiles()?.toList() ?: listOf(), outputZip)
        return outputZip
    }

}
