/*
 * A dialog offering a new version described by an UpdateBean. newInstance stores the bean as JSON
 * in the fragment arguments, and the getter parses it back on each read. "Update" downloads the
 * APK into the app cache on an IO coroutine tied to the view's lifecycle. Progress is posted to
 * the main thread as a whole percentage. After the download the file's MD5 is compared with the
 * server's value, if one is given, before installing. The downloading flag and the disabled button
 * keep a second download from starting while one runs.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.bean.UpdateBean
import com.zendeza.progress.databinding.LayoutUpdateDialogBinding
import com.zendeza.progress.utilities.showShort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * 版本更新弹窗：显示新版本内容，"立即更新"在应用内下载安装包并安装，关闭即"稍后更新"
 */
class UpdateDialog : BaseDialogFragment<LayoutUpdateDialogBinding>() {
    private var onLaterUpdateListener: OnLaterUpdateListener? = null
    private var downloading = false

    companion object {
        private const val KEY_UPDATE = "update"

        /**
         * The bean is kept in the arguments, not a field, so it is restored when the fragment is
         * recreated.
         */
        fun newInstance(update: UpdateBean): UpdateDialog {
            return UpdateDialog().apply {
                arguments = Bundle().apply { putString(KEY_UPDATE, GsonUtils.toJson(update)) }
            }
        }
    }

    fun setOnLaterUpdateListener(listener: OnLaterUpdateListener): UpdateDialog {
        this.onLaterUpdateListener = listener
        return this
    }

    private val update: UpdateBean?
        get() = arguments?.getString(KEY_UPDATE)?.let { GsonUtils.fromJson(it, UpdateBean::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a stored bean, no views are filled and no clicks are wired.
        val update = update ?: return
        // A forced update cannot be put off: no close button, no back key, no outside touch.
        val force = update.forceUpdate == 1
        // A forceUpdate value other than 1 leaves the dialog cancelable.
        isCancelable = !force
        binding.ivClose.visibility = if (force) View.GONE else View.VISIBLE
        binding.tvTitle.setText(R.string.main_new_version)
        binding.tvVersionName.text = "V${update.versionName}"
        binding.tvUpdateTitle.setText(R.string.main_update_content)
        binding.tvUpdateContent.text = update.updateDescription
        binding.llProgress.visibility = View.GONE
        binding.progressView.visibility = View.GONE
        binding.tvProgressText.visibility = View.GONE

        binding.ivClose.setOnClickListener {
            // The listener is told before dismissal; it only covers the close icon, not the back
            // key or an outside touch.
            onLaterUpdateListener?.onClick()
            dismissAllowingStateLoss()
        }
        binding.mbUpdate.setOnClickListener {
            // The flag ignores repeated taps while a download runs.
            if (!downloading) download(update)
        }
    }

    private fun download(update: UpdateBean) {
        downloading = true
        binding.mbUpdate.isEnabled = false
        binding.llProgress.visibility = View.VISIBLE
        binding.progressView.visibility = View.VISIBLE
        binding.tvProgressText.visibility = View.VISIBLE
        showProgress(0)
        // The file name holds the versionCode, so a later download of the same version writes over
        // the same file.
        val apk = File(PathUtils.getInternalAppCachePath(), "update_${update.versionCode}.apk")
        // The view's lifecycle scope cancels the work when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    // execute() blocks, which is why this runs on Dispatchers.IO; any exception,
                    // including the error below, ends up in the Result.
                    val response = OkHttpClient().newCall(Request.Builder().url(update.apkUrl).build()).execute()
                    response.use {
                        val body = it.body()
                        if (!it.isSuccessful || body == null) error("HTTP ${it.code()}")
                        // contentLength() is -1 when the server sends no length; no percentages
                        // are posted then until 100 at the end.
                        val total = body.contentLength()
                        var read = 0L
                        var lastPercent = -1
                        body.byteStream().use { input ->
                            apk.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    read += n
                                    if (total > 0) {
                                        // For example, 4096 bytes read of 8192 gives 50.
                                        val percent = (read * 100 / total).toInt()
                                        // Only a changed percentage is posted, so at most about
                                        // 101 main-thread updates happen whatever the buffer
                                        // count.
                                        if (percent != lastPercent) {
                                            lastPercent = percent
                                            withContext(Dispatchers.Main) { showProgress(percent) }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The server's md5 is checked when it gives one.
                    update.md5.isEmpty() ||
                            EncryptUtils.encryptMD5File2String(apk).equals(update.md5, ignoreCase = true)
                }
            }
            // If the view is gone by now, the result is dropped before any binding is touched.
            if (view == null) return@launch
            downloading = false
            binding.mbUpdate.isEnabled = true
            result.onSuccess { md5Ok ->
                if (md5Ok) {
                    showProgress(100)
                    AppUtils.installApp(apk)
                } else {
                    // A file that fails the check is deleted so it cannot be installed later.
                    apk.delete()
                    showShort(R.string.main_download_md5_error)
                }
            }.onFailure {
                LogUtils.e("下载更新失败", it)
                // A partly written file is removed after any failure, network or disk.
                apk.delete()
                showShort(R.string.main_download_failed)
            }
        }
    }

    private fun showProgress(percent: Int) {
        binding.progressView.setProgressPercentage(percent.toDouble())
        // main_downloading is formatted with the whole percentage.
        binding.tvProgressText.text = getString(R.string.main_downloading, percent)
    }

    interface OnLaterUpdateListener {
        fun onClick()
    }
}
