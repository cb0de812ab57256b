package com.zendeza.progress.ext

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatActivity
import com.zendeza.progress.databinding.LayoutLoadingDialogBinding

/**
 * The one loading dialog on screen, if any. It belongs to the activity that showed it.
 */
private var loadingDialog: AlertDialog? = null
private var loadingBinding: LayoutLoadingDialogBinding? = null

/**
 * Shows a modal loading dialog with [message]. While one is already showing for this activity,
 * only its message changes.
 */
fun AppCompatActivity.showLoadingExt(message: String) {
    if (isFinishing || isDestroyed) return
    val dialog = loadingDialog
    if (dialog != null && dialog.isShowing && dialog.ownerActivity == this) {
        loadingBinding?.tvMessage?.text = message
        return
    }
    dismissLoadingExt()
    val binding = LayoutLoadingDialogBinding.inflate(layoutInflater)
    binding.tvMessage.text = message
    loadingBinding = binding
    loadingDialog = AlertDialog.Builder(this)
        .setView(binding.root)
        .setCancelable(false)
        .create()
        .apply {
            setOwnerActivity(this@showLoadingExt)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
}

/**
 * Closes the loading dialog shown by [showLoadingExt]; nothing happens when none is showing.
 */
fun AppCompatActivity.dismissLoadingExt() {
    loadingDialog?.let {
        // A dialog whose activity is already gone can no longer be dismissed.
        if (it.isShowing && it.ownerActivity?.isDestroyed != true) it.dismiss()
    }
    loadingDialog = null
    loadingBinding = null
}
