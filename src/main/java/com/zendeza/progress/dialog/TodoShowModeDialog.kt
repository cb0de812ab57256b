/*
 * A bottom sheet that marks the current to-do display mode, read once when it is built.
 */
package com.zendeza.progress.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zendeza.progress.databinding.LayoutDialogTodoShowModeBinding
import com.zendeza.progress.preferences.UserSp

/**
 * 待办显示模式弹窗（天 / 月 / 四象限），勾出 UserSp.todoShowMode 记下的当前模式。
 */
class TodoShowModeDialog(activity: Activity) : BottomSheetDialog(activity) {

    private val binding = LayoutDialogTodoShowModeBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        val mode = UserSp.instance.todoShowMode
        // INVISIBLE keeps each check's space in the layout; a mode other than 0, 1 or 2 shows no
        // check.
        binding.ivCheckWeek.visibility = if (mode == 0) View.VISIBLE else View.INVISIBLE
        binding.ivCheckMonth.visibility = if (mode == 1) View.VISIBLE else View.INVISIBLE
        binding.ivCheckFourQuadrants.visibility = if (mode == 2) View.VISIBLE else View.INVISIBLE
    }
}
