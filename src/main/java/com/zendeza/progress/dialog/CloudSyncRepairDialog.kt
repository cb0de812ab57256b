/*
 * Shows a fixed repair prompt whose sync button hands the work to the listener and turns the
 * dialog into a progress view. The caller then pushes percentages through setProgress and closes
 * the dialog itself, since once syncing starts neither button is enabled again.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutCloudSyncRepairDialogBinding

/**
 * 云同步修复提示：“立即同步”开始修复并显示进度，“稍后”关闭
 */
class CloudSyncRepairDialog : BaseDialogFragment<LayoutCloudSyncRepairDialogBinding>() {
    private var onButtonClickListener: OnButtonClickListener? = null
    /**
     * Set on the first sync tap and never cleared, so a second tap before the buttons are disabled
     * cannot call onSync twice.
     */
    private var syncing = false

    init {
        backPressEnable = false
        outSideDismissEnable = false
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener): CloudSyncRepairDialog {
        this.onButtonClickListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isCancelable false on the DialogFragment also stops back presses and outside taps from
        // cancelling it.
        isCancelable = false
        binding.tvTitle.setText(R.string.main_cloud_sync_repair_title)
        binding.tvContent.setText(R.string.main_cloud_sync_repair_content)
        binding.btnSync.setText(R.string.main_sync_now)
        binding.btnLater.setText(R.string.main_later)
        binding.progressBar.visibility = View.GONE
        binding.btnLater.setOnClickListener {
            dismissAllowingStateLoss()
            onButtonClickListener?.onLater()
        }
        binding.btnSync.setOnClickListener {
            if (syncing) return@setOnClickListener
            syncing = true
            binding.btnSync.isEnabled = false
            binding.btnLater.isEnabled = false
            binding.progressBar.visibility = View.VISIBLE
            // The bar restarts at 0 each time sync begins, before onSync runs and may start
            // reporting progress.
            binding.progressBar.setProgressPercentage(0.0)
            onButtonClickListener?.onSync()
        }
    }

    /**
     * Shows the repair's progress (0 to 100).
     */
    fun setProgress(progress: Double) {
        // Calls that arrive before the view is created, or after it is destroyed, are dropped
        // rather than touching binding.
        if (view == null) return
        binding.progressBar.setProgressPercentage(progress)
    }

    interface OnButtonClickListener {
        fun onSync()
        fun onLater()
    }
}
