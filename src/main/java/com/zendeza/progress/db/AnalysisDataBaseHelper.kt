/*
 * Builds the statistics page's per-period task lists and summary counts from the database's DAOs.
 * Each week, month, year and summary method first turns its argument into an inclusive pair of
 * local-time millisecond bounds through dayRange, weekRange, monthRange or yearRange, which all
 * end in range. It then hands the pair to a shared Between helper that fetches the period's tasks
 * and writes each task's amount into a field of the returned entity. Day list methods skip the
 * conversion and pass the timestamp straight to day queries. Nothing is cached: each list costs
 * one query plus one per task.
 */
package com.zendeza.progress.db

import com.zendeza.progress.base.App
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.TaskRecordItem
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 统计页面的数据查询
 *
 * Day methods take the day's start timestamp; week methods a "yyyy-MM-dd" date inside the week
 * (Monday to Sunday, as the analysis page shows it); month methods "yyyy-MM"; year methods "yyyy".
 * Progress and count lists carry the period's amount in dailyOperateCount, aim lists in count,
 * focus lists the period's focus seconds in dailyTotalFocusTime.
 */
object AnalysisDataBaseHelper {
    /** The database AppDatabase holds now (not kept here, so a reopened database is followed). */
    private val dataBase get() = AppDatabase.getInstance(App.instance)
    /**
     * Each access goes through dataBase again, so the DAO always belongs to the current database
     * instance.
     */
    private val analysisDao get() = dataBase.analysisTaskDao()
    private val taskDao get() = dataBase.taskDao()

    /******************************** 日 ********************************/

    fun getAllAim(selectDay: Long): List<TaskEntity> {
        // The aim list comes from a query without a day argument, so selectDay only affects the
        // counts written below, not which tasks are listed.
        val taskList = analysisDao.getAllAim()
        for (task in taskList) {
            // Overwrites the count field loaded with the task with the number of its records at
            // selectDay, at the cost of one extra query per task.
            task.count = analysisDao.getRecordCountByTime(task.id, selectDay)
        }
        return taskList
    }

    fun getSelectDayAllAim(selectDay: Long): List<TaskEntity> {
        // Unlike getAllAim, the DAO limits the list itself to selectDay, while the counts are
        // filled the same way.
        val taskList = analysisDao.getSelectDayAllAim(selectDay)
        for (task in taskList) {
            task.count = analysisDao.getRecordCountByTime(task.id, selectDay)
        }
        return taskList
    }

    fun getSelectDayAllCount(selectDay: Long): List<TaskEntity> {
        val taskList = analysisDao.getSelectDayAllCount(selectDay)
        for (task in taskList) {
            task.dailyOperateCount = analysisDao.getRecordCountByTime(task.id, selectDay)
        }
        return taskList
    }

    fun getSelectDayAllFocus(selectDay: Long): List<TaskEntity> {
        val taskList = analysisDao.getSelectDayAllFocus(selectDay)
        for (task in taskList) {
            // This DAO call takes the day before the task id, the reverse of
            // getTotalFocusTimeByTaskBetween.
            task.dailyTotalFocusTime = analysisDao.getTotalFocusTimeByTask(selectDay, task.id)
        }
        return taskList
    }

    fun getSelectDayAllProgress(selectDay: Long): List<TaskEntity> {
        val taskList = analysisDao.getSelectDayAllProgress(selectDay)
        for (task in taskList) {
            task.dailyOperateCount = analysisDao.getRecordCountByTime(task.id, selectDay)
        }
        return taskList
    }

    fun getTotalFocusCount(selectDay: Long): Long {
        return analysisDao.getTotalFocusCount(selectDay)
    }

    /******************************** 周 ********************************/

    fun getSelectWeekAllProgress(weekDate: String): List<TaskEntity> {
        // weekRange gives an inclusive pair from midnight of the day getWeekDateTimestamp returns
        // as mondayDate to 1 ms before midnight seven days later, e.g. Monday 00:00:00.000 to
        // Sunday 23:59:59.999.
        val (start, end) = weekRange(weekDate)
        return progressBetween(start, end)
    }

    fun getSelectWeekTotalFocusCount(weekDate: String): Long {
        val (start, end) = weekRange(weekDate)
        return analysisDao.getTotalFocusCountBetween(start, end)
    }

    fun getSelectWeekAllFocus(weekDate: String): List<TaskEntity> {
        val (start, end) = weekRange(weekDate)
        return focusBetween(start, end)
    }

    fun getSelectWeekAllCount(weekDate: String): List<TaskEntity> {
        val (start, end) = weekRange(weekDate)
        return countBetween(start, end)
    }

    fun getSelectWeekAllAim(weekDate: String): List<TaskEntity> {
        val (start, end) = weekRange(weekDate)
        return aimBetween(start, end)
    }

    /******************************** 月 ********************************/

    fun getSelectMonthAllProgress(yearMonth: String): List<TaskEntity> {
        // monthRange covers the whole calendar month, whatever its length, because range adds one
        // month rather than a fixed number of days.
        val (start, end) = monthRange(yearMonth)
        return progressBetween(start, end)
    }

    fun getSelectMonthTotalFocusCount(yearMonth: String): Long {
        val (start, end) = monthRange(yearMonth)
        return analysisDao.getTotalFocusCountBetween(start, end)
    }

    fun getSelectMonthAllFocus(yearMonth: String): List<TaskEntity> {
        val (start, end) = monthRange(yearMonth)
        return focusBetween(start, end)
    }

    fun getSelectMonthAllCount(yearMonth: String): List<TaskEntity> {
        val (start, end) = monthRange(yearMonth)
        return countBetween(start, end)
    }

    fun getSelectMonthAllAim(yearMonth: String): List<TaskEntity> {
        val (start, end) = monthRange(yearMonth)
        return aimBetween(start, end)
    }

    /******************************** 年 ********************************/

    fun getSelectYearAllProgress(year: String): List<TaskEntity> {
        // yearRange runs from January 1 at 00:00:00.000 local time to December 31 at 23:59:59.999.
        val (start, end) = yearRange(year)
        return progressBetween(start, end)
    }

    fun getSelectYearTotalFocusCount(year: String): Long {
        val (start, end) = yearRange(year)
        return analysisDao.getTotalFocusCountBetween(start, end)
    }

    fun getSelectYearAllFocus(year: String): List<TaskEntity> {
        val (start, end) = yearRange(year)
        return focusBetween(start, end)
    }

    fun getSelectYearAllCount(year: String): List<TaskEntity> {
        val (start, end) = yearRange(year)
        return countBetween(start, end)
    }

    fun getSelectYearAllAim(year: String): List<TaskEntity> {
        val (start, end) = yearRange(year)
        return aimBetween(start, end)
    }

    /******************************** 摘要 ********************************/

    fun getSummaryDataByDay(selectDay: String): Map<String, Int> {
        return summaryBetween(dayRange(selectDay))
    }

    fun getSummaryDataByWeek(weekDate: String): Map<String, Int> {
        return summaryBetween(weekRange(weekDate))
    }

    fun getSummaryDataByMonth(yearMonth: String): Map<String, Int> {
        return summaryBetween(monthRange(yearMonth))
    }

    fun getSummaryDataByYear(year: String): Map<String, Int> {
        return summaryBetween(yearRange(year))
    }

    /******************************** 时间线 ********************************/

    /**
     * The day's records with their task's title, unit, colour and type, oldest first.
     */
    fun getTaskRecordsByDate(selectDate: String): List<TaskRecordItem> {
        // The date string goes to the DAO unchanged, with no conversion to bounds here.
        return taskDao.getTaskRecordsByDate(selectDate)
    }

    /**
     * Top-level todos checked on that day.
     */
    fun getCompletedTodosByDate(selectDate: String): List<ToDoEntity> {
        return taskDao.queryCompleteTodoList(selectDate)
    }

    /******************************** 区间 ********************************/

    private fun progressBetween(start: Long, end: Long): List<TaskEntity> {
        // Progress amounts come from getRecordCountBetween, whereas countBetween and aimBetween
        // use getRecordCountByBetweenTime.
        val taskList = analysisDao.getAllProgressByBetween(start, end)
        for (task in taskList) {
            task.dailyOperateCount = analysisDao.getRecordCountBetween(task.id, start, end)
        }
        return taskList
    }

    private fun countBetween(start: Long, end: Long): List<TaskEntity> {
        val taskList = analysisDao.getSelectAllCountBetween(start, end)
        for (task in taskList) {
            task.dailyOperateCount = analysisDao.getRecordCountByBetweenTime(task.id, start, end)
        }
        return taskList
    }

    private fun aimBetween(start: Long, end: Long): List<TaskEntity> {
        val taskList = analysisDao.getAllAimBetween(start, end)
        for (task in taskList) {
            task.count = analysisDao.getRecordCountByBetweenTime(task.id, start, end)
        }
        return taskList
    }

    private fun focusBetween(start: Long, end: Long): List<TaskEntity> {
        val taskList = analysisDao.getSelectAllFocusBetween(start, end)
        for (task in taskList) {
            task.dailyTotalFocusTime = analysisDao.getTotalFocusTimeByTaskBetween(task.id, start, end)
        }
        return taskList
    }

    /**
     * How many tasks of each kind were operated in the range, and how many top-level todos were
     * checked in it.
     */
    private fun summaryBetween(range: Pair<Long, Long>): Map<String, Int> {
        val (start, end) = range
        val todoCount = taskDao.getAllTodoList().count {
            it.isChecked == 1 && it.parentId == "-1" && it.checkDate in start..end
        }
        // Each kind's figure is the size of the same list query that the week, month and year list
        // methods use, so a summary matches the length of those lists for the same period; these
        // five keys are the only ones in the map.
        return mapOf(
            "progress" to analysisDao.getAllProgressByBetween(start, end).size,
            "todo" to todoCount,
            "count" to analysisDao.getSelectAllCountBetween(start, end).size,
            "aim" to analysisDao.getAllAimBetween(start, end).size,
            "focus" to analysisDao.getSelectAllFocusBetween(start, end).size
        )
    }

    /**
     * From the first millisecond of the start day to the last millisecond of the day before
     * the end day, in local time.
     */
    private fun range(startDay: Calendar, field: Int, amount: Int): Pair<Long, Long> {
        // Clearing the time of day moves any timestamp inside the start day to its midnight, e.g.
        // 14:30 becomes 00:00:00.000.
        startDay.set(Calendar.HOUR_OF_DAY, 0)
        startDay.set(Calendar.MINUTE, 0)
        startDay.set(Calendar.SECOND, 0)
        startDay.set(Calendar.MILLISECOND, 0)
        // start is read before add because add changes startDay in place; the caller's Calendar is
        // left at the next period's start.
        val start = startDay.timeInMillis
        startDay.add(field, amount)
        // Subtracting 1 ms from the next period's start makes end inclusive and keeps adjacent
        // periods from overlapping, e.g. a 24-hour day gives start..start+86,399,999.
        return Pair(start, startDay.timeInMillis - 1)
    }

    private fun dayRange(selectDay: String): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = getDateTimestamp(selectDay)
        // Adding one DAY_OF_MONTH rather than 86,400,000 ms keeps days with a daylight-saving
        // shift at their real 23 or 25 hours.
        return range(calendar, Calendar.DAY_OF_MONTH, 1)
    }

    private fun weekRange(weekDate: String): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        // Both !! throw a NullPointerException if getWeekDateTimestamp returns null or has no
        // mondayDate entry.
        calendar.timeInMillis = getWeekDateTimestamp(weekDate)!!["mondayDate"]!!
        return range(calendar, Calendar.DAY_OF_MONTH, 7)
    }

    private fun monthRange(yearMonth: String): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        // parse throws ParseException on text it cannot read as yyyy-MM; a readable month yields
        // its first day at midnight.
        calendar.time = SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(yearMonth)!!
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return range(calendar, Calendar.MONTH, 1)
    }

    private fun yearRange(year: String): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.clear()
        // clear() empties every field first, so the current time of day does not leak into the
        // start; toInt throws NumberFormatException on a non-numeric year.
        calendar.set(year.toInt(), Calendar.JANUARY, 1)
        return range(calendar, Calendar.YEAR, 1)
    }
}
