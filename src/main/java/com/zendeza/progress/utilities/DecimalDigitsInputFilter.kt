package com.zendeza.progress.utilities

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets a number field hold at most [maxLength] characters and at most [decimalDigits] digits after
 * the point, e.g. "1234.56" with (12, 2). An edit that would break either limit is refused whole.
 */
class DecimalDigitsInputFilter(
    private val maxLength: Int,
    private val decimalDigits: Int
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest)
            .replace(dstart, dend, source.subSequence(start, end).toString())
            .toString()
        if (result.length > maxLength) return ""
        val point = result.indexOf('.')
        if (point >= 0) {
            // A point needs no digits after it yet, but no more than decimalDigits, and only one
            // point; no point at all when no decimals are allowed.
            if (decimalDigits == 0) return ""
            if (result.indexOf('.', point + 1) >= 0) return ""
            if (result.length - point - 1 > decimalDigits) return ""
        }
        // null keeps the edit as typed.
        return null
    }
}
