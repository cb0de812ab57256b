/*
 * Shows and hides one shared loading dialog with an animated image. showLoading stores the
 * auto-close flag. For an AppCompatActivity it waits delayToShow in that activity's lifecycleScope
 * before calling showInternal; any other context shows the dialog at once. showInternal reuses the
 * softly held dialog only when that dialog's host activity matches the context, and otherwise
 * rebuilds it. cancel respects the auto-close flag, while cancel2 always closes the dialog but
 * keeps it visible until minShowDuration has passed since showTimeMillis.
 */
package com.zendeza.base.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zendeza.base.R
import com.zendeza.base.databinding.LoadingShowBinding
import com.zendeza.base.ext.getTopValidActivity
import com.zendeza.base.ext.start
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference

object ProgressDialogUtil {

    private var progressDialog: SoftReference<AlertDialog>? = null

    private var showTimeMillis: Long = 0

    private var minShowDuration = 500L

    //进度条延迟多少毫秒显示
    private var delayToShow: Long = 200

    private var isAutoClose = true

    private var job: Job? = null

    /**
     * Unwraps ContextWrapper layers of the dialog's context until it finds an Activity, and falls
     * back to the dialog's own context if none is found, so the comparison in showInternal matches
     * the activity passed to showLoading.
     */
    private fun hostContext(dialog: Dialog): Context {
        var c: Context = dialog.context
        while (c !is Activity && c is ContextWrapper) c = c.baseContext ?: break
        return if (c is Activity) c else dialog.context
    }

    private fun showInternal(context: Context) {
        var dialog = progressDialog?.get()
        // An absent dialog yields null, which never equals the non-null context, so this also runs
        // when no dialog exists; a dialog tied to another activity is dismissed and rebuilt.
        if (dialog?.let { hostContext(it) } != context) {
            dialog?.dismiss()
            dialog = null
        }
        // A dialog already showing on the same host is left as it is.
        if (dialog?.isShowing == true) return
        if (dialog == null) {
            dialog = AlertDialog.Builder(context).create()
            // 设置自定义样式
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.setOnDismissListener {
                if (isAutoClose) {
                    isAutoClose = true
                }
            }
            // The SoftReference lets the dialog be reclaimed under memory pressure; get() then
            // returns null and a new dialog is built on the next call.
            progressDialog = SoftReference(dialog)
        }

        // 加载自定义布局
        val binding = LoadingShowBinding.inflate(LayoutInflater.from(context)).apply {
            ivLoading.setImageResource(R.drawable.loading)
            ivLoading.drawable.start()
        }
        // 设置布局
        dialog.show()
        // The window's size, gravity and content are applied after show().
        dialog.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
            setContentView(binding.root)
        }
    }

    fun showLoading(
        context: Context? = getTopValidActivity(),
        autoClose: Boolean = true,
    ) {
        context ?: return
        if (context is AppCompatActivity) {
            if (context.isDestroyed || context.isFinishing) return
        }
        this.isAutoClose = autoClose
        if (context is AppCompatActivity) {
            val soft = SoftReference(context)
            // Cancelling the earlier job means only the latest request shows the dialog, and a
            // cancel during the delay prevents it from appearing at all.
            job?.cancel()
            job = context.lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->

            }) {
                delay(delayToShow)
                showTimeMillis = System.currentTimeMillis()
                // If the activity was reclaimed during the delay, the coroutine ends without
                // showing anything.
                showInternal(soft.get() ?: return@launch)
            }
        } else {
            showTimeMillis = System.currentTimeMillis()
            showInternal(context)
        }
    }

    fun cancel() {
        if (!isAutoClose) return
        cancel2()
    }

    /**
     * 直接关闭，不判断autoClose
     */
    fun cancel2() {
        job?.cancel()
        val dialog = progressDialog?.get() ?: return
        if (dialog.isShowing) {
            val duration = System.currentTimeMillis() - showTimeMillis
            // For example, a dialog shown 200 ms ago with minShowDuration 500 is kept for another
            // 300 ms before dismissal.
            val toDismissDuration = minShowDuration - duration
            if (toDismissDuration > 0) {
                val context = hostContext(dialog)
                if (context is AppCompatActivity) {
                    // A destroyed or finishing activity cannot run the delayed dismiss, so the
                    // dialog is closed immediately.
                    if (context.isDestroyed || context.isFinishing) {
                        runCatching { dialog.dismiss() }
                        progressDialog = null
                        return
                    }
                    context.lifecycleScope.launch {
                        delay(toDismissDuration)
                        runCatching { dialog.dismiss() }
                        progressDialog = null
                    }
                    return
                }
            }
            // Reached when the minimum display time has already passed or the host is not an
            // AppCompatActivity.
            runCatching { dialog.dismiss() }
            progressDialog = null
        }
    }
}
