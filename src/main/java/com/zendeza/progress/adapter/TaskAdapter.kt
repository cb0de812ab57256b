/*
 * Binds TaskEntity rows into a list with several layouts, choosing each row's layout from its
 * itemType and filling it in convert. convert first fills the views every type shares: title,
 * icon, content link and the edit-mode checkbox. It then branches by type to add tags, buttons,
 * arcs, bars or day counts through the private helpers below. Two date sources steer the output:
 * FragmentHome.selectTime decides whether a row is editable or locked, while selectCalendarTime
 * and currentTime drive the countdown types. Selection is kept in selectedTasks and reported
 * through SelectListener, and rows that reach their goal while being bound are reported through
 * TaskFinishListener.
 */
package com.zendeza.progress.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.haibin.calendarview.LunarUtil
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.home.FragmentHome
import com.zendeza.progress.utilities.addNum
import com.zendeza.progress.utilities.betweenDayString
import com.zendeza.progress.utilities.calculateTimeDifference
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getBetweenYear
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getDay
import com.zendeza.progress.utilities.getMonth
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.getTodayTimestamp
import com.zendeza.progress.utilities.getYear
import com.zendeza.progress.utilities.monthSpace
import com.zendeza.progress.utilities.reduceNum
import com.zendeza.progress.utilities.secondTime
import com.zendeza.progress.utilities.string2MillisLocal
import com.zendeza.progress.widget.ArcProgressView
import com.zendeza.progress.widget.CheckView
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import kotlin.math.absoluteValue

/**
 * Uses the delegate multi-type adapter so one list can hold ten item types, each with its own
 * layout, while all of them pass through the same convert method.
 */
class TaskAdapter : BaseDelegateMultiAdapter<TaskEntity, BaseViewHolder>() {
    /**
     * When true, every bound row shows tv_removeOut; when false it is hidden. Rows change only
     * when they are bound again.
     */
    var isChild: Boolean = false

    /**
     * In edit mode the selection checkbox is shown and each type that has an ll_operate area hides
     * it. Rows pick up a change only when they are bound again.
     */
    var isEditMode = false

    /**
     * Rows ticked in edit mode. Membership is checked by id, not by object identity, so a new
     * entity with the same id still shows as selected. SelectListener receives this same mutable
     * list.
     */
    var selectedTasks = mutableListOf<TaskEntity>()

    var selectListener: SelectListener? = null

    /**
     * Called after every checkbox change with the whole current selection, not just the row that
     * changed.
     */
    interface SelectListener {
        fun onCheck(data: List<TaskEntity>)
    }

    var taskFinishListener: TaskFinishListener? = null

    /**
     * Fired from inside convert when a row meets its goal or a countdown is auto-archived. Because
     * this happens during binding, it can fire again each time the same row is bound, so the
     * receiver has to tolerate repeats.
     */
    interface TaskFinishListener {
        fun onTaskFinish(taskEntity: TaskEntity)
    }

    init {
        // 按任务类型选择对应布局
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<TaskEntity>() {
            // Returns the entity's own itemType, so that number must match one of the types
            // registered below for the row to get a layout.
            override fun getItemType(data: List<TaskEntity>, position: Int): Int {
                return data[position].itemType
            }
        })
        // Registers the layout for each itemType. Types 4 and 5 share the focus layout, and types
        // 7 and 8 share the countdown-day layout, which convert then fills differently for each.
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_progress_incremental)
            ?.addItemType(6, R.layout.item_progress_decrease)
            ?.addItemType(9, R.layout.item_parent_progress)
            ?.addItemType(1, R.layout.item_count)
            ?.addItemType(2, R.layout.item_anim_single)
            ?.addItemType(3, R.layout.item_anim_cycle)
            ?.addItemType(7, R.layout.item_count_dowm_day)
            ?.addItemType(8, R.layout.item_count_dowm_day)
            ?.addItemType(4, R.layout.item_focus)
            ?.addItemType(5, R.layout.item_focus)
    }

    /**
     * Selected calendar day as yyyy-MM-dd, set to the date on which the adapter was created until
     * it is reassigned. Only the countdown (7) and positive-day (8) branches read it; the other
     * types read FragmentHome.selectTime instead.
     */
    var selectCalendarTime: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")

    /**
     * Today as yyyy-MM-dd, fixed when the adapter is created unless reassigned. Type 7 compares it
     * with endDate to decide auto-archiving.
     */
    var currentTime: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")

    /**
     * The arc's maximum is set from the total before the current value and colour are passed in.
     */
    private fun setArcProgress(
        arcView: ArcProgressView,
        totalCount: BigDecimal,
        dayCount: BigDecimal,
        colorInt: String,
    ) {
        arcView.maxValues = totalCount.toFloat()
        arcView.setCurrentValues(dayCount.toFloat(), getMyColor(colorInt))

    }

    private fun setContextText(textView: TextView, content: String, colorInt: String) {
        textView.text = content
        textView.setTextColor(getMyColor(colorInt))
    }

    /**
     * The percentage is value times 100 divided by total, in double arithmetic: value 3 and total
     * 12 give 25.0. The bar is made visible on every call. Its percentage text appears only when
     * the user preference is on and value is non-zero.
     */
    private fun setHorizontalProgress(
        progressBar: RoundedProgressBar,
        total: BigDecimal,
        value: BigDecimal,
        colorInt: String,
    ) {
        // The preference is read on every call, so a changed setting takes effect the next time a
        // row is bound.
        val showProgressText = UserSp.instance.showProgressText
        val result = value.toDouble() * 100f / total.toDouble()
        // In double arithmetic 0 divided by 0 gives NaN, which is mapped to 0 here so the bar
        // starts empty.
        val progress = if (result.isNaN()) 0.0 else result
        progressBar.progressDrawableColor = getMyColor(colorInt)
        progressBar.setProgressPercentage(progress)
        progressBar.isVisible = true
        progressBar.textSize = 30f
        progressBar.backgroundTextColor = getMyColor(colorInt)
        // Text over the filled part is white, while text over the unfilled background takes the
        // row colour.
        progressBar.progressTextColor = ContextCompat.getColor(context, com.zendeza.base.R.color.colorWhite)
        if (showProgressText && value.toFloat() != 0f) {
            progressBar.showProgressText(true)
        } else {
            progressBar.showProgressText(false)
        }
    }


    /**
     * Runs for every bind, including bindings into recycled holders. Any view this pass leaves
     * untouched keeps whatever state the previously bound row gave it, which is why most
     * visibility is set explicitly in both directions.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseViewHolder,
        item: TaskEntity,
    ) {
        // This view is looked up before the type branch, so every registered layout is expected to
        // contain it.
        val removeOut: TextView = holder.getView(R.id.tv_removeOut)
        if (isChild) {
            removeOut.isVisible = true
        } else {
            removeOut.isVisible = false
        }
        holder.setText(R.id.tv_title, item.title)
        // An empty iconString hides the icon container. A name containing ic_icon_ is looked up by
        // name as a drawable of this package and shown. Any other non-empty name hides the
        // container but still gets the tint below.
        if (TextUtils.isEmpty(item.iconString)) {
            holder.setGone(R.id.rl_icon, true)
        } else {
            if (item.iconString.contains("ic_icon_")) {
                // getIdentifier returns 0 when no drawable with that name exists in the package.
                val id = context.resources.getIdentifier(
                    item.iconString,
                    "drawable",
                    context.packageName
                )
                val imageView: ImageView = holder.getView(R.id.iv_icon)
                imageView.setImageResource(id)
                holder.setGone(
                    R.id.rl_icon,
                    false
                )
            } else {
                holder.setGone(
                    R.id.rl_icon,
                    true
                )
            }

            // The icon and its background share the row colour. The background is drawn at 20%
            // opacity so the icon stands out on it.
            val imageView: ImageView = holder.getView(R.id.iv_icon)
            imageView.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
            val iconbg: ImageView = holder.getView(R.id.iv_iconbg)
            iconbg.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
            iconbg.alpha = 0.2f
        }

        if (item.content.isEmpty()) {
            holder.setGone(R.id.tv_content, true)
        } else {
            holder.setGone(R.id.tv_content, false)
        }

        val textView = holder.getView<TextView>(R.id.tv_content)
        // 判断文本是否以网址开头（http 或 www）
        if (item.content.startsWith("https") ||
            item.content.startsWith("http") ||
            item.content.startsWith("www")
        ) {
            SpanUtils.with(textView)
                .append(item.content)
                .setUnderline() // 设置下划线
                .create()
            textView.setOnClickListener { v ->
                val uri = Uri.parse(if (item.content.startsWith("www")) "http://" + item.content else item.content)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)

            }
        } else {
            SpanUtils.with(textView)
                .append(item.content)
                .create()
            // Clearing the listener and clickability matters because this holder may previously
            // have shown a link for another row.
            textView.setOnClickListener(null)
            textView.isClickable = false
        }

        val checkBox = holder.getView<CheckView>(R.id.checkbox)
        // The checkbox is gone outside edit mode and visible inside it.
        holder.setGone(
            R.id.checkbox,
            !isEditMode
        )
        // Selection is looked up by id for the current row, so a recycled holder shows this row's
        // state rather than the previous row's.
        val isSelected = selectedTasks.any { it.id == item.id }

        checkBox.setChecked(isSelected, false)

        // Keeps the list free of duplicate ids: adding checks first, and removing drops every
        // entry with that id. After each change the full list is reported.
        checkBox.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                if (selectedTasks.none { it.id == item.id }) {
                    selectedTasks.add(item)
                }
            } else {
                selectedTasks.removeAll { it.id == item.id }
            }
            selectListener?.onCheck(selectedTasks)
        }

        // itemViewType equals the entity's itemType through the delegate set up in init.
        when (holder.itemViewType) {
            0 -> {
                // In edit mode the operation area is gone; outside edit mode it is shown.
                holder.setGone(
                    R.id.ll_operate,
                    isEditMode
                )
                val progressBar = holder.getView<RoundedProgressBar>(R.id.progressView)
                val reduce = holder.getView<ImageView>(R.id.bgiv_reduce)
                val add = holder.getView<ImageView>(R.id.bgiv_add)
                val iv_lock: ImageView = holder.getView(R.id.iv_lock)
                holder.setText(R.id.tv_title, item.title)

                val flexboxLayout: FlexboxLayout = holder.getView(R.id.flexbox_layout)
                val textList = ArrayList<String>()
                // A non-empty toppingDateTime marks a pinned task and puts the top tag first in
                // the list.
                if (item.toppingDateTime != "") {
                    textList.add(context.getString(R.string.task_top))
                }
                textList.add(context.getString(R.string.progress))
                // Tag showing totalCount over goalTotal, followed by the unit.
                textList.add(
                    formatNum(item.totalCount.toFloat()) + "/" + formatNum(item.goalTotal.toFloat()) + item.unit
                )
                textList.add(context.getString(R.string.today) + formatNum(item.count.toFloat()) + item.unit)
                // The overdue tag appears only when an end date is set (non-zero) and lies before
                // today's timestamp. Its day count comes from betweenDayString.
                if (item.endDate != 0L && item.endDate < getTodayTimestamp()) {
                    textList.add("已逾期" + betweenDayString(getTodayTimestamp(), item.endDate) + "天")
                }
                addTagsToFlexbox(flexboxLayout, textList, item.colorInt)
                // If the selected day is today or earlier, the add and reduce buttons are shown
                // and completion may be reported. A future day tints and shows the lock and hides
                // both button containers.
                if (getDateTimestamp(FragmentHome.selectTime) <= getTodayTimestamp()) {
                    showAddReduceButtonView(holder, item, add, reduce)
                    // Completion is reported when totalCount reaches or passes goalTotal, on every
                    // bind where that holds.
                    if (item.totalCount >= item.goalTotal) {
                        taskFinishListener?.onTaskFinish(item)
                    }
                } else {
                    iv_lock.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                    holder.setVisible(R.id.ll_lock, true)
                    holder.setVisible(R.id.rl_add, false)
                    holder.setVisible(R.id.rl_reduce, false)
                }

                // The bar shows totalCount against goalTotal.
                setHorizontalProgress(progressBar, item.goalTotal, item.totalCount, item.colorInt)
            }

            // This type adds no top tag and never reports completion. The frequency chooses which
            // counter is shown: weekCount for week, monthCount for month, count for day. Any other
            // frequency leaves the tag list empty, which hides the flexbox.
            1 -> {
                holder.setGone(
                    R.id.ll_operate,
                    isEditMode
                )
                val reduce = holder.getView<ImageView>(R.id.bgiv_reduce)
                val add = holder.getView<ImageView>(R.id.bgiv_add)
                val iv_lock: ImageView = holder.getView(R.id.iv_lock)
                holder.setText(R.id.tv_title, item.title)

                val flexboxLayout: FlexboxLayout = holder.getView(R.id.flexbox_layout)
                val textList = ArrayList<String>()
                when (item.frequency) {
                    "week" -> {
                        textList.add(context.getString(R.string.count))
                        textList.add(context.getString(R.string.total_count) + formatNum(item.totalCount.toFloat()) + item.unit)
                        textList.add(context.getString(R.string.this_week) + formatNum(item.weekCount.toFloat()) + item.unit)
                    }

                    "month" -> {
                        textList.add(context.getString(R.string.count))
                        textList.add(context.getString(R.string.total_count) + formatNum(item.totalCount.toFloat()) + item.unit)
                        textList.add(context.getString(R.string.this_month) + formatNum(item.monthCount.toFloat()) + item.unit)
                    }

                    "day" -> {
                        textList.add(context.getString(R.string.count))
                        textList.add(context.getString(R.string.total_count) + formatNum(item.totalCount.toFloat()) + item.unit)
                        textList.add(context.getString(R.string.today) + formatNum(item.count.toFloat()) + item.unit)
                    }
                }
                addTagsToFlexbox(flexboxLayout, textList, item.colorInt)

                if (getDateTimestamp(FragmentHome.selectTime) <= getTodayTimestamp()) {
                    showAddReduceButtonView(holder, item, add, reduce)
                } else {
                    iv_lock.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                    holder.setVisible(R.id.ll_lock, true)
                    holder.setVisible(R.id.rl_add, false)
                    holder.setVisible(R.id.rl_reduce, false)
                }
            }

            // Shows two measures: an arc for today's count against dailyGoalTotal, and a
            // horizontal bar with text for completed days against targetDay.
            2 -> {
                holder.setGone(
                    R.id.ll_operate,
                    isEditMode
                )
                val arcProgressView: ArcProgressView = holder.getView(R.id.arcProgressView)
                val progressView = holder.getView<RoundedProgressBar>(R.id.progressView)
                val lock = holder.getView<ImageView>(R.id.iv_lock)
                val tvProgress = holder.getView<TextView>(R.id.tv_horizontalProgress)
                tvProgress.setTextColor(getMyColor(item.colorInt))
                tvProgress.isVisible = true
                val flexboxLayout: FlexboxLayout = holder.getView(R.id.flexbox_layout)
                val textList = ArrayList<String>()
                if (item.toppingDateTime != "") {
                    textList.add(context.getString(R.string.task_top))
                }
                textList.add(context.getString(R.string.habit))
                if (getDateTimestamp(FragmentHome.selectTime) <= getTodayTimestamp()) {
                    when (item.frequency) {
                        "day" -> {
                            // Daily habits apply only on selected weekdays. selectDays is searched
                            // as text for FragmentHome.currentWeek. A weekday that is not chosen
                            // shows the lock and the no-habit tag instead of the arc.
                            val isContain = item.selectDays.contains(FragmentHome.currentWeek.toString())
                            if (isContain) {
                                holder.setVisible(R.id.ll_lock, false)
                                arcProgressView.isVisible = true
                                setArcProgress(
                                    arcProgressView,
                                    item.dailyGoalTotal,
                                    item.count,
                                    item.colorInt
                                )
                                textList.add(
                                    formatNum(item.count.toFloat()) + "/" + formatNum(item.dailyGoalTotal.toFloat()) + " " + item.unit
                                )
                            } else {
                                lock.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                                holder.setVisible(R.id.ll_lock, true)
                                arcProgressView.isVisible = false
                                textList.add(context.getString(R.string.no_habit))
                            }
                            // The Int counts become BigDecimal for the shared bar helper: 12 of 30
                            // days gives 40.0.
                            val progressTotal = item.targetDay.toBigDecimal()
                            val progressCount = item.completeDayCount.toBigDecimal()
                            setHorizontalProgress(
                                progressView, progressTotal, progressCount, item.colorInt
                            )
                            tvProgress.text =
                                context.getString(R.string.reach_goal) + " " + formatNum(item.completeDayCount.toFloat()) + "/" + formatNum(
                                    item.targetDay.toFloat()
                                ) + " " + context.getString(
                                    R.string.day
                                )
                        }

                        "week" -> {
                            // Weekly habits have no weekday filter, so the arc is always shown
                            // when the selected day is not in the future.
                            holder.setVisible(R.id.ll_lock, false)
                            arcProgressView.isVisible = true
                            setArcProgress(
                                arcProgressView,
                                item.dailyGoalTotal,
                                item.count,
                                item.colorInt
                            )
                            textList.add(
                                formatNum(item.count.toFloat()) + "/" + formatNum(item.dailyGoalTotal.toFloat()) + " " + item.unit
                            )
                            val progressTotal = item.targetDay.toBigDecimal()
                            val progressCount = item.completeDayCount.toBigDecimal()
                            setHorizontalProgress(
                                progressView, progressTotal, progressCount, item.colorInt
                            )
                            // Joins this week's completed days over frequencyData with the overall
                            // completed days over targetDay in one line.
                            tvProgress.text =
                                context.getString(R.string.this_week_anim) + " " + formatNum(item.completeDayOfWeekCount.toFloat()) + "/" +
                                        item.frequencyData + " " + context.getString(R.string.day) + " , " + context.getString(
                                    R.string.reach_goal
                                ) + " " + formatNum(item.completeDayCount.toFloat()) + "/" + formatNum(
                                    item.targetDay.toFloat()
                                ) + " " + context.getString(R.string.day)
                        }

                        "month" -> {
                            textList.add(
                                formatNum(item.count.toFloat()) + "/" + formatNum(item.dailyGoalTotal.toFloat()) + " " + item.unit
                            )
                            holder.setVisible(R.id.ll_lock, false)
                            arcProgressView.isVisible = true
                            setArcProgress(
                                arcProgressView,
                                item.dailyGoalTotal,
                                item.count,
                                item.colorInt
                            )
                            val progressTotal = item.targetDay.toBigDecimal()
                            val progressCount = item.completeDayCount.toBigDecimal()
                            setHorizontalProgress(
                                progressView, progressTotal, progressCount, item.colorInt
                            )
                            // Same layout as the weekly text, using completeDayOfMonthCount for
                            // the current month.
                            tvProgress.text =
                                context.getString(R.string.this_month_anim) + " " + formatNum(item.completeDayOfMonthCount.toFloat()) + "/" +
                                        item.frequencyData + " " + context.getString(R.string.day) + " , " + context.getString(
                                    R.string.reach_goal
                                ) + " " + formatNum(item.completeDayCount.toFloat()) + "/" + formatNum(
                                    item.targetDay.toFloat()
                                ) + " " + context.getString(R.string.day)
                        }
                    }
                    // Completion fires when completeDayCount reaches targetDay, whatever the
                    // frequency, but only when the selected day is not in the future.
                    if (item.completeDayCount >= item.targetDay) {
                        taskFinishListener?.onTaskFinish(item)
                    }
                } else {
                    // A future day hides the arc and the progress text and shows the tinted lock.
                    lock.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                    arcProgressView.isVisible = false
                    holder.setVisible(R.id.ll_lock, true)
                    tvProgress.isVisible = false
                }
                // Tags are added after the branch because the branch decides their content.
                addTagsToFlexbox(flexboxLayout, textList, item.colorInt)
            }

            // Handles the arc the same way as type 2 but has no horizontal bar. Weekly and monthly
            // progress within the period goes into tags instead of a text line, and this type
            // never reports completion.
            3 -> {
                holder.setGone(
                    R.id.ll_operate,
                    isEditMode
                )
                val arcProgressView: ArcProgressView = holder.getView(R.id.arcProgressView)
                val lock = holder.getView<ImageView>(R.id.iv_lock)
                val flexboxLayout: FlexboxLayout = holder.getView(R.id.flexbox_layout)
                val textList = ArrayList<String>()
                if (item.toppingDateTime != "") {
                    textList.add(context.getString(R.string.task_top))
                }
                textList.add(context.getString(R.string.habit))
                if (getDateTimestamp(FragmentHome.selectTime) <= getTodayTimestamp()) {
                    when (item.frequency) {
                        "day" -> {
                            if (item.selectDays.contains(FragmentHome.currentWeek.toString())) {
                                holder.setVisible(R.id.ll_lock, false)
                                arcProgressView.isVisible = true
                                setArcProgress(
                                    arcProgressView,
                                    item.dailyGoalTotal,
                                    item.count,
                                    item.colorInt
                                )
                                textList.add(
                                    formatNum(item.count.toFloat()) + "/" + formatNum(item.dailyGoalTotal.toFloat()) + " " + item.unit
                                )
                            } else {
                                lock.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                                holder.setVisible(R.id.ll_lock, true)
                                arcProgressView.isVisible = false
                                textList.add(context.getString(R.string.no_habit))
                            }
                        }

                        "week" -> {
                            textList.add(
                                context.getString(R.string.this_week_anim) + formatNum(item.completeDayOfWeekCount.toFloat()) + "/" +
                                        item.frequencyData + context.getString(R.string.day)
                            )
                            textList.add(formatNum(item.count.toFloat()) + "/" + formatNum(item.dailyGoalTotal.toFloat()) + " " + item.unit)
                            holder.setVisible(R.id.ll_lock, false)
                            arcProgressView.isVisible = true
                            setArcProgress(
                                arcProgressView,
                                item.dailyGoalTotal,
                                item.count,
                                item.colorInt
                            )
                        }

                        "month" -> {
                            textList.add(
                                context.getString(R.string.this_month_anim) + formatNum(item.completeDayOfMonthCount.toFloat()) + "/" +
                                        item.frequencyData +
                                        context.getString(R.string.day)
                            )
                            textList.add(formatNum(item.count.toFloat()) + "/" + formatNum(item.dailyGoalTotal.toFloat()) + " " + item.unit)
                            holder.setVisible(R.id.ll_lock, false)
                            arcProgressView.isVisible = true
                            setArcProgress(
                                arcProgressView,
                                item.dailyGoalTotal,
                                item.count,
                                item.colorInt
                            )
                        }
                    }
                } else {
                    lock.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                    arcProgressView.isVisible = false
                    holder.setVisible(R.id.ll_lock, true)
                }
                addTagsToFlexbox(flexboxLayout, textList, item.colorInt)
            }

            // Focus rows show today's focus time as a tag. The action button depends on the
            // selected day: today shows the play icon, a past day the add icon, a future day the
            // lock.
            4, 5 -> {
                holder.setGone(
                    R.id.ll_operate,
                    isEditMode
                )
                val iv_focus: ImageView = holder.getView(R.id.iv_startFocus)
                val iv_lock: ImageView = holder.getView(R.id.iv_lock)

                iv_focus.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                val add = holder.getView<ImageView>(R.id.bgiv_startFocus)
                add.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                add.alpha = 0.2f
                holder.setText(R.id.tv_title, item.title)

                val flexboxLayout: FlexboxLayout = holder.getView(R.id.flexbox_layout)
                val textList = ArrayList<String>()
                if (item.toppingDateTime != "") {
                    textList.add(context.getString(R.string.task_top))
                }
                var focusString = secondTime(item.dailyTotalFocusTime, context)
                // When secondTime returns an empty string, "0" plus the minute label is shown
                // instead.
                if (focusString.isEmpty()) {
                    focusString = "0" + context.getString(R.string.minuteTitle)
                }
                textList.add(context.getString(R.string.focus))
                textList.add(context.getString(R.string.today_focus) + focusString)
                addTagsToFlexbox(flexboxLayout, textList, item.colorInt)
                // Exact equality with today's timestamp picks the play case; the two strict
                // comparisons below cover past and future.
                if (getDateTimestamp(FragmentHome.selectTime) == getTodayTimestamp()) {
                    val imageView: ImageView = holder.getView(R.id.iv_icon)
                    imageView.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                    iv_focus.setImageResource(R.drawable.ic_play2)
                    holder.setVisible(R.id.rl_startFocus, true)
                    holder.setVisible(R.id.ll_lock, false)
                } else {
                    if (getDateTimestamp(FragmentHome.selectTime) < getTodayTimestamp()) {
                        iv_focus.setImageResource(R.drawable.ic_add)
                        holder.setVisible(R.id.rl_startFocus, true)
                        holder.setVisible(R.id.ll_lock, false)
                    } else {
                        if (getDateTimestamp(FragmentHome.selectTime) > getTodayTimestamp()) {
                            iv_lock.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                            holder.setVisible(R.id.rl_startFocus, false)
                            holder.setVisible(R.id.ll_lock, true)
                        }
                    }

                }
            }

            // Works like type 0 but measures the remaining amount: the tag and the bar use
            // reduceNum(goalTotal, totalCount) instead of totalCount.
            6 -> {
                holder.setGone(
                    R.id.ll_operate,
                    isEditMode
                )
                val progressBar = holder.getView<RoundedProgressBar>(R.id.progressView)
                val reduce = holder.getView<ImageView>(R.id.bgiv_reduce)
                val add = holder.getView<ImageView>(R.id.bgiv_add)
                val iv_lock: ImageView = holder.getView(R.id.iv_lock)
                holder.setText(R.id.tv_title, item.title)

                val flexboxLayout: FlexboxLayout = holder.getView(R.id.flexbox_layout)
                val textList = ArrayList<String>()
                if (item.toppingDateTime != "") {
                    textList.add(context.getString(R.string.task_top))
                }
                textList.add(context.getString(R.string.progress))
                textList.add(
                    context.getString(R.string.surplus) + formatNum(
                        reduceNum(item.goalTotal, item.totalCount).toFloat()
                    ) + "/" + formatNum(item.goalTotal.toFloat()) + item.unit
                )
                textList.add(context.getString(R.string.today) + formatNum(item.count.toFloat()) + item.unit)
                if (item.endDate != 0L && item.endDate < getTodayTimestamp()) {
                    textList.add("已逾期" + betweenDayString(getTodayTimestamp(), item.endDate) + "天")
                }
                addTagsToFlexbox(flexboxLayout, textList, item.colorInt)
                if (getDateTimestamp(FragmentHome.selectTime) <= getTodayTimestamp()) {
                    showAddReduceButtonView(holder, item, add, reduce)
                    // Completion fires once the value from reduceNum is zero or less.
                    if (reduceNum(item.goalTotal, item.totalCount).toFloat() <= 0) {
                        taskFinishListener?.onTaskFinish(item)
                    }
                } else {
                    iv_lock.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
                    holder.setVisible(R.id.ll_lock, true)
                    holder.setVisible(R.id.rl_add, false)
                    holder.setVisible(R.id.rl_reduce, false)
                }

                setHorizontalProgress(
                    progressBar, item.goalTotal,
                    reduceNum(item.goalTotal, item.totalCount), item.colorInt
                )
            }

            7 -> {
                val countDownDay = TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
                // Both values are milliseconds parsed from date-only strings.
                val selStart: Long = string2MillisLocal(selectCalendarTime, "yyyy-MM-dd")
                val currentDateTime =
                    string2MillisLocal(currentTime, "yyyy-MM-dd")
                val flexboxLayout: FlexboxLayout = holder.getView(R.id.flexbox_layout)
                val textList = ArrayList<String>()
                if (item.toppingDateTime != "") {
                    textList.add(context.getString(R.string.task_top))
                }
                textList.add(context.getString(R.string.countdown_day))
                // For lunar entries, the solar date is followed by a lunar month and day taken
                // from elements 1 and 2 of the solarToLunar result.
                textList.add(
                    if (item.isLunar) {
                        LunarUtil.solarToLunar(
                            getYear(item.endDate),
                            getMonth(item.endDate),
                            getDay(item.endDate)
                        ).let { lunar ->
                            "${TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")} (农历${lunar[1]}月${lunar[2]}日)"
                        }
                    } else {
                        TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
                    }
                )
                // Type 7 reads its repeat setting from frequencyData, where "1" is weekly, "2"
                // monthly and "3" yearly. Any other value adds no repeat tag and falls through to
                // the non-repeating branch below.
                when (item.frequencyData) {
                    "1" -> {
                        textList.add("每周重复")
                    }

                    "2" -> {
                        textList.add("每月重复")
                    }

                    "3" -> {
                        textList.add("每年重复")
                    }
                }

                addTagsToFlexbox(flexboxLayout, textList, item.colorInt)

                // The values 7, 30 and 365 only select the weekly, monthly or yearly helper inside
                // dealCountDownDayWithRepeat; they are not used as day counts.
                when (item.frequencyData) {
                    "1" -> {
                        dealCountDownDayWithRepeat(item, selectCalendarTime, holder, 7)
                    }

                    "2" -> {
                        dealCountDownDayWithRepeat(item, selectCalendarTime, holder, 30)
                    }

                    "3" -> {
                        dealCountDownDayWithRepeat(item, selectCalendarTime, holder, 365)
                    }

                    else -> {
                        // For a non-repeating countdown with the selected day after endDate,
                        // counting starts on the day after endDate and runs to the selected day,
                        // with negative set. Example: end on day D and selected D+2 give start D+1
                        // and a span of 1, shown as 2 days passed when frequency is day. Otherwise
                        // the days left run from the selected day to endDate.
                        if (selStart > item.endDate) {
                            val countDownDayView = holder.getView<TextView>(R.id.tv_day)
                            countDownDayView.text = context.getString(R.string.countdown_day_over)
                            countDownDayView.setTextColor(getMyColor(item.colorInt))
                            // Adds one day in milliseconds (86,400,000) to endDate.
                            val startDate = item.endDate + (24 * 60 * 60 * 1000)
                            dealCountDownDay(
                                TimeUtils.millis2String(startDate, "yyyy-MM-dd").toString(),
                                selectCalendarTime,
                                item,
                                holder,
                                true
                            )
                        } else {
                            val endDate =
                                TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
                            dealCountDownDay(selectCalendarTime, endDate, item, holder, false)
                        }
                    }
                }

                // Auto-archiving compares today (currentTime) with endDate, not the selected day.
                // The entity's status is set to -1 in memory before the listener is told.
                if (currentDateTime > item.endDate && item.autoArchive == 1) {
                    item.status = -1
                    taskFinishListener?.onTaskFinish(item)
                }
            }

            // endDate is the start day of this counter. A selected day before it shows the
            // not-started text. Otherwise the span runs from the start day to the selected day
            // with negative true, so a day count includes the start day: the start day itself
            // shows 1. Here frequency both picks the repeat tag and the unit used in
            // dealCountDownDay.
            8 -> {
                val startDate: String = TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
                val countDownDayView = holder.getView<TextView>(R.id.tv_day)
                val endDate: Long = string2MillisLocal(selectCalendarTime, "yyyy-MM-dd")
                val flexboxLayout: FlexboxLayout = holder.getView(R.id.flexbox_layout)
                val textList = ArrayList<String>()
                if (item.toppingDateTime != "") {
                    textList.add(context.getString(R.string.task_top))
                }
                textList.add(context.getString(R.string.positive_day))
                textList.add(
                    if (item.isLunar) {
                        LunarUtil.solarToLunar(
                            getYear(item.endDate),
                            getMonth(item.endDate),
                            getDay(item.endDate)
                        ).let { lunar ->
                            "${TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")} (农历${lunar[1]}月${lunar[2]}日)"
                        }
                    } else {
                        TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
                    }
                )

                when (item.frequency) {
                    "week" -> {
                        textList.add("每周重复")
                    }

                    "month" -> {
                        textList.add("每月重复")
                    }

                    "year" -> {
                        textList.add("每年重复")
                    }
                }
                addTagsToFlexbox(flexboxLayout, textList, item.colorInt)
                if (endDate < item.endDate) {
                    countDownDayView.text = context.getString(R.string.not_started_on_positive_day)
                    countDownDayView.setTextColor(getMyColor(item.colorInt))
                } else {
                    dealCountDownDay(startDate, selectCalendarTime, item, holder, true)

                }
            }

            // Parent task: the tags show the number of children, and the bar combines the children
            // in one of two ways chosen by parentCalculation.
            9 -> {
                val progressBar = holder.getView<RoundedProgressBar>(R.id.progressView)
                val flexboxLayout: FlexboxLayout = holder.getView(R.id.flexbox_layout)
                val textList = ArrayList<String>()
                if (item.toppingDateTime != "") {
                    textList.add(context.getString(R.string.task_top))
                }
                textList.add(context.getString(R.string.main_task))
                textList.add(item.childList.size.toString() + "个任务")
                if (item.endDate != 0L && item.endDate < getTodayTimestamp()) {
                    textList.add("已逾期" + betweenDayString(getTodayTimestamp(), item.endDate) + "天")
                }
                addTagsToFlexbox(flexboxLayout, textList, item.colorInt)
                // Mode 0 sums raw amounts. Habit children (type 2) add targetDay to the total and
                // progress children (types 0 and 6) add goalTotal. Archived children (status -1)
                // count as fully done, status 1 adds completeDayCount or totalCount, and any other
                // status adds nothing. Other types are skipped. Example: a 10-day habit with 5
                // days done plus an archived goal of 90 give a total of 100, a value of 95 and a
                // bar at 95%.
                if (item.parentCalculation == 0) {
                    var total = BigDecimal(0)
                    var value = BigDecimal(0)
                    for (x in 0 until item.childList.size) {
                        when (item.childList[x].itemType) {
                            2 -> {
                                total = addNum(total, item.childList[x].targetDay.toBigDecimal())
                                if (item.childList[x].status == -1) {
                                    value = addNum(
                                        value,
                                        item.childList[x].targetDay.toBigDecimal()
                                    )
                                } else if (item.childList[x].status == 1) {
                                    value = addNum(
                                        value,
                                        item.childList[x].completeDayCount.toBigDecimal()
                                    )
                                }
                            }

                            0, 6 -> {
                                total = addNum(total, item.childList[x].goalTotal)
                                if (item.childList[x].status == -1) {
                                    value = addNum(
                                        value,
                                        item.childList[x].goalTotal
                                    )
                                } else if (item.childList[x].status == 1) {
                                    value = addNum(
                                        value,
                                        item.childList[x].totalCount
                                    )
                                }
                            }
                        }

                    }
                    setHorizontalProgress(progressBar, total, value, item.colorInt)
                } else {
                    // Mode 1 averages percentages, with 100 in the total for every child,
                    // including types that never add to the value. Example: a habit at 1 of 3 days
                    // with status 1 (33.3) plus an archived progress child (100) give 133.3 over
                    // 200, about 66.65%.
                    var value = BigDecimal(0)
                    var total =
                        BigDecimal.valueOf(item.childList.size.toLong() * 100)
                    for (x in 0 until item.childList.size) {
                        when (item.childList[x].itemType) {
                            2 -> {
                                val progress = if (item.childList[x].targetDay == 0) {
                                    0.0
                                } else {
                                    // 100f becomes BigDecimal "100.0", so the product has scale 1,
                                    // and divide with only a rounding mode keeps that scale. The
                                    // percentage is therefore rounded half-even to one decimal: 1
                                    // of 3 gives 33.3.
                                    BigDecimal.valueOf(item.childList[x].completeDayCount.toLong())
                                        .multiply(100f.toBigDecimal())
                                        .divide(
                                            BigDecimal.valueOf(item.childList[x].targetDay.toLong()),
                                            RoundingMode.HALF_EVEN
                                        ).toDouble()
                                }
                                val result = if (progress.isNaN() || item.childList[x].targetDay == 0) {
                                    0.0
                                } else {
                                    progress
                                }
                                if (item.childList[x].status == -1) {
                                    value = addNum(
                                        value,
                                        100.toBigDecimal()
                                    )
                                } else if (item.childList[x].status == 1) {
                                    value = addNum(
                                        value,
                                        result.toBigDecimal()
                                    )
                                }

                            }

                            0, 6 -> {
                                // A zero goal is caught by the check below, which maps it to 0.
                                val progress = (item.childList[x].totalCount.toDouble() * 100f / item.childList[x].goalTotal.toDouble())
                                val result = if (progress.isNaN() || item.childList[x].goalTotal.toDouble() == 0.0) {
                                    0.0
                                } else {
                                    progress
                                }
                                if (item.childList[x].status == -1) {
                                    value = addNum(
                                        value,
                                        100.toBigDecimal()
                                    )
                                } else if (item.childList[x].status == 1) {
                                    value = addNum(
                                        value,
                                        result.toBigDecimal()
                                    )
                                }

                            }
                        }
                    }
                    setHorizontalProgress(progressBar, total, value, item.colorInt)
                }
            }
        }
    }

    interface CheckViewClickListener {
        fun onCheck(data: TaskEntity, position: Int, checked: Boolean)
    }

    /**
     * While currentDate is before originalEndDate, that date is returned. Otherwise the original
     * month and day are placed into currentDate's year, keeping currentDate's time of day, and
     * moved on one year if the result is not after currentDate. Example: original on 10 March and
     * current on 20 June give 10 March of the following year.
     */
    private fun calculateNextYearlyRepeatDate(originalEndDate: Long, currentDate: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = originalEndDate
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = currentDate
        if (currentDate < originalEndDate) {
            return originalEndDate // 直接返回原始结束时间
        }
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        // 只有当计算出的日期晚于当前日期时才返回此日期，否则查找下一年的同一天
        if (calendar.timeInMillis <= currentDate) {
            calendar.add(Calendar.YEAR, 1)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
        }
        return calendar.timeInMillis
    }

    /**
     * Returns originalEndDate while currentDate is before it. Otherwise it places the original day
     * of month into currentDate's month, keeping currentDate's time of day. Example: an original
     * day of 15 with a current day of 20 gives the 15th of next month, and with a current day of
     * 10 it gives the 15th of this month.
     */
    private fun calculateNextMonthlyRepeatDate(originalEndDate: Long, currentDate: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = originalEndDate
        val originalDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = currentDate
        if (currentDate < originalEndDate) {
            return originalEndDate // 直接返回原始结束时间
        }
        calendar.set(Calendar.DAY_OF_MONTH, originalDayOfMonth)
        // 只有当计算出的日期晚于当前日期时才返回此日期，否则查找下个月的同一天
        if (calendar.timeInMillis <= currentDate) {
            calendar.add(Calendar.MONTH, 1)
            calendar.set(Calendar.DAY_OF_MONTH, originalDayOfMonth)
        }
        return calendar.timeInMillis
    }

    /**
     * Like the monthly and yearly cases, a currentDate before originalEndDate returns that date.
     * Otherwise it yields the first matching weekday strictly after currentDate, 1 to 7 days ahead. Example: original
     * weekday Monday (2), current Wednesday (4): 2 - 4 = -2, plus 7 gives 5 days, which lands on
     * the next Monday. The same weekday gives 7, not 0.
     */
    private fun calculateNextWeeklyRepeatDate(originalEndDate: Long, currentDate: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = originalEndDate
        val originalDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        calendar.timeInMillis = currentDate
        if (currentDate < originalEndDate) {
            return originalEndDate // 直接返回原始结束时间
        }
        var dayDifference = originalDayOfWeek - calendar.get(Calendar.DAY_OF_WEEK)
        if (dayDifference <= 0) {
            dayDifference += 7
        }
        calendar.add(Calendar.DAY_OF_MONTH, dayDifference)
        return calendar.timeInMillis
    }

    private fun calculateNextRepeatDate(endDate: Long, currentDateTime: Long, repeatDays: Int): Long {
        var nextDate = endDate
        while (nextDate <= currentDateTime) {
            nextDate += (repeatDays * 24 * 60 * 60 * 1000L) // 加上重复天数，单位是毫秒
        }
        return nextDate
    }

    /**
     * Builds the tv_day text as a prefix, a number and a unit. Type 7 uses the already-passed
     * prefix when negative is true and the left prefix otherwise; type 8 uses the already prefix.
     * The unit follows item.frequency. An unlisted frequency leaves only the prefix.
     */
    private fun dealCountDownDay(
        startDate: String,
        endDate: String,
        item: TaskEntity,
        holder: BaseViewHolder,
        negative: Boolean,
    ) {
        val days = StringBuilder()
        when (item.itemType) {
            7 -> {
                if (negative) {
                    days.append(context.getString(R.string.already_pass))
                } else {
                    days.append(context.getString(R.string.left))
                }
            }

            8 -> {
                days.append(context.getString(R.string.already))
            }
        }
        when (item.frequency) {
            "day" -> {
                // Only the negative day case adds 1, counting both ends: a start and end on the
                // same day give 1.
                if (negative) {
                    days.append(TimeUtils.getTimeSpan(
                        string2MillisLocal(startDate, "yyyy-MM-dd"),
                        string2MillisLocal(endDate, "yyyy-MM-dd"),
                        TimeConstants.DAY
                    ).absoluteValue + 1)
                    days.append(context.getString(R.string.day))
                } else {
                    days.append(TimeUtils.getTimeSpan(
                        string2MillisLocal(startDate, "yyyy-MM-dd"),
                        string2MillisLocal(endDate, "yyyy-MM-dd"),
                        TimeConstants.DAY
                    ).absoluteValue)
                    days.append(context.getString(R.string.day))
                }
            }

            "week" -> {
                // Whole weeks by integer division of the absolute day span: 20 days give 2.
                days.append(
                    (TimeUtils.getTimeSpan(
                        string2MillisLocal(startDate, "yyyy-MM-dd"),
                        string2MillisLocal(endDate, "yyyy-MM-dd"),
                        TimeConstants.DAY
                    ).absoluteValue).div(7)
                )
                days.append(context.getString(R.string.week))
            }

            "month" -> {
                days.append(monthSpace(startDate, endDate))
                days.append(context.getString(R.string.month2))
            }

            "year" -> {
                days.append(getBetweenYear(startDate, endDate))
                days.append(context.getString(R.string.year))
            }

            "hour" -> {
                // Both ends are parsed from dates only, so the hour count is always a multiple of
                // 24.
                days.append(
                    TimeUtils.getTimeSpan(
                        string2MillisLocal(startDate, "yyyy-MM-dd"),
                        string2MillisLocal(endDate, "yyyy-MM-dd"),
                        TimeConstants.HOUR
                    ).absoluteValue
                )
                days.append(context.getString(R.string.hour2))
            }

            "year_month_day" -> {
                // negative is passed through to calculateTimeDifference. An empty result is shown
                // as 0 days.
                val dateDiff = calculateTimeDifference(context, startDate, endDate, negative)
                if (dateDiff.isEmpty()) {
                    days.append("0" + context.getString(R.string.day))
                } else {
                    days.append(dateDiff)
                }
            }
        }
        val countDownDay = holder.getView<TextView>(R.id.tv_day)
        // The assembled text is replaced by the today label only when it is exactly 剩余0天.
        if (days.toString() == "剩余0天") {
            countDownDay.text = context.getString(R.string.today)
        } else {
            countDownDay.text = days.toString()
        }

        countDownDay.setTextColor(getMyColor(item.colorInt))
    }

    /**
     * Moves endDate to the next occurrence relative to the selected day, using the helper chosen
     * by days, then shows the days left to it with negative false. A days value other than 7, 30
     * or 365 keeps the stored endDate. Example: a weekly entry due on a Monday, viewed on a later
     * Wednesday, counts 5 days to the next Monday.
     */
    private fun dealCountDownDayWithRepeat(
        item: TaskEntity,
        selectTime: String,
        holder: BaseViewHolder,
        days: Int,
    ) {
        val selStart: Long = string2MillisLocal(selectTime, "yyyy-MM-dd")
        //若为过去的时间，需要计入本轮还需要天数
        var endDate = item.endDate
        when (days) {
            7 -> endDate = calculateNextWeeklyRepeatDate(endDate, selStart)
            30 -> endDate = calculateNextMonthlyRepeatDate(endDate, selStart)
            365 -> endDate = calculateNextYearlyRepeatDate(endDate, selStart)
        }

        val date = TimeUtils.millis2String(endDate, "yyyy-MM-dd")
        dealCountDownDay(selectTime, date, item, holder, false)
    }


    /**
     * Tints both icons and their backgrounds with the row colour, drawing the backgrounds at 20%
     * opacity, shows the add and reduce containers and hides the lock. This undoes the lock state
     * a recycled holder may still carry from a future-day binding.
     */
    @SuppressLint("SetTextI18n")
    private fun showAddReduceButtonView(
        holder: BaseViewHolder,
        item: TaskEntity,
        add: ImageView,
        reduce: ImageView,
    ) {
        holder.getView<ImageView>(R.id.iv_reduce).imageTintList = ColorStateList.valueOf(
            getMyColor(item.colorInt)
        )
        holder.getView<ImageView>(R.id.iv_add).imageTintList = ColorStateList.valueOf(
            getMyColor(item.colorInt)
        )
        add.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
        add.alpha = 0.2f
        reduce.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
        reduce.alpha = 0.2f
        holder.setVisible(R.id.rl_add, true)
        holder.setVisible(R.id.rl_reduce, true)
        holder.setVisible(R.id.ll_lock, false)
    }

    /**
     * Removes existing labels first, since a recycled holder may still hold another row's tags. A
     * list that is empty or holds only empty strings hides the layout. Otherwise each non-empty
     * string becomes one inflated label in the row colour, and empty strings are skipped.
     */
    fun addTagsToFlexbox(flexboxLayout: FlexboxLayout, tags: List<String>, color: String) {
        flexboxLayout.removeAllViews()
        if (tags.isEmpty() || tags.all { it.isEmpty() }) {
            flexboxLayout.isVisible = false
            return
        }
        flexboxLayout.isVisible = true
        val inflater = LayoutInflater.from(context)
        for (text in tags) {
            if (text.isNotEmpty()) {
                val fixTaskLabel =
                    inflater.inflate(R.layout.item_task_label, flexboxLayout, false)
                val textView = fixTaskLabel.findViewById<TextView>(R.id.tv_label)
                textView.text = text
                textView.backgroundTintList =
                    ColorStateList.valueOf(
                        ColorUtils.setAlphaComponent(
                            getMyColor(color),
                            127
                        )
                    ) // 设置透明度为50%
                textView.setTextColor(getMyColor(color))
                flexboxLayout.addView(fixTaskLabel)
            }
        }
    }
}
