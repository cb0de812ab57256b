package com.zendeza.progress.dialog

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zendeza.progress.R
import com.zendeza.progress.adapter.todoCheckIcon
import com.zendeza.progress.databinding.ItemTodoRankBinding
import com.zendeza.progress.databinding.LayoutDialogTodoBinding
import com.zendeza.progress.databinding.LayoutPickDateDialogBinding
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.utilities.CalendarReminderUtils
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.utilities.string2MillisLocal
import java.util.Date

/**
 * 新建/编辑待办弹窗：标题、日期（可不设）、时间、提醒、优先级。
 * 提交时标题为空则提示 please_enter_title；新建交给 onCreate，编辑（setEditData 之后）交给 onUpdate。
 * 开了提醒且设了时间的待办在提交时写入系统日历；编辑时先按旧标题删掉旧的日历事件。
 */
class CreateTodoDialog(private val activity: Activity) : BottomSheetDialog(activity) {

    interface OnCreateTodoListener {
        fun onCreate(toDoEntity: ToDoEntity)
        fun onUpdate(toDoEntity: ToDoEntity)
    }

    private val binding = LayoutDialogTodoBinding.inflate(LayoutInflater.from(activity))
    private var onCreateTodoListener: OnCreateTodoListener? = null
    /**
     * Non-null only after setEditData; it decides between onCreate and onUpdate, and it is the
     * very object that submit mutates.
     */
    private var editData: ToDoEntity? = null

    /**
     * yyyy-MM-dd; empty means no date.
     */
    private var selectDate: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")

    /**
     * The chosen date and time as one timestamp; 0 means no time.
     */
    private var todoTime: Long = 0L
    /**
     * One of 3, 2, 1, 0 from the rank list, or whatever value setEditData brings in.
     */
    private var rank: Int = 0
    /**
     * 1 means remind; submit forces it to 0 when no time is set.
     */
    private var isNotification: Int = 0

    /**
     * Ranks from the most important down, as the four quadrants are ordered.
     */
    private val rankAdapter = object : BaseQuickAdapter<Int, BaseViewHolder>(
        R.layout.item_todo_rank, mutableListOf(3, 2, 1, 0)
    ) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            val itemBinding = ItemTodoRankBinding.bind(holder.itemView)
            itemBinding.ivIcon.setImageResource(todoCheckIcon(item, false))
            itemBinding.tvTitle.text = context.getString(rankTitle(item))
            // Only the row equal to the current rank shows its check, so changing rank needs a
            // full notify to clear the old mark.
            itemBinding.ivCheck.visibility = if (item == rank) View.VISIBLE else View.INVISIBLE
        }
    }

    init {
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = rankAdapter
        binding.recyclerView.visibility = View.GONE
        rankAdapter.setOnItemClickListener { _, _, position ->
            rank = rankAdapter.data[position]
            // Redraws every row so the check moves from the old rank to the new one.
            rankAdapter.notifyDataSetChanged()
            showRank()
            toggleRankList()
        }
        binding.llRank.setOnClickListener { toggleRankList() }
        binding.llPickDate.setOnClickListener { showPickDateDialog() }
        // The clear icon resets the whole schedule, dropping time and reminder along with the
        // date.
        binding.ivClearTime.setOnClickListener {
            selectDate = ""
            todoTime = 0L
            isNotification = 0
            showDate()
        }
        binding.ivSubmit.setOnClickListener { submit() }
        showDate()
        showRank()
    }

    fun setSelectDate(date: String) {
        selectDate = date
        showDate()
    }

    /**
     * Fills the dialog from a todo; submitting then updates that todo.
     */
    fun setEditData(toDoEntity: ToDoEntity) {
        editData = toDoEntity
        binding.etContent.setText(toDoEntity.title)
        binding.etContent.setSelection(toDoEntity.title.length)
        rank = toDoEntity.rank
        todoTime = toDoEntity.todoTime
        isNotification = toDoEntity.isNotification
        selectDate = if (toDoEntity.todoDate == 0L) "" else TimeUtils.millis2String(toDoEntity.todoDate, "yyyy-MM-dd")
        // Redraws the rank rows so the check follows the rank just loaded.
        rankAdapter.notifyDataSetChanged()
        showDate()
        showRank()
    }

    fun setOnCreateTodoListener(listener: OnCreateTodoListener) {
        onCreateTodoListener = listener
    }

    fun showDialog() {
        show()
    }

    private fun toggleRankList() {
        if (binding.recyclerView.visibility == View.VISIBLE) {
            binding.recyclerView.visibility = View.GONE
            binding.ivArrow.rotation = 0f
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.ivArrow.rotation = 180f
        }
    }

    private fun showRank() {
        binding.tvRankTitle.text = activity.getString(rankTitle(rank))
        binding.ivRankIcon.setImageResource(todoCheckIcon(rank, false))
    }

    private fun showDate() {
        if (selectDate.isEmpty()) {
            binding.tvDate.text = activity.getString(R.string.todo_no_date)
            binding.ivClearTime.visibility = View.GONE
        } else {
            binding.tvDate.text = dateText(selectDate)
            binding.ivClearTime.visibility = View.VISIBLE
        }
        if (todoTime != 0L) {
            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = TimeUtils.millis2String(todoTime, "HH:mm")
        } else {
            binding.tvTime.visibility = View.GONE
        }
        binding.ivNotification.visibility = if (isNotification == 1) View.VISIBLE else View.GONE
    }

    private fun dateText(date: String): String {
        // Today's date string reads as the today label; any other day shows month and day without
        // leading zeros.
        return if (date == TimeUtils.date2String(Date(), "yyyy-MM-dd")) {
            activity.getString(R.string.today)
        } else {
            TimeUtils.millis2String(getDateTimestamp(date), "M月d日")
        }
    }

    private fun submit() {
        val title = binding.etContent.text.toString().trim()
        if (title.isEmpty()) {
            showShort(R.string.please_enter_title)
            return
        }
        val todoDate = when {
            selectDate.isEmpty() -> 0L
            todoTime != 0L -> todoTime
            else -> string2MillisLocal(selectDate + TimeUtils.date2String(Date(), " HH:mm:ss"))
        }
        val old = editData
        // The old event is found by the old title. This must run before entity.title changes
        // below, since entity is the same object as old when editing.
        if (old != null && old.isNotification == 1) {
            CalendarReminderUtils.deleteCalendarEvent(activity, old.title)
        }
        val entity = old ?: ToDoEntity()
        entity.title = title
        entity.rank = rank
        entity.todoDate = todoDate
        entity.todoTime = todoTime
        // No time means no reminder, even if isNotification was left at 1.
        entity.isNotification = if (todoTime != 0L) isNotification else 0
        // An event is added only for a reminder with a time, using the entity's note as it stands.
        if (entity.isNotification == 1) {
            CalendarReminderUtils.addCalendarEvent(activity, entity.title, entity.note, entity.todoTime, 0)
        }
        if (old == null) {
            onCreateTodoListener?.onCreate(entity)
        } else {
            onCreateTodoListener?.onUpdate(entity)
        }
        dismiss()
    }

    /**
     * 选日期、时间和提醒的弹窗；确定后写回本弹窗。
     */
    private fun showPickDateDialog() {
        // A second bottom sheet is built anew on each tap, so nothing from an earlier cancelled
        // pick survives.
        val pickBinding = LayoutPickDateDialogBinding.inflate(LayoutInflater.from(activity))
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(pickBinding.root)
        // An empty draft date opens the picker on today, so confirming without touching the
        // calendar sets today.
        var pickDate = selectDate.ifEmpty { TimeUtils.date2String(Date(), "yyyy-MM-dd") }
        // Hour and minute of the chosen time; -1 means no time.
        var hour = if (todoTime != 0L) TimeUtils.millis2String(todoTime, "HH").toInt() else -1
        // With no time the minute is 0, so the time picker then opens at 09:00.
        var minute = if (todoTime != 0L) TimeUtils.millis2String(todoTime, "mm").toInt() else 0
        // Redraws the picker sheet from the local pickDate, hour and minute; with no time it hides
        // the no-time and reminder rows and unchecks the reminder switch.
        fun showPick() {
            pickBinding.tvDate.text = dateText(pickDate)
            if (hour >= 0) {
                pickBinding.tvTime.text = String.format("%02d:%02d", hour, minute)
                pickBinding.tvNoTime.visibility = View.VISIBLE
                pickBinding.llNotification.visibility = View.VISIBLE
            } else {
                pickBinding.tvTime.text = activity.getString(R.string.todo_set_time)
                pickBinding.tvNoTime.visibility = View.GONE
                pickBinding.llNotification.visibility = View.GONE
                pickBinding.msbSetNotification.isChecked = false
            }
        }
        // Set before the change listener is attached below, so restoring a saved reminder does not
        // start a permission request; showPick may then uncheck it if there is no time.
        pickBinding.msbSetNotification.isChecked = isNotification == 1
        showPick()
        pickBinding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Builds yyyy-MM-dd from the calendar's year, month and day fields with zero
                // padding, the same form that scrollToCalendar parses.
                pickDate = String.format("%d-%02d-%02d", calendar.year, calendar.month, calendar.day)
                showPick()
            }
        })
        // Reads fixed positions of a yyyy-MM-dd string: 0-4 is the year, 5-7 the month and 8-10
        // the day; any other shape fails in substring or toInt.
        pickBinding.calendarView.scrollToCalendar(
            pickDate.substring(0, 4).toInt(), pickDate.substring(5, 7).toInt(), pickDate.substring(8, 10).toInt()
        )
        pickBinding.llSetTime.setOnClickListener {
            TimePickerDialog(activity, { _, h, m ->
                hour = h
                minute = m
                showPick()
            }, if (hour >= 0) hour else 9, minute, true).show()
        }
        // Goes back to no time; showPick then hides the reminder row and unchecks its switch.
        pickBinding.tvNoTime.setOnClickListener {
            hour = -1
            minute = 0
            showPick()
        }
        // Only turning the switch on asks for calendar read and write. A refusal sets it back off,
        // which calls this listener again with false and so asks nothing.
        pickBinding.msbSetNotification.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                XXPermissions.with(activity)
                    .permission(Manifest.permission.READ_CALENDAR)
                    .permission(Manifest.permission.WRITE_CALENDAR)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            if (!allGranted) button.isChecked = false
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            button.isChecked = false
                            showShort(R.string.todo_calendar_permission_denied)
                        }
                    })
            }
        }
        // Closing or cancelling drops the local choices; the draft fields keep their old values.
        pickBinding.ivClose.setOnClickListener { dialog.dismiss() }
        pickBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        pickBinding.tvSure.setOnClickListener {
            selectDate = pickDate
            // Hour 7 and minute 5 give pickDate plus " 07:05:00", parsed to a timestamp; no hour
            // gives 0.
            todoTime = if (hour >= 0) {
                string2MillisLocal(pickDate + String.format(" %02d:%02d:00", hour, minute))
            } else {
                0L
            }
            isNotification = if (hour >= 0 && pickBinding.msbSetNotification.isChecked) 1 else 0
            showDate()
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {
        /**
         * Maps a rank to its title string; any value other than 0, 2 or 3, such as 1 or 5, gets
         * the rank 1 title.
         */
        fun rankTitle(rank: Int): Int {
            return when (rank) {
                0 -> R.string.todo_rank_0
                2 -> R.string.todo_rank_2
                3 -> R.string.todo_rank_3
                else -> R.string.todo_rank_1
            }
        }
    }
}
