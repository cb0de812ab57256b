package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutDeveloperSaysDialogBinding

/**
 * 开发者的话：会员页第一次打开时显示一次，点击按钮关闭
 */
class DeveloperSaysDialog : BaseDialogFragment<LayoutDeveloperSaysDialogBinding>() {

    override var outSideDismissEnable: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTips.text = getString(R.string.settings_developer_says)
        binding.tvBuy.text = getString(R.string.settings_developer_says_ok)
        binding.tvBuy.setOnClickListener {
            dismissDialogSafely()
        }
    }
}
