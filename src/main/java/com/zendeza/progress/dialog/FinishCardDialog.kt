/*
 * Popup that shows the finish-card layout and closes itself when its confirm button is tapped. The
 * button is bound in the init block right after the content view is set, because the lookup needs
 * that layout to exist. Showing and dismissing use center-anchored scale animations with the same
 * curves as the theme dialog.
 */
package com.zendeza.progress.dialog

import android.content.Context
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import com.google.android.material.button.MaterialButton
import com.zendeza.progress.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 完成卡片对话框，点击确定按钮关闭
 */
class FinishCardDialog(context: Context?) : BasePopupWindow(context) {

    private lateinit var mbSure: MaterialButton

    init {

        setContentView(R.layout.layout_finish_card_dialog)

        mbSure = contentView.findViewById<MaterialButton>(R.id.mb_sure)
        // Dismissing here plays the dismiss animation defined below.
        mbSure.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.interpolator(OvershootInterpolator(-4f))).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.interpolator(OvershootInterpolator(0.5f))).toShow()
    }

}
