package com.zendeza.base.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Toasts shown with the application context, so callers need no Context of their own. A call from
 * another thread is posted to the main thread.
 */
object MyToastUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun showShortToast(text: String) = show(text, Toast.LENGTH_SHORT)

    fun showShortToast(@StringRes textRes: Int) = show(appContext.getString(textRes), Toast.LENGTH_SHORT)

    fun showLongToast(text: String) = show(text, Toast.LENGTH_LONG)

    fun showLongToast(@StringRes textRes: Int) = show(appContext.getString(textRes), Toast.LENGTH_LONG)

    private fun show(text: CharSequence, duration: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show()
        } else {
            mainHandler.post { Toast.makeText(appContext, text, duration).show() }
        }
    }
}
