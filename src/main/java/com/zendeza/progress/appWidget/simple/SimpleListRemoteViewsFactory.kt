/*
 * Feeds the simple-list home-screen widget. onDataSetChanged loads today's tasks for the category
 * named in the service intent, and getViewAt builds one RemoteViews row per task, with the layout
 * and content picked by itemType. Tappable parts of a row get fill-in intents from operateIntent
 * that carry the operation, task id, increment and type, and the host merges these into the
 * widget's template. While a row is built, a task found at its goal is announced right away by a
 * broadcast from finishTask. taskList is the only state: it is replaced whole on each reload and
 * emptied in onDestroy.
 */
package com.zendeza.progress.appWidget.simple

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.getWeekDateTimestamp
import com.zendeza.progress.utilities.getWeekInt
import com.zendeza.progress.utilities.reduceNum
import com.zendeza.progress.utilities.secondTime
import java.math.BigDecimal
import java.util.Date

/**
 * SimpleListRemoteViewsFactory - 简约列表小组件的数据适配器
 * Rows of today's tasks of the widget's category ("-1": all tasks shown on the home page). Row
 * taps fill the WidgetSimpleList template with widget_list1_operate_type 105 add, 101 reduce,
 * 109 focus; a task that reaches its goal is reported with 113 (finish).
 */
class SimpleListRemoteViewsFactory(
    private val mContext: Context,
    private val mIntent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    private var taskList: List<TaskEntity> = ArrayList()

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        try {
            val categoryId = mIntent.getStringExtra("widget_category_id") ?: "-1"
            val selectDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            // Gets today's week bounds. A missing map or key throws; the catch below logs it, and
            // taskList keeps what it held before.
            val week = getWeekDateTimestamp(selectDate)!!
            // Both queries take the same day, week and month bounds. Only the per-category query
            // filters by categoryId, and only the all-tasks query gets the trailing true.
            taskList = if (categoryId == "-1") {
                DataBaseHelper.getAllSelectDateProgress(
                    1, getDateTimestamp(selectDate), week["mondayDate"]!!, week["sundayDate"]!!,
                    getMinMonthTimestamp(selectDate), getMaxMonthTimestamp(selectDate), true
                )
            } else {
                DataBaseHelper.getSelectDateProgress(
                    1, categoryId, getDateTimestamp(selectDate), week["mondayDate"]!!, week["sundayDate"]!!,
                    getMinMonthTimestamp(selectDate), getMaxMonthTimestamp(selectDate)
                )
            }
        } catch (e: Exception) {
            LogUtils.e("SimpleListRemoteViewsFactory Error in onDataSetChanged", e)
        }
    }

    override fun getViewAt(position: Int): RemoteViews {
        // A position past the end, such as after the list shrank between getCount and this call,
        // gets an empty row instead of throwing.
        if (position >= taskList.size) {
            return RemoteViews(mContext.packageName, R.layout.item_widget_empty)
        }
        val item = taskList[position]
        // Any itemType not listed falls to the empty layout. The title and icon are still set on
        // whatever layout was chosen.
        val views = when (item.itemType) {
            0, 1, 6 -> createProgressView(item)
            2, 3 -> createAimView(item)
            4, 5 -> createFocusView(item)
            7, 8 -> createCountDayView(item)
            9 -> createParentProgressView(item)
            else -> RemoteViews(mContext.packageName, R.layout.item_widget_empty)
        }
        views.setTextViewText(R.id.tv_title, item.title)
        setupIcon(views, item)
        return views
    }

    override fun getViewTypeCount(): Int {
        return 10
    }

    override fun getCount(): Int {
        return taskList.size
    }

    override fun getItemId(position: Int): Long {
        // Built from the task id, so a row keeps its id across reloads, which hasStableIds relies
        // on.
        return taskList[position].id.hashCode().toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(mContext.packageName, R.layout.item_widget1_horizontal)
    }

    override fun onDestroy() {
        // Drops the loaded tasks; a later onDataSetChanged loads them again.
        taskList = ArrayList()
    }

    /**
     * 进度（递增、递减）与计数
     */
    private fun createProgressView(item: TaskEntity): RemoteViews {
        val views = RemoteViews(mContext.packageName, R.layout.item_widget1_horizontal)
        // Type 0 shows done over goal, type 6 shows what remains through reduceNum, and type 1
        // shows the total and today's count. For example, 4 done of a goal of 10 gives the
        // complete string, 4, a slash, 10 and the unit, with each number formatted by formatNum.
        val text = when (item.itemType) {
            0 -> mContext.getString(R.string.complete) + formatNum(item.totalCount.toFloat()) + "/" +
                    formatNum(item.goalTotal.toFloat()) + item.unit
            6 -> mContext.getString(R.string.surplus) +
                    formatNum(reduceNum(item.goalTotal, item.totalCount).toFloat()) + item.unit
            else -> mContext.getString(R.string.total_count) + formatNum(item.totalCount.toFloat()) + item.unit +
                    " · " + mContext.getString(R.string.today) + formatNum(item.count.toFloat()) + item.unit
        }
        setContentText(views, text, item.colorInt)
        // Only type 1 hides the bar. For example, with goal 10 and total 3, the bar shows 70 for
        // type 6 and 30 for type 0.
        if (item.itemType == 1) {
            views.setViewVisibility(R.id.progressBar, View.GONE)
        } else {
            views.setViewVisibility(R.id.progressBar, View.VISIBLE)
            // A decreasing task shows what is left, an increasing one what is done.
            val current = if (item.itemType == 6) item.goalTotal.subtract(item.totalCount) else item.totalCount
            views.setProgressBar(R.id.progressBar, 100, percent(current, item.goalTotal), false)
        }
        views.setViewVisibility(R.id.rl_add, View.VISIBLE)
        views.setViewVisibility(R.id.rl_reduce, View.VISIBLE)
        views.setViewVisibility(R.id.ll_lock, View.GONE)
        views.setOnClickFillInIntent(R.id.rl_add, operateIntent(105, item))
        views.setOnClickFillInIntent(R.id.rl_reduce, operateIntent(101, item))
        setButtonColors(views, item.colorInt)

        // The check runs while the row is still being built, and the row itself is returned
        // unchanged. Each rebuild sends the broadcast again for as long as the condition holds.
        // Type 6 counts as finished once reduceNum of goal and total is zero or less, for example
        // goal 5 and total 5.
        if ((item.itemType == 0 && item.totalCount >= item.goalTotal) ||
            (item.itemType == 6 && reduceNum(item.goalTotal, item.totalCount).toFloat() <= 0f)
        ) {
            finishTask(item)
        }
        return views
    }

    /**
     * 习惯打卡
     */
    private fun createAimView(item: TaskEntity): RemoteViews {
        val views = RemoteViews(mContext.packageName, R.layout.item_widget1_circle)
        setContentText(
            views,
            mContext.getString(R.string.today2) + formatNum(item.count.toFloat()) + "/" +
                    formatNum(item.dailyGoalTotal.toFloat()) + item.unit,
            item.colorInt
        )
        val todayWeek = getWeekInt(TimeUtils.getChineseWeek(Date())).toString()
        // Only "day" tasks limit which weekdays count. On any other day, such a row shows the lock
        // and gets no click intent at all.
        if (item.frequency == "day" && !item.selectDays.contains(todayWeek)) {
            // Not a check-in day: locked.
            views.setViewVisibility(R.id.ll_complete, View.GONE)
            views.setViewVisibility(R.id.circleProgressBar, View.GONE)
            views.setViewVisibility(R.id.ll_lock, View.VISIBLE)
        } else if (item.dailyGoalTotal <= item.count) {
            views.setViewVisibility(R.id.ll_complete, View.VISIBLE)
            views.setViewVisibility(R.id.circleProgressBar, View.GONE)
            views.setViewVisibility(R.id.ll_lock, View.GONE)
            views.setOnClickFillInIntent(R.id.iv_complete, operateIntent(105, item))
        } else {
            views.setViewVisibility(R.id.ll_complete, View.GONE)
            views.setViewVisibility(R.id.circleProgressBar, View.VISIBLE)
            views.setViewVisibility(R.id.ll_lock, View.GONE)
            // For example, a count of 1 against a daily goal of 3 gives 33.
            views.setProgressBar(R.id.circleProgressBar, 100, percent(item.count, item.dailyGoalTotal), false)
            views.setOnClickFillInIntent(R.id.circleProgressBar, operateIntent(105, item))
        }
        views.setInt(R.id.iv_complete, "setColorFilter", item.colorInt.getMyColor())
        views.setInt(R.id.iv_lock, "setColorFilter", item.colorInt.getMyColor())
        // Only type 2 with a positive targetDay can finish, once completeDayCount reaches it; type
        // 3 never finishes here.
        if (item.itemType == 2 && item.targetDay > 0 && item.completeDayCount >= item.targetDay) {
            finishTask(item)
        }
        return views
    }

    /**
     * 专注
     */
    private fun createFocusView(item: TaskEntity): RemoteViews {
        val views = RemoteViews(mContext.packageName, R.layout.item_widget1_focus)
        // When secondTime gives an empty string, the row shows 0 followed by the minute string.
        val showTime = secondTime(item.dailyTotalFocusTime, mContext)
            .ifEmpty { "0" + mContext.getString(R.string.minuteTitle) }
        setContentText(views, mContext.getString(R.string.today_focus) + showTime, item.colorInt)
        views.setInt(R.id.iv_focus, "setColorFilter", item.colorInt.getMyColor())
        views.setOnClickFillInIntent(R.id.ll_focus, operateIntent(109, item))
        return views
    }

    /**
     * 倒数日与正数日：相差的天数
     */
    private fun createCountDayView(item: TaskEntity): RemoteViews {
        val views = RemoteViews(mContext.packageName, R.layout.item_widget1_countdown_day)
        val endDate = TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
        setContentText(views, endDate, item.colorInt)
        val today = getDateTimestamp(TimeUtils.date2String(Date(), "yyyy-MM-dd"))
        // The span is counted in whole days of 86400000 ms and made positive. The branches below
        // use the date order to say whether it lies ahead or behind.
        val days = Math.abs(TimeUtils.getTimeSpan(getDateTimestamp(endDate), today, 86400000))
        val text = when {
            // Type 8 counts the start day too, so an end date three days back gives already, 4,
            // day. For type 7, a past date shows already_pass and the span, the same day shows
            // today, and a future date shows left and the span.
            item.itemType == 8 -> mContext.getString(R.string.already) + (days + 1) + mContext.getString(R.string.day)
            getDateTimestamp(endDate) < today -> mContext.getString(R.string.already_pass) + days + mContext.getString(R.string.day)
            days == 0L -> mContext.getString(R.string.today)
            else -> mContext.getString(R.string.left) + days + mContext.getString(R.string.day)
        }
        views.setTextViewText(R.id.tv_countDay, text)
        views.setTextColor(R.id.tv_countDay, item.colorInt.getMyColor())
        return views
    }

    /**
     * 主任务：子任务的完成比例
     */
    private fun createParentProgressView(item: TaskEntity): RemoteViews {
        val views = RemoteViews(mContext.packageName, R.layout.item_widget_parent_progress)
        var total = BigDecimal.ZERO
        var done = BigDecimal.ZERO
        for (child in item.childList) {
            // Children of any type other than 0, 6 and 2 are skipped and add nothing to either
            // sum.
            val (childTotal, childDone) = when (child.itemType) {
                0, 6 -> Pair(child.goalTotal, child.totalCount)
                2 -> Pair(BigDecimal.valueOf(child.targetDay.toLong()), BigDecimal.valueOf(child.completeDayCount.toLong()))
                else -> continue
            }
            // Sum mode adds the amounts; average mode gives every child the same weight of 100.
            val childDoneNow = if (child.status == -1) childTotal else if (child.status == 1) childDone else BigDecimal.ZERO
            if (item.parentCalculation == 0) {
                total = total.add(childTotal)
                done = done.add(childDoneNow)
            } else {
                total = total.add(BigDecimal(100))
                done = done.add(BigDecimal(percent(childDoneNow, childTotal)))
            }
        }
        views.setProgressBar(R.id.progressBar, 100, percent(done, total), false)
        setContentText(
            views,
            mContext.getString(R.string.main_task) + " · " + item.childList.size + "个进行任务",
            item.colorInt
        )
        return views
    }

    /**
     * 0..100; a zero goal gives 0.
     */
    private fun percent(current: BigDecimal, total: BigDecimal): Int {
        // A negative total also gives 0. Otherwise the ratio is truncated and clamped: 3 of 8
        // gives 37, 12 of 10 gives 100, and a negative current gives 0.
        if (total.signum() <= 0) return 0
        return (current.toDouble() * 100 / total.toDouble()).toInt().coerceIn(0, 100)
    }

    private fun operateIntent(operateType: Int, item: TaskEntity): Intent {
        // toPlainString sends the increment without exponent notation, so a value of 10 goes out
        // as "10" and not "1E+1".
        return Intent().apply {
            putExtra("widget_list1_operate_type", operateType)
            putExtra("widget_task_id", item.id)
            putExtra("widget_task_increment", item.increment.toPlainString())
            putExtra("widget_task_item_type", item.itemType)
        }
    }

    private fun setContentText(views: RemoteViews, str: String, colorInt: String) {
        views.setTextViewText(R.id.tv_content, str)
        views.setTextColor(R.id.tv_content, colorInt.getMyColor())
    }

    private fun setButtonColors(views: RemoteViews, colorInt: String) {
        views.setInt(R.id.iv_add, "setColorFilter", colorInt.getMyColor())
        views.setInt(R.id.iv_reduce, "setColorFilter", colorInt.getMyColor())
    }

    private fun setupIcon(views: RemoteViews, item: TaskEntity) {
        // Only names that contain ic_icon_ are looked up by name among this app's drawables at run
        // time. Any other name, or an empty one, hides the icon block.
        if (!TextUtils.isEmpty(item.iconString) && item.iconString.contains("ic_icon_")) {
            val resId = mContext.resources.getIdentifier(item.iconString, "drawable", mContext.packageName)
            views.setImageViewResource(R.id.iv_icon, resId)
            views.setViewVisibility(R.id.rl_icon, View.VISIBLE)
            views.setInt(R.id.iv_icon, "setColorFilter", item.colorInt.getMyColor())
        } else {
            views.setViewVisibility(R.id.rl_icon, View.GONE)
        }
    }

    /**
     * 任务达到目标：交给 WidgetSimpleList 完成（113）
     */
    private fun finishTask(task: TaskEntity) {
        try {
            // setPackage limits delivery to receivers in this app. The intent carries only 113 and
            // the task id, with no increment or type. Any failure is logged, and the row still
            // renders.
            val finishIntent = Intent(WidgetSimpleList.TOAST_ACTION)
            finishIntent.setPackage(mContext.packageName)
            finishIntent.putExtra("widget_list1_operate_type", 113)
            finishIntent.putExtra("widget_task_id", task.id)
            mContext.sendBroadcast(finishIntent)
        } catch (e: Exception) {
            LogUtils.e("SimpleListRemoteViewsFactory Error in finishTask", e)
        }
    }
}
