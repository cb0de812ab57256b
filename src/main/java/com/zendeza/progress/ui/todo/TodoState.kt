package com.zendeza.progress.ui.todo

import com.zendeza.base.mvi.IState
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.db.entity.TodoListEntity

/**
 * Since the interface is sealed, a `when` expression over it needs no else branch, and adding a
 * variant breaks any match that lacks it.
 */
sealed interface TodoState : IState {
    /**
     * The rank variants have the same shape but are separate types, so the type alone tells which
     * rank a list belongs to.
     */
    data class GetRank1TodoResult(val todos: List<ToDoEntity>) : TodoState
    data class GetRank2TodoResult(val todos: List<ToDoEntity>) : TodoState
    data class GetRank3TodoResult(val todos: List<ToDoEntity>) : TodoState
    data class GetRank4TodoResult(val todos: List<ToDoEntity>) : TodoState
    data class GetAllProgressTodoResult(val todos: List<ToDoEntity>) : TodoState
    data class CheckTodoResult(val result: Int) : TodoState
    data class DeleteTodoResult(val result: Int) : TodoState
    data class UpdateTodoResult(val result: Int) : TodoState
    data class UpdateTodoListResult(val result: Int) : TodoState
    data class SelectDayTodoListResult(val todoList: TodoListEntity) : TodoState
    data class TodoInsertResult(val result: Long) : TodoState
    data class GetTodoDetailByIdResult(val todo: ToDoEntity) : TodoState
    data class GetTodoChildResult(val todos: List<ToDoEntity>) : TodoState
    data class SetTodoChildExpandResult(val result: Int) : TodoState
    data class CheckChildTodoResult(val result: Int) : TodoState
    data class AllTodoByMonthResult(val todos: List<ToDoEntity>) : TodoState
    data class GetRemoteTodoState(val result: Int) : TodoState
}
