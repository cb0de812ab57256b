package com.zendeza.progress.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 只能输入非负小数的输入框，例如 "12"、"0.5"、"3."。
 * 调用方可以用自己的 filters 整体替换这里的默认过滤器。
 */
class FloatEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        filters = filters + InputFilter { source, start, end, dest, dstart, dend ->
            val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
            // Returning "" drops the typed text; null keeps it unchanged.
            if (FLOAT_PATTERN.matches(result)) null else ""
        }
    }

    companion object {
        private val FLOAT_PATTERN = Regex("\\d*\\.?\\d*")
    }
}
