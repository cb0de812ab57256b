package com.zendeza.progress.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zendeza.progress.R

/**
 * 不允许输入空格的输入框。
 * noSpaceType 为 0（默认）时去掉输入中的所有空格；为 1 时只去掉开头的空格，文字中间的空格保留。
 */
class NoSpaceEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private val noSpaceType: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoSpaceEditText)
        noSpaceType = typedArray.getInt(R.styleable.NoSpaceEditText_noSpaceType, TYPE_ALL)
        typedArray.recycle()
        // Appended, so a maxLength set in the layout keeps working.
        filters = filters + InputFilter { source, start, end, _, dstart, _ ->
            val typed = source.subSequence(start, end).toString()
            val filtered = if (noSpaceType == TYPE_LEADING) {
                // Only text inserted at the very start can create a leading space.
                if (dstart == 0) typed.trimStart(' ') else typed
            } else {
                typed.replace(" ", "")
            }
            if (filtered == typed) null else filtered
        }
    }

    companion object {
        private const val TYPE_ALL = 0
        private const val TYPE_LEADING = 1
    }
}
