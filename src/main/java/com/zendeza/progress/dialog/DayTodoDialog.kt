package com.zendeza.progress.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendeza.progress.R
import com.zendeza.progress.adapter.TodoAdapter
import com.zendeza.progress.databinding.LayoutDayTodoDialogBinding
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.utilities.getDay
import com.zendeza.progress.utilities.getMonth
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 月视图里点开某一天的待办：上面未完成，下面可折叠的已完成。
 * 数据和勾选、删除、编辑、详情都经 OnDayTodoClickListener；勾选和删除先在弹窗里就地更新。
 */
class DayTodoDialog(activity: Activity) : BottomSheetDialog(activity) {

    interface OnDayTodoClickListener {
        /**
         * yyyy-MM-dd of the day shown.
         */
        fun getSelectDate(): String
        fun getDayTodoList(): List<ToDoEntity>

        /**
         * isChecked already holds the new state.
         */
        fun onCheck(data: ToDoEntity)
        fun onDelete(data: ToDoEntity)
        fun onEdit(data: ToDoEntity)
        fun onItemClick(data: ToDoEntity)
    }

    private val binding = LayoutDayTodoDialogBinding.inflate(LayoutInflater.from(activity))
    private var onDayTodoClickListener: OnDayTodoClickListener? = null
    /**
     * Both lists use the same adapter type and row layout; only the data split tells them apart.
     */
    private val progressAdapter = TodoAdapter(R.layout.item_todo)
    private val completeAdapter = TodoAdapter(R.layout.item_todo)

    init {
        setContentView(binding.root)
        binding.rvProgress.layoutManager = LinearLayoutManager(activity)
        binding.rvProgress.adapter = progressAdapter
        binding.rvComplete.layoutManager = LinearLayoutManager(activity)
        binding.rvComplete.adapter = completeAdapter
        progressAdapter.setTodoAdapterViewClickListener(AdapterListener(progressAdapter))
        completeAdapter.setTodoAdapterViewClickListener(AdapterListener(completeAdapter))
        // Tapping the header shows or hides the completed list, turning the arrow to 0 when shown
        // and 180 when hidden.
        binding.rlArrow.setOnClickListener {
            if (binding.rvComplete.visibility == View.GONE) {
                binding.ivArrow.animate().rotation(0f)
                binding.rvComplete.visibility = View.VISIBLE
            } else {
                binding.ivArrow.animate().rotation(180f)
                binding.rvComplete.visibility = View.GONE
            }
        }
    }

    fun setDayTodoClickListener(listener: OnDayTodoClickListener) {
        onDayTodoClickListener = listener
    }

    fun showDialog() {
        val listener = onDayTodoClickListener
        // Without a listener the dialog still opens, with whatever the adapters held.
        if (listener != null) {
            val date = listener.getSelectDate()
            binding.tvDate.text = context.getString(R.string.day_todo_date, getMonth(date), getDay(date))
            val todos = listener.getDayTodoList()
            progressAdapter.setNewInstance(todos.filter { it.isChecked != 1 }.toMutableList())
            completeAdapter.setNewInstance(todos.filter { it.isChecked == 1 }.toMutableList())
            showCompleteHeader()
        }
        show()
    }

    private fun showCompleteHeader() {
        binding.rlComplete.visibility = if (completeAdapter.data.isEmpty()) View.GONE else View.VISIBLE
    }

    private inner class AdapterListener(private val adapter: TodoAdapter) :
        TodoAdapter.TodoAdapterViewClickListener {
        override fun onItemClick(position: Int) {
            onDayTodoClickListener?.onItemClick(adapter.data[position])
            dismiss()
        }

        override fun onDelete(position: Int) {
            // Read before removeAt, since afterwards the position points at the next row or at
            // none.
            val data = adapter.data[position]
            adapter.removeAt(position)
            showCompleteHeader()
            onDayTodoClickListener?.onDelete(data)
        }

        override fun onCheck(data: ToDoEntity, position: Int) {
            // The row moves to the other list at once.
            adapter.removeAt(position)
            // The row was in the other list, so it lands at the end of the list matching its new
            // state. The header is redrawn because the completed list may have gone from empty to
            // one row, or back.
            if (data.isChecked == 1) completeAdapter.addData(data) else progressAdapter.addData(data)
            showCompleteHeader()
            onDayTodoClickListener?.onCheck(data)
        }

        /**
         * Child rows, child edits and expand do nothing in this dialog.
         */
        override fun onChildDelete(data: ToDoEntity) {
        }

        override fun onChildCheck(data: ToDoEntity, position: Int) {
        }

        override fun onChildEdit(data: ToDoEntity) {
        }

        override fun onEdit(position: Int) {
            onDayTodoClickListener?.onEdit(adapter.data[position])
            dismiss()
        }

        override fun onExpand(data: ToDoEntity, isExpand: Int) {
        }
    }
}
