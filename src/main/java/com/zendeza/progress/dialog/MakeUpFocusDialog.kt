/*
 * Lets the user pick a past day and a start and end time, kept as minutes of the day, and shows
 * the span. save turns them into a timed RecordEntity, rejects an empty or future span, closes the
 * dialog and gives the listener the record, then any note. setTime must run before showing,
 * because onViewCreated draws the date once from the stored field.
 */
package com.zendeza.progress.dialog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutMakeUpFocusDialogBinding
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.secondTime
import com.zendeza.progress.utilities.showShort
import java.math.BigDecimal
import java.util.Calendar

/**
 * 补录专注弹窗：选择日期、开始和结束时间，可写一条想法
 */
class MakeUpFocusDialog : BaseDialogFragment<LayoutMakeUpFocusDialogBinding>() {

    /** "yyyy-MM-dd" */
    private var date: String = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
    /**
     * Empty until setTime supplies the task.
     */
    private var taskId: String = ""

    /** Minutes of the day. */
    private var startMinute = 9 * 60
    /**
     * Defaults to 09:00 through 09:25, i.e. 540 to 565 minutes, a 25 minute span.
     */
    private var endMinute = 9 * 60 + 25
    private var onSaveClickListener: OnSaveClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showValues()
        binding.llDate.setOnClickListener { pickDate() }
        binding.tvDate.setOnClickListener { pickDate() }
        binding.llStartTime.setOnClickListener { pickTime(true) }
        binding.tvStartTime.setOnClickListener { pickTime(true) }
        binding.llEndTime.setOnClickListener { pickTime(false) }
        binding.tvEndTime.setOnClickListener { pickTime(false) }
        binding.tvSave.setOnClickListener { save() }
    }

    private fun showValues() {
        binding.tvDate.text = date
        binding.tvStartTime.text = String.format("%02d:%02d", startMinute / 60, startMinute % 60)
        binding.tvEndTime.text = String.format("%02d:%02d", endMinute / 60, endMinute % 60)
        // E.g. 540 to 565 gives 1500 seconds; a zero or negative span shows no duration.
        val seconds = (endMinute - startMinute) * 60L
        binding.tvDurationTime.text = if (seconds > 0) secondTime(seconds, requireContext()) else ""
    }

    private fun pickDate() {
        val calendar = Calendar.getInstance().apply { timeInMillis = getDateTimestamp(date) }
        // Opens on the stored day; maxDate stops the picker at today.
        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                date = String.format("%d-%02d-%02d", year, month + 1, day)
                showValues()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).apply { datePicker.maxDate = System.currentTimeMillis() }.show()
    }

    private fun pickTime(isStart: Boolean) {
        // The picker opens at the stored value split into hour and minute, e.g. 565 becomes 9 and
        // 25.
        val minute = if (isStart) startMinute else endMinute
        TimePickerDialog(
            requireContext(),
            { _, h, m ->
                if (isStart) startMinute = h * 60 + m else endMinute = h * 60 + m
                showValues()
            },
            minute / 60,
            minute % 60,
            true,
        ).show()
    }

    /**
     * The record is filed under the chosen day, its duration in seconds; the end must be after
     * the start and not in the future.
     */
    private fun save() {
        val day = getDateTimestamp(date)
        // Minutes become milliseconds from the day timestamp, e.g. 540 minutes adds 32,400,000.
        val start = day + startMinute * 60_000L
        val end = day + endMinute * 60_000L
        // Both times lie on the same day, so a span across midnight ends up here as an end before
        // its start.
        if (end <= start) {
            showShort(R.string.end_time_must_after_start)
            return
        }
        // Checked against now, since today's date is allowed but a later clock time on it is not.
        if (end > System.currentTimeMillis()) {
            showShort(R.string.cannot_make_up_future)
            return
        }
        val record = RecordEntity(
            taskId = taskId,
            count = BigDecimal(0),
            recordDate = day,
            startTime = start,
            endTime = end,
            durationTime = (end - start) / 1000,
            // 2: recorded as a duration (RecordEntity.targetType)
            targetType = 2,
            clientUpdateTime = System.currentTimeMillis(),
        )
        val note = binding.noSpaceEditText.text.toString().trim()
        // The note is read before the dialog closes, then onSure gets the record before onNote, so
        // the listener sees the record first.
        dismissDialogSafely()
        onSaveClickListener?.onSure(record)
        if (note.isNotEmpty()) {
            onSaveClickListener?.onNote(record, note)
        }
    }

    /**
     * selectTime is the day ("yyyy-MM-dd") the record is made up for.
     */
    fun setTime(selectTime: String, taskId: String) {
        // Only the stored fields change; a view already on screen keeps its old date until it is
        // redrawn.
        this.date = selectTime
        this.taskId = taskId
    }

    fun setOnSaveClickListener(listener: OnSaveClickListener) {
        onSaveClickListener = listener
    }

    interface OnSaveClickListener {
        fun onSure(record: RecordEntity)

        /** The note typed with the record; called after onSure, only when a note was typed. */
        fun onNote(record: RecordEntity, content: String) {}
    }
}
