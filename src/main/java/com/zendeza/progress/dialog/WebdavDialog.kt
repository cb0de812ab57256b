/*
 * A popup form that collects a WebDAV address, user name and password, with confirm and cancel
 * buttons and isOutSideTouchable turned off. setData fills the three fields. On confirm, the
 * current text of the fields is read and passed to the listener before the popup dismisses. On
 * cancel, the listener is notified and then the popup dismisses. Because the listener is called
 * before dismiss, the fields still hold the entered values when onSure runs.
 */
package com.zendeza.progress.dialog

import android.content.Context
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import com.zendeza.progress.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 描述：webdav弹窗
 */
class WebdavDialog(context: Context?) : BasePopupWindow(context) {
    private lateinit var mbSure: MaterialButton
    private lateinit var mbCancel: MaterialButton
    private lateinit var etAddress: EditText
    private lateinit var etUserName: EditText
    private lateinit var etPassword: EditText
    var onButtonClickListener: OnButtonClickListener? = null

    init {
        setContentView(R.layout.dialog_webdav)
        isOutSideTouchable = false

        mbSure = contentView.findViewById(R.id.mb_sure)
        mbCancel = contentView.findViewById(R.id.mb_cancel)
        etAddress = contentView.findViewById(R.id.et_address)
        etUserName = contentView.findViewById(R.id.et_username)
        etPassword = contentView.findViewById(R.id.et_password)
        // The text is read at click time, so any edits made after setData are what the listener
        // receives; with no listener, the popup just closes.
        mbSure.setOnClickListener {
            onButtonClickListener?.onSure(
                etAddress.text.toString(),
                etUserName.text.toString(),
                etPassword.text.toString()
            )
            dismiss()
        }
        mbCancel.setOnClickListener {
            onButtonClickListener?.onCancel()
            dismiss()
        }
    }

    /**
     * 退出动画时执行.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.interpolator(OvershootInterpolator(-4f))).toDismiss()
    }

    /**
     * 展示动画时执行.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.interpolator(OvershootInterpolator(0.5f))).toShow()
    }


    /**
     * Overwrites all three fields and returns this for chaining; it works only after init has
     * bound the views.
     */
    fun setData(address: String, userName: String, password: String): WebdavDialog {
        etAddress.setText(address)
        etUserName.setText(userName)
        etPassword.setText(password)
        return this
    }

    interface OnButtonClickListener {
        fun onCancel()
        fun onSure(address: String, userName: String, password: String)
    }
}
