/*
 * Room DAO for the analysis views, running SQL over the TASK and RECORD tables with no shared
 * state or call order. Task lookups pick one itemType group (1; 2 or 3; 4 or 5; 0 or 6) and keep
 * status 1 or -1. A task is kept only if RECORD has a row for its id in the window. Each lookup
 * has a ranged form, which filters recordDate with BETWEEN, and a single-day form that compares
 * local calendar dates. The SUM queries add durationTime or count over the same windows, sometimes
 * for a single taskId.
 */
package com.zendeza.progress.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.zendeza.progress.db.entity.TaskEntity
import java.math.BigDecimal

/**
 * Timestamps are epoch milliseconds, since the day queries divide recordDate and selectDay by 1000
 * before passing them to STRFTIME as unixepoch.
 */
@Dao
interface AnalysisTaskDao {

    //计数
    @Query(
        "SELECT TASK.* FROM TASK " +
                " WHERE (TASK.itemType=1) AND (status=1 or status=-1) AND " +
                "id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN :startTimestamp AND :endTimestamp)"
    )
    /**
     * BETWEEN includes both ends, so a record stamped exactly at endTimestamp still counts. The IN
     * subquery returns each task once, however many records it has.
     */
    fun getSelectAllCountBetween(startTimestamp: Long, endTimestamp: Long): List<TaskEntity>

    //计数
    @Query(
        "SELECT TASK.* FROM TASK" +
                " WHERE (TASK.itemType=1) AND (status=1 OR status=-1) AND " +
                "id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime'))"
    )
    /**
     * Both sides go through the same STRFTIME('%Y-%m-%d', ms / 1000, 'unixepoch', 'localtime')
     * call, so a record matches when its local date string equals that of selectDay. Any time of
     * day within selectDay gives the same result.
     */
    fun getSelectDayAllCount(selectDay: Long): List<TaskEntity>

    //累计目标
    @Query(
        "SELECT TASK.* FROM TASK " +
                " WHERE (TASK.itemType=2 or TASK.itemType=3)  AND (status=1 or status=-1) AND " +
                "id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN :startTimestamp AND :endTimestamp)"
    )
    fun getAllAimBetween(startTimestamp: Long, endTimestamp: Long): List<TaskEntity>

    /**
     * Reads only TASK with no RECORD subquery, so aim tasks appear even without records, and
     * status -1 is left out, unlike the other aim queries.
     */
    @Query(
        "SELECT TASK.* FROM TASK " +
                " WHERE (TASK.itemType=2 or TASK.itemType=3) AND (status=1)"
    )
    fun getAllAim(): List<TaskEntity>
    //当日累计目标
    @Query(
        "SELECT TASK.* FROM TASK" +
                " WHERE (TASK.itemType=2 OR TASK.itemType=3) AND (status=1 OR status=-1) AND " +
                "id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime'))"
    )
    /**
     * Status 1 and -1 are both included here, as in the ranged aim query.
     */
    fun getSelectDayAllAim(selectDay: Long): List<TaskEntity>


    //获取专注
    @Query(
        "SELECT TASK.* FROM TASK " +
                " WHERE (TASK.itemType=4 or TASK.itemType=5) AND (status=1 or status=-1) AND " +
                "id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN :startTimestamp AND :endTimestamp)"
    )
    /**
     * Same inclusive window rule as getSelectAllCountBetween, applied to itemType 4 or 5.
     */
    fun getSelectAllFocusBetween(startTimestamp: Long, endTimestamp: Long): List<TaskEntity>

    //获取专注
    @Query(
        "SELECT TASK.* FROM TASK" +
                " WHERE (TASK.itemType=4 OR TASK.itemType=5) AND (status=1 OR status=-1) AND " +
                "id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime'))"
    )
    fun getSelectDayAllFocus(selectDay: Long): List<TaskEntity>

    //总专注时间
    @Query("SELECT SUM(durationTime) FROM RECORD WHERE recordDate BETWEEN :startTimestamp AND :endTimestamp")
    fun getTotalFocusCountBetween(startTimestamp: Long, endTimestamp: Long): Long

    //总专注时间
    @Query("SELECT SUM(durationTime) FROM RECORD WHERE STRFTIME('%Y-%m-%d', recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime')")
    fun getTotalFocusCount(selectDay: Long): Long


    //特定任务的总专注时间
    @Query("SELECT SUM(durationTime) FROM RECORD WHERE taskId=:taskId AND recordDate BETWEEN :startTimestamp AND :endTimestamp")
    fun getTotalFocusTimeByTaskBetween(taskId: String, startTimestamp: Long, endTimestamp: Long): Long

    //特定任务的总专注时间
    @Query("SELECT SUM(durationTime) FROM RECORD WHERE taskId=:taskId AND STRFTIME('%Y-%m-%d', recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime')")
    fun getTotalFocusTimeByTask(selectDay: Long, taskId: String): Long


    //累计目标任务次数
    @Query("SELECT SUM(count) FROM RECORD WHERE taskId=:taskId AND recordDate BETWEEN :startTimestamp AND :endTimestamp")
    fun getRecordCountBetween(taskId: String, startTimestamp: Long, endTimestamp: Long): BigDecimal

    //当日累计目标任务次数
    @Query("SELECT SUM(count) FROM RECORD WHERE taskId=:taskId AND STRFTIME('%Y-%m-%d', recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime')")
    fun getRecordCountByTime(taskId: String, selectDay: Long): BigDecimal

    //时间段内累计目标任务次数
    @Query("SELECT SUM(count) FROM RECORD WHERE taskId=:taskId AND recordDate BETWEEN :startTimestamp AND :endTimestamp")
    fun getRecordCountByBetweenTime(taskId: String, startTimestamp: Long, endTimestamp: Long): BigDecimal


    /**
     * Day form of the itemType 0 or 6 group, using the same local-date match as
     * getSelectDayAllCount.
     */
    @Query("SELECT TASK.* FROM TASK WHERE (TASK.itemType=0 OR TASK.itemType=6) AND (status=1 OR status=-1) AND " +
            "id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime'))")
    fun getSelectDayAllProgress( selectDay:Long): List<TaskEntity>

    @Query("SELECT TASK.* FROM TASK  WHERE (TASK.itemType=0 or TASK.itemType=6) AND (status=1 or status=-1) AND "+
    "id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN :startTimestamp AND :endTimestamp)")
    /**
     * Ranged counterpart of getSelectDayAllProgress, with inclusive bounds.
     */
    fun getAllProgressByBetween( startTimestamp: Long, endTimestamp: Long): List<TaskEntity>

    /**
     * The status set here is 0 or -1. Ids with status -1 also pass the status filter of the task
     * queries above, while ids with status 0 pass none of them.
     */
    @Query("SELECT id FROM TASK WHERE status = 0 OR status = -1")
    fun getArchivedTaskIds(): List<String>
}
