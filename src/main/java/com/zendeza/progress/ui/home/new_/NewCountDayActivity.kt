/*
 * Lets the user create or edit a day-counting task: type 7 counts down to an end date, and type 8
 * counts up from a start date. initView reads the intent extras. With a task id it asks
 * TaskViewModel for that task (edit); without one it fills in defaults and asks for the category.
 * The click handlers open dialogs whose callbacks write straight into the shared taskEntity and
 * the selected-date strings, and submit validates these and sends an insert or update intent.
 * initObservers receives the view model's results. It fills the form when a task is loaded, and
 * after a save it posts EventBus refresh messages and closes the screen.
 */
package com.zendeza.progress.ui.home.new_

import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityNewCountDayBinding
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.ChoosCountDayShowDialog
import com.zendeza.progress.dialog.ChoosRepeatDialog
import com.zendeza.progress.dialog.ChooseColorDialog
import com.zendeza.progress.dialog.ChooseCountDayDateDialog
import com.zendeza.progress.dialog.ChooseIconDialog
import com.zendeza.progress.ui.home.CategoryActivity
import com.zendeza.progress.utilities.COLOR_STRING
import com.zendeza.progress.utilities.MyUtils
import com.zendeza.progress.utilities.formatLunarDate
import com.zendeza.progress.utilities.getDay
import com.zendeza.progress.utilities.getMonth
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.getYear
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.utilities.string2MillisLocal
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import java.util.UUID

/*新增倒数日页面*/
class NewCountDayActivity :
    ViewBindingActivity<ActivityNewCountDayBinding>() {
    private var isEdit = false
    private val taskViewModel by viewModels<TaskViewModel>()

    /**
     * The one mutable record that every dialog callback writes into and that submit sends. The
     * GetTaskInfoByIdResult handler replaces it with the loaded task, which overwrites any field
     * set before that result arrives.
     */
    private var taskEntity = TaskEntity()
    /**
     * Holds the color last passed to setIcon and is used as the preview color in the icon dialog.
     * It is stored separately from taskEntity.colorInt.
     */
    private var chooseColor = COLOR_STRING[0]
    /**
     * Computed once when the activity is created and never refreshed. submit compares the chosen
     * date against this value.
     */
    private var todayDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")//今日日期
    /**
     * Always a solar date in yyyy-MM-dd format. Both the day count and the saved endDate come from
     * this value, even when a lunar date is shown.
     */
    private var selectDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")//选中日期
    /**
     * Text used only for display when taskEntity.isLunar is set. It starts as the solar string and
     * is later replaced by the dialog's lunar text or by formatLunarDate.
     */
    private var selectLunarDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")//选中农历日期
    private var parentId = "-1"
    /**
     * Repeat choice key, where "0" means no repeat. It is kept equal to taskEntity.frequencyData
     * so the repeat dialog opens with the saved choice selected.
     */
    private var selectedRepeatType = "0"
    /**
     * Gives the chip that matches taskEntity.itemType the theme background and white text, and
     * clears the tint on the other chip. Any itemType other than 7 highlights the count-up chip.
     */
    private fun applyTypeChipTheme() {
        val themeColor = themePrimaryColor
        val selectedBackground = android.content.res.ColorStateList.valueOf(themeColor)
        val selectedText = androidx.core.content.ContextCompat.getColor(this, com.zendeza.base.R.color.colorTextWhite)
        val unselectedText = androidx.core.content.ContextCompat.getColor(this, com.zendeza.base.R.color.c_text)

        val dayEnabled = binding.tvCountdownDay
        val dayPositive = binding.tvPositiveDay
        if (taskEntity.itemType == 7) {
            dayEnabled.backgroundTintList = selectedBackground
            dayEnabled.setTextColor(selectedText)
            dayPositive.backgroundTintList = null
            dayPositive.setTextColor(unselectedText)
        } else {
            dayPositive.backgroundTintList = selectedBackground
            dayPositive.setTextColor(selectedText)
            dayEnabled.backgroundTintList = null
            dayEnabled.setTextColor(unselectedText)
        }
    }

    /**
     * The getter runs again on every read, so the chips take whatever theme color is current each
     * time they are styled.
     */
    private val themePrimaryColor: Int
        get() = com.zendeza.progress.theme.ViewThemeUpdater.getCurrentThemeColor()

    /**
     * itemType must be set first, because applyTypeChipTheme and updateDateDisplay both branch on
     * it. Type 7 shows the auto-archive and repeat rows, and the date label reads as the end date.
     */
    private fun selectTypeCountdown() {
        taskEntity.itemType = 7
        binding.tvSelectDateTitle.text = getString(R.string.end_date)
        binding.clAutoArchive.visibility = View.VISIBLE
        binding.llRepeat.visibility = View.VISIBLE
        applyTypeChipTheme()
        updateDateDisplay()
    }

    /**
     * Type 8 hides auto-archive and repeat, and relabels the date as the start date. The same
     * ordering rule applies: set itemType before restyling and recounting.
     */
    private fun selectTypePositive() {
        taskEntity.itemType = 8
        binding.tvSelectDateTitle.text = getString(R.string.start_date)
        binding.clAutoArchive.visibility = View.GONE
        binding.llRepeat.visibility = View.GONE
        applyTypeChipTheme()
        updateDateDisplay()
    }

    /*通过Activity启动器*/
    private val launcherActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a RESULT_OK return is used. The "data" extra is read as a CategoryEntity, its title
        // goes on the label, and its id goes into the task.
        if (it.resultCode == RESULT_OK) {
            val data = it.data
            val entity = data?.getSerializableExtra("data") as CategoryEntity
            binding.tvCategoryContent.text = entity.title
            taskEntity.categoryId = entity.categoryId
        }
    }

    override fun initView() {
        /*获取传递参数*/
        val taskId = intent.getStringExtra("task_id")//传递的任务的id（有这个就是修改，没有就是新建）
        // Defaults for a new task. When editing, the loaded entity replaces all of these.
        taskEntity.itemType = 7
        // "-1" stands for no category or no parent in this screen. It is also the value checked
        // when deciding which refresh event to post.
        taskEntity.categoryId = intent.getStringExtra("category_id") ?: "-1"
        taskEntity.parentId = intent.getStringExtra("parent_id") ?: "-1"
        taskEntity.frequency = "year_month_day"

        binding.tvSelectDate.text = selectDate
        binding.tvRepeatText.text = "无重复"
        // A parent id marks a subtask, and a subtask cannot choose its own category.
        if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
            binding.clCategory.visibility = View.GONE //子数据时不能选择分类
        }
        if (taskId != null) {
            /*修改情况，数据回显*/
            isEdit = true
            binding.tvTitle.text = getString(R.string.edit_count_day)
            // In edit mode the form is filled in later, asynchronously, by the
            // GetTaskInfoByIdResult branch in initObservers.
            taskViewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
        } else {
            /*新建情况*/
            when (taskEntity.itemType) {
                // Sets the date label and today's date. selectTypeCountdown at the end of this
                // path sets the same label again and replaces the plain date with the day-count
                // text.
                7 -> {
                    binding.tvSelectDateTitle.text = getString(R.string.end_date)
                    binding.tvSelectDate.text = todayDate
                    binding.clAutoArchive.visibility = View.VISIBLE
                    binding.llRepeat.visibility = View.VISIBLE
                }

                8 -> {
                    binding.tvSelectDateTitle.text = getString(R.string.start_date)
                    binding.tvSelectDate.text = todayDate
                    binding.clAutoArchive.visibility = View.GONE
                    binding.llRepeat.visibility = View.GONE
                }
            }

            // An empty icon name shows the placeholder tip and hides the image. The tint starts at
            // the first palette color.
            setIcon("", COLOR_STRING[0])
            binding.tvTitle.text = getString(R.string.create_count_day)
            // New tasks start with auto-archive switched on.
            binding.msbAutoArchive.isChecked = true

            // Only used to fill the category label for the category id passed in the extras.
            taskViewModel.sendIntent(TaskIntent.GetCateGoryById(taskEntity.categoryId))
            // Restyles the chips and turns the date text into "date (还有N天)" form, for example
            // "(今天)" when the date is today.
            selectTypeCountdown()
        }

    }

    override fun listener() {
        binding.layoutChoose.llIconSelect.setOnClickListener {
            showIconDialog()
        }
        binding.layoutChoose.llColorSelect.setOnClickListener {
            showColorDialog()
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Opens the category picker in select mode with the current category preselected. The pick
        // comes back through launcherActivity.
        binding.clCategory.setOnClickListener {
            val intent =
                Intent(
                    this,
                    CategoryActivity::class.java
                )
            intent.putExtra("category_id", taskEntity.categoryId)
            intent.putExtra("mode", "mode_select")
            launcherActivity.launch(intent)
        }
        binding.mbCreate.setOnClickListener {
            submit()
        }
        binding.tvSelectDate.setOnClickListener {
            showChooseCountDayDateDialog()
        }
        binding.llShowType.setOnClickListener {
            showChooseCountDayDialog()
        }
        binding.llRepeat.setOnClickListener {
            showRepeatDialog()
        }
        binding.tvCountdownDay.setOnClickListener {
            selectTypeCountdown()
        }
        binding.tvPositiveDay.setOnClickListener {
            selectTypePositive()
        }
        // Copies the switch state into autoArchive as 1 for on and 0 for off.
        binding.msbAutoArchive.setOnCheckedChangeListener { _, isChecked ->
            taskEntity.autoArchive = if (isChecked) 1 else 0
        }
    }

    /**
     * Resolves the icon by its drawable name at runtime, then tints the color swatch, the icon and
     * the icon background with the same color. The background is shown at 20% alpha so it reads as
     * a pale version of that color.
     */
    private fun setIcon(icon: String, chooseColor: String) {
        if (TextUtils.isEmpty(icon)) {
            binding.layoutChoose.tvChooseIconTips.visibility = View.VISIBLE
            binding.layoutChoose.ivIcon.visibility = View.GONE

        } else {
            binding.layoutChoose.ivIcon.visibility = View.VISIBLE
            binding.layoutChoose.tvChooseIconTips.visibility = View.GONE
            val res = resources.getIdentifier(icon, "drawable", packageName)
            binding.layoutChoose.ivIcon.setImageResource(res)
        }
        this.chooseColor = chooseColor
        binding.layoutChoose.ivColor.imageTintList = ColorStateList.valueOf(getMyColor(chooseColor))
        binding.layoutChoose.ivIcon.imageTintList = ColorStateList.valueOf(getMyColor(chooseColor))
        binding.layoutChoose.ivIconbg.imageTintList = ColorStateList.valueOf(getMyColor(chooseColor))
        binding.layoutChoose.ivIconbg.alpha = 0.2f
    }

    //显示日期选择对话框
    private fun showChooseCountDayDateDialog() {
        // 解析当前选中的日期
        val defaultDate = Calendar.getInstance()
        // If the string does not parse, the calendar stays at the current moment.
        try {
            val date = TimeUtils.string2Date(selectDate, "yyyy-MM-dd")
            defaultDate.time = date
        } catch (_: Exception) {
        }

        // The dialog receives the current lunar flag. Its callback stores the solar date, the
        // lunar text and the flag, and then rebuilds the displayed text.
        ChooseCountDayDateDialog()
            .setDefaultDate(defaultDate, taskEntity.isLunar) // 使用taskEntity中的lunar
            .setOnDateChooseListener(object : ChooseCountDayDateDialog.OnDateChooseListener {
                override fun onDateChoose(solarDate: Calendar, lunarDate: Calendar, isLunar: Boolean, lunarText: String) {
                    selectDate = TimeUtils.date2String(solarDate.time, "yyyy-MM-dd")
                    selectLunarDate = lunarText
                    taskEntity.isLunar = isLunar
                    updateDateDisplay()
                }
            })
            .showDialog(supportFragmentManager)
    }

    /**
     * frequency holds a display-unit key such as "day", "week" or "year_month_day", and the label
     * shows the text the dialog supplies for it.
     */
    private fun showChooseCountDayDialog() {
        ChoosCountDayShowDialog()
            .setDefaultSelection(taskEntity.frequency) // 设置默认选中
            .setOnChooseListener(object : ChoosCountDayShowDialog.OnChooseListener {
                override fun onChoose(value: String, text: String) {
                    taskEntity.frequency = value
                    binding.tvShowText.text = text
                }
            })
            .showDialog(supportFragmentManager)
    }

    /**
     * Picking a color saves it to colorInt and redraws the icon. Deleting a palette color is
     * passed to the view model. setColor preselects the task's current color.
     */
    private fun showColorDialog() {
        ChooseColorDialog().apply {
            setOnChooseListener(object : ChooseColorDialog.OnChooseListener {
                override fun onClick(chooseColor: String) {
                    taskEntity.colorInt = chooseColor
                    setIcon(taskEntity.iconString, taskEntity.colorInt)
                }

                override fun onDelete(colorEntity: ColorEntity) {
                    taskViewModel.sendIntent(TaskIntent.DeleteColor(colorEntity))
                }
            })
            setColor(taskEntity.colorInt)
        }.showDialog(supportFragmentManager)
    }

    /**
     * The dialog previews icons in chooseColor. A pick is saved to iconString and redrawn with
     * colorInt.
     */
    private fun showIconDialog() {
        ChooseIconDialog().apply {
            setIconAndColor(taskEntity.iconString, chooseColor)
            setOnChooseListener(object : ChooseIconDialog.OnChooseListener {
                override fun onClick(chooseIcon: String) {
                    taskEntity.iconString = chooseIcon
                    setIcon(taskEntity.iconString, taskEntity.colorInt)
                }
            })
        }.showDialog(supportFragmentManager)
    }

    /**
     * The auto-archive row stays visible only for value "0" (no repeat). The value is saved in
     * both selectedRepeatType and taskEntity.frequencyData.
     */
    private fun showRepeatDialog() {
        ChoosRepeatDialog()
            .setDefaultSelection(selectedRepeatType)
            .setOnChooseListener(object : ChoosRepeatDialog.OnChooseListener {
                override fun onChoose(value: String, text: String) {
                    // 无重复时显示自动归档
                    binding.llAutoArchive.visibility = if (value == "0") View.VISIBLE else View.GONE
                    selectedRepeatType = value
                    binding.tvRepeatText.text = text
                    taskEntity.frequencyData = value
                }
            })
            .showDialog(supportFragmentManager)
    }

    /**
     * Requires a non-empty title. A countdown (7) needs a date strictly after today: picking today
     * gives a difference of 0 and is rejected. A count-up (8) rejects any date after today, but
     * today itself is accepted.
     */
    private fun submit() {
        if (TextUtils.isEmpty(binding.etTitle.text.toString())) {
            showShort(R.string.please_enter_title)
            return
        }
        if (taskEntity.itemType == 7) {
            if (string2MillisLocal(selectDate, "yyyy-MM-dd") - string2MillisLocal(
                    todayDate,
                    "yyyy-MM-dd"
                ) <= 0
            ) {
                showShort(R.string.cannot_less_than_today)
                return
            }
        } else {
            if (string2MillisLocal(selectDate, "yyyy-MM-dd") - string2MillisLocal(
                    todayDate,
                    "yyyy-MM-dd"
                ) > 0
            ) {
                showShort(R.string.cannot_greater_than_today)
                return
            }
        }

        taskEntity.title = binding.etTitle.text.toString()
        taskEntity.content = binding.etRemark.text.toString()
        // endDate stores the selected solar date for both types. For type 8 that date is the start
        // date.
        taskEntity.endDate = string2MillisLocal(selectDate, "yyyy-MM-dd")

        // The button is set to the save text only after a task has been loaded. While it reads
        // create, a new id is generated and an insert is sent; any other text leads to an update
        // of the loaded entity.
        if (binding.mbCreate.text == getString(R.string.create)) {
            taskEntity.id = UUID.randomUUID().toString()
            taskViewModel.sendIntent(TaskIntent.InsertTask(taskEntity))
        } else {
            taskViewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
        }

    }

    /**
     * When the lunar flag is set the lunar text is displayed, but the day count is always worked
     * out from the solar selectDate.
     */
    private fun updateDateDisplay() {
        val displayDate = if (taskEntity.isLunar) selectLunarDate else selectDate

        when (taskEntity.itemType) {
            7 -> {
                // 距离目标日期还剩的天数
                val days = TimeUtils.getTimeSpan(
                    TimeUtils.string2Millis(selectDate, "yyyy-MM-dd"),
                    MyUtils.getTodayTimestamp(),
                    1000 * 60 * 60 * 24
                )
                binding.tvSelectDate.text = if (days > 0) "$displayDate (还有${days}天)"
                                           else if (days == 0L) "$displayDate (今天)"
                                           else "$displayDate (已过${kotlin.math.abs(days)}天)"
            }
            // Here the current time minus the start date is counted, and the start day itself
            // counts as day one. A start date two days ago gives 2, shown as "(已过3天)". A negative
            // count shows "未开始".
            8 -> {
                // 从开始日期起已经过去的天数
                val days = TimeUtils.getTimeSpan(
                    TimeUtils.getNowMills(),
                    TimeUtils.string2Millis(selectDate, "yyyy-MM-dd"),
                    1000 * 60 * 60 * 24
                )
                binding.tvSelectDate.text = if (days >= 0) "$displayDate (已过${days + 1}天)"
                                           else "$displayDate (未开始)"
            }
        }
    }

    /**
     * Reacts to results of the intents sent above. Both save results close the screen, so nothing
     * runs after a successful submit.
     */
    override fun initObservers() {
        taskViewModel.collectState(this) { taskState ->
            when (taskState) {
                is TaskState.TaskInsertState -> {
                    // parentId here is taskEntity.parentId, where "-1" or "" means no parent.
                    if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                        // Subtasks ask their parent to refresh its progress, and top-level tasks
                        // refresh the home list instead.
                        EventBus.getDefault().post(EventMessage("REFRESH_PARENT_PROGRESS", true))
                    } else {
                        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_HOME", true))
                    }
                    Vibrate(10L)
                    showShort(R.string.add_success)
                    finish()
                }

                is TaskState.UpdateTaskResult -> {
                    showShort(getString(R.string.save_success))
                    if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                        EventBus.getDefault().post(EventMessage("REFRESH_PARENT_PROGRESS", true))
                    } else {
                        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_HOME", true))
                    }
                    // After an edit, the detail screen is also told to refresh, and RESULT_OK
                    // tells the caller that the task changed.
                    EventBus.getDefault().post(EventMessage("REFRESH_DETAIL", true))
                    setResult(RESULT_OK)
                    finish()
                }

                is TaskState.GetCateGoryByIdResult -> {
                    // A null category is ignored. A category whose id is "-1" leaves the label as
                    // it is.
                    if (taskState.category == null) return@collectState
                    if (taskState.category!!.categoryId != "-1") {
                        binding.tvCategoryContent.text = taskState.category!!.title
                    }

                }
                is TaskState.GetTaskInfoByIdResult -> {
                    if (taskState.task != null) {
                        // The loaded task replaces the working entity wholesale, and the form is
                        // then rebuilt from it.
                        taskEntity = taskState.task!!
                        setIcon(taskEntity.iconString, taskEntity.colorInt)

                        // 初始化日期显示
                        selectDate = TimeUtils.millis2String(taskEntity.endDate, "yyyy-MM-dd")
                        // 如果已经是农历，需要将selectDate转换为农历显示
                        if (taskEntity.isLunar) {
                            val year = getYear(taskEntity.endDate)
                            val month = getMonth(taskEntity.endDate)
                            val day = getDay(taskEntity.endDate)
                            selectLunarDate = formatLunarDate(year, month, day)
                        } else {
                            selectLunarDate = selectDate
                        }
                        binding.etTitle.setText(taskEntity.title)
                        binding.etRemark.setText(taskEntity.content)

                        // 初始化日期显示
                        binding.tvSelectDate.text = selectDate
                        // Switching the button text is what makes submit send an update instead of
                        // an insert.
                        binding.mbCreate.text = getString(R.string.save)
                        binding.msbAutoArchive.isChecked = taskEntity.autoArchive == 1
                        // A null repeat value is treated as "0", no repeat, and any unrecognised
                        // value is labelled the same way.
                        selectedRepeatType = taskEntity.frequencyData ?: "0"
                        binding.tvRepeatText.text = when(taskEntity.frequencyData) {
                            "1" -> "周重复"
                            "2" -> "月重复"
                            "3" -> "年重复"
                            else -> "无重复"
                        }

                        // 设置选中状态
                        when (taskEntity.itemType) {
                            // Restyles the chips and rows for the stored type and recomputes the
                            // day-count text. This replaces the plain date set just above.
                            7 -> selectTypeCountdown()
                            8 -> selectTypePositive()
                        }
                        // An unrecognised frequency key leaves the display-unit label unchanged.
                        when (taskEntity.frequency) {
                            "day" -> binding.tvShowText.text = "天"
                            "week" -> binding.tvShowText.text = "周"
                            "month" -> binding.tvShowText.text = "月"
                            "year" -> binding.tvShowText.text = "年"
                            "year_month_day" -> binding.tvShowText.text = "年月日"
                        }
                        // Refreshes the category label from the loaded task's category id.
                        taskViewModel.sendIntent(TaskIntent.GetCateGoryById(taskEntity.categoryId))
                        when(taskEntity.itemType){
                            7->{
                                binding.tvSelectDateTitle.text = getString(R.string.end_date)
                                binding.llRepeat.visibility = View.VISIBLE
                                updateDateDisplay()

                            }
                            8->{
                                binding.tvSelectDateTitle.text = getString(R.string.start_date)
                                binding.llRepeat.visibility = View.GONE
                                updateDateDisplay()
                            }
                        }

                    }
                    // This runs even when no task was found. In that case the parentId from the
                    // intent extras is still used to hide the category row.
                    LogUtils.d("taskEntity.parentId:${taskEntity.parentId}")
                    if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                        binding.clCategory.visibility = View.GONE //子数据时不能选择分类
                    }

                }

                else -> {
                }
            }

        }
    }

}
