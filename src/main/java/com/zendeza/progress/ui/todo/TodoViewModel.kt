package com.zendeza.progress.ui.todo

import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.mvi.MVIViewModel
import com.zendeza.base.util.appContext
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.repository.DataRepository
import com.zendeza.progress.utilities.CalendarReminderUtils
import com.zendeza.progress.utilities.string2MillisLocal
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Declares no fields, so every result reaches the view only through setState inherited from
 * MVIViewModel.
 */
class TodoViewModel : MVIViewModel<TodoIntent, TodoState>(){
    /**
     * 辅助类似于中央路由，会根据传递过来意图，导航到不同具体的方法中去
     */
    override suspend fun onDispatchIntent(intent: TodoIntent) {
        when (intent) {
            is TodoIntent.InsertTodo -> {
                // withContext moves the blocking insert off the caller's dispatcher; its return
                // value is wrapped in the state unchanged.
                val insertResult = withContext(Dispatchers.IO) { DataBaseHelper.insertTodo(intent.toDoEntity) }
                setState(TodoState.TodoInsertResult(insertResult))
            }
            is TodoIntent.GetSelectDateTodoList -> {
                val selectDateTodoList = withContext(Dispatchers.IO) { DataBaseHelper.getSelectDateTodo(intent.selectDate) }
                setState(TodoState.SelectDayTodoListResult(selectDateTodoList))
            }
            is TodoIntent.DeleteTodo -> {
               when (intent.toDoEntity.isNotification) {
                   1 -> CalendarReminderUtils.deleteCalendarEvent(appContext, intent.toDoEntity.title)
               }
                // The delete result is published whether or not a calendar event was removed.
                val deleteResult = withContext(Dispatchers.IO) {DataBaseHelper.deleteTodo(intent.toDoEntity)}
                setState(TodoState.DeleteTodoResult(deleteResult))
            }
            is TodoIntent.UpdateTodo -> {
                val updateResult = withContext(Dispatchers.IO) {DataBaseHelper.updateTodo(intent.toDoEntity)}
                setState(TodoState.UpdateTodoResult(updateResult))
            }
            is TodoIntent.CheckTodo -> {
                val checkedResult = withContext(Dispatchers.IO) {DataBaseHelper.checkTodo(intent.toDoEntity)}
                setState(TodoState.CheckTodoResult(checkedResult))
            }
            is TodoIntent.CheckChildTodo -> {
                // The entity is changed in place before saving, so the caller's object also
                // carries the new checkDate. When isChecked is 1, checkDate comes from selectTime
                // joined with the current clock time. For example, a selectTime day string
                // followed by " 14:05:09" is parsed as one local time in milliseconds. Any other
                // value resets checkDate to 0.
                when (intent.toDoEntity.isChecked) {
                    // The pattern begins with a space, which separates the time of day from the
                    // selectTime text.
                    1 -> intent.toDoEntity.checkDate = string2MillisLocal(intent.selectTime + TimeUtils.date2String(Date(), " HH:mm:ss"))
                    else -> intent.toDoEntity.checkDate = 0
                }
                val updateResult = withContext(Dispatchers.IO) {DataBaseHelper.checkChildTodo(intent.toDoEntity)}
                setState(TodoState.CheckChildTodoResult(updateResult))
            }
            is TodoIntent.GetTodoChild -> {
                val todoChildList = withContext(Dispatchers.IO) {DataBaseHelper.getTodoChild(intent.parentId)}
                setState(TodoState.GetTodoChildResult(todoChildList))
            }
            is TodoIntent.GetAllProgressTodo -> {
                val allProgressTodoList = withContext(Dispatchers.IO) { DataBaseHelper.queryAllProgressTodo() }
                setState(TodoState.GetAllProgressTodoResult(allProgressTodoList))
            }
            is TodoIntent.GetTodoDetailById -> {
                val todoEntity = withContext(Dispatchers.IO) { DataBaseHelper.queryTodoDetailById(intent.todoId) }
                setState(TodoState.GetTodoDetailByIdResult(todoEntity))
            }
            is TodoIntent.SetTodoChildExpand -> {
                // The id and expand flag are passed straight through; the view model does no
                // checking of them.
                val updateResult = withContext(Dispatchers.IO) { DataBaseHelper.setTodoChildExpand(intent.id,intent.isExpand) }
                setState(TodoState.SetTodoChildExpandResult(updateResult))
            }
            is TodoIntent.UpdateTodoList -> {
                // The whole list goes to the database in one call, and one result covers it.
                val updateResult = withContext(Dispatchers.IO) { DataBaseHelper.updateTodoList(intent.list) }
                setState(TodoState.UpdateTodoListResult(updateResult))
            }
            is TodoIntent.GetAllTodoByMonth -> {
                val allTodoList = withContext(Dispatchers.IO) { DataBaseHelper.getAllTodoByMonth(intent.selectTime) }
                setState(TodoState.AllTodoByMonthResult(allTodoList))
            }
            is TodoIntent.GetSelectDateRank1Todo -> {
                // Each of the four rank queries has its own state type, so an observer can tell
                // which rank list arrived.
                val rank1TodoList = withContext(Dispatchers.IO) {DataBaseHelper.getSelectDateRank1Todo(intent.selectDate)}
                setState((TodoState.GetRank1TodoResult(rank1TodoList)))
            }
            is TodoIntent.GetSelectDateRank2Todo -> {
                val rank2TodoList = withContext(Dispatchers.IO) {DataBaseHelper.getSelectDateRank2Todo(intent.selectDate)}
                setState((TodoState.GetRank2TodoResult(rank2TodoList)))
            }
            is TodoIntent.GetSelectDateRank3Todo -> {
                val rank3TodoList = withContext(Dispatchers.IO) {DataBaseHelper.getSelectDateRank3Todo(intent.selectDate)}
                setState((TodoState.GetRank3TodoResult(rank3TodoList)))
            }
            is TodoIntent.GetSelectDateRank4Todo -> {
                val rank4TodoList = withContext(Dispatchers.IO) {DataBaseHelper.getSelectDateRank4Todo(intent.selectDate)}
                setState((TodoState.GetRank4TodoResult(rank4TodoList)))
            }
            is TodoIntent.GetRemoteTodo -> {
                // Unlike the other branches, this one reads through DataRepository rather than
                // DataBaseHelper, and its result is wrapped unchanged.
                val remoteTodoListBean = withContext(Dispatchers.IO) {DataRepository.getRemoteTodo()}
                setState(TodoState.GetRemoteTodoState(remoteTodoListBean))
            }
        }
    }

}
