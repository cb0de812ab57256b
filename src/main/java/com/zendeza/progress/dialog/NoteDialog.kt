/*
 * A dialog for writing one note and choosing its time. The caller sets the title, the time or an
 * existing note, and the listener before the view is built, because onViewCreated copies title and
 * content into the views only once. After that, the time row runs a date picker and then a time
 * picker, which updates time and the shown text. The sure button sends the trimmed text and time
 * to the listener, and blank text is refused.
 */
package com.zendeza.progress.dialog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutNoteDialogBinding
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.utilities.showShort
import java.util.Calendar

/**
 * 记录想法弹窗：输入内容，可修改时间
 */
class NoteDialog : BaseDialogFragment<LayoutNoteDialogBinding>() {

    /**
     * The setter is renamed on the JVM so it does not clash with the setTitle(String) function
     * declared further down.
     */
    var title: String = ""
        @JvmName("assignTitle") set

    /** The note's time in epoch milliseconds; the time row changes it. */
    var time: Long = TimeUtils.getNowMills()
        /**
         * This is renamed for the same reason: the JVM signature would collide with setTime(Long).
         */
        @JvmName("assignTime") set

    /**
     * The body text put in the edit field when the view is built; it is filled only by
     * setNoteEntity, so a new note starts empty.
     */
    private var content: String = ""
    private var onButtonClickListener: OnButtonClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.etNote.setText(content)
        showTime()
        binding.llSelectTime.setOnClickListener { pickTime() }
        binding.tvTime.setOnClickListener { pickTime() }
        binding.tvCancel.setOnClickListener {
            dismissDialogSafely()
            onButtonClickListener?.onCancelClick()
        }
        binding.tvSure.setOnClickListener {
            // The text is trimmed, so input of only spaces counts as empty and keeps the dialog
            // open with a toast.
            val text = binding.etNote.text.toString().trim()
            if (text.isEmpty()) {
                showShort(R.string.note_cannot_empty)
                return@setOnClickListener
            }
            dismissDialogSafely()
            // Both callbacks run, onSure first, so a listener may override either one.
            onButtonClickListener?.onSure(text, time)
            onButtonClickListener?.onConfirmClick(text)
        }
    }

    private fun showTime() {
        binding.tvTime.text = TimeUtils.millis2String(time, "yyyy-MM-dd HH:mm")
    }

    /**
     * A date picker, then a time picker; the note time changes only when both are set.
     */
    private fun pickTime() {
        // The calendar starts at the current note time, so both pickers open on it and unchanged
        // fields keep its values.
        val calendar = Calendar.getInstance().apply { timeInMillis = this@NoteDialog.time }
        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                TimePickerDialog(
                    requireContext(),
                    { _, hour, minute ->
                        calendar.set(year, month, day, hour, minute, 0)
                        // Seconds and milliseconds are zeroed, so picking 9:05 stores exactly
                        // 9:05:00.000.
                        calendar.set(Calendar.MILLISECOND, 0)
                        time = calendar.timeInMillis
                        showTime()
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    true,
                ).show()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    /**
     * This only stores the value; it must be called before the view is created, because only
     * onViewCreated copies it into the view.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun setTime(time: Long) {
        this.time = time
    }

    /**
     * Opens the dialog on an existing note: its text and time are shown for editing.
     */
    fun setNoteEntity(notesEntity: RecordNotesEntity) {
        content = notesEntity.content
        time = notesEntity.time
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    /**
     * The sure button calls onSure(content, time) and onConfirmClick(content); cancel calls
     * onCancelClick. A caller overrides the ones it uses.
     */
    interface OnButtonClickListener {
        fun onSure(content: String, selectTime: Long) {}
        fun onConfirmClick(content: String) {}
        fun onCancelClick() {}
    }
}
