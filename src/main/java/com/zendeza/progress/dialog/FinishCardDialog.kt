package com.zendeza.progress.dialog

import android.content.Context
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import com.google.android.material.button.MaterialButton
import com.zendeza.progress.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.u2bd
import razerdp.util.animation.u2bf_2

/**
 * 完成卡片对话框，点击确定按钮关闭
 */
class FinishCardDialog(context: Context?) : BasePopupWindow(context) {

    private lateinit var mbSure: MaterialButton

    init {

        // The layout must be set before the button lookup below, which searches this content view.
        setContentView(R.layout.layout_finish_card_dialog)

        mbSure = contentView.findViewById<MaterialButton>(R.id.mb_sure)
        // Tapping the sure button closes the card and plays the dismiss animation.
        mbSure.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        return u2bd.ʻ().ʽ(u2bf_2.ﹶ.ˆ(OvershootInterpolator(-4f))).ʿ()
    }

    override fun onCreateShowAnimation(): Animation {
        // Tension 0.5f gives a slight overshoot when the card appears.
        return u2bd.ʻ().ʽ(u2bf_2.ﹶ.ˆ(OvershootInterpolator(0.5f))).ˈ()
    }

}
