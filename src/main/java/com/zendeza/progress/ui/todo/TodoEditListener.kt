package com.zendeza.progress.ui.todo

import androidx.fragment.app.viewModels
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.dialog.CreateTodoDialog

/**
 * 新建/编辑待办弹窗的提交：新建发 InsertTodo，编辑发 UpdateTodo，结果由 FragmentTodo 处理。
 * The view model is the fragment's own (same store, same key).
 */
class TodoEditListener(fragment: FragmentTodo) : CreateTodoDialog.OnCreateTodoListener {
    private val viewModel by fragment.viewModels<TodoViewModel>()

    override fun onCreate(toDoEntity: ToDoEntity) {
        viewModel.sendIntent(TodoIntent.InsertTodo(toDoEntity))
    }

    override fun onUpdate(toDoEntity: ToDoEntity) {
        viewModel.sendIntent(TodoIntent.UpdateTodo(toDoEntity))
    }
}
