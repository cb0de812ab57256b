/*
 * Shows the focus records of one task as a list and lets the user add a record through
 * MakeUpFocusDialog or delete one by long press. Each action goes to TaskViewModel as a
 * TaskIntent. The view model's states come back through collectState: a list result refills the
 * adapter, and an insert or delete result starts a fresh GetAllRecordList for the same taskId. Any
 * change marks the activity result RESULT_OK, so the caller can tell that records may have
 * changed.
 */
package com.zendeza.progress.ui.home

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.adapter.FocusRecordAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityFocusTimeLineBinding
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.dialog.BottomMenuDialog
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.dialog.MakeUpFocusDialog
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import java.util.Date

class TimeLineActivity : ViewBindingActivity<ActivityFocusTimeLineBinding>() {

    private val taskViewModel: TaskViewModel by viewModels()
    //当前选择的时间
    private var selectTime = TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyy-MM-dd")
    private lateinit var taskId: String
    private lateinit var focusRecordAdapter: FocusRecordAdapter
    override fun initObservers() {
        taskViewModel.collectState(this) {
            when (it) {
                is TaskState.GetAllRecordListResult -> {//直接反转设置
                    // The adapter gets a reversed copy, so it shows records in the opposite order
                    // from how the view model returns them.
                    focusRecordAdapter.setNewInstance(it.records.reversed().toMutableList())
                }
                is TaskState.InsertRecordResult, is TaskState.DeleteRecordResult -> {
                    // An insert or delete result is not applied to the adapter directly; the whole
                    // list for taskId is fetched again, and that result lands in the branch above.
                    taskViewModel.sendIntent(TaskIntent.GetAllRecordList(taskId))
                }
                else -> {

                }
            }
        }
    }

    override fun initView() {
        // getStringExtra returns null when "task_id" is absent, and toString() then turns it into
        // the text "null" instead of throwing.
        taskId = intent.getStringExtra("task_id").toString()
        initRecordRecyclerView()
        // This initial load must follow initRecordRecyclerView, because the result handler writes
        // into focusRecordAdapter, a lateinit property that is only assigned there.
        taskViewModel.sendIntent(TaskIntent.GetAllRecordList(taskId))
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            // Leaving by the toolbar always reports RESULT_OK, whether or not any record was added
            // or deleted.
            setResult(RESULT_OK)
            finish()
        }

        binding.fabAdd.setOnClickListener {
            //弹出MakeUpFocusDialog对话框
            val dialog = MakeUpFocusDialog().apply {
                // selectTime is never reassigned in this class, so the dialog always starts from
                // the date the activity was created, in yyyy-MM-dd form.
                setTime(selectTime, taskId)
                setOnSaveClickListener(object : MakeUpFocusDialog.OnSaveClickListener {
                    override fun onSure(record: RecordEntity) {
                        taskViewModel.sendIntent(TaskIntent.InsertRecord(record))
                        // The result is marked as changed as soon as the insert is sent, before
                        // the view model reports it done.
                        setResult(RESULT_OK)
                    }
                })
            }
            dialog.showDialog(supportFragmentManager)
        }
    }

    private fun initRecordRecyclerView() {
        focusRecordAdapter = FocusRecordAdapter(R.layout.item_record_focus)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = focusRecordAdapter
        binding.recyclerView.layoutManager = layoutManager

        //重新设置显示方式
        focusRecordAdapter.showThreeItemCount = false

        // 设置长按监听
        focusRecordAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = adapter.data[position] as RecordEntity
            // The menu has a single entry, the localized delete label, and onClick receives that
            // same label as data.
            val ss = arrayOf(getString(R.string.delete))
            BottomMenuDialog().apply {
                setItem(ss)
                setAdapterOnClickListener(object : BottomMenuDialog.AdapterOnClickListener {
                    override fun onClick(data: String, position: Int) {
                        CommonDialog().setTitle(this@TimeLineActivity.getString(R.string.do_you_want_delete))
                            .apply {
                                setOnButtonClickListener(object :
                                    CommonDialog.OnButtonClickListener {
                                    override fun onSure() {
                                        // The chosen label is compared with the delete string, so
                                        // only that entry sends DeleteRecord; item is the record
                                        // captured when the long press happened.
                                        if (data == this@TimeLineActivity.getString(R.string.delete)) {
                                            taskViewModel.sendIntent(TaskIntent.DeleteRecord(item))
                                            setResult(RESULT_OK)
                                        }
                                    }

                                    override fun onCancel() {
                                    }
                                })
                            }.showDialog(supportFragmentManager)
                    }
                })
            }.showDialog(supportFragmentManager)
            // Returning true consumes the long press, so it is not treated as unhandled.
            true
        }
    }
}
