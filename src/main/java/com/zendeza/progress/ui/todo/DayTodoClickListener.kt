package com.zendeza.progress.ui.todo

import android.content.Intent
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.dialog.CreateTodoDialog
import com.zendeza.progress.dialog.DayTodoDialog
import com.zendeza.progress.utilities.string2MillisLocal
import java.util.Date

/**
 * 月视图点开某天的待办弹窗：当天的待办取自月历标记（每条标记是一个待办的 json），
 * 勾选、删除、编辑、查看详情走 FragmentTodo 的 view model 和页面。
 */
class DayTodoClickListener(private val fragment: FragmentTodo) : DayTodoDialog.OnDayTodoClickListener {
    private val viewModel by fragment.viewModels<TodoViewModel>()

    override fun getSelectDate(): String = FragmentTodo.selectTime

    override fun getDayTodoList(): List<ToDoEntity> {
        // monthMap is keyed by selectTime without dashes, so yyyy-MM-dd is looked up as yyyyMMdd.
        // A day with no entry gives an empty list.
        val calendar = fragment.monthMap[FragmentTodo.selectTime.replace("-", "")] ?: return emptyList()
        val gson = Gson()
        return calendar.schemes.orEmpty().map { gson.fromJson(it.scheme, ToDoEntity::class.java) }
    }

    /**
     * isChecked is read as the new state, so it must already be toggled before this call.
     */
    override fun onCheck(data: ToDoEntity) {
        // Same stamp as the day list: the selected day plus the current clock time.
        if (data.isChecked == 1) {
            data.checkDate =
                string2MillisLocal(FragmentTodo.selectTime + TimeUtils.date2String(Date(), " HH:mm:ss"))
        } else {
            // Unchecking clears the check time to 0.
            data.checkDate = 0
        }
        viewModel.sendIntent(TodoIntent.CheckTodo(data))
    }

    override fun onDelete(data: ToDoEntity) {
        viewModel.sendIntent(TodoIntent.DeleteTodo(data))
    }

    override fun onEdit(data: ToDoEntity) {
        CreateTodoDialog(fragment.requireActivity()).apply {
            setSelectDate(FragmentTodo.selectTime)
            setEditData(data)
            setOnCreateTodoListener(TodoEditListener(fragment))
            showDialog()
        }
    }

    override fun onItemClick(data: ToDoEntity) {
        val intent = Intent(fragment.requireActivity(), TodoDetailActivity::class.java)
        intent.putExtra("task_id", data.todoId)
        fragment.startActivity(intent)
    }
}
