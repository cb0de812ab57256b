/*
 * Lets the user set background transparency and top-bar hiding for one of two list widget types,
 * chosen by the type intent extra. initView loads the stored values for that type into the seek
 * bar and switch. Moving the seek bar only updates the in-memory alpha and its percent label. Save
 * writes both values back to UserSp for the same type, asks both list widget providers to redraw,
 * and closes.
 */
package com.zendeza.progress.ui.mine

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.SeekBar
import com.blankj.utilcode.util.LogUtils
import com.zendeza.progress.appWidget.general.WidgetGeneralList
import com.zendeza.progress.appWidget.simple.WidgetSimpleList
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityListWidgetBinding
import com.zendeza.progress.preferences.UserSp

class ListWidgetActivity : ViewBindingActivity<ActivityListWidgetBinding>() {

    /**
     * Raw alpha taken from the seek bar, shown to the user as a rounded-up percent of 255.
     */
    private var selectAlpha: Int = 0
    private var topHide: Boolean = false
    private var type: String = "widget_list_1"

    /**
     * Fetches the ids of every placed widget of both list providers and calls onUpdate on fresh
     * provider instances. Both widget types redraw, whichever one was edited.
     */
    private fun updateWidget() {
        val widget1Component = ComponentName(this, WidgetGeneralList::class.java)
        val widget1Ids = AppWidgetManager.getInstance(this).getAppWidgetIds(widget1Component)
        val widget2Component = ComponentName(this, WidgetSimpleList::class.java)
        val widget2Ids = AppWidgetManager.getInstance(this).getAppWidgetIds(widget2Component)

        // 执行小部件更新
        val general = WidgetGeneralList()
        val simple = WidgetSimpleList()
        general.onUpdate(this, AppWidgetManager.getInstance(this), widget1Ids)
        simple.onUpdate(this, AppWidgetManager.getInstance(this), widget2Ids)

    }

    override fun initView() {
        // A missing extra becomes the string "null", so neither branch matches and the screen
        // starts at alpha 0 with the top shown.
        type = intent.getStringExtra("type").toString()
        if (type == "widget_list_1") {
            selectAlpha = UserSp.getInstance()!!.widgetList1BgAlpha
            topHide = UserSp.getInstance()!!.widgetList1TopHide
            // Rounded up: alpha 128 gives 50.2, shown as 51%, while 0 and 255 give 0% and 100%.
            binding.tvTransparency.text =
                Math.ceil((selectAlpha.toDouble() / 255) * 100).toInt().toString() + "%"
            binding.seekBar.progress = selectAlpha
        } else if (type == "widget_list_2") {
            selectAlpha = UserSp.getInstance()!!.widgetList2BgAlpha
            topHide = UserSp.getInstance()!!.widgetList2TopHide
            binding.tvTransparency.text =
                Math.ceil((selectAlpha.toDouble() / 255) * 100).toInt().toString() + "%"
            binding.seekBar.progress = selectAlpha
        }
        binding.msbHideWidgetTop.isChecked = topHide
    }


    override fun listener() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                selectAlpha = progress
                val showProgress = Math.ceil((selectAlpha.toDouble() / 255) * 100).toInt()
                binding.tvTransparency.text = "$showProgress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })


        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Only Save persists the values; leaving through the toolbar discards changes. An unknown
        // type saves nothing but still refreshes the widgets.
        binding.mbSave.setOnClickListener {
            if (type == "widget_list_1") {
                UserSp.getInstance()!!.widgetList1BgAlpha = selectAlpha
                UserSp.getInstance()!!.widgetList1TopHide = binding.msbHideWidgetTop.isChecked
            }else if( type == "widget_list_2"){
                UserSp.getInstance()!!.widgetList2BgAlpha = selectAlpha
                UserSp.getInstance()!!.widgetList2TopHide = binding.msbHideWidgetTop.isChecked
            }

            LogUtils.d("真实值：$selectAlpha")

            updateWidget()
            finish()

        }


    }

    override fun initObservers() {

    }


}
