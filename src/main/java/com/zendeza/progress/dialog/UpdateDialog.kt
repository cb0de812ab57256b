package com.zendeza.progress.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.bean.UpdateBean
import com.zendeza.progress.databinding.LayoutUpdateDialogBinding

/**
 * 版本更新弹窗：显示新版本号和更新说明，“立即更新”打开安装包地址；非强制更新时可关闭（稍后更新）。
 */
class UpdateDialog : BaseDialogFragment<LayoutUpdateDialogBinding>() {

    private var onLaterUpdateListener: OnLaterUpdateListener? = null

    private val update: UpdateBean by lazy {
        Gson().fromJson(requireArguments().getString(KEY_UPDATE), UpdateBean::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 强制更新时不能关闭
        val force = update.forceUpdate == 1
        backPressEnable = !force
        outSideDismissEnable = !force
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = "发现新版本"
        binding.tvVersionName.text = "V${update.versionName}"
        binding.tvUpdateTitle.text = "更新内容"
        binding.tvUpdateContent.text = update.updateDescription
        binding.llProgress.isVisible = false
        binding.progressView.isVisible = false
        binding.tvProgressText.isVisible = false
        binding.ivClose.isVisible = update.forceUpdate != 1
        binding.ivClose.setOnClickListener {
            onLaterUpdateListener?.onClick()
            dismissDialogSafely()
        }
        binding.mbUpdate.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.apkUrl)))
            if (update.forceUpdate != 1) dismissDialogSafely()
        }
    }

    fun setOnLaterUpdateListener(listener: OnLaterUpdateListener): UpdateDialog {
        onLaterUpdateListener = listener
        return this
    }

    interface OnLaterUpdateListener {
        fun onClick()
    }

    companion object {
        private const val KEY_UPDATE = "update"

        fun newInstance(update: UpdateBean): UpdateDialog {
            return UpdateDialog().apply {
                arguments = Bundle().apply { putString(KEY_UPDATE, Gson().toJson(update)) }
            }
        }
    }
}
