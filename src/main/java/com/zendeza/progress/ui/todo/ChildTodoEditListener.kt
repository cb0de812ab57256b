package com.zendeza.progress.ui.todo

import androidx.fragment.app.viewModels
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.dialog.CreateChildTodoDialog

/**
 * 子待办编辑弹窗的提交：把新标题写进该子待办并发 UpdateTodo。
 */
class ChildTodoEditListener(private val data: ToDoEntity, fragment: FragmentTodo) :
    CreateChildTodoDialog.OnCreateChildTodoListener {
    /**
     * Resolved lazily from the fragment, so the view model is only looked up on the first submit.
     */
    private val viewModel by fragment.viewModels<TodoViewModel>()

    override fun onSubmit(content: String) {
        data.title = content
        viewModel.sendIntent(TodoIntent.UpdateTodo(data))
    }
}
