package com.zendeza.progress.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * 可以把 RadioButton 放进子布局里的 RadioGroup：
 * RadioGroup 自己只管直接子项，嵌套在子布局里的 RadioButton 被选中时，这里用 check(id) 取消其它按钮，
 * 并照常通知 RadioGroup 的 OnCheckedChangeListener。嵌套按钮需要有 id。
 */
class MyRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    private val nestedListener = android.widget.CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (isChecked && button.id != View.NO_ID) {
            check(button.id)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Direct RadioButton children are already handled by RadioGroup itself.
            if (child is ViewGroup) {
                bindNested(child)
            }
        }
    }

    private fun bindNested(parent: ViewGroup) {
        for (i in 0 until parent.childCount) {
            when (val child = parent.getChildAt(i)) {
                is RadioButton -> {
                    child.setOnCheckedChangeListener(nestedListener)
                    if (child.isChecked && child.id != View.NO_ID) {
                        check(child.id)
                    }
                }

                is ViewGroup -> bindNested(child)
            }
        }
    }
}
