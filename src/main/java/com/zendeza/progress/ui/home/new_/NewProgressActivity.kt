/*
 * Runs a form screen that creates a new progress task or edits an existing one, held in one
 * mutable TaskEntity. initView reads the intent extras and either asks the view model for the task
 * (edit) or fills in defaults (create). The listeners write toggle and type choices straight into
 * taskEntity, and submit copies the text fields in before sending an insert or update intent.
 * initObservers reacts to the view model's states. It fills the form from a loaded task and shows
 * the category title, and after a save it posts EventBus refresh messages and closes the screen.
 */
package com.zendeza.progress.ui.home.new_

import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.ext.collectState
import com.zendeza.base.R as BaseR
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityNewProgressBinding
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.ChooseColorDialog
import com.zendeza.progress.dialog.ChooseIconDialog
import com.zendeza.progress.theme.ViewThemeUpdater
import com.zendeza.progress.ui.home.CategoryActivity
import com.zendeza.progress.utilities.COLOR_STRING
import com.zendeza.progress.utilities.DecimalDigitsInputFilter
import com.zendeza.progress.utilities.formatDate
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.isSecondDateAfterFirst
import com.zendeza.progress.utilities.millisToString
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.UUID

class NewProgressActivity : ViewBindingActivity<ActivityNewProgressBinding>() {
    /**
     * Obtained through the activity-scoped viewModels delegate, so the same instance survives
     * configuration changes; every read and write to storage goes through its sendIntent.
     */
    private val taskViewModel: TaskViewModel by viewModels()

    /**
     * The single object the whole form edits; it is replaced wholesale when a loaded task arrives,
     * after which all listeners and submit modify that loaded instance, keeping its id for the
     * update.
     */
    private var taskEntity = TaskEntity()
    /**
     * Last colour handed to setIcon, used only to seed the icon dialog so it previews icons in the
     * current colour.
     */
    private var chooseColor = COLOR_STRING[0]
    private var parentId = "-1"

    private var isEdit = false

    override fun initObservers() {
        // One collector handles every state the view model emits; states not matched below are
        // ignored.
        taskViewModel.collectState(this) { state ->
            when (state) {
                is TaskState.TaskInsertState -> {
                    showShort(R.string.add_success)
                    // A parentId of "-1" or empty marks a top-level task, so the home list is told
                    // to refresh; any other value means a nested task, so the parent's progress
                    // view is refreshed instead.
                    if(taskEntity.parentId != "-1" && taskEntity.parentId != ""){
                        EventBus.getDefault().post(EventMessage("REFRESH_PARENT_PROGRESS", true))
                    }else {
                        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_HOME", true))
                    }
                    Vibrate(10)
                    finish()
                }
                is TaskState.UpdateTaskResult -> {
                    showShort(getString(R.string.save_success))
                    if(taskEntity.parentId != "-1" && taskEntity.parentId != ""){
                        EventBus.getDefault().post(EventMessage("REFRESH_PARENT_PROGRESS", true))
                    }else {
                        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_HOME", true))
                    }
                    // Updates also refresh the detail screen, since an edited task may be on
                    // display there, whereas a new one cannot be.
                    EventBus.getDefault().post(EventMessage("REFRESH_DETAIL", true))
                    finish()
                }

                is TaskState.GetCateGoryByIdResult -> {
                    // A null category is skipped, and the "-1" category keeps whatever placeholder
                    // text the view already shows.
                    if(state.category == null) return@collectState
                    if(state.category.categoryId != "-1") {
                        binding.tvCategoryContent.text = state.category.title
                    }
                }

                is TaskState.GetTaskInfoByIdResult -> {
                    if (state.task == null) return@collectState
                    // From here on taskEntity is the loaded task, so its id, parentId and
                    // categoryId carry through to the UpdateTask intent.
                    taskEntity = state.task
                    setIcon(taskEntity.iconString, taskEntity.colorInt)
                    binding.etTitle.setText(taskEntity.title)
                    binding.etRemark.setText(taskEntity.content)
                    // stripTrailingZeros plus toPlainString turns 10.00 into "10" and 1.50 into
                    // "1.5". It also avoids scientific notation, printing 100 rather than "1E+2".
                    binding.etTargetCount.setText(taskEntity.goalTotal.stripTrailingZeros().toPlainString())
                    binding.etUnit.setText(taskEntity.unit)
                    binding.etIncrement.setText(taskEntity.increment.stripTrailingZeros().toPlainString())
                    // Changing the button label matters beyond looks, because submit chooses
                    // between insert and update by comparing this label with the create string.
                    binding.mbCreate.text = getString(R.string.save)

                    binding.msbAutoArchive.isChecked = taskEntity.autoArchive==1
                    binding.msbRecordNote.isChecked = taskEntity.recordNote==1
                    binding.msbAutoShowRecord.isChecked = taskEntity.autoShowRecordNote==1

                    // A stored date of 0 means no date, so the view keeps its existing text, which
                    // submit later reads back as 0.
                    if(taskEntity.startDate!=0L) {
                        binding.tvStartTime.text = millisToString(taskEntity.startDate)
                    }
                    if(taskEntity.endDate!=0L) {
                        binding.tvEndTime.text = millisToString(taskEntity.endDate)
                        binding.ivClearEndTime.visibility = View.VISIBLE
                    }else{
                        binding.ivClearEndTime.visibility = View.GONE
                    }
                    // 0 = incremental progress, 6 = decreasing progress
                    when (taskEntity.itemType) {
                        0 -> {
                            selectTypeIncremental()
                        }

                        6 -> {
                            selectTypeDecrease()
                        }

                    }

                    // Nested tasks have no category of their own, so the category row is hidden;
                    // only top-level tasks request their category title.
                    if(taskEntity.parentId != "-1" && taskEntity.parentId != ""){
                        binding.clCategory.visibility = View.GONE
                    }
                    else {
                        taskViewModel.sendIntent(
                            TaskIntent.GetCateGoryById(taskEntity.categoryId))
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun initView() {
        setupNumericInputs()
        // The presence of task_id alone decides edit mode; create mode is the default.
        val taskId = intent.getStringExtra("task_id")
        taskEntity.itemType = 0
        taskEntity.parentId = parentId
        // Missing extras fall back to "-1", the same value treated as none elsewhere.
        taskEntity.categoryId = intent.getStringExtra("category_id")?:"-1"
        taskEntity.parentId = intent.getStringExtra("parent_id")?:"-1"

        // Hiding the row here covers the create path; the edit path repeats the check once the
        // loaded task supplies its own parentId.
        if(taskEntity.parentId != "-1" && taskEntity.parentId != ""){
            binding.clCategory.visibility = View.GONE
        }

        if (taskId != null) {
            isEdit = true
            taskViewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
            binding.tvTitle.text = getString(R.string.edit_progress)
        } else {
            // A new task starts with no icon, so the choose-icon tip shows, and with the first
            // palette colour tinted in.
            setIcon("", COLOR_STRING[0])
            taskViewModel.sendIntent(
                TaskIntent.GetCateGoryById(taskEntity.categoryId)
            )

            binding.tvTitle.text = getString(R.string.create_progress)

            binding.msbAutoArchive.isChecked = true
            binding.msbRecordNote.isChecked = false

            // Defaults the start date to today in yyyy-MM-dd; submit converts this text back to a
            // timestamp with getDateTimestamp.
            binding.tvStartTime.text = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            selectTypeIncremental()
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

        binding.clCategory.setOnClickListener {
            val intent = Intent(this, CategoryActivity::class.java)
            intent.putExtra("category_id", taskEntity.categoryId)
            intent.putExtra("mode", "mode_select")
            launcherActivity.launch(intent)
        }

        binding.mbCreate.setOnClickListener {
            submit()
        }

        binding.tvStartTime.setOnClickListener {
            // The picker always opens on today, not on the date currently shown.
            val calendar = Calendar.getInstance()
            val datePickerDialog = DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    binding.tvStartTime.text = formatDate(year, month + 1, dayOfMonth)

                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.show()
        }

        binding.tvEndTime.setOnClickListener {
            val calendar = Calendar.getInstance()
            val datePickerDialog = DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    binding.tvEndTime.text = formatDate(year, month + 1, dayOfMonth)
                    // Picking an end date shows the clear button, which resets the label to the
                    // no-end-date text.
                    binding.ivClearEndTime.visibility = View.VISIBLE
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.show()
        }

        binding.tvIncrementalProgress.setOnClickListener {
            selectTypeIncremental()
        }

        binding.tvDecreaseProgress.setOnClickListener {
            selectTypeDecrease()
        }

        // Each switch writes 1 or 0 into taskEntity at once, so submit needs no separate read of
        // these states.
        binding.msbAutoArchive.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                taskEntity.autoArchive = 1
            } else {
                taskEntity.autoArchive = 0
            }
        }

        binding.msbRecordNote.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                taskEntity.recordNote = 1
                // The auto-show option only makes sense with note recording on, so its row is
                // shown or hidden along with it.
                binding.llAutoShowRecordNote.visibility = View.VISIBLE
            } else {
                taskEntity.recordNote = 0
                binding.llAutoShowRecordNote.visibility = View.GONE
            }
        }

        binding.msbAutoShowRecord.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                taskEntity.autoShowRecordNote = 1
            } else {
                taskEntity.autoShowRecordNote = 0
            }
        }

        binding.ivClearEndTime.setOnClickListener {
            // Setting the label to exactly the no_end_date string is what makes submit store
            // endDate as 0.
            binding.tvEndTime.text = getString(R.string.no_end_date)
            binding.ivClearEndTime.visibility = View.GONE
        }
    }

    /**
     * Type 0 and type 6 show the same sections; only the increment label and the highlighted chip
     * differ.
     */
    private fun selectTypeIncremental() {
        taskEntity.itemType = 0
        binding.tvIncrement.setText(R.string.added_value)
        binding.clAutoArchive.visibility = View.VISIBLE
        binding.llOperateIdea.visibility = View.VISIBLE
        applyTypeChipTheme()
    }

    private fun selectTypeDecrease() {
        taskEntity.itemType = 6
        binding.tvIncrement.setText(R.string.reduced_value)
        binding.clAutoArchive.visibility = View.VISIBLE
        binding.llOperateIdea.visibility = View.VISIBLE
        applyTypeChipTheme()
    }

    /**
     * The incremental chip is highlighted only for type 0, and the decrease chip for any other
     * type. Unselected chips drop their tint and use the normal text colour.
     */
    private fun applyTypeChipTheme() {
        val primary = getThemePrimaryColor()
        val selectedBg = ColorStateList.valueOf(primary)
        val unselectedText = ContextCompat.getColor(this, BaseR.color.c_text)
        val selectedText = ContextCompat.getColor(this, BaseR.color.colorTextWhite)

        binding.tvIncrementalProgress.also { view ->
            if (taskEntity.itemType == 0) {
                view.backgroundTintList = selectedBg
                view.setTextColor(selectedText)
            } else {
                view.backgroundTintList = null
                view.setTextColor(unselectedText)
            }
        }
        binding.tvDecreaseProgress.also { view ->
            if (taskEntity.itemType != 0) {
                view.backgroundTintList = selectedBg
                view.setTextColor(selectedText)
            } else {
                view.backgroundTintList = null
                view.setTextColor(unselectedText)
            }
        }
    }

    private fun getThemePrimaryColor(): Int {
        return ViewThemeUpdater.getCurrentThemeColor()
    }

    private fun showIconDialog() {
        val iconDialog = ChooseIconDialog()
        // Seeds the dialog with the current icon name and chooseColor; a pick stores the icon name
        // and redraws the preview.
        iconDialog.setIconAndColor(taskEntity.iconString, chooseColor)
        iconDialog.setOnChooseListener(object : ChooseIconDialog.OnChooseListener {
            override fun onClick(chooseIcon: String) {
                taskEntity.iconString = chooseIcon
                setIcon(taskEntity.iconString, taskEntity.colorInt)
            }
        })
        iconDialog.showDialog(supportFragmentManager)
    }

    private fun showColorDialog() {
        val colorDialog = ChooseColorDialog()
        colorDialog.setOnChooseListener(object : ChooseColorDialog.OnChooseListener {
            override fun onClick(chooseColor: String) {
                taskEntity.colorInt = chooseColor
                setIcon(taskEntity.iconString, taskEntity.colorInt)
            }

            // Deleting a colour only forwards the entity to the view model; this screen handles no
            // state in response.
            override fun onDelete(colorEntity: ColorEntity) {
                taskViewModel.sendIntent(TaskIntent.DeleteColor(colorEntity))
            }
        })
        colorDialog.setColor(taskEntity.colorInt)
        colorDialog.showDialog(supportFragmentManager)
    }

    /**
     * An empty icon name shows the tip text instead of an image. Otherwise the name is resolved to
     * a drawable id through getIdentifier on this package.
     */
    private fun setIcon(icon: String, chooseColor: String) {
        if (TextUtils.isEmpty(icon)) {
            binding.layoutChoose.tvChooseIconTips.visibility = View.VISIBLE
            binding.layoutChoose.ivIcon.visibility = View.GONE
        } else {
            binding.layoutChoose.ivIcon.visibility = View.VISIBLE
            binding.layoutChoose.tvChooseIconTips.visibility = View.GONE
            val resId = resources.getIdentifier(icon, "drawable", packageName)
            binding.layoutChoose.ivIcon.setImageResource(resId)
        }
        // Remembers the colour for the next icon dialog, whether it came from the palette default,
        // a loaded task or a new pick.
        this.chooseColor = chooseColor

        // The colour swatch, the icon and its background all share one tint, and the background is
        // dimmed to 20% opacity so the icon stands out.
        binding.layoutChoose.ivColor.imageTintList =
            ColorStateList.valueOf(chooseColor.getMyColor())

        binding.layoutChoose.ivIcon.imageTintList =
            ColorStateList.valueOf(chooseColor.getMyColor())

        binding.layoutChoose.ivIconbg.imageTintList =
            ColorStateList.valueOf(chooseColor.getMyColor())
        binding.layoutChoose.ivIconbg.alpha = 0.2f
    }

    private fun setupNumericInputs() {
        // One filter array, built with a maximum length of 12 and 2 decimal digits, is shared by
        // the target and increment fields.
        val maxLength = 12
        val decimalDigits = 2
        val filters = arrayOf(
            DecimalDigitsInputFilter(
                maxLength = maxLength,
                decimalDigits = decimalDigits,
            )
        )
        binding.etTargetCount.filters = filters
        binding.etIncrement.filters = filters
    }

    private fun disableRadioGroup(radioGroup: RadioGroup) {
        for (i in 0 until radioGroup.childCount) {
            val child = radioGroup.getChildAt(i)
            child.isEnabled = false
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and stops, so nothing in
     * taskEntity changes until title, target, increment and unit are all filled.
     */
    private fun submit() {
        if (TextUtils.isEmpty(binding.etTitle.text.toString())) {
            showShort(R.string.please_enter_title)
            return
        }
        if (TextUtils.isEmpty(binding.etTargetCount.text.toString())) {
            showShort(R.string.please_enter_targetCount)
            return
        }
        // A value that parses to zero is rejected; signum ignores scale, so "0.00" counts as zero
        // as well.
        if (binding.etTargetCount.text.toString().toBigDecimalOrNull()?.signum() == 0) {
            showShort(R.string.increment_cannot_zero)
            return
        }
        if (TextUtils.isEmpty(binding.etIncrement.text.toString())) {
            showShort(R.string.increment_cannot_empty)
            return
        }
        if (binding.etIncrement.text.toString().toBigDecimalOrNull()?.signum() == 0) {
            showShort(R.string.increment_cannot_zero)
            return
        }

        if (TextUtils.isEmpty(binding.etUnit.text.toString())) {
            showShort(R.string.please_enter_unit)
            return
        }

        // From here the form is copied into taskEntity before the date-order check, so a rejected
        // date pair still leaves these fields updated on the object.
        taskEntity.title = binding.etTitle.text.toString()
        taskEntity.content = binding.etRemark.text.toString()
        taskEntity.goalTotal = BigDecimal(binding.etTargetCount.text.toString())
        taskEntity.unit = binding.etUnit.text.toString()
        taskEntity.increment = BigDecimal(binding.etIncrement.text.toString())
        // The label is compared with the placeholder string: matching text stores 0 for no date,
        // otherwise the shown text is parsed to a timestamp.
        if(!binding.tvStartTime.text.equals(getString(R.string.no_start_date))) {
            taskEntity.startDate = binding.tvStartTime.text.toString().getDateTimestamp()
        }
        else{
            taskEntity.startDate = 0L
        }
        if(!binding.tvEndTime.text.equals(getString(R.string.no_end_date))) {
            taskEntity.endDate = binding.tvEndTime.text.toString().getDateTimestamp()
        }
        else{
            taskEntity.endDate = 0L
        }

        // Date order is checked only when both dates are set; if the end date is not after the
        // start, a short message is shown and nothing is sent.
        if(!binding.tvStartTime.text.equals(getString(R.string.no_start_date)) && !binding.tvEndTime.text.equals(getString(R.string.no_end_date))) {
            if (!binding.tvStartTime.text.toString()
                    .isSecondDateAfterFirst(binding.tvEndTime.text.toString())
            ) {
                showShort("结束时间不能小于开始时间")
                return
            }
        }

        // Only a new task gets a fresh random UUID. On update the loaded task's id is kept, and
        // the matching state later closes the screen.
        if (binding.mbCreate.text.equals(getString(R.string.create))) {
            taskEntity.id = UUID.randomUUID().toString()

            taskViewModel.sendIntent(TaskIntent.InsertTask(taskEntity))
        } else {
            taskViewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * Activity Result API requires. A cancelled result leaves the category unchanged.
     */
    private val launcherActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // The picker returns the chosen CategoryEntity serialized under "data"; its id is
            // stored so the next insert or update saves it.
            val category = data?.getSerializableExtra("data") as CategoryEntity
            binding.tvCategoryContent.text = category.title

            taskEntity.categoryId = category.categoryId
        }
    }
}
