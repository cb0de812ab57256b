/*
 * Lets the user create or edit one task record, with a title, remark, unit, decimal increment,
 * day/week/month frequency, note flags, icon and color, and saves it through TaskViewModel. In
 * initView, the presence of a "task_id" extra chooses the mode. In edit mode the view model loads
 * the task, and the state handler in initObservers fills the form from it. Click listeners, the
 * two dialogs and the category picker all write into one shared taskEntity. submit validates the
 * inputs, copies the text fields into that entity and sends InsertTask or UpdateTask. When the
 * result state arrives, the screen posts EventBus refresh events and finishes.
 */
package com.zendeza.progress.ui.home.new_

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.zendeza.base.R as BaseR
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityNewCountBinding
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.ChooseColorDialog
import com.zendeza.progress.dialog.ChooseIconDialog
import com.zendeza.progress.theme.ViewThemeUpdater
import com.zendeza.progress.ui.home.CategoryActivity
import com.zendeza.progress.utilities.COLOR_STRING
import com.zendeza.progress.utilities.DecimalDigitsInputFilter
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import java.math.BigDecimal
import java.util.UUID
import org.greenrobot.eventbus.EventBus

/**
 * Screen whose whole editable state lives in taskEntity, apart from the text fields, which are
 * copied into it only in submit.
 */
class NewCountActivity : ViewBindingActivity<ActivityNewCountBinding>() {

    private var isEdit = false

    private val taskViewModel: TaskViewModel by viewModels()

    /**
     * Working copy sent on save. In create mode it is built from the intent extras; in edit mode
     * it is replaced wholesale by the loaded task, which keeps that task's id for UpdateTask.
     */
    private var taskEntity: TaskEntity = TaskEntity()

    /**
     * Last color given to setIcon; it is passed to the icon dialog so its previews use the current
     * color.
     */
    private var chooseColor = COLOR_STRING[0]

    private var parentId = "-1"

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts. It receives the category picked in CategoryActivity, shows its
     * title and keeps only its categoryId on the entity.
     */
    private val launcherActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val entity = data?.getSerializableExtra("data") as CategoryEntity
                binding.tvCategoryContent.text = entity.title
                taskEntity.categoryId = entity.categoryId
            }
        }

    override fun initObservers() {
        // Reacts to each TaskState the view model emits; states not matched below are ignored.
        taskViewModel.collectState(this) { state ->
            when (state) {
                is TaskState.TaskInsertState -> {

                    // A parentId other than "-1" or "" sends REFRESH_PARENT_PROGRESS; otherwise
                    // EVENT_REFRESH_HOME is posted.
                    if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                        EventBus.getDefault()
                            .post(EventMessage("REFRESH_PARENT_PROGRESS", true))
                    } else {
                        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_HOME", true))
                    }

                    Vibrate(10)
                    showShort(R.string.add_success)
                    finish()
                }

                is TaskState.UpdateTaskResult -> {
                    val string = getString(R.string.save_success)
                    showShort(string)
                    if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                        EventBus.getDefault()
                            .post(EventMessage("REFRESH_PARENT_PROGRESS", true))
                    } else {
                        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_HOME", true))
                    }

                    // Unlike the insert branch, an update also posts REFRESH_DETAIL before
                    // closing.
                    EventBus.getDefault().post(EventMessage("REFRESH_DETAIL", true))
                    finish()
                }

                is TaskState.GetCateGoryByIdResult -> {
                    // A missing category, or the "-1" id used when no category extra was given,
                    // leaves the label as it is.
                    if (state.category == null) return@collectState
                    if (state.category.categoryId != "-1") {
                        binding.tvCategoryContent.text = state.category.title
                    }
                }

                is TaskState.GetTaskInfoByIdResult -> {
                    if (state.task != null) {
                        // After this line, dialogs and submit act on the stored task itself, so
                        // its id and any fields not on the form are saved back unchanged.
                        taskEntity = state.task
                        setIcon(taskEntity.iconString, taskEntity.colorInt)

                        binding.etTitle.setText(taskEntity.title)
                        binding.etRemark.setText(taskEntity.content)
                        binding.etUnit.setText(taskEntity.unit)
                        // The increment is shown without padding, e.g. 5.00 becomes "5" and 1.50
                        // becomes "1.5". toPlainString is needed because stripTrailingZeros turns
                        // 10 into 1E+1.
                        binding.etIncrement.setText(taskEntity.increment.stripTrailingZeros().toPlainString())
                        // submit picks update over insert by this label, so relabelling here is
                        // what routes the save to UpdateTask.
                        binding.mbCreate.text = getString(R.string.save)
                        // A frequency outside the three known values leaves the chips untouched.
                        when (taskEntity.frequency) {
                            "day" -> {
                                selectFreqDay()
                            }

                            "week" -> {
                                selectFreqWeek()
                            }

                            "month" -> {
                                selectFreqMonth()
                            }
                        }
                        // The flags are stored as 1/0. If the listeners from listener() are
                        // attached, a change in checked state also rewrites the flags and toggles
                        // the auto-show row.
                        binding.msbRecordNote.isChecked = taskEntity.recordNote == 1
                        binding.msbAutoShowRecord.isChecked = taskEntity.autoShowRecordNote == 1
                        // Top-level tasks look up their category title; child tasks hide the
                        // category row instead.
                        if (taskEntity.parentId == "-1" || taskEntity.parentId == "") {
                            taskViewModel.sendIntent(TaskIntent.GetCateGoryById(taskEntity.categoryId))
                        } else {
                            binding.clCategory.visibility = View.GONE
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun initView() {
        setupNumericInputs()
        // A non-null task id means edit mode; a null one means create mode.
        val taskId = intent.getStringExtra("task_id")
        taskEntity.itemType = 1
        // Missing extras fall back to "-1", which the rest of the code treats the same as "" to
        // mean none.
        taskEntity.categoryId = intent.getStringExtra("category_id") ?: "-1"
        taskEntity.parentId = intent.getStringExtra("parent_id") ?: "-1"
        // Child tasks get no category picker.
        if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
            binding.clCategory.visibility = View.GONE
        }
        if (taskId != null) {
            //编辑
            isEdit = true
            binding.tvTitle.text = getString(R.string.edit_count)
            taskViewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
        } else {
            //新建
            setIcon("", COLOR_STRING[0])
            binding.tvTitle.text = getString(R.string.create_count)
            // New tasks default to daily. selectFreqDay below writes this again and also paints
            // the chips.
            taskEntity.frequency = "day"
            // Fetches the title of the category passed in, so the picker shows it.
            taskViewModel.sendIntent(TaskIntent.GetCateGoryById(taskEntity.categoryId))
            binding.msbRecordNote.isChecked = false
            selectFreqDay()
        }
    }

    private fun setupNumericInputs() {
        // Assigning the array replaces any input filters already set on the field.
        binding.etIncrement.filters = arrayOf(DecimalDigitsInputFilter(12, 2))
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
        binding.mbCreate.setOnClickListener {
            submit()
        }
        // Opens the picker in select mode with the current id; launcherActivity handles the
        // answer.
        binding.clCategory.setOnClickListener {
            val intent = Intent(this, CategoryActivity::class.java)
            intent.putExtra("category_id", taskEntity.categoryId)
            intent.putExtra("mode", "mode_select")
            launcherActivity.launch(intent)
        }
        binding.tvDay.setOnClickListener {
            selectFreqDay()
        }
        binding.tvWeek.setOnClickListener {
            selectFreqWeek()
        }
        binding.tvMonth.setOnClickListener {
            selectFreqMonth()
        }
        // Turning recordNote off hides the auto-show switch but leaves autoShowRecordNote at its
        // last value.
        binding.msbRecordNote.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                taskEntity.recordNote = 1
                binding.llAutoShowRecordNote.visibility = View.VISIBLE
            } else {
                taskEntity.recordNote = 0
                binding.llAutoShowRecordNote.visibility = View.GONE
            }
        }
        binding.msbAutoShowRecord.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                taskEntity.autoShowRecordNote = 1
            } else {
                taskEntity.autoShowRecordNote = 0
            }
        }
    }

    /**
     * 主题颜色的辅助方法 (Chip selection)
     */
    private fun applyFrequencyChipTheme() {
        // Exactly one chip gets the theme tint and white text. The other two get a null tint,
        // which restores their default background, and the normal text color.
        val themeColor = getThemePrimaryColor()
        val selectedBg = ColorStateList.valueOf(themeColor)
        val selectedText = ContextCompat.getColor(this, BaseR.color.colorTextWhite)
        val unselectedText = ContextCompat.getColor(this, BaseR.color.c_text)

        val tvDay = binding.tvDay
        val tvWeek = binding.tvWeek
        val tvMonth = binding.tvMonth

        when (taskEntity.frequency) {
            "day" -> {
                tvDay.backgroundTintList = selectedBg
                tvDay.setTextColor(selectedText)
                tvWeek.backgroundTintList = null
                tvMonth.backgroundTintList = null
                tvWeek.setTextColor(unselectedText)
                tvMonth.setTextColor(unselectedText)
            }

            "week" -> {
                tvWeek.backgroundTintList = selectedBg
                tvWeek.setTextColor(selectedText)
                tvDay.backgroundTintList = null
                tvMonth.backgroundTintList = null
                tvDay.setTextColor(unselectedText)
                tvMonth.setTextColor(unselectedText)
            }

            "month" -> {
                tvMonth.backgroundTintList = selectedBg
                tvMonth.setTextColor(selectedText)
                tvDay.backgroundTintList = null
                tvWeek.backgroundTintList = null
                tvDay.setTextColor(unselectedText)
                tvWeek.setTextColor(unselectedText)
            }
        }
    }

    /**
     * 获取当前主题的主调色
     */
    private fun getThemePrimaryColor(): Int {
        return com.zendeza.progress.theme.ViewThemeUpdater.getCurrentThemeColor()
    }

    /**
     * Each selectFreq method writes frequency first, because applyFrequencyChipTheme reads the
     * chip choice from it.
     */
    private fun selectFreqDay() {
        taskEntity.frequency = "day"
        applyFrequencyChipTheme()
    }

    private fun selectFreqMonth() {
        taskEntity.frequency = "month"
        applyFrequencyChipTheme()
    }

    private fun selectFreqWeek() {
        taskEntity.frequency = "week"
        applyFrequencyChipTheme()
    }

    private fun showIconDialog() {
        val dialog = ChooseIconDialog()
        // The dialog starts from the entity's icon and the last color shown.
        dialog.setIconAndColor(taskEntity.iconString, chooseColor)
        dialog.setOnChooseListener(object : ChooseIconDialog.OnChooseListener {
            override fun onClick(chooseIcon: String) {
                // The new icon is redrawn with the entity's current color.
                taskEntity.iconString = chooseIcon
                setIcon(taskEntity.iconString, taskEntity.colorInt)
            }
        })
        dialog.showDialog(supportFragmentManager)
    }

    private fun showColorDialog() {
        val dialog = ChooseColorDialog()
        dialog.setOnChooseListener(object : ChooseColorDialog.OnChooseListener {
            override fun onClick(chooseColor: String) {
                // The picked color string goes into colorInt and is applied at once.
                taskEntity.colorInt = chooseColor
                setIcon(taskEntity.iconString, taskEntity.colorInt)
            }

            override fun onDelete(colorEntity: ColorEntity) {
                // Deleting a palette color goes through the view model and does not change the
                // entity's own color.
                taskViewModel.sendIntent(TaskIntent.DeleteColor(colorEntity))
            }
        })
        dialog.setColor(taskEntity.colorInt)
        dialog.showDialog(supportFragmentManager)
    }

    private fun submit() {
        // The checks run in order: title, empty increment, zero increment, unit. The first one
        // that fails shows a toast and stops the save.
        if (TextUtils.isEmpty(binding.etTitle.text.toString())) {
            showShort(R.string.please_enter_title)
            return
        }

        if (TextUtils.isEmpty(binding.etIncrement.text.toString())) {
            showShort(R.string.increment_cannot_empty)
            return
        }

        // Any text whose numeric value is zero, such as "0", "00" or "0.0", is rejected here.
        if (binding.etIncrement.text.toString().toBigDecimalOrNull()?.signum() == 0) {
            showShort(R.string.increment_cannot_zero)
            return
        }

        // The remark is optional; only title, increment and unit are required.
        if (TextUtils.isEmpty(binding.etUnit.text.toString())) {
            showShort(R.string.please_enter_unit)
            return
        }

        taskEntity.apply {
            // itemType is set again here so an edited task is saved with type 1 too.
            itemType = 1
            title = binding.etTitle.text.toString()
            content = binding.etRemark.text.toString()
            unit = binding.etUnit.text.toString()
            // Built from the decimal string, so "0.1" stays exactly 0.1 instead of a binary
            // approximation.
            increment = BigDecimal(binding.etIncrement.text.toString())
        }

        if (binding.mbCreate.text.equals(getString(R.string.create))) {
            // A new task gets a random UUID as its id.
            taskEntity.id = UUID.randomUUID().toString()
            taskViewModel.sendIntent(TaskIntent.InsertTask(taskEntity))
        } else {
            taskViewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
        }
    }

    /**
     * An empty icon name shows the hint text instead of an image. Otherwise the drawable is looked
     * up by name with getIdentifier, which returns 0 when no drawable has that name.
     */
    private fun setIcon(icon: String, chooseColor: String) {
        if (TextUtils.isEmpty(icon)) {
            binding.layoutChoose.tvChooseIconTips.visibility = View.VISIBLE
            binding.layoutChoose.ivIcon.visibility = View.GONE
        } else {
            binding.layoutChoose.ivIcon.visibility = View.VISIBLE
            binding.layoutChoose.tvChooseIconTips.visibility = View.GONE
            val id = resources.getIdentifier(icon, "drawable", packageName)
            binding.layoutChoose.ivIcon.setImageResource(id)
        }
        // The color is stored so that the next icon dialog opens with it.
        this.chooseColor = chooseColor
        // The color swatch, the icon and its background all take the same tint. The background is
        // dimmed to 20% alpha so the icon stays visible on it.
        binding.layoutChoose.ivColor.imageTintList =
            ColorStateList.valueOf(getMyColor(chooseColor))
        binding.layoutChoose.ivIcon.imageTintList =
            ColorStateList.valueOf(getMyColor(chooseColor))
        binding.layoutChoose.ivIconbg.imageTintList =
            ColorStateList.valueOf(getMyColor(chooseColor))
        binding.layoutChoose.ivIconbg.alpha = 0.2f
    }

}
