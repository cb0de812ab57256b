package com.zendeza.progress.ui.todo

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.adapter.TodoChildAdapter
import com.zendeza.progress.adapter.bindTodoTitle
import com.zendeza.progress.adapter.todoCheckIcon
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityTodoDetailBinding
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.dialog.CreateChildTodoDialog
import com.zendeza.progress.dialog.CreateTodoDialog
import com.zendeza.progress.utilities.string2MillisLocal
import java.util.Date

/**
 * 待办详情：extra "task_id" 是待办的 todoId。显示标题、日期时间、提醒、优先级和子待办；
 * 可勾选待办和子待办、添加/编辑/删除子待办、编辑待办。每次改动后重新读取详情。
 */
class TodoDetailActivity : ViewBindingActivity<ActivityTodoDetailBinding>() {

    private val viewModel by viewModels<TodoViewModel>()
    /**
     * Assigned in initView before the first reload, which reads it.
     */
    private lateinit var todoId: String
    /**
     * Null until the first detail arrives; every tap handler returns early while it is null.
     */
    private var todo: ToDoEntity? = null
    private val childAdapter = TodoChildAdapter(mutableListOf())

    /**
     * The check stamp is the day the todo list shows plus the current clock time.
     */
    private fun checkStamp(): Long =
        string2MillisLocal(FragmentTodo.selectTime + TimeUtils.date2String(Date(), " HH:mm:ss"))

    /**
     * Every change ends here by way of its result state, so the detail is read again by id.
     */
    private fun reload() {
        viewModel.sendIntent(TodoIntent.GetTodoDetailById(todoId))
    }

    override fun initView() {
        setTitle(R.string.todo_detail)
        todoId = intent.getStringExtra("task_id") ?: ""
        binding.rvChild.layoutManager = LinearLayoutManager(this)
        binding.rvChild.adapter = childAdapter
        reload()
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.checkView.setOnClickListener {
            val entity = todo ?: return@setOnClickListener
            // Toggles between 1 and 0; any value other than 1 becomes 1.
            entity.isChecked = if (entity.isChecked == 1) 0 else 1
            entity.checkDate = if (entity.isChecked == 1) checkStamp() else 0
            viewModel.sendIntent(TodoIntent.CheckTodo(entity))
        }
        binding.tvEdit.setOnClickListener {
            val entity = todo ?: return@setOnClickListener
            CreateTodoDialog(this).apply {
                if (entity.todoDate != 0L) setSelectDate(TimeUtils.millis2String(entity.todoDate, "yyyy-MM-dd"))
                setEditData(entity)
                setOnCreateTodoListener(object : CreateTodoDialog.OnCreateTodoListener {
                    // The dialog is opened only to edit, so a create callback has nothing to do
                    // here.
                    override fun onCreate(toDoEntity: ToDoEntity) {
                    }

                    override fun onUpdate(toDoEntity: ToDoEntity) {
                        viewModel.sendIntent(TodoIntent.UpdateTodo(toDoEntity))
                    }
                })
                showDialog()
            }
        }
        binding.tvAddChild.setOnClickListener {
            val parent = todo ?: return@setOnClickListener
            CreateChildTodoDialog(this).apply {
                setOnCreateChildTodoListener(object : CreateChildTodoDialog.OnCreateChildTodoListener {
                    override fun onSubmit(content: String) {
                        val child = ToDoEntity(
                            title = content,
                            rank = parent.rank,
                            todoDate = parent.todoDate,
                            parentId = parent.todoId
                        )
                        viewModel.sendIntent(TodoIntent.InsertTodo(child))
                    }
                })
                showDialog()
            }
        }
        childAdapter.onChildClickListener = object : TodoChildAdapter.OnChildClickListener {
            override fun onCheck(data: ToDoEntity, position: Int) {
                viewModel.sendIntent(TodoIntent.CheckChildTodo(data, FragmentTodo.selectTime))
            }

            override fun onDelete(data: ToDoEntity) {
                viewModel.sendIntent(TodoIntent.DeleteTodo(data))
            }

            override fun onEdit(data: ToDoEntity) {
                CreateChildTodoDialog(this@TodoDetailActivity).apply {
                    // The edit dialog is prefilled with the child's current title.
                    setData(data.title)
                    setOnCreateChildTodoListener(object : CreateChildTodoDialog.OnCreateChildTodoListener {
                        override fun onSubmit(content: String) {
                            // The child is renamed in place and sent whole as an update; its
                            // result then triggers a reload.
                            data.title = content
                            viewModel.sendIntent(TodoIntent.UpdateTodo(data))
                        }
                    })
                    showDialog()
                }
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // A detail result redraws the screen, the five change results ask for it again, and any
        // other state is ignored.
        viewModel.collectState(this) { state ->
            when (state) {
                is TodoState.GetTodoDetailByIdResult -> showTodo(state.todo)
                is TodoState.TodoInsertResult,
                is TodoState.UpdateTodoResult,
                is TodoState.CheckTodoResult,
                is TodoState.CheckChildTodoResult,
                is TodoState.DeleteTodoResult -> reload()
                else -> {}
            }
        }
    }

    private fun showTodo(entity: ToDoEntity) {
        todo = entity
        bindTodoTitle(binding.tvTitle, entity)
        binding.checkView.setImageResource(todoCheckIcon(entity.rank, entity.isChecked == 1))
        binding.tvDate.text = when {
            entity.todoTime != 0L -> TimeUtils.millis2String(entity.todoTime, "yyyy-MM-dd HH:mm")
            entity.todoDate != 0L -> TimeUtils.millis2String(entity.todoDate, "yyyy-MM-dd")
            else -> getString(R.string.todo_no_date)
        }
        binding.ivNotification.visibility = if (entity.isNotification == 1) View.VISIBLE else View.GONE
        binding.tvRank.text = getString(CreateTodoDialog.rankTitle(entity.rank))
        // The child list is replaced whole on every reload.
        childAdapter.setNewInstance(entity.childList)
    }
}
