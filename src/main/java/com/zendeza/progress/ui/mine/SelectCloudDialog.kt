/*
 * Bottom sheet that lets the user choose between two cloud options. Each option runs its callback,
 * if one is set, then closes the sheet; Cancel only closes it.
 */
package com.zendeza.progress.ui.mine

import android.os.Bundle
import android.view.View
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutSelectCloudDialogBinding

class SelectCloudDialog : BaseBottomDialogFragment<LayoutSelectCloudDialogBinding>() {

    /**
     * Plain properties assigned by the host before showing. They are not restored if the fragment
     * is recreated, so the options then only dismiss.
     */
    var onAliyunClick: (() -> Unit)? = null
    var onWebdavClick: (() -> Unit)? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.llAliyun.setOnClickListener {
            onAliyunClick?.invoke()
            dismissAllowingStateLoss()
        }
        binding.llWebdav.setOnClickListener {
            onWebdavClick?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
