/*
 * Supplies the rows of a home-screen widget's task list as RemoteViews. The system calls
 * onDataSetChanged first. It reads the category extra from the bound Intent and loads today's
 * tasks into taskList. getCount and getViewAt then read that list. createItemView picks a builder
 * by the task's itemType. Every builder fills tv_content, a progress bar or a countdown label, and
 * any click fill-in Intents, and then setupCommonViews adds the title, icon and tint. Some
 * builders also broadcast a finish request while they render, once a task has reached its goal or
 * deadline.
 */
package com.zendeza.progress.appWidget.general

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.addNum
import com.zendeza.progress.utilities.calculateTimeDifference
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getBetweenYear
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.getWeekDateTimestamp
import com.zendeza.progress.utilities.getWeekInt
import com.zendeza.progress.utilities.monthSpace
import com.zendeza.progress.utilities.reduceNum
import com.zendeza.progress.utilities.secondTime
import com.zendeza.progress.utilities.string2MillisLocal
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * GeneralListRemoteViewsFactory - 数据适配器
 * 作用：为列表提供数据，每个列表项对应一个RemoteViews
 */
class GeneralListRemoteViewsFactory(
    private val mContext: Context,
    private val mIntent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    // 存储所有需要显示的任务数据
    private var taskList: List<TaskEntity> = ArrayList()
    /**
     * Category filter taken from the widget Intent; the sentinel "-1" means all categories, and
     * onDataSetChanged overwrites it on every refresh.
     */
    private var categoryId: String = "-1"

    // 选择的时间
    private var selectTime: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")

    // 协程作用域
    private val coroutineScope =
        kotlinx.coroutines.CoroutineScope(Dispatchers.IO)

    /**
     * 列表创建时调用
     */
    override fun onCreate() {
        // Loads no data here, because the system calls onDataSetChanged right after onCreate and
        // before it asks for any row.
        LogUtils.d("GeneralListRemoteViewsFactory onCreate")
    }

    /**
     * 数据发生变化时调用（关键方法！）
     * 当Widget数据更新时，Android系统会调用此方法
     * 在这里重新查询数据库
     */
    override fun onDataSetChanged() {
        // Runs on a binder thread, so the database query below can run synchronously; the rows are
        // rebuilt only from whatever list this method leaves in taskList.
        LogUtils.d("GeneralListRemoteViewsFactory onDataSetChanged")
        // Any exception thrown while loading, including a NullPointerException from the !!
        // week-map lookups in the loaders, lands in the catch block below rather than escaping to
        // the system.
        try {
            // 从Intent中获取分类ID
            val categoryId = mIntent.getStringExtra("widget_category_id")
            // The extra is read again on each refresh, so a widget that was re-bound with a
            // different category switches lists at the next update.
            this.categoryId = categoryId ?: "-1"
            // The date is recomputed on each refresh, so a refresh after midnight queries the new
            // day's daily, weekly and monthly counts.
            selectTime = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            LogUtils.d("categoryId: ${this.categoryId}, selectTime: $selectTime")

            // "-1" (or a missing extra) loads every task, with custom tasks included. Any other
            // value loads only that category.
            val newTaskList = if (this.categoryId == "-1") {
                // The first argument, 1, is passed through unchanged as the colour item type that
                // the DataBaseHelper queries expect.
                loadAllTasks(1, selectTime, true)
            } else {
                // The category query is given the same day, week and month bounds as the all-tasks
                // query, but it has no custom-task flag.
                loadCategoryTasks(1, this.categoryId, selectTime)
            }
            // 新数据为空时同样替换旧数据
            taskList = newTaskList
        } catch (e: Exception) {
            // On failure the previous list is kept as it was, so the widget keeps showing stale
            // rows rather than going blank.
            LogUtils.e("GeneralListRemoteViewsFactory Error in onDataSetChanged", e)
            // 如果出错，尝试加载默认数据或保持现有数据
            if (taskList.isEmpty()) {
                // The fallback runs only when nothing was loaded before. If the all-tasks query is
                // the part that failed, it will likely fail again and only be logged.
                try {
                    // 尝试加载所有任务作为后备方案
                    taskList = loadAllTasks(1, selectTime, true)
                } catch (fallbackException: Exception) {
                    LogUtils.e("GeneralListRemoteViewsFactory Failed to load default data", fallbackException)
                }
            }
        }
    }

    /**
     * 获取指定位置的View
     * @param position: 列表项的位置（从0开始）
     * @return: 对应的RemoteViews对象
     */
    override fun getViewAt(position: Int): RemoteViews {
        // The position comes from the range that getCount reported, so it indexes taskList
        // directly.
        LogUtils.d("GeneralListRemoteViewsFactory getViewAt position: $position, taskList size: ${taskList.size}")
        // 防止空数据
        if (taskList.size <= 0) {
            // Guards against a list that became empty between getCount and this call, by returning
            // a placeholder row instead of indexing out of range.
            return RemoteViews(
                mContext.packageName,
                R.layout.item_widget_empty
            )
        }
        // Each call builds a new RemoteViews, so no row state is carried over between positions or
        // refreshes.
        return createItemView(position)
    }

    /**
     * 有多少个视图类型
     **/
    override fun getViewTypeCount(): Int {
        // Ten view types are declared. The builders below use six distinct layouts: horizontal,
        // circle, focus, countdown, parent progress and empty.
        return 10
    }

    /**
     * 列表总数量
     * @return: 任务总数
     */
    override fun getCount(): Int {
        // Returns 0 for an empty list, so the host shows its own empty view and never calls
        // getViewAt.
        LogUtils.d("GeneralListRemoteViewsFactory getCount: ${taskList.size}")
        // The size comes from the list loaded by the last onDataSetChanged.
        return taskList.size
    }

    /**
     * 获取指定位置的itemId
     * @param position: 索引位置
     * @return: 对应数据项的唯一ID
     */
    override fun getItemId(position: Int): Long {
        // The row ID is derived from the hash code of the task's id, so the same task keeps the
        // same row ID across refreshes as long as its id does not change.
        return taskList[position].id.hashCode().toLong()
    }

    /**
     * 是否有固定ID
     * @return: true表示每个数据项有唯一且不变的ID
     */
    override fun hasStableIds(): Boolean {
        // Stable IDs let the host match rows by getItemId across refreshes, rather than by
        // position alone.
        return true
    }

    /**
     * 获取正在加载时显示的View
     * @return: 加载时显示的RemoteViews
     */
    override fun getLoadingView(): RemoteViews {
        // The horizontal progress layout is shown as the placeholder while a row is still being
        // built.
        return RemoteViews(
            mContext.packageName,
            R.layout.item_widget1_horizontal
        )
    }

    /**
     * 列表销毁时调用
     */
    override fun onDestroy() {
        // Runs when the host unbinds the factory; nothing here is used after this point.
        LogUtils.d("GeneralListRemoteViewsFactory onDestroy")

        // 清理资源
        (taskList as MutableList<TaskEntity>).clear()

        // 取消协程
        coroutineScope.cancel()
    }

    /**
     * 创建列表项的View
     * @param position: 列表项的位置
     * @return: 配置好的RemoteViews对象
     */
    private fun createItemView(position: Int): RemoteViews {
        // Serialises the whole task into the debug log, so each rendered row logs its full entity.
        LogUtils.d("显示小部件数据：${position} ${GsonUtils.toJson(taskList[position])}")
        // Every builder below works on this one entity. Some of them also mutate it or send a
        // broadcast about it.
        val taskItem = taskList[position]
        // 获取今天的日期和星期
        val currentDate = Date()
        // Today's weekday is turned into an int by way of the Chinese week name. getWeekInt must
        // map that name to the same numbering that selectDays stores.
        val currentWeek = TimeUtils.getChineseWeek(currentDate)
        // This weekday number is used only by the two check-in builders, to decide whether today
        // is a scheduled day.
        val intCurrentWeek = getWeekInt(currentWeek)
        // ====== 动态选择布局文件 ====== //
        val layoutId = when (taskItem.itemType) {
            // Incrementing progress uses the horizontal bar, filled as totalCount out of
            // goalTotal, with plus and minus buttons.
            0 -> createProgressIncrementalView(taskItem) //进度-递增
            // Count tasks use the horizontal layout with the bar hidden, showing the total plus
            // the count for the current period.
            1 -> createCountView(taskItem) //计数
            // A single check-in task also sends a finish request once completeDayCount reaches
            // targetDay.
            2 -> createAimSingleView(taskItem, intCurrentWeek) //打卡
            // A cycling check-in task shares the circle layout and the frequency handlers, but it
            // never auto-finishes.
            3 -> createAimCycleView(taskItem, intCurrentWeek) //打卡循环
            // Stopwatch and pomodoro focus tasks both render through the same builder.
            4 -> createFocusView(taskItem) //专注-秒表
            5 -> createFocusView(taskItem) //专注-番茄
            // Decreasing progress fills the bar with the remaining amount rather than the amount
            // done.
            6 -> createProgressDecreaseView(taskItem) //进度-递减
            // The countdown can flip to "already passed" and can auto-archive once the end day is
            // over.
            7 -> createCountDayCountdownView(taskItem) //日期计数-倒数
            // The count-up builder treats endDate as its start date.
            8 -> createCountDayPositiveView(taskItem) //日期计数-正数
            // The parent task's bar summarises its children; see the two calculation modes below.
            9 -> createParentProgressView(taskItem) //父进度
            else -> {
                // An unknown itemType gets the empty layout, and setupCommonViews still runs on
                // it.
                RemoteViews(
                    mContext.packageName,
                    R.layout.item_widget_empty
                )
            }
        }
        // ====== 设置通用视图 ====== //
        // 设置标题
        setupCommonViews(layoutId, taskItem)
        // 返回可以直接在Widget中显示的RemoteViews
        return layoutId
    }

    /**
     * 父进度的显示
     **/
    private fun createParentProgressView(item: TaskEntity): RemoteViews {
        // The parentCalculation flag picks between two modes. Mode 0 sums the raw amounts. Any
        // other value averages the per-child percentages.
        val views = RemoteViews(
            mContext.packageName,
            R.layout.item_widget_parent_progress
        )

        // Sum mode: a child with status -1 counts as fully done, a child with status 1 contributes
        // its current amount, and any other status adds only to the goal.
        if (item.parentCalculation == 0) {
            // 主任务组计算为累计数量
            var totalNum = BigDecimal(0)
            // Example: a progress child with goal 10, total 4 and status 1, plus a finished child
            // with goal 5. That gives a total of 15 and a completion of 9, so the bar shows 60.
            var compeleteNum = BigDecimal(0)
            // Only item types 0, 6 and 2 contribute. Children of other types are skipped here but
            // still counted in the child count shown in the text.
            item.childList.forEach { it ->
                when (it.itemType) {
                    // 如果是计数或进度
                    0, 6 -> {
                        // The goal is added for every progress child, whatever its status, so
                        // unfinished children keep the denominator honest.
                        totalNum = addNum(totalNum, it.goalTotal)
                        // A child with status -1 (done) counts as its whole goal, even if its
                        // totalCount is lower.
                        if (it.status == -1) compeleteNum = addNum(compeleteNum, it.goalTotal)
                        else if (it.status == 1) compeleteNum = addNum(compeleteNum, it.totalCount)
                    }

                    //如果是打卡天数
                    2 -> {
                        // For check-in children the unit is days, so targetDay and
                        // completeDayCount are added into the same sum as the progress amounts.
                        totalNum = addNum(totalNum, BigDecimal.valueOf(it.targetDay.toLong()))
                        // These day counts are mixed with the progress amounts in one sum, so a
                        // child with a large goal outweighs children with small goals.
                        if (it.status == -1) compeleteNum =
                            addNum(compeleteNum, BigDecimal.valueOf(it.targetDay.toLong()))
                        else if (it.status == 1) compeleteNum =
                            addNum(compeleteNum, BigDecimal.valueOf(it.completeDayCount.toLong()))
                    }
                }

            }
            // The bar gets current and max in that order, so it shows completion over total as a
            // percentage.
            setHorizontalProgress(views, totalNum, compeleteNum)
            // The text shows the number of children, which includes those of types that added
            // nothing to the sums.
            setProgressText(
                views,
                mContext.getString(R.string.main_task) + " · " + item.childList.size + "个进行任务",
                item.colorInt
            )
        } else {
            // 主任务组计算类型为平均数，只计算百分比
            var totalNum = BigDecimal(0)
            // Average mode: the maximum is 100 for each child. Example: two children, one at 50%
            // with status 1 and one done, give 150 out of 200, so the bar shows 75.
            var totalPercentage = BigDecimal.valueOf((item.childList.size * 100).toLong())
            // Every child adds 100 to the denominator, but only types 0, 6 and 2 with status -1 or
            // 1 add anything to the numerator.
            item.childList.forEach {
                // This holds each child's percentage, computed fresh for that child.
                var percentage: Double
                // Children of other types leave totalNum unchanged but still lower the average.
                when (it.itemType) {
                    // 如果是计数或进度 totalCount*100/goalTotal
                    0, 6 -> {
                        // A zero goal makes this NaN or Infinity as a double; the check below
                        // forces both cases to 0.
                        percentage =
                            it.totalCount.toDouble() * 100 / it.goalTotal.toDouble()
                        // Testing goalTotal == 0.0 also catches the Infinity that a non-zero total
                        // over a zero goal would give.
                        if (percentage.equals(Double.NaN) || it.goalTotal.toDouble() == 0.0) {
                            // A child with no goal contributes 0% while it is active.
                            percentage = 0.0
                        }
                        // A finished child counts as a full 100, even if its totalCount is below
                        // the goal.
                        if (it.status == -1) totalNum =
                            addNum(totalNum, BigDecimal.valueOf(100))
                        else if (it.status == 1) {
                            // The percentage goes through toString so that the BigDecimal holds
                            // the decimal text, not the exact binary value of the double.
                            val last = BigDecimal(percentage.toString())
                            // An in-progress child over its goal can add more than 100 here, so
                            // the average can go past 100.
                            totalNum = addNum(totalNum, last)
                        }

                    }
                    //如果是打卡天数 completeDayCount*100/targetDay
                    2 -> {
                        // The dividend has scale 1 (it is multiplied by 100.0), so HALF_EVEN
                        // rounds to one decimal place. For example, 1 day of 3 gives 33.3.
                        percentage = if (it.targetDay == 0) 0.0 else
                            BigDecimal.valueOf(it.completeDayCount.toLong()).multiply(BigDecimal((100.0f).toString()))
                                .divide(BigDecimal.valueOf(it.targetDay.toLong()), RoundingMode.HALF_EVEN)
                                .toDouble()
                        // targetDay is zero-guarded above already, so this only repeats the 0
                        // default.
                        if (percentage.equals(Double.NaN) || it.targetDay == 0) {
                            // A zero targetDay gives 0% rather than a division error.
                            percentage = 0.0
                        }
                        // A finished check-in child counts as 100, the same as a finished progress
                        // child.
                        if (it.status == -1) totalNum =
                            addNum(totalNum, BigDecimal.valueOf(100))
                        else if (it.status == 1) totalNum =
                            addNum(totalNum, BigDecimal(percentage.toString()))
                    }
                }
            }
            // The numerator is the sum of percentages and the denominator is 100 per child, so the
            // bar shows their mean.
            setHorizontalProgress(views, totalPercentage, totalNum)
            // The text is the same as in sum mode; only the bar's calculation differs.
            setProgressText(
                views,
                mContext.getString(R.string.main_task) + " · " + item.childList.size + "个进行任务",
                item.colorInt
            )
        }

        // No buttons or click fill-ins are set up for a parent row.
        return views
    }

    /**
     * 倒数日显示
     **/
    private fun createCountDayCountdownView(item: TaskEntity): RemoteViews {
        // Countdown row: tv_content shows the end date and tv_countDay shows the distance,
        // measured in whole local days.
        val views: RemoteViews
        // A fresh countdown layout is built for each render.
        views = RemoteViews(
            mContext.packageName,
            R.layout.item_widget1_countdown_day
        )
        // The end date is formatted as text so that dealCountDownDay can parse both ends with the
        // same pattern.
        val showEndDate =
            TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
        // Today's date as text, using the same pattern as the end date.
        val newShowDate =
            TimeUtils.date2String(Date(), "yyyy-MM-dd")
        // Today at local midnight in millis, used both for the passed check and for auto-archive.
        val newDate =
            string2MillisLocal(newShowDate, "yyyy-MM-dd")
        // The end date itself is the subtitle text.
        setProgressText(views, showEndDate, item.colorInt)

        // This is true only once the whole end day is over, since endDate is compared against
        // today's midnight.
        if (newDate > item.endDate) {
            // Moves one day past the end so that the count of days passed starts right after the
            // end day. Example: an end three days ago becomes two days ago, the span is 2,
            // dealCountDownDay adds 1, and the row shows 3 days passed.
            val newEndDate = item.endDate + 86400000
            // For the passed case the later date (today) goes into the second argument, and
            // isBigTime=true selects the "already passed" wording and the +1.
            dealCountDownDay(
                TimeUtils.millis2String(
                    newEndDate,
                    "yyyy-MM-dd"
                ), newShowDate, item, mContext, views, true
            )
        } else dealCountDownDay(newShowDate, showEndDate, item, mContext, views, false)

        // 自动归档：当前时间超过截止时间
        if (item.endDate < newDate && item.autoArchive == 1) {
            // Sent on every render while the task is past due and has autoArchive set, and not
            // just once.
            finishTask(item)
        }
        // The returned views still show the passed count; archiving happens only through the
        // broadcast.
        return views
    }

    /**
     * 正数日显示
     **/
    private fun createCountDayPositiveView(item: TaskEntity): RemoteViews {
        // Count-up row: it reuses the countdown layout and counts the days from the task's endDate
        // up to today.
        val views: RemoteViews
        // Built for each render, the same way as the countdown row.
        views = RemoteViews(
            mContext.packageName,
            R.layout.item_widget1_countdown_day
        )
        // The date field here is endDate, which this row treats as its start date.
        val showStartDate =
            TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
        // Today as text, used as the other end of the span.
        val newShowDate =
            TimeUtils.date2String(Date(), "yyyy-MM-dd")

        // The start date is the subtitle text.
        setProgressText(views, showStartDate, item.colorInt)

        // isBigTime=true adds 1 in day mode, so the start day itself shows as 1 day.
        dealCountDownDay(showStartDate, newShowDate, item, mContext, views, true)

        // Count-up rows have no auto-archive and no click actions.
        return views
    }

    /**
     * 专注显示
     **/
    private fun createFocusView(item: TaskEntity): RemoteViews {
        // Focus row: shows today's focused time and starts a focus action when tapped.
        val views: RemoteViews
        // The same focus layout serves both stopwatch and pomodoro tasks.
        views = RemoteViews(
            mContext.packageName,
            R.layout.item_widget1_focus
        )

        // secondTime formats the day's focus seconds as text, and can return an empty string.
        var showTime = secondTime(item.dailyTotalFocusTime, mContext)
        // An empty formatted time is replaced with "0" and the minute suffix, so the text never
        // ends with a bare label.
        showTime = if (showTime.isEmpty()) {
            "0" + mContext.getString(R.string.minuteTitle)
        } else {
            // A non-empty formatted time is kept as it is.
            showTime
        }
        // The text is the focus label, then the today label, then the duration.
        setProgressText(
            views,
            mContext.getString(R.string.focus) + " · " + mContext.getString(R.string.today_focus) + showTime,
            item.colorInt
        )
        // The icon and its background are tinted with the task colour. The background alpha of 50
        // (out of 255) keeps it faint behind the icon.
        views.setInt(R.id.iv_focus, "setColorFilter", item.colorInt.getMyColor())
        // The background takes the same tint as the icon.
        views.setInt(R.id.iv_focusBg, "setColorFilter", item.colorInt.getMyColor())
        // Setting alpha on the background only makes it a light wash of the icon colour.
        views.setInt(R.id.iv_focusBg, "setAlpha", 50)
        // A fill-in Intent carries only extras; it is merged into the list's PendingIntent
        // template when the row is tapped.
        val intent = Intent()
        // The receiver treats operate type 108 as the focus action for the task whose id is sent
        // below.
        intent.putExtra("widget_list1_operate_type", 108)
        // The task id is what lets the receiver find the task to act on.
        intent.putExtra("widget_task_id", item.id)
        // The fill-in is attached to the whole ll_focus container, so a tap anywhere on it
        // triggers the focus action.
        views.setOnClickFillInIntent(
            R.id.ll_focus,
            intent
        )
        // The title and icon are added later by setupCommonViews.
        return views
    }

    /**
     * 打卡循环显示
     **/
    private fun createAimCycleView(item: TaskEntity, currentWeek: Int): RemoteViews {
        // Cycling check-in row: the circle layout and the frequency handlers set the button state
        // and the daily ring.
        val views: RemoteViews
        // A fresh circle layout is built for each render.
        views = RemoteViews(
            mContext.packageName,
            R.layout.item_widget1_circle
        )
        // The ring starts hidden; the handlers below decide whether it is shown.
        views.setViewVisibility(R.id.circleProgressBar, View.GONE)

        // Any frequency other than day, week or month leaves the buttons and the ring in their
        // layout defaults, with the ring hidden.
        when (item.frequency) {
            "day" -> {
                // Day frequency uses today's weekday to tell scheduled days from off days.
                handleDayFrequency(item, currentWeek, views)
            }

            "week" -> {
                // Week frequency completes once the weekly day target is reached.
                handleWeekFrequency(item, views)
            }

            "month" -> {
                // Month frequency completes once the monthly day target is reached.
                handleMonthFrequency(item, views)
            }
        }
        // The text shows today's count against the daily goal, for example 2/5 followed by the
        // unit.
        setProgressText(
            views,
            mContext.getString(R.string.habit) + " · " + mContext.getString(R.string.today2) + " · " + formatNum(
                item.count.toFloat()
            ) + "/" + formatNum(item.dailyGoalTotal.toFloat()) + item.unit,
            item.colorInt
        )
        // This builder sends no finish broadcast, unlike the single check-in below.
        return views
    }

    /**
     * 打卡单次显示
     **/
    private fun createAimSingleView(item: TaskEntity, intCurrentWeek: Int): RemoteViews {
        // Single check-in row: the same rendering as the cycling version, plus auto-finish once
        // the day target is met.
        val views: RemoteViews
        // The same circle layout as the cycling row.
        views = RemoteViews(
            mContext.packageName,
            R.layout.item_widget1_circle
        )
        // The ring starts hidden, as in the cycling row.
        views.setViewVisibility(R.id.circleProgressBar, View.GONE)
        // The frequency decides which counter gates the complete button.
        when (item.frequency) {
            "day" -> {
                // Scheduled and off days follow the weekday passed in from createItemView.
                handleDayFrequency(item, intCurrentWeek, views)
            }

            "week" -> {
                // Completion is checked against completeDayOfWeekCount.
                handleWeekFrequency(item, views)
            }

            "month" -> {
                // Completion is checked against completeDayOfMonthCount.
                handleMonthFrequency(item, views)
            }
        }
        // Same daily count text as the cycling row.
        setProgressText(
            views,
            mContext.getString(R.string.habit) + " · " + mContext.getString(R.string.today2) + " · " + formatNum(
                item.count.toFloat()
            ) + "/" + formatNum(item.dailyGoalTotal.toFloat()) + item.unit,
            item.colorInt
        )
        //自动归档
        if (item.completeDayCount >= item.targetDay) {
            // Sent on every render while completeDayCount is at or above targetDay. A targetDay of
            // 0 meets this at once.
            finishTask(item)
        }
        // The row is still returned and drawn after the finish request is sent.
        return views
    }

    /**
     * 进度减少显示
     **/
    private fun createProgressDecreaseView(item: TaskEntity): RemoteViews {
        // Decreasing progress: the bar and the text show what remains, not what is done.
        val views: RemoteViews
        // Built on the same horizontal layout as incrementing progress.
        views = RemoteViews(
            mContext.packageName,
            R.layout.item_widget1_horizontal
        )
        // The bar is made visible explicitly, because the count row hides it on this same layout.
        views.setViewVisibility(R.id.progressBar, View.VISIBLE)
        // The goal is the bar's maximum.
        val maxProgress = item.goalTotal
        // Example: goal 100 and total 30 give a remaining amount of 70, so the bar shows 70.
        val currentProgress = item.goalTotal.subtract(item.totalCount)

        // With a goal of 0, the NaN check in setHorizontalProgress sets the bar to 0.
        setHorizontalProgress(views, maxProgress, currentProgress)
        // The remaining amount shown in the text comes from reduceNum(goalTotal, totalCount).
        setProgressText(
            views,
            mContext.getString(R.string.progress) + " · " + mContext.getString(R.string.surplus) + formatNum(
                reduceNum(item.goalTotal, item.totalCount).toFloat()
            ) + item.unit,
            item.colorInt
        )
        // Mode 0 swaps the icons, so rl_add shows the minus image while still sending the add
        // operate type, 104.
        setOperateButtonVisible(views, 0, item)
        // Once nothing remains (zero or below), the task is sent to finish on each render.
        if (reduceNum(item.goalTotal, item.totalCount).toFloat() <= 0f) {
            // Sends the same finish broadcast that the other builders use.
            finishTask(item)
        }
        // Title, icon and button colours are added by setupCommonViews.
        return views
    }

    /**
     * 进度增加显示
     **/
    private fun createProgressIncrementalView(item: TaskEntity): RemoteViews {
        // Incrementing progress: the bar and text show totalCount out of goalTotal.
        val views: RemoteViews
        // Shares its layout with the decreasing and count rows.
        views = RemoteViews(
            mContext.packageName,
            R.layout.item_widget1_horizontal
        )
        // The bar must be shown again, since the same layout is reused with the bar hidden for
        // count rows.
        views.setViewVisibility(R.id.progressBar, View.VISIBLE)
        // The goal is the bar's maximum.
        val maxProgress = item.goalTotal
        // The amount done is the bar's current value.
        val currentProgress = item.totalCount
        // Example: total 30 and goal 120 give 30 * 100 / 120 = 25.
        setHorizontalProgress(views, maxProgress, currentProgress)
        // The text is "done/goal" with the unit appended.
        setProgressText(
            views,
            mContext.getString(R.string.progress) + " · " + mContext.getString(R.string.complete) + formatNum(
                item.totalCount.toFloat()
            ) + "/" + formatNum(
                item.goalTotal.toFloat()
            ) + item.unit,
            item.colorInt
        )
        // Mode 1 keeps the plus icon on rl_add and the minus icon on rl_reduce.
        setOperateButtonVisible(views, 1, item)
        // BigDecimal comparison, so for example 5.0 >= 5 counts as reached and a finish broadcast
        // is sent.
        if (item.totalCount >= item.goalTotal) {
            // Sent again on every render while the total stays at or above the goal.
            finishTask(item)
        }
        // The finished task is still shown until a later refresh no longer returns it.
        return views
    }

    /**
     * 计数显示
     **/
    private fun createCountView(item: TaskEntity): RemoteViews {
        // Count row: no bar, just the total plus the count for the current period, with plus and
        // minus buttons.
        val views: RemoteViews
        // Reuses the horizontal layout.
        views = RemoteViews(
            mContext.packageName,
            R.layout.item_widget1_horizontal
        )
        // The bar is hidden because a count has no goal to fill toward.
        views.setViewVisibility(R.id.progressBar, View.GONE)
        // Count rows use the normal plus and minus icons.
        setOperateButtonVisible(
            views,
            1,
            item
        )
        // Any frequency other than day, week or month leaves tv_content unset.
        when (item.frequency) {
            "day" -> {
                // Day frequency shows the total and today's count from count.
                setProgressText(
                    views,
                    mContext.getString(R.string.total_count) + formatNum(item.totalCount.toFloat()) + item.unit + " · " + mContext.getString(
                        R.string.today
                    ) + formatNum(
                        item.count.toFloat()
                    ) + item.unit,
                    item.colorInt
                )
            }

            "week" -> {
                // Week frequency shows weekCount, which the query fills from the week bounds.
                setProgressText(
                    views,
                    mContext.getString(R.string.total_count) + formatNum(item.totalCount.toFloat()) + item.unit + " · " + mContext.getString(
                        R.string.this_week
                    ) + formatNum(
                        item.weekCount.toFloat()
                    ) + item.unit,
                    item.colorInt
                )
            }

            "month" -> {
                // Month frequency shows monthCount, which the query fills from the month bounds.
                setProgressText(
                    views,
                    mContext.getString(R.string.total_count) + formatNum(item.totalCount.toFloat()) + item.unit + " · " + mContext.getString(
                        R.string.this_month
                    ) + formatNum(
                        item.monthCount.toFloat()
                    ) + item.unit,
                    item.colorInt
                )
            }
        }
        // Count rows never send a finish request.
        return views
    }

    /**
     * 读取所有任务
     **/
    private fun loadAllTasks(
        colorItemType: Int,
        selectDate: String,
        showCustomTask: Boolean
    ): List<TaskEntity> {
        // Each bound is computed from the selected date. getWeekDateTimestamp is called twice, and
        // !! throws if its map or either key is missing.
        return DataBaseHelper.getAllSelectDateProgress(
            colorItemType,
            getDateTimestamp(selectDate),
            getWeekDateTimestamp(selectDate)?.get("mondayDate")!!,
            getWeekDateTimestamp(selectDate)?.get("sundayDate")!!,
            getMinMonthTimestamp(selectDate),
            getMaxMonthTimestamp(selectDate),
            showCustomTask
        )
    }

    /**
     * 读取分类下的所有任务
     **/
    private fun loadCategoryTasks(
        colorItemType: Int,
        categoryId: String,
        selectDate: String
    ): List<TaskEntity> {
        // Same bounds as loadAllTasks, narrowed to categoryId. A !! failure here is caught by
        // onDataSetChanged.
        return DataBaseHelper
            .getSelectDateProgress(
                colorItemType,
                categoryId,
                getDateTimestamp(selectDate),
                getWeekDateTimestamp(selectDate)?.get("mondayDate")!!,
                getWeekDateTimestamp(selectDate)?.get("sundayDate")!!,
                getMinMonthTimestamp(selectDate),
                getMaxMonthTimestamp(selectDate)
            )
    }

    /**
     * 设置按钮点击事件
     */
    private fun clickButton(views: RemoteViews, item: TaskEntity) {
        // 点击按钮时改变数量
        // 设置点击事件 - 创建新Intent用于填充到PendingIntent中
        val minusIntent = Intent()
        // Operate type 100 goes on rl_reduce and type 104 on rl_add, whichever icons mode 0 or 1
        // placed there.
        minusIntent.putExtra(
            "widget_list1_operate_type",
            100
        )
        // The task id goes into both fill-ins, so the receiver knows which task to change.
        minusIntent.putExtra("widget_task_id", item.id)
        // toPlainString avoids scientific notation (for example 1E+1), so the receiver gets a
        // plain decimal string to parse.
        minusIntent.putExtra(
            "widget_task_increment",
            item.increment.toPlainString()
        )
        // The item type is sent too, so the receiver can act differently for progress and count
        // tasks.
        minusIntent.putExtra("widget_task_item_type", item.itemType)
        // Fill-in Intents on collection rows merge with the template PendingIntent set on the
        // list, so no PendingIntent is created here.
        views.setOnClickFillInIntent(
            R.id.rl_reduce,
            minusIntent
        )
        // A separate Intent is needed for add, because each view gets its own fill-in extras.
        val addIntent = Intent()
        // 104 is the same operate type that the check-in buttons send.
        addIntent.putExtra(
            "widget_list1_operate_type",
            104
        )
        // The same task id as the minus button.
        addIntent.putExtra("widget_task_id", item.id)
        addIntent.putExtra(
            "widget_task_increment",
            item.increment.toPlainString()
        )
        // The same item type as the minus button.
        addIntent.putExtra("widget_task_item_type", item.itemType)
        // Tapping rl_add sends 104 with the task's increment.
        views.setOnClickFillInIntent(
            R.id.rl_add,
            addIntent
        )
    }


    /**
     * 处理每周打卡任务
     */
    private fun handleWeekFrequency(item: TaskEntity, views: RemoteViews) {
        // Example: frequencyData "3" and three check-in days done this week turn on the complete
        // state, even if today's goal is not met.
        if (item.frequencyData.toFloat() <= item.completeDayOfWeekCount) {
            // State 1 shows the complete icon, with a tap that sends 104.
            showAimButton(1, views, item)
        } else if (item.dailyGoalTotal.compareTo(item.count) <= 0) {
            // Reaching today's goal also shows the complete state.
            showAimButton(1, views, item)
        } else {
            // Otherwise the ring is shown as the tap target for checking in.
            showAimButton(0, views, item)
        }
        // 设置圆形进度条
        setCircleProgress(views, item.dailyGoalTotal, item.count)
    }

    /**
     * 处理每月打卡任务
     */
    private fun handleMonthFrequency(item: TaskEntity, views: RemoteViews) {
        // Same rule as the weekly handler, but the monthly completed-day count is compared.
        if (item.frequencyData.toFloat() <= item.completeDayOfMonthCount) {
            // The monthly day target is met.
            showAimButton(1, views, item)
        } else if (item.dailyGoalTotal.compareTo(item.count) <= 0) {
            // Today's goal is met.
            showAimButton(1, views, item)
        } else {
            // Open state: the ring is the tap target.
            showAimButton(0, views, item)
        }
        // 设置圆形进度条
        setCircleProgress(views, item.dailyGoalTotal, item.count)
    }

    /**
     * 处理每天打卡任务
     */
    private fun handleDayFrequency(item: TaskEntity, currentWeek: Int, views: RemoteViews) {
        // On a scheduled day the button depends on today's goal. On any other day the row is
        // locked.
        if (item.selectDays.contains(currentWeek.toString())) {
            // compareTo <= 0 means the goal is at most the count, so today is complete.
            if (item.dailyGoalTotal.compareTo(item.count) <= 0) {
                // Complete state.
                showAimButton(1, views, item)
            } else {
                // Open state.
                showAimButton(0, views, item)
            }
        } else {
            // State 2 shows the lock and sets no click fill-in.
            showAimButton(2, views, item)
        }
        // 设置圆形进度条
        setCircleProgress(views, item.dailyGoalTotal, item.count)
    }

    /**
     * 设置圆形进度条
     */
    private fun setCircleProgress(views: RemoteViews, task: BigDecimal, currentCount: BigDecimal) {
        // The bar is first reset to 0, and the real value is set below.
        views.setProgressBar(
            R.id.circleProgressBar,
            100,
            0,
            false
        )
        // Example: count 2 and goal 5 give 40. A goal of 0 with a count of 0 gives NaN.
        var progressPercentage = currentCount.toDouble() * 100f / task.toDouble()
        // NaN and zero or negative values become 0.
        if (progressPercentage.equals(Double.NaN) || progressPercentage <= 0.0f) {
            // A goal that is not started shows an empty ring.
            progressPercentage = 0.0
        }
        // Because this runs after showAimButton, this visibility is the one that applies: the ring
        // is shown below 100%, even in the complete or locked state.
        if (progressPercentage >= 100) {
            // A full day's goal hides the ring.
            views.setViewVisibility(R.id.circleProgressBar, View.GONE)
        } else {
            // Below 100% the ring is made visible.
            views.setViewVisibility(R.id.circleProgressBar, View.VISIBLE)
        }
        // toInt truncates, so for example 66.7 shows as 66.
        views.setProgressBar(
            R.id.circleProgressBar,
            100,
            progressPercentage.toInt(),
            false
        )
    }

    /***
     * 设置横向进度条
     **/
    private fun setHorizontalProgress(
        views: RemoteViews,
        maxProgress: BigDecimal,
        currentProgress: BigDecimal
    ) {
        // The result is a percentage of maxProgress, which is then truncated to an int for the
        // bar.
        var progressPercentage = currentProgress.toDouble() * 100f / maxProgress.toDouble()
        // Only 0/0 is caught here. A zero max with a non-zero current gives Infinity rather than
        // NaN.
        if (progressPercentage.equals(Double.NaN)) {
            // A NaN result falls back to an empty bar.
            progressPercentage = 0.0
        }
        // The bar's max is always 100, so the value passed is the percentage.
        views.setProgressBar(
            R.id.progressBar,
            100,
            progressPercentage.toInt(),
            false
        )
    }

    /**
     * 设置计数或进度按钮
     * @param buttonType 类型：0减1加
     ***/
    private fun setOperateButtonVisible(views: RemoteViews, buttonType: Int, item: TaskEntity) {
        // Any other buttonType changes nothing.
        when (buttonType) {
            //减
            0 -> {
                // Mode 0 is the decrement layout: both buttons are shown and the lock is hidden.
                views.setViewVisibility(R.id.rl_reduce, View.VISIBLE)
                // Both buttons are shown in mode 0.
                views.setViewVisibility(R.id.rl_add, View.VISIBLE)
                // The lock is hidden because the row can be changed.
                views.setViewVisibility(R.id.ll_lock, View.GONE)
                // The icons are swapped, so the add slot shows minus and the reduce slot shows
                // plus. The operate types in clickButton stay tied to the containers.
                views.setImageViewResource(R.id.iv_add, R.drawable.ic_reduce)
                // The reduce slot gets the plus icon.
                views.setImageViewResource(R.id.iv_reduce, R.drawable.ic_add)
                // Click fill-ins are bound only in the modes that show buttons.
                clickButton(views, item)
            }

            //加
            1 -> {
                // Mode 1 shows both buttons in their normal places.
                views.setViewVisibility(R.id.rl_reduce, View.VISIBLE)
                // The add button is visible.
                views.setViewVisibility(R.id.rl_add, View.VISIBLE)
                // The lock is hidden.
                views.setViewVisibility(R.id.ll_lock, View.GONE)
                // The normal plus icon.
                views.setImageViewResource(R.id.iv_add, R.drawable.ic_add)
                // The normal minus icon.
                views.setImageViewResource(R.id.iv_reduce, R.drawable.ic_reduce)
                // Binds 100 to rl_reduce and 104 to rl_add.
                clickButton(views, item)
            }
            //不可操作
            2 -> {
                // Mode 2 hides both buttons and shows the lock. No fill-ins are bound, so the row
                // has no tap action.
                views.setViewVisibility(R.id.rl_reduce, View.GONE)
                // The add button is hidden.
                views.setViewVisibility(R.id.rl_add, View.GONE)
                // The lock replaces the buttons.
                views.setViewVisibility(R.id.ll_lock, View.VISIBLE)
            }
        }
    }

    /**
     * 设置中间进度按钮
     **/
    private fun setProgressText(
        views: RemoteViews,
        str: String,
        colorInt: String
    ) {
        // tv_content is the subtitle line that every builder sets through this method.
        views.setTextViewText(
            R.id.tv_content,
            str
        )
        // The colour goes through the getMyColor extension on the task's colour string.
        views.setTextColor(
            R.id.tv_content,
            colorInt.getMyColor()
        )
    }

    /**
     * 显示打卡按钮
     **/
    private fun showAimButton(type: Int, views: RemoteViews, item: TaskEntity) {
        // Type 0 is open, 1 is complete and 2 is locked. Any other value changes only the tints
        // below.
        when (type) {
            // Open state: the ring itself is the tap target.
            0 -> {
                // The complete icon is hidden in the open state.
                views.setViewVisibility(R.id.ll_complete, View.GONE)
                // The lock is hidden in the open state.
                views.setViewVisibility(R.id.ll_lock, View.GONE)
                // The ring is shown as the button.
                views.setViewVisibility(R.id.circleProgressBar, View.VISIBLE)
                // 设置点击事件 - 创建新Intent用于填充到PendingIntent中
                val openIntent = Intent()
                // Tapping the ring sends the same operate type, 104, as the progress add button.
                openIntent.putExtra(
                    "widget_list1_operate_type",
                    104
                )
                // The task id for the receiver.
                openIntent.putExtra("widget_task_id", item.id)
                // The increment is sent as plain text.
                openIntent.putExtra(
                    "widget_task_increment",
                    item.increment.toPlainString()
                )
                // The item type for the receiver.
                openIntent.putExtra("widget_task_item_type", item.itemType)
                // The fill-in is attached to the ring.
                views.setOnClickFillInIntent(
                    R.id.circleProgressBar,
                    openIntent
                )
            }

            // Complete state: the check icon is shown and stays tappable.
            1 -> {
                // The complete icon is shown.
                views.setViewVisibility(R.id.ll_complete, View.VISIBLE)
                // The lock is hidden.
                views.setViewVisibility(R.id.ll_lock, View.GONE)
                // This hiding is later overridden by setCircleProgress whenever the percentage is
                // below 100.
                views.setViewVisibility(R.id.circleProgressBar, View.GONE)
                // 设置点击事件 - 创建新Intent用于填充到PendingIntent中
                val openIntent = Intent()
                // A tap on the check icon still sends 104, with no separate undo code.
                openIntent.putExtra(
                    "widget_list1_operate_type",
                    104
                )
                // The task id for the receiver.
                openIntent.putExtra("widget_task_id", item.id)
                // The increment is sent as plain text.
                openIntent.putExtra(
                    "widget_task_increment",
                    item.increment.toPlainString()
                )
                // The item type for the receiver.
                openIntent.putExtra("widget_task_item_type", item.itemType)
                // The fill-in is attached to iv_complete, not to its container.
                views.setOnClickFillInIntent(
                    R.id.iv_complete,
                    openIntent
                )
            }

            // Locked state: no tap action is bound.
            2 -> {
                // The complete icon is hidden.
                views.setViewVisibility(R.id.ll_complete, View.GONE)
                // The lock icon is shown.
                views.setViewVisibility(R.id.ll_lock, View.VISIBLE)
                // Hidden here, but the later setCircleProgress call can show the ring again.
                views.setViewVisibility(R.id.circleProgressBar, View.GONE)
            }
        }
        // 重新设置锁定图标的颜色，确保右上角图标使用任务颜色
        views.setInt(R.id.iv_lock, "setColorFilter", item.colorInt.getMyColor())
        // Alpha 50 of 255 keeps each icon's background a faint wash of the task colour.
        views.setInt(R.id.iv_lockBg, "setColorFilter", item.colorInt.getMyColor())
        // Only the background is dimmed.
        views.setInt(R.id.iv_lockBg, "setAlpha", 50)

        // The complete icon and its background are tinted whatever the state, so a later state
        // change needs no re-tint.
        views.setInt(R.id.iv_complete, "setColorFilter", item.colorInt.getMyColor())
        // The background takes the same tint.
        views.setInt(R.id.iv_completeBg, "setColorFilter", item.colorInt.getMyColor())
        // The background is dimmed.
        views.setInt(R.id.iv_completeBg, "setAlpha", 50)
    }

    /**
     * 设置通用视图
     **/
    private fun setupCommonViews(views: RemoteViews, item: TaskEntity) {
        // 设置标题
        views.setTextViewText(R.id.tv_title, item.title)
        // 设置图标
        setupIcon(views, item)
        // 设置按钮颜色
        setupButtonColors(views, item)
    }

    /**
     * 设置图标
     **/
    private fun setupIcon(views: RemoteViews, item: TaskEntity) {
        // An empty or null icon name hides the icon area.
        if (TextUtils.isEmpty(item.iconString)) {
            // No icon is shown.
            views.setViewVisibility(R.id.rl_icon, View.GONE)
        } else {
            // Only names containing "ic_icon_" are resolved as drawables; any other name hides the
            // icon.
            if (item.iconString.contains("ic_icon_")) {
                // getIdentifier looks the drawable up by name at run time and returns 0 when no
                // match exists.
                val resId = mContext.resources.getIdentifier(
                    item.iconString, "drawable", mContext.packageName
                )
                // The resolved id is applied as is.
                views.setImageViewResource(R.id.iv_icon, resId)
                // The icon area is shown.
                views.setViewVisibility(R.id.rl_icon, View.VISIBLE)
                // 设置图标颜色为任务主题色
                views.setInt(R.id.iv_icon, "setColorFilter", item.colorInt.getMyColor())
                // The icon background takes the task colour.
                views.setInt(R.id.iv_iconBg, "setColorFilter", item.colorInt.getMyColor())
                // At alpha 50, the background stays faint.
                views.setInt(R.id.iv_iconBg, "setAlpha", 50)
            } else {
                // A name without the icon prefix hides the icon.
                views.setViewVisibility(R.id.rl_icon, View.GONE)
            }
        }
    }

    /**
     * 设置按钮颜色
     **/
    private fun setupButtonColors(views: RemoteViews, item: TaskEntity) {
        // Runs for every row, including layouts where these buttons stay hidden, so a later switch
        // of mode needs no re-tint.
        views.setInt(R.id.iv_add, "setColorFilter", item.colorInt.getMyColor())
        // The minus icon gets the same tint.
        views.setInt(R.id.iv_reduce, "setColorFilter", item.colorInt.getMyColor())
        // The add background is tinted.
        views.setInt(R.id.iv_addBg, "setColorFilter", item.colorInt.getMyColor())
        // The add background is dimmed.
        views.setInt(R.id.iv_addBg, "setAlpha", 50)
        // The minus background is tinted.
        views.setInt(R.id.iv_reduceBg, "setColorFilter", item.colorInt.getMyColor())
        // The minus background is dimmed.
        views.setInt(R.id.iv_reduceBg, "setAlpha", 50)
        // The lock is tinted again here, because showAimButton is not called for the progress and
        // count rows.
        views.setInt(R.id.iv_lock, "setColorFilter", item.colorInt.getMyColor())
        // The lock background is tinted.
        views.setInt(R.id.iv_lockBg, "setColorFilter", item.colorInt.getMyColor())
        // The lock background is dimmed.
        views.setInt(R.id.iv_lockBg, "setAlpha", 50)
    }

    /**
     * 单个任务进度完成
     **/
    private fun finishTask(task: TaskEntity) {
        // Called from the builders while they render, so it can fire once per refresh for the same
        // task.
        try {
            // 发送广播来完成任务
            val finishIntent = Intent("WidgetList1.TOAST_ACTION")
            // setPackage limits delivery to receivers in this app.
            finishIntent.setPackage(mContext.packageName)
            // 112 is the operate type that the receiver reads as a finish request.
            finishIntent.putExtra(
                "widget_list1_operate_type",
                112
            )
            // The receiver needs the task id to find the task.
            finishIntent.putExtra("widget_task_id", task.id)
            // The broadcast is asynchronous, so the current row still draws in its unfinished
            // state.
            mContext.sendBroadcast(finishIntent)
        } catch (e: Exception) {
            // A failed send is only logged, so the row still renders.
            LogUtils.e("GeneralListRemoteViewsFactory Error in finishTask", e)
        }
    }

    /**
     * 倒数日显示处理
     **/
    private fun dealCountDownDay(
        endDateString: String,
        newShowDate: String,
        taskEntity: TaskEntity,
        context: Context,
        view: RemoteViews,
        isBigTime: Boolean
    ) {
        // The label is built as a prefix (passed, left or already), then the number, then the unit
        // for the frequency.
        val resultDay = StringBuilder()
        // Only types 7 and 8 add a prefix; the builders call this only for those two types.
        when (taskEntity.itemType) {
            //倒数日
            7 -> {
                // Countdown past its end day.
                if (isBigTime) {
                    // The "already passed" prefix.
                    resultDay.append(context.getString(R.string.already_pass))
                } else {
                    // Before the end day is over this marks the in-memory task done (-1) once its
                    // end time has been reached; nothing saves that here.
                    if (taskEntity.endDate <= TimeUtils.getNowMills()) {
                        // Status is changed only on the cached entity.
                        taskEntity.status = -1
                    }
                    // The "left" prefix.
                    resultDay.append(context.getString(R.string.left))
                }
            }
            //正数日
            8 -> {
                // Count-up rows always use the "already" prefix.
                resultDay.append(context.getString(R.string.already))
            }
        }
        // Any frequency outside these five leaves only the prefix.
        when (taskEntity.frequency) {
            "day" -> {
                // The span is in whole days of 86,400,000 ms between the two local midnights.
                if (isBigTime) {
                    // In the passed and count-up cases 1 is added, so the day at the near end is
                    // also counted.
                    resultDay.append(
                        (Math.abs(
                            TimeUtils.getTimeSpan(
                                string2MillisLocal(
                                    endDateString,
                                    "yyyy-MM-dd"
                                ),
                                string2MillisLocal(
                                    newShowDate,
                                    "yyyy-MM-dd"
                                ),
                                86400000
                            )
                        ) + 1)
                    )
                        .append(context.getString(R.string.day))
                } else {
                    // Example: an end two days after today gives 2. An end on today gives 0, which
                    // can trigger the today label below.
                    resultDay.append(
                        Math.abs(
                            TimeUtils.getTimeSpan(
                                string2MillisLocal(
                                    endDateString,
                                    "yyyy-MM-dd"
                                ),
                                string2MillisLocal(
                                    newShowDate,
                                    "yyyy-MM-dd"
                                ),
                                86400000
                            )
                        )
                    )
                        .append(context.getString(R.string.day))
                }
            }

            "week" -> {
                // Whole weeks, with the remainder dropped: 13 days shows as 1.
                resultDay.append(
                    (Math.abs(
                        TimeUtils.getTimeSpan(
                            string2MillisLocal(
                                endDateString,
                                "yyyy-MM-dd"
                            ),
                            string2MillisLocal(
                                newShowDate,
                                "yyyy-MM-dd"
                            ),
                            86400000
                        )
                    )
                            / 7)
                )
                    .append(context.getString(R.string.week))
            }

            "year" -> {
                // The number of years between the dates comes from getBetweenYear.
                resultDay.append(
                    getBetweenYear(
                        endDateString,
                        newShowDate
                    )
                )
                // The year unit is appended.
                resultDay.append(context.getString(R.string.year))
            }

            "month" -> {
                // The number of months comes from monthSpace.
                resultDay.append(
                    monthSpace(
                        endDateString,
                        newShowDate
                    )
                )
                // The month unit is appended.
                resultDay.append(context.getString(R.string.month2))
            }

            "year_month_day" -> {
                // This mode passes isBigTime through, so the helper itself decides how the passed
                // and remaining wording is formatted.
                val result = calculateTimeDifference(
                    context,
                    endDateString,
                    newShowDate,
                    isBigTime
                )
                // An empty result falls back to 0 days.
                if (result.isEmpty()) {
                    // Shown as "0" plus the day unit.
                    resultDay.append("0" + context.getString(R.string.day))
                } else {
                    // A non-empty result is appended as is.
                    resultDay.append(result)
                }
            }
        }
        // The whole label is compared with this fixed literal. When it matches, the today string
        // is shown instead of a zero count.
        if (resultDay.toString() == "剩余0天") {
            // The today label replaces the count.
            view.setTextViewText(
                R.id.tv_countDay,
                context.getString(R.string.today)
            )
        } else {
            // Otherwise the built label is shown.
            view.setTextViewText(
                R.id.tv_countDay,
                resultDay.toString()
            )
        }
        //设置倒数日颜色
        view.setTextColor(
            R.id.tv_countDay,
            getMyColor(taskEntity.colorInt.getMyColor())
        )
    }

    /**
     * 颜色为0时返回默认主题色
     */
    private fun getMyColor(color: Int): Int {
        // A colour of 0 (which the getMyColor extension can return) falls back to the app's
        // primary colour.
        return if (color == 0) {
            // The fallback comes from the base module's c_primary colour.
            ContextCompat.getColor(mContext, com.zendeza.base.R.color.c_primary)
        } else {
            // Any non-zero colour is used unchanged.
            color
        }
    }
}
