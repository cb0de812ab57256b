/*
 * Click listener that dismisses the clicked dialog and does nothing when it is null.
 */
package com.zendeza.progress.listener

import android.content.DialogInterface

class OnClick : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()

    }
}
