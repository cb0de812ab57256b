/*
 * Popup that shows the theme-selection layout and scales in from its center with a slight
 * overshoot, then scales out on a different curve. Outside touch is switched off, and the list
 * view inside the layout is looked up once at construction.
 */
package com.zendeza.progress.dialog

import android.content.Context
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 选择主题对话框
 */
class ChooseThemeDialog(context: Context?) : BasePopupWindow(context) {

    private var recyclerView: RecyclerView? = null

    init {
        setContentView(R.layout.layout_select_theme_dialog)
        setOutSideTouchable(false)

        recyclerView = contentView.findViewById(R.id.rv_theme)

    }

    override fun onCreateDismissAnimation(): Animation {
        // Tension -4 makes the interpolated progress go slightly negative early (t=0.2 gives about
        // -0.024), so the scale briefly moves the other way before shrinking.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.interpolator(OvershootInterpolator(-4f))).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        // Tension 0.5 overshoots only a little: t=0.8 gives about 1.008 before settling at 1.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.interpolator(OvershootInterpolator(0.5f))).toShow()
    }

}
