/*
 * Dismiss listener that exits the whole app through AppUtils whenever its dialog is dismissed.
 */
package com.zendeza.progress.listener

import android.content.DialogInterface

import com.blankj.utilcode.util.AppUtils

class OnDismiss : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        AppUtils.exitApp()

    }

}
