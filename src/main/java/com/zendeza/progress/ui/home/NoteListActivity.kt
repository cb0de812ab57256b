/*
 * Shows the notes recorded against one task, which arrives in the launching intent, and lets the
 * user add, copy, edit, delete and export them to an Excel file. Every write goes to TaskViewModel
 * as an intent, and the observer answers each insert, delete or update result by asking for the
 * task's note list again. The list result replaces the adapter's data, so the screen always shows
 * what the view model last returned. Every way of leaving the screen reports RESULT_OK to the
 * caller.
 */
package com.zendeza.progress.ui.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.adapter.RecordNoteAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityNoteListBinding
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.BottomMenuDialog
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.dialog.NoteDialog
import com.zendeza.progress.utilities.ExcelUtil
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel

class NoteListActivity : ViewBindingActivity<ActivityNoteListBinding>() {

    private val taskViewModel by viewModels<TaskViewModel>()
    private lateinit var taskEntity: TaskEntity
    private lateinit var recordNoteAdapter: RecordNoteAdapter

    override fun initObservers() {
        // Only the list result touches the adapter; the three write results just trigger a reload
        // by task id, so a change appears only after the reload result comes back.
        taskViewModel.collectState(this@NoteListActivity) {
            when (it) {
                is TaskState.GetRecordNoteByTaskIdResult -> {
                    // Replaces the whole list rather than merging, then checks whether the empty
                    // placeholder is needed.
                    recordNoteAdapter.setNewInstance(it.notes.toMutableList())
                    setEmptyView()
                }

                is TaskState.InsertRecordNoteResult -> {
                    taskViewModel.sendIntent(
                        TaskIntent.GetRecordNoteList(
                            taskEntity.id
                        )
                    )
                }

                is TaskState.DeleteRecordNoteResult -> {
                    taskViewModel.sendIntent(TaskIntent.GetRecordNoteList(taskEntity.id))
                }

                is TaskState.UpdateRecordNoteResult ->{
                    taskViewModel.sendIntent(TaskIntent.GetRecordNoteList(taskEntity.id))
                }

                else -> {}
            }
        }
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        // The caller must put a TaskEntity under the "data" key; if it is missing, the cast
        // throws.
        taskEntity = intent.getSerializableExtra("data") as TaskEntity
        // The adapter has to exist before the first list result is handled, because the observer
        // writes straight into this lateinit field.
        initRecyclerView()

        taskViewModel.sendIntent(
            TaskIntent.GetRecordNoteList(
                taskEntity.id
            )
        )
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            // Sets the result explicitly, although the overridden finish sets it again.
            setResult(RESULT_OK)
            finish()
        }
        binding.fabAdd.setOnClickListener {
            showNewNoteDialog(taskEntity)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_right_excel_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_export -> {
                // Export runs only after the user confirms; cancelling does nothing.
                CommonDialog()
                    .setTitle(getString(R.string.is_export_excel))
                    .apply {
                        setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                            override fun onSure() {
                                exportExcel()
                            }

                            override fun onCancel() {

                            }
                        })
                    }.showDialog(supportFragmentManager)
            }
        }
        // Falls through to the superclass, so the export item is not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        // Every close path, including the back button, reports RESULT_OK so the caller can refresh
        // after notes change.
        setResult(RESULT_OK)
        super.finish()
    }

    private fun exportExcel() {
        // An empty list exports nothing and shows a toast instead.
        if (recordNoteAdapter.data.size > 0) {
            // Two column headers for the sheet, the note time and the note content.
            val title = arrayOf("时间", "内容")
            // The file name is the current time string, a dash, the task title and ".xls"; a task
            // titled "Run" gives "<now>-Run.xls".
            val fileName =  TimeUtils.getNowString() + "-" + taskEntity.title +
                    ".xls"
            val sheetName = taskEntity.title
            // 初始化表格
            val excelUtil = ExcelUtil().apply {
                initExcel(fileName, sheetName, title)
            }
            // 写入数据并保存
            excelUtil.writeObjListToExcel(this, recordNoteAdapter.data, fileName, this)
        } else {
            showShort(R.string.no_data)
        }
    }

    private fun initRecyclerView() {
        recordNoteAdapter = RecordNoteAdapter(R.layout.item_note)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = recordNoteAdapter
        binding.recyclerView.layoutManager = layoutManager
        // Long-pressing a row opens a bottom menu built from the row's note; returning true
        // consumes the press so no click follows.
        recordNoteAdapter.setOnItemLongClickListener { adapter, view, position ->
            val data = adapter.data[position] as RecordNotesEntity
            val menu = arrayOf(getString(R.string.copy), getString(R.string.edit), getString(R.string.delete))
            BottomMenuDialog().apply {
                setItem(menu)
                setAdapterOnClickListener(object : BottomMenuDialog.AdapterOnClickListener {
                    override fun onClick(value: String, position: Int) {
                        // The chosen item is matched by its label text, so the menu array and
                        // these branches must use the same string resources.
                        when (value) {
                            this@NoteListActivity.getString(R.string.copy) -> {
                                val clipboard = this@NoteListActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // Copies only the note's content, not its time or count.
                                val clip = ClipData.newPlainText("Label", data.content)
                                clipboard.setPrimaryClip(clip)
                                showShort("已复制想法到剪切板")
                            }
                            this@NoteListActivity.getString(R.string.edit) -> {
                                showUpdateNoteDialog(data)
                            }
                            this@NoteListActivity.getString(R.string.delete) -> {
                                showDeleteDialog(data)
                            }
                        }
                    }
                })
            }.showDialog(supportFragmentManager)
            true
        }
    }

    private fun showDeleteDialog(notesEntity: RecordNotesEntity) {
        CommonDialog()
            .setTitle(getString(R.string.do_you_want_delete))
            .apply {
                setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                    override fun onSure() {
                        // Deletion is confirmed first; the delete result then triggers a list
                        // reload in the observer.
                        taskViewModel.sendIntent(TaskIntent.DeleteRecordNote(notesEntity))
                    }

                    override fun onCancel() {

                    }
                })
            }
            .showDialog(supportFragmentManager)
    }

    private fun showNewNoteDialog(taskEntity: TaskEntity) {
        NoteDialog().apply {
            setTitle(this@NoteListActivity.getString(R.string.add_idea))
            // A new note starts at the current time, and the user can change it in the dialog.
            setTime(TimeUtils.getNowMills())
            setOnButtonClickListener(object : NoteDialog.OnButtonClickListener {
                override fun onSure(content: String, selectTime: Long) {
                    // the recorded count depends on the task type
                    when (taskEntity.itemType) {
                        0, 1 -> {
                            val recordNotesEntity = RecordNotesEntity(
                                taskId = taskEntity.id,
                                time = selectTime,
                                content = content,
                                countIndex = taskEntity.totalCount.toString(),
                                unit = taskEntity.unit
                            )
                            taskViewModel.sendIntent(TaskIntent.InsertRecordNote(recordNotesEntity))
                        }

                        2, 3 -> {
                            val recordNotesEntity = RecordNotesEntity(
                                taskId = taskEntity.id,
                                time = selectTime,
                                content = content,
                                countIndex = taskEntity.count.toString(),
                                unit = taskEntity.unit
                            )
                            taskViewModel.sendIntent(TaskIntent.InsertRecordNote(recordNotesEntity))
                        }

                        4, 5 -> {
                            val recordNotesEntity = RecordNotesEntity(
                                taskId = taskEntity.id,
                                time = selectTime,
                                content = content,
                                countIndex = "",
                                unit = ""
                            )
                            taskViewModel.sendIntent(TaskIntent.InsertRecordNote(recordNotesEntity))
                        }
                        6 ->{
                            val recordNotesEntity = RecordNotesEntity(
                                taskId = taskEntity.id,
                                time = selectTime,
                                content = content,
                                countIndex = taskEntity.goalTotal.subtract(taskEntity.totalCount).toString(),
                                unit = taskEntity.unit
                            )
                            taskViewModel.sendIntent(TaskIntent.InsertRecordNote(recordNotesEntity))
                        }
                    }
                    // Marks the result as changed as soon as the user confirms, before the insert
                    // result arrives.
                    setResult(RESULT_OK)
                }
            })
        }.showNow(supportFragmentManager, "note")
    }

    private fun showUpdateNoteDialog(notesEntity: RecordNotesEntity) {
        NoteDialog().apply {
            setTitle(this@NoteListActivity.getString(R.string.add_idea))
            setNoteEntity(notesEntity)
            setOnButtonClickListener(object : NoteDialog.OnButtonClickListener {
                override fun onSure(content: String, selectTime: Long) {
                    // Edits the same object that the adapter holds, so the row's data changes
                    // before the update is sent and before the reload replaces the list.
                    notesEntity.content = content
                    notesEntity.time = selectTime
                    taskViewModel.sendIntent(TaskIntent.UpdateRecordNote(notesEntity))
                }
            })
        }.showNow(supportFragmentManager, "note")
    }


    /**
     * Installs the placeholder the first time the list comes back empty and never inflates a
     * second one; a non-empty result leaves it alone.
     */
    private fun setEmptyView() {
        if (recordNoteAdapter.data.size == 0) {
            if (!recordNoteAdapter.hasEmptyView()) {
                // Inflated with no parent, so the adapter decides its layout parameters.
                val emptyView: View = LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
                emptyView.findViewById<TextView>(R.id.tv_tips).text = getString(R.string.empty_tips2)
                recordNoteAdapter.setEmptyView(emptyView)
            }
        }
    }
}
