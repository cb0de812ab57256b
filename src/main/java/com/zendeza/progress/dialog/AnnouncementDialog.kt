/*
 * A popup with a title and a single confirm button that cannot be dismissed by tapping outside it.
 * Clicking confirm closes the popup first and then notifies the optional listener. Callers set the
 * title after construction, because the views are bound in the init block.
 */
package com.zendeza.progress.dialog

import android.content.Context
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import com.zendeza.progress.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 描述：提示弹窗
 */
class AnnouncementDialog(context: Context?) : BasePopupWindow(context) {
    private lateinit var tvTitle: TextView
    private lateinit var tvSure: TextView
    /**
     * Optional; when it is null, the confirm button only dismisses the popup.
     */
    var onButtonClickListener: OnButtonClickListener ?= null
    private var title: String = ""
    init {
        setContentView(
            R.layout.dialog_announcement
        )
        setOutSideDismiss(false)

        tvTitle = contentView.findViewById(R.id.tv_title)
        tvSure = contentView.findViewById(R.id.tv_sure)
        tvSure.setOnClickListener {
            dismiss()
            onButtonClickListener?.onSure()
        }
    }

    /**
     * 退出动画时执行.
     */
    override fun onCreateDismissAnimation(): Animation {
        // The hide animation scales from the centre with tension -4, while the show animation uses
        // a milder 0.5.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.interpolator(OvershootInterpolator(-4f))).toDismiss()
    }

    /**
     * 展示动画时执行.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.interpolator(OvershootInterpolator(0.5f))).toShow()
    }


    /**
     * Stores the title and writes it to the view at once, returning this so calls can be chained.
     */
    fun setTitle(title: String): AnnouncementDialog {
        this.title = title
        tvTitle.text = title
        return this
    }

    interface OnButtonClickListener {
        fun onSure()
    }
}
