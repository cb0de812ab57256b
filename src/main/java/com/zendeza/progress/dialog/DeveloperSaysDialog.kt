/*
 * Shows the message its layout holds; the one wired button closes it through dismissDialogSafely
 * and reports nothing back to any caller.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutDeveloperSaysDialogBinding

/**
 * 开发者的话：会员页第一次打开时显示一次，点按钮关闭。
 */
class DeveloperSaysDialog : BaseDialogFragment<LayoutDeveloperSaysDialogBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvBuy.setOnClickListener {
            dismissDialogSafely()
        }
    }
}
