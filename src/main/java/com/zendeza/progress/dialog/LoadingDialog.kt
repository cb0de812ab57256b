package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutLoadingDialogBinding

/**
 * 加载中弹窗：转圈和一行提示，不能手动关闭，由调用方在任务结束后关闭。
 */
class LoadingDialog : BaseDialogFragment<LayoutLoadingDialogBinding>() {

    init {
        backPressEnable = false
        outSideDismissEnable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMessage.text = "加载中..."
    }
}
