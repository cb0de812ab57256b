/*
 * Declares state for a task's progress detail screen: the task, its detail entity, its records, a
 * map of calendar entries keyed by string, the selected day and the current week. initView and
 * listener do no work.
 */
package com.zendeza.progress.ui.home

import com.blankj.utilcode.util.TimeUtils
import com.haibin.calendarview.Calendar
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityProgressDetailBinding
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskDetailEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getWeekInt
import java.util.Date

class ProgressDetailActivity : ViewBindingActivity<ActivityProgressDetailBinding>(){

    private lateinit var taskDetailEntity: TaskDetailEntity
    private lateinit var TaskEntity : TaskEntity
    private lateinit var allRecordList: List<RecordEntity>
    private val calenderMap = LinkedHashMap<String, Calendar>()


    private lateinit var taskId: String

    /**
     * Today as a yyyy-MM-dd string, evaluated once when the activity instance is created.
     */
    private var selectTime: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    private var currentWeek = getWeekInt(TimeUtils.getChineseWeek(Date()))

    override fun initView() {

    }

    override fun listener() {

    }

}
