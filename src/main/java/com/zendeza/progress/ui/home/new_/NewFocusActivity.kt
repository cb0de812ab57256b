/*
 * Creates or edits a TaskEntity with item type 4 from a title, remark, icon, color and category,
 * and sends insert or update requests to TaskViewModel. initView reads the intent extras; when a
 * task_id is given, the loaded task comes back through GetTaskInfoByIdResult, which fills the form
 * and relabels the button. The icon dialog, the color dialog and the category picker all write
 * into the shared taskEntity, and submit copies the text fields into it. When the view model
 * reports success, the screen posts EventBus refresh messages and closes itself.
 */
package com.zendeza.progress.ui.home.new_

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityNewFocusBinding
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.ChooseColorDialog
import com.zendeza.progress.dialog.ChooseIconDialog
import com.zendeza.progress.ui.home.CategoryActivity
import com.zendeza.progress.utilities.COLOR_STRING
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import java.util.UUID
import org.greenrobot.eventbus.EventBus

class NewFocusActivity : ViewBindingActivity<ActivityNewFocusBinding>() {
    private val taskViewModel: TaskViewModel by viewModels()
    /**
     * This is the one mutable record that the dialogs, the category result and submit all write
     * into. In edit mode it is replaced entirely when the loaded task arrives.
     */
    private var taskEntity: TaskEntity = TaskEntity()
    /**
     * Mirrors the last color passed to setIcon and is handed to the icon dialog for its preview.
     */
    private var chooseColor = COLOR_STRING[0]
    private var isEdit: Boolean = false
    private var parentId = "-1"
    private val launcherActivity =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only an OK result changes the label and taskEntity.categoryId; the "data" extra is
            // cast to CategoryEntity.
            if (it.resultCode == Activity.RESULT_OK) {
                val categoryEntity =
                    it.data?.getSerializableExtra("data") as CategoryEntity
                binding.tvCategoryContent.text = categoryEntity.title
                taskEntity.categoryId = categoryEntity.categoryId
            }
        }

    override fun initObservers() {
        taskViewModel.collectState(this) {
            // Each result branch reacts to a request sent from initView, from submit or from the
            // GetTaskInfoByIdResult branch.
            when (it) {
                is TaskState.TaskInsertState -> {
                    // Tests taskEntity.parentId, where both "-1" and "" mean no parent.
                    if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                        // A child task refreshes its parent's progress, while a top-level task
                        // refreshes home, so only one of the two messages is posted.
                        EventBus.getDefault()
                            .post(EventMessage("REFRESH_PARENT_PROGRESS", true))
                    } else {
                        EventBus.getDefault()
                            .post(EventMessage("EVENT_REFRESH_HOME", true))
                    }
                    Vibrate(10)
                    showShort(R.string.add_success)
                    finish()
                }
                is TaskState.UpdateTaskResult -> {
                    showShort(getString(R.string.save_success))
                    if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                        EventBus.getDefault()
                            .post(EventMessage("REFRESH_PARENT_PROGRESS", true))
                    } else {
                        EventBus.getDefault()
                            .post(EventMessage("EVENT_REFRESH_HOME", true))
                    }
                    // REFRESH_DETAIL is posted only after an update, in addition to the parent or
                    // home refresh.
                    EventBus.getDefault()
                        .post(EventMessage("REFRESH_DETAIL", true))
                    finish()
                }
                is TaskState.GetCateGoryByIdResult -> {
                    // A null category leaves the label as it is, and so does a category whose id
                    // is "-1".
                    if (it.category == null) return@collectState
                    if (it.category.categoryId != "-1") {
                        binding.tvCategoryContent.text = it.category.title
                    }
                }

                is TaskState.GetTaskInfoByIdResult -> {
                    if (it.task != null) {
                        // The stored task overwrites the defaults from initView, so its id,
                        // parentId and categoryId come from storage rather than from the intent.
                        // Changing the button to the save label is what later makes submit choose
                        // update.
                        taskEntity = it.task
                        setIcon(taskEntity.iconString, taskEntity.colorInt)
                        binding.etTitle.setText(taskEntity.title)
                        binding.etRemark.setText(taskEntity.content)
                        binding.mbCreate.text = getString(R.string.save)

                        // Child tasks hide the category row; otherwise the category name is
                        // requested and shown by the GetCateGoryByIdResult branch.
                        if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
                            binding.clCategory.visibility = View.GONE
                        } else {
                            taskViewModel.sendIntent(TaskIntent.GetCateGoryById(taskEntity.categoryId))
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun initView() {
        initDatePick()
        taskEntity.itemType = 4
        taskEntity.parentId = parentId
        val taskId = intent.getStringExtra("task_id")
        // A missing extra becomes "-1", which this class treats as no category or no parent.
        taskEntity.categoryId = intent.getStringExtra("category_id") ?: "-1"
        taskEntity.parentId = intent.getStringExtra("parent_id") ?: "-1"
        if (taskEntity.parentId != "-1" && taskEntity.parentId != "") {
            binding.clCategory.visibility = View.GONE
        }
        // The presence of task_id alone selects edit mode, and the form is then filled
        // asynchronously.
        if (taskId != null) {
            isEdit = true
            binding.tvTitle.text = getString(R.string.edit_focus)
            taskViewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
        } else {
            // Only chooseColor and the tints change here; taskEntity.colorInt stays as the entity
            // holds it until a color is picked.
            setIcon("", COLOR_STRING[0])
            binding.tvTitle.text = getString(R.string.create_focus)
            taskViewModel.sendIntent(TaskIntent.GetCateGoryById(taskEntity.categoryId))
        }
    }

    override fun listener() {
        binding.layoutChoose.llIconSelect.setOnClickListener { showIconDialog() }
        binding.layoutChoose.llColorSelect.setOnClickListener { showColorDialog() }
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.clCategory.setOnClickListener {
            // The current categoryId and select mode are passed on, and the chosen category comes
            // back through launcherActivity.
            Intent(this, CategoryActivity::class.java).apply {
                putExtra("category_id", taskEntity.categoryId)
                putExtra("mode", "mode_select")
                launcherActivity.launch(this)
            }
        }
        binding.mbCreate.setOnClickListener {
            submit()
        }
    }

    // Builds the picker option lists; they are not used further
    private fun initDatePick() {
        val options1Items = ArrayList<Int>()
        val options2Items = ArrayList<Int>()
        for (i in 0..23) { //遍历小时
            options2Items.add(i)
        }
        val options2Item = ArrayList<Int>()
        for (c in 0..59) { //遍历分钟的数据
            options2Item.add(c)
        }
        val options3Items = ArrayList<Int>()
        // 0..58 is inclusive, so each of these two lists gets 59 entries.
        for (k in 0..58) { //遍历循环数的数据
            options1Items.add(k)
            options3Items.add(k)
        }
    }

    private fun setIcon(icon: String?, color: String) {
        // isEmpty treats null and "" alike, so either one shows the hint instead of an image.
        if (TextUtils.isEmpty(icon)) {
            binding.layoutChoose.tvChooseIconTips.visibility = View.VISIBLE
            binding.layoutChoose.ivIcon.visibility = View.GONE
        } else {
            binding.layoutChoose.ivIcon.visibility = View.VISIBLE
            binding.layoutChoose.tvChooseIconTips.visibility = View.GONE
            // The drawable is looked up by name at runtime, and getIdentifier returns 0 when no
            // drawable has that name.
            val sourceId = resources.getIdentifier(icon, "drawable", packageName)
            binding.layoutChoose.ivIcon.setImageResource(sourceId)
        }
        // Updated on every call so the icon dialog opens with the current tint.
        chooseColor = color
        binding.layoutChoose.ivColor.imageTintList = ColorStateList.valueOf(getMyColor(color))
        binding.layoutChoose.ivIcon.imageTintList = ColorStateList.valueOf(getMyColor(color))
        binding.layoutChoose.ivIconbg.imageTintList = ColorStateList.valueOf(getMyColor(color))
        // The background takes the same tint at 20% opacity.
        binding.layoutChoose.ivIconbg.alpha = 0.2f
    }

    private fun showColorDialog() {
        val chooseColorDialog = ChooseColorDialog()
        chooseColorDialog.setOnChooseListener(object : ChooseColorDialog.OnChooseListener {
            override fun onClick(chooseColor: String) {
                // The picked color goes into taskEntity and the icon is redrawn with the current
                // icon name.
                taskEntity.colorInt = chooseColor
                setIcon(taskEntity.iconString, taskEntity.colorInt)
            }

            override fun onDelete(colorEntity: ColorEntity) {
                // The deletion is only forwarded to the view model, and the current selection is
                // left as it is.
                taskViewModel.sendIntent(TaskIntent.DeleteColor(colorEntity))

            }
        })
        chooseColorDialog.setColor(taskEntity.colorInt)
        chooseColorDialog.showDialog(supportFragmentManager)
    }

    private fun showIconDialog() {
        ChooseIconDialog().apply {
            // The dialog previews with the current icon and chooseColor.
            setIconAndColor(taskEntity.iconString, chooseColor)
            setOnChooseListener(object : ChooseIconDialog.OnChooseListener {
                override fun onClick(chooseIcon: String) {
                    taskEntity.iconString = chooseIcon
                    setIcon(taskEntity.iconString, taskEntity.colorInt)
                }
            })
        }.showDialog(supportFragmentManager)
    }

    private fun submit() {
        // Only an empty title is rejected; a title made only of spaces has a length and passes.
        if (TextUtils.isEmpty(binding.etTitle.text.toString())) {
            showShort(R.string.please_enter_title)
            return
        }
        taskEntity.title = binding.etTitle.text.toString()
        taskEntity.content = binding.etRemark.text.toString()
        // Both values are set on every submit, for inserts and updates alike.
        taskEntity.recordNote = 1
        taskEntity.focusSelect = "0"

        // Insert or update is chosen by the button's label, not by isEdit, and the label changes
        // to the save string only after a loaded task has filled the form.
        if (binding.mbCreate.text == getString(R.string.create)) {
            // A new UUID is made only on insert; an update keeps the id of the loaded task.
            taskEntity.id = UUID.randomUUID().toString()
            taskViewModel.sendIntent(TaskIntent.InsertTask(taskEntity))
        } else {
            taskViewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
        }
    }
}
