package com.zendeza.progress.ui.mine

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.res.ColorStateList
import android.widget.SeekBar
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.zendeza.base.util.BindViewUtils
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.todo.TodoWidget1
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityTodoWidgetSetBinding
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.widget.CustomFlag
import kotlin.math.ceil

class TodoWidgetSetActivity: ViewBindingActivity<ActivityTodoWidgetSetBinding>() {
    //是否隐藏已完成todo
    private var hideWidgetCompleted: Boolean = false
    //当前透明度
    private var selectAlpha: Int = 0
    //当前文字颜色
    private var selectTextColor: String = "#000000"

    override fun initObservers() {
    }

    override fun initView() {
        // This check only sets how the save button and the tip look. The click listener is
        // attached either way, so save repeats the same check before storing anything.
        if (CheckUtil.validateToken(CheckUtil.generateExecToken(
                CheckUtil.checkV(System.currentTimeMillis()),
                CheckUtil.expectedValue,
                try {
                    // An exception from isV is passed on as false instead of escaping initView.
                    BindViewUtils.isV()
                } catch (e: Exception) {
                    false
                }
            ))) {
            //已购买pro
            binding.mbSave.setBackgroundColor(getColor(com.zendeza.base.R.color.colorPrimary))
            binding.tvProTips.text = getString(R.string.unlocked_premium_version)
            binding.mbSave.isCheckable = true
        } else {
            //未购买pro
            binding.mbSave.setBackgroundColor(getColor(com.zendeza.base.R.color.colorGrey))
            binding.tvProTips.text = getString(R.string.you_are_not_pro)
            binding.mbSave.isCheckable = false
        }

        //初始化已选数据
        hideWidgetCompleted = UserSp.instance.todoWidgetHideCompleted
        binding.msbHideWidgetCompleted.isChecked = hideWidgetCompleted
        selectAlpha =  UserSp.instance.todoWidgetBgAlpha
        // Alpha is kept on a 0 to 255 scale and shown as a percentage rounded up. For example, 128
        // gives 128/255*100 ≈ 50.2 and shows 51%, 0 shows 0% and 255 shows 100%.
        val sel = ceil((selectAlpha / 255.0) * 100.0).toInt()
        binding.tvTransparency.text = "$sel%"
        // The seek bar holds the raw alpha, not the percentage, and onProgressChanged reads it
        // back the same way.
        binding.seekBar.progress = selectAlpha

        // The preview uses the rounded percentage, so it can differ slightly from the exact alpha
        // that save stores: 128 previews as 0.51 rather than about 0.502.
        binding.ivBg.alpha = sel.toFloat() / 100

        selectTextColor = UserSp.instance.todoWidgetTextColor
        // An empty saved colour falls back to black, the same value the field starts with, so
        // setTextColor is not given an empty string from here.
        if(selectTextColor.isEmpty()) selectTextColor = "#000000"
        setTextColor(selectTextColor)
    }

    override fun listener() {
        //返回
        binding.toolbar.setNavigationOnClickListener { finish() }

        //调整透明度
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the field and the preview change here. The value reaches UserSp only when
                // save runs.
                selectAlpha = progress
                val sel = ceil((selectAlpha / 255.0) * 100.0).toInt()
                binding.tvTransparency.text = "$sel%"
                binding.ivBg.alpha = sel.toFloat() / 100
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        //是否隐藏已完成todo
        binding.msbHideWidgetCompleted.setOnCheckedChangeListener { _, isChecked ->
            hideWidgetCompleted = isChecked
        }

        //保存
        binding.mbSave.setOnClickListener {
            save()
        }

        //用户自定义文字颜色
        binding.ivTextCustomColor.setOnClickListener {
            // The picked colour replaces selectTextColor only on the positive button, and cancel
            // leaves the current choice. hexCode comes without a leading #, so one is added before
            // it is stored.
            val builder = ColorPickerDialog.Builder(this)
                .setTitle("自定义颜色")
                .setPreferenceName("customColor")
                .setPositiveButton(getString(R.string.sure),
                    ColorEnvelopeListener { envelope, _ ->
                        selectTextColor = "#" + envelope.hexCode
                        setTextColor(selectTextColor)
                    })
                .setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ -> dialogInterface.dismiss() }
                .attachAlphaSlideBar(true) // 显示AlphaSlideBar
                .attachBrightnessSlideBar(true) // 显示BrightnessSlideBar
                .setBottomSpace(12) // 设置ColorEnvelope的底部空白
            builder.getColorPickerView().setFlagView(CustomFlag(this, R.layout.layout_flag))
            builder.show()
        }

        //内置文字颜色
        binding.ivBlue.setOnClickListener {
            // The preset buttons write the same field as the picker, so the last choice of either
            // kind is what save stores.
            selectTextColor = "#3D7CF3"
            setTextColor(selectTextColor)
        }
        binding.ivBlack.setOnClickListener {
            selectTextColor = "#000000"
            setTextColor(selectTextColor)
        }
        binding.ivGreen.setOnClickListener {
            selectTextColor = "#109D57"
            setTextColor(selectTextColor)
        }
        binding.ivPink.setOnClickListener {
            selectTextColor = "#FA7298"
            setTextColor(selectTextColor)
        }
        binding.ivRed.setOnClickListener {
            selectTextColor = "#DC4437"
            setTextColor(selectTextColor)
        }
        binding.ivYellow.setOnClickListener {
            selectTextColor = "#FDC844"
            setTextColor(selectTextColor)
        }
    }

    fun save(){
        // The check is repeated here because the save button stays clickable even when initView
        // has greyed it out.
        if (CheckUtil.validateToken(CheckUtil.generateExecToken(
                CheckUtil.checkV(System.currentTimeMillis()),
                CheckUtil.expectedValue,
                try {
                    BindViewUtils.isV()
                } catch (e: Exception) {
                    false
                }
            ))) {
            // The settings are written before updateWidget, so anything that reads UserSp during
            // the redraw sees the new values.
            UserSp.instance.todoWidgetHideCompleted = hideWidgetCompleted
            UserSp.instance.todoWidgetTextColor = selectTextColor
            UserSp.instance.setTodoWidgetAlpha(selectAlpha)
            showShort(R.string.save_success)

            updateWidget()
            finish()
        } else {
            //未购买pro
            showShort(R.string.you_are_not_pro)
        }
    }

    fun setTextColor(color: String){
        // The icon gets the colour as a tint and the four preview titles get it as text colour.
        // getMyColor is called once per view with the same string.
        binding.ivTextColor.imageTintList = ColorStateList.valueOf(getMyColor(color))
        binding.tvTitle.setTextColor(getMyColor(color))
        binding.tvTitle1.setTextColor(getMyColor(color))
        binding.tvTitle2.setTextColor(getMyColor(color))
        binding.tvTitle3.setTextColor(getMyColor(color))
    }

    fun updateWidget(){
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val componentName = ComponentName(this, TodoWidget1::class.java)
        val ids = appWidgetManager.getAppWidgetIds(componentName)
        TodoWidget1().onUpdate(this, appWidgetManager, ids)
    }
}
