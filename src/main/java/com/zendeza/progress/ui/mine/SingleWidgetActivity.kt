/*
 * Edits background alpha and top-bar hiding for one of two single widget kinds, chosen by the
 * "type" intent extra ("widget_single_1" or "widget_single_2"). initView loads that kind's values
 * from UserSp, and the seek bar updates selectAlpha and the percentage label as it moves. The save
 * button writes both values for the same kind, refreshes every placed widget of the matching
 * provider and closes the screen. Nothing is stored before save.
 */
package com.zendeza.progress.ui.mine

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.SeekBar
import com.blankj.utilcode.util.LogUtils
import com.zendeza.progress.appWidget.general.WidgetGeneralSingle
import com.zendeza.progress.appWidget.simple.WidgetSimpleSingle
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivitySingleWidgetBinding
import com.zendeza.progress.preferences.UserSp
import kotlin.math.ceil

class SingleWidgetActivity : ViewBindingActivity<ActivitySingleWidgetBinding>() {
    /**
     * Raw alpha in the seek bar's progress units; the label shows it as a percentage of 255.
     */
    private var selectAlpha = 0
    private var type = "widget_single_1"
    private var topHide = false
    override fun initView() {
        // A missing extra becomes the text "null", which matches neither branch, so alpha stays 0,
        // topHide stays false, and save writes nothing.
        type =  intent.getStringExtra("type").toString()
        if (type=="widget_single_1"){
            selectAlpha = UserSp.instance.widgetSingle1BgAlpha
            topHide = UserSp.instance.widgetSingle1TopHide
            // Rounds up: alpha 128 gives 128/255*100 = 50.2, shown as 51%, while 0 and 255 give 0%
            // and 100%.
            val ceil = ceil((selectAlpha / 255.0 * 100)).toInt()
            binding.tvTransparency.text = "$ceil%"
            binding.seekBar.progress = selectAlpha
        }else if (type=="widget_single_2"){
            selectAlpha = UserSp.instance.widgetSingle2BgAlpha
            topHide = UserSp.instance.widgetSingle2TopHide
            val ceil = ceil((selectAlpha / 255.0 * 100)).toInt()
            binding.tvTransparency.text = "$ceil%"
            binding.seekBar.progress = selectAlpha
        }
        binding.msbHideWidgetTop.isChecked = topHide
    }

    override fun initObservers() {
    }

    override fun listener() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                selectAlpha = progress
                val ceil = ceil((selectAlpha / 255.0 * 100)).toInt()
                binding.tvTransparency.text = "$ceil%"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.mbSave.setOnClickListener {
            // Both values are stored before notifyWidget, so the refresh runs after the new
            // settings are saved.
            if (type=="widget_single_1"){
                UserSp.instance.widgetSingle1BgAlpha = selectAlpha
                UserSp.instance.widgetSingle1TopHide = binding.msbHideWidgetTop.isChecked
            }else if (type=="widget_single_2"){
                UserSp.instance.widgetSingle2BgAlpha = selectAlpha
                UserSp.instance.widgetSingle2TopHide = binding.msbHideWidgetTop.isChecked
            }
            LogUtils.d("真实值：$selectAlpha")
            notifyWidget()
            finish()
        }
    }

    private fun notifyWidget() {
        if (type=="widget_single_1"){
            val component = ComponentName(this@SingleWidgetActivity, WidgetGeneralSingle::class.java)
            val appWidgetIds = AppWidgetManager.getInstance(this).getAppWidgetIds(component)
            // Calls onUpdate on a new provider instance with every id of that provider; if no such
            // widget is placed, the id array is empty.
            WidgetGeneralSingle().onUpdate(this, AppWidgetManager.getInstance(this), appWidgetIds)
        }else if (type=="widget_single_2"){
            val component = ComponentName(this@SingleWidgetActivity, WidgetSimpleSingle::class.java)
            val appWidgetIds = AppWidgetManager.getInstance(this).getAppWidgetIds(component)
            WidgetSimpleSingle().onUpdate(this, AppWidgetManager.getInstance(this), appWidgetIds)
        }
    }


}
