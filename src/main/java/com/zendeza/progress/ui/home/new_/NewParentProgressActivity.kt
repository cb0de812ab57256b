/*
 * Drives the screen that creates or edits a parent task whose progress is calculated from its
 * children. initView reads the task_id, category_id and parent_id extras. In edit mode it asks
 * TaskViewModel for the task, and initObservers fills the form when the result arrives; otherwise
 * it fills in defaults. The pickers wired in listener write icon, color, category, calculation
 * method and auto-archive straight into the shared taskEntity. The start and end dates stay only
 * in their TextViews until submit parses them. submit sends InsertTask or UpdateTask, and the
 * matching state in initObservers posts EventBus refresh messages and finishes the activity.
 */
package com.zendeza.progress.ui.home.new_

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityNewParentProgressBinding
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.ChooseCalculationMethodDialog
import com.zendeza.progress.dialog.ChooseColorDialog
import com.zendeza.progress.dialog.ChooseIconDialog
import com.zendeza.progress.ui.home.CategoryActivity
import com.zendeza.progress.utilities.COLOR_STRING
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.utilities.formatDate
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.isSecondDateAfterFirst
import com.zendeza.progress.utilities.millisToString
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.UUID

class NewParentProgressActivity : ViewBindingActivity<ActivityNewParentProgressBinding>() {

    private val taskViewModel: TaskViewModel by viewModels()
    /**
     * Replaced wholesale by the loaded task in edit mode, so listeners read and write whatever
     * entity this field holds when the event fires rather than one captured earlier.
     */
    var taskEntity: TaskEntity = TaskEntity()
    /**
     * Last color applied through setIcon, starting at the first COLOR_STRING entry; the icon
     * dialog uses it for its preview.
     */
    private var chooseColor = COLOR_STRING[0]
    /**
     * "-1" is the no-parent marker; every parent check in this class treats both "-1" and "" as
     * having no parent.
     */
    private var parentId = "-1"
    /**
     * Set when a task_id extra is present; submit instead picks insert or update from the button
     * label.
     */
    private var isEdit = false
    /**
     * Receives the category picked in CategoryActivity; only a RESULT_OK result changes the shown
     * title and the stored categoryId.
     */
    private val launcherActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val intent = it.data?.getSerializableExtra("data") as CategoryEntity
            binding.tvCategoryContent.text = intent.title
            taskEntity.categoryId = intent.categoryId
        }
    }

    /**
     * Refreshes the icon preview. An empty icon name shows the tip text instead of an image. The
     * same color tints the color swatch, the icon and its background, and the background is dimmed
     * to 20% alpha. It also re-derives the clear-end-date button from the current end-date label.
     */
    private fun setIcon(icon: String, color: String) {
        if (TextUtils.isEmpty(icon)) {
            binding.layoutChoose.tvChooseIconTips.visibility = View.VISIBLE
            binding.layoutChoose.ivIcon.visibility = View.GONE
        } else {
            binding.layoutChoose.ivIcon.visibility = View.VISIBLE
            binding.layoutChoose.tvChooseIconTips.visibility = View.GONE
            // Icon strings are drawable resource names, resolved at runtime within this app's
            // package.
            val id = resources.getIdentifier(icon, "drawable", packageName)
            binding.layoutChoose.ivIcon.setImageResource(id)
        }
        chooseColor = color
        binding.layoutChoose.ivColor.imageTintList = ColorStateList.valueOf(getMyColor(color))
        binding.layoutChoose.ivIcon.imageTintList = ColorStateList.valueOf(getMyColor(color))
        binding.layoutChoose.ivIconbg.imageTintList =
            ColorStateList.valueOf(getMyColor(color))
        binding.layoutChoose.ivIconbg.alpha = 0.2f
        binding.ivClearEndTime.visibility =
            if (binding.tvEndTime.text == getString(R.string.no_end_date)) View.GONE else View.VISIBLE
    }

    /**
     * Opens with the task's current color preselected. Picking a color stores it and redraws the
     * icon; deleting a color is forwarded to the view model as DeleteColor.
     */
    private fun showColorDialog() {
        val chooseColorDialog = ChooseColorDialog()
        chooseColorDialog.setOnChooseListener(object : ChooseColorDialog.OnChooseListener {
            override fun onClick(chooseColor: String) {
                taskEntity.colorInt = chooseColor
                setIcon(taskEntity.iconString, taskEntity.colorInt)
            }

            override fun onDelete(colorEntity: ColorEntity) {
                taskViewModel.sendIntent(
                    TaskIntent.DeleteColor(colorEntity)
                )
            }
        })
        chooseColorDialog.setColor(taskEntity.colorInt)
        chooseColorDialog.showDialog(supportFragmentManager)
    }

    /**
     * Previews icons in chooseColor, the color last passed to setIcon. A picked icon is stored and
     * redrawn with the task's color.
     */
    private fun showIconDialog() {
        val chooseIconDialog = ChooseIconDialog()
        chooseIconDialog.setIconAndColor(taskEntity.iconString, chooseColor)
        chooseIconDialog.setOnChooseListener(object : ChooseIconDialog.OnChooseListener {
            override fun onClick(chooseIcon: String) {
                taskEntity.iconString = chooseIcon
                setIcon(taskEntity.iconString, taskEntity.colorInt)
            }
        })
        chooseIconDialog.showDialog(supportFragmentManager)
    }

    /**
     * Validates the form, copies it into taskEntity and sends one intent to the view model. An
     * empty title shows a toast and returns before anything is copied.
     */
    private fun submit() {
        if (TextUtils.isEmpty(binding.etTitle.text.toString())) {
            showShort(R.string.please_enter_title)
            return
        }
        taskEntity.title = binding.etTitle.text.toString()
        taskEntity.content = binding.etRemark.text.toString()
        // A parent task carries no numeric goal of its own, so goal, unit and increment are reset
        // to zero or empty on every save.
        taskEntity.goalTotal = BigDecimal(0)
        taskEntity.unit = ""
        taskEntity.increment = BigDecimal(0)
        // Dates travel as label text. The placeholder string maps to 0L, meaning no date, and any
        // other text is parsed into a timestamp.
        if (binding.tvStartTime.text != getString(R.string.no_start_date)) {
            taskEntity.startDate = getDateTimestamp(binding.tvStartTime.text.toString())
        } else {
            taskEntity.startDate = 0L
        }
        if (binding.tvEndTime.text != getString(R.string.no_end_date)) {
            taskEntity.endDate = getDateTimestamp(binding.tvEndTime.text.toString())
        } else {
            taskEntity.endDate = 0L
        }
        binding.ivClearEndTime.visibility =
            if (binding.tvEndTime.text == getString(R.string.no_end_date)) View.GONE else View.VISIBLE

        // Dates are compared only when both are set. If the end date is not after the start, a
        // toast is shown and nothing is sent, though the fields copied above stay on taskEntity.
        if (binding.tvStartTime.text != getString(R.string.no_start_date)) {
            if (binding.tvEndTime.text != getString(R.string.no_end_date)) {
                val b = isSecondDateAfterFirst(
                    binding.tvStartTime.text.toString(),
                    binding.tvEndTime.text.toString()
                )
                if (!b) {
                    showShort("结束时间不能小于开始时间")
                    return
                }
            }
        }

        // The button label decides the mode. The create label gets a fresh random UUID and an
        // insert. Once a loaded task has switched the label to save, the existing id is kept and
        // an update is sent.
        if (binding.mbCreate.text == getString(R.string.create)) {
            taskEntity.id = UUID.randomUUID().toString()
            taskViewModel.sendIntent(TaskIntent.InsertTask(taskEntity))
        } else {
            taskViewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
        }
    }


    /**
     * Reacts to view model results. Insert and update results notify other screens and close this
     * one; category and task lookups fill the form.
     */
    override fun initObservers() {
        taskViewModel.collectState(this) { state ->
            if (state is TaskState.TaskInsertState) {
                // A child task refreshes its parent's progress screen; a top-level task refreshes
                // the home list instead.
                if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                    EventBus.getDefault().post(EventMessage("REFRESH_PARENT_PROGRESS", true))
                }else{
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_HOME", true))
                }
                Vibrate(10)
                showShort(R.string.add_success)
                finish()
            } else if (state is TaskState.UpdateTaskResult) {
                showShort(getString(R.string.save_success))
                if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                    EventBus.getDefault().post(EventMessage("REFRESH_PARENT_PROGRESS", true))
                } else {
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_HOME", true))
                }
                // Updates also post REFRESH_DETAIL, which inserts do not.
                EventBus.getDefault().post(EventMessage("REFRESH_DETAIL", true))
                finish()
            } else if (state is TaskState.GetCateGoryByIdResult) {
                // A null category is ignored, and the "-1" category leaves the label as the layout
                // set it.
                state.category ?: return@collectState
                if (state.category.categoryId != "-1") {
                    binding.tvCategoryContent.text = state.category.title
                }
            } else if (state is TaskState.GetTaskInfoByIdResult) {
                if (state.task != null) {
                    // Adopts the loaded entity, so later picker changes and submit act on it and
                    // keep its id.
                    taskEntity = state.task
                    setIcon(taskEntity.iconString, taskEntity.colorInt)
                    binding.etTitle.setText(taskEntity.title)
                    binding.etRemark.setText(taskEntity.content)
                    binding.mbCreate.text = getString(R.string.save)

                    // parentCalculation 0 means value percentage; any other value shows average
                    // percentage, the same mapping the calculation dialog uses.
                    if (taskEntity.parentCalculation == 0) {
                        binding.tvCalculation.text = getString(R.string.value_percentage)
                    } else {
                        binding.tvCalculation.text = getString(R.string.average_percentage)
                    }
                    binding.msbAutoArchive.isChecked = taskEntity.autoArchive == 1
                    // A 0L date leaves the label showing its layout text, which submit treats as
                    // no date only if it matches the placeholder string.
                    if (taskEntity.startDate != 0L) {
                        binding.tvStartTime.text = millisToString(taskEntity.startDate)
                    }
                    if (taskEntity.endDate != 0L) {
                        binding.tvEndTime.text = millisToString(taskEntity.endDate)
                        binding.ivClearEndTime.visibility = View.VISIBLE
                    }
                    // Child tasks have no category row; top-level tasks fetch their category
                    // title.
                    if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                        binding.clCategory.visibility = View.GONE
                    } else {
                        taskViewModel.sendIntent(TaskIntent.GetCateGoryById(taskEntity.categoryId))
                    }
                }
            }
        }
    }

    /**
     * Puts the screen into edit or create mode from the intent extras.
     */
    override fun initView() {
        val taskId = intent.getStringExtra("task_id")
        taskEntity.itemType = 9
        // The parent_id extra assigned below overrides this; a missing extra leaves "-1".
        taskEntity.parentId = parentId
        taskEntity.categoryId = intent.getStringExtra("category_id") ?: "-1"
        taskEntity.parentId = intent.getStringExtra("parent_id") ?: "-1"
        if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
            binding.clCategory.visibility = View.GONE
        }
        // Only the presence of task_id selects edit mode; the form is filled later, when
        // GetTaskInfoByIdResult arrives.
        if (taskId != null) {
            isEdit = true
            taskViewModel.sendIntent(
                TaskIntent.GetTaskInfoById(
                    taskId
                )
            )
            binding.tvTitle.text = getString(R.string.edit_main_task)
        } else {
            // New tasks start with no icon, the first palette color, auto-archive checked and
            // today's date as the start. Example: today's date is shown as 2024-03-05 in
            // yyyy-MM-dd format.
            setIcon("", COLOR_STRING[0])
            taskViewModel.sendIntent(TaskIntent.GetCateGoryById(taskEntity.categoryId))
            binding.tvTitle.text = getString(R.string.create_main_task)
            binding.msbAutoArchive.isChecked = true
            binding.tvStartTime.text = TimeUtils.date2String(Date(), "yyyy-MM-dd")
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
        // Opens the category list in select mode, passing the current category; the result comes
        // back through launcherActivity.
        binding.clCategory.setOnClickListener {
            val intent = Intent(this, CategoryActivity::class.java)
            intent.putExtra("category_id", taskEntity.categoryId)
            intent.putExtra("mode", "mode_select")
            launcherActivity.launch(intent)
        }
        // Preselects the current method. The choice is stored immediately and the label is updated
        // with 0 for value percentage and anything else for average percentage.
        binding.clCalculation.setOnClickListener {
            val chooseCalculationMethodDialog = ChooseCalculationMethodDialog()
            chooseCalculationMethodDialog.setType(taskEntity.parentCalculation)
            chooseCalculationMethodDialog.setOnChooseListener(object :
                ChooseCalculationMethodDialog.OnChooseListener {
                override fun onChoose(chooseType: Int) {
                    taskEntity.parentCalculation = chooseType
                    binding.tvCalculation.text =
                        getString(if (chooseType == 0) R.string.value_percentage else R.string.average_percentage)

                }

            })
            chooseCalculationMethodDialog.showDialog(supportFragmentManager)
        }
        binding.mbCreate.setOnClickListener {
            submit()
        }
        // The picker opens on today's date. Its month is zero-based, so it is shifted before
        // formatting; for example, choosing March delivers 2, and formatDate receives 3.
        binding.tvStartTime.setOnClickListener {
            val c = Calendar.getInstance()
            val dialog = DatePickerDialog(this, { _, year, month, dayOfMonth ->
                binding.tvStartTime.text = formatDate(year, month + 1, dayOfMonth)
            }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
            dialog.show()
        }
        // Setting an end date reveals the clear button; ordering against the start date is checked
        // only in submit.
        binding.tvEndTime.setOnClickListener {
            val c = Calendar.getInstance()
            val dialog = DatePickerDialog(this, { _, year, month, dayOfMonth ->
                binding.tvEndTime.text = formatDate(year, month + 1, dayOfMonth)
                binding.ivClearEndTime.visibility = View.VISIBLE
            }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
            dialog.show()
        }
        // The switch state is stored as 1 for checked and 0 for unchecked.
        binding.msbAutoArchive.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                taskEntity.autoArchive = 1
            } else {
                taskEntity.autoArchive = 0
            }
        }
        // Resets the label to the placeholder, which submit turns into an endDate of 0L.
        binding.ivClearEndTime.setOnClickListener {
            binding.tvEndTime.text = getString(R.string.no_end_date)
            binding.ivClearEndTime.visibility = View.GONE
        }
    }
}
