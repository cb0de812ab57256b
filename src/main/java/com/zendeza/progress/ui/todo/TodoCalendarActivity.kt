package com.zendeza.progress.ui.todo

import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityTodoCalendarBinding

/**
 * Only the binding type is given here; both hooks do nothing.
 */
class TodoCalendarActivity : ViewBindingActivity<ActivityTodoCalendarBinding>() {
    override fun initView() {

    }

    override fun listener() {

    }
}
