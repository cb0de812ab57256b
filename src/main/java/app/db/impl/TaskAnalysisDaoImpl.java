/*
 * Reads tasks and record totals from the SQLite database through Room, using blocking queries
 * only. Nine methods return TaskEntity lists. Each list holds the tasks whose itemType and status
 * fall in a fixed set, and all but one of these methods also require at least one RECORD row,
 * either inside a millisecond window or on the same local calendar day as a given timestamp. Seven
 * methods sum RECORD.count or RECORD.durationTime for one task or for all records, and one returns
 * task ids by status. Every method runs the same sequence: acquire a pooled RoomSQLiteQuery, bind
 * any ? placeholders from index 1, assert that no suspending transaction is active, open a cursor,
 * map its rows, then close the cursor and release the statement in finally. The only shared state
 * is the database handle and one BigDecimalConverter that turns stored long values into BigDecimal
 * amounts.
 */
package app.db.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zendeza.progress.db.BigDecimalConverter;
import com.zendeza.progress.db.dao.AnalysisTaskDao;
import com.zendeza.progress.db.entity.TaskEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences unchecked and deprecation warnings for the whole class. The class implements
 * AnalysisTaskDao with plain synchronous methods. Each one runs its query on the calling thread
 * and returns the mapped result directly, with no LiveData, Flow or callback wrapping it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskAnalysisDaoImpl implements AnalysisTaskDao {
  // Database that every method queries through DBUtil.query and checks with
  // assertNotSuspendingTransaction. It is set once in the constructor and never reassigned. The
  // class keeps no cache of its own, so each call reads the database contents as they are at that
  // moment.
  public final RoomDatabase __db;

  // One converter instance is shared by all methods. It is called on goalTotal, dailyGoalTotal and
  // increment for every mapped task, and on the SUM(count) result of the three count methods,
  // always with the raw long read from the cursor. It is created together with this object rather
  // than taken from the database builder.
  public final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  // Stores the handle without checking it. Passing null does not fail here; it fails on the first
  // query, when a method is invoked on __db.
  public TaskAnalysisDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns every task with itemType 4 or 5 and status 1 or -1 that has at least one RECORD row
  // whose recordDate lies in the window from startTime to endTime, both ends included. The bounds
  // are compared with recordDate as they are, so they must use that column's unit. The day-based
  // methods below divide recordDate by 1000, which points to milliseconds. If startTime is greater
  // than endTime, BETWEEN matches nothing and the method returns an empty list, not null.
  @Override
  public List<TaskEntity> getSelectAllFocusBetween(final long startTime, final long endTime) {
    // The IN subquery only filters TASK rows and does not join them, so a task with five records
    // in the window still appears once. With no ORDER BY, the order of the returned tasks is
    // whatever SQLite produces and should not be relied on. The unqualified status and id refer to
    // TASK, because the outer FROM names only that table.
    final String _sql = "SELECT TASK.* FROM TASK  WHERE (TASK.itemType=4 or TASK.itemType=5) AND (status=1 or status=-1) AND id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN ? AND ?)";
    // Takes a statement from Room's shared pool, sized for two arguments. The count must equal the
    // number of ? placeholders in the SQL. The object must go back to the pool through release,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are numbered from 1 in the order they appear in the SQL. Index 1 therefore
    // feeds the lower BETWEEN bound and index 2 the upper bound. Swapping the two binds would turn
    // a valid window into an empty one.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Room raises an error here if the calling thread is inside a suspending coroutine
    // transaction, where a blocking query like this one is not allowed. The check runs before the
    // cursor exists, so a failure at this point leaves no cursor to close.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal, so once it has started it can only finish or
    // fail. The cursor is assigned before the try, so the finally block always has a cursor to
    // close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column positions are looked up once, before the loop, and each row is then read by
      // index rather than by name. getColumnIndexOrThrow throws if a column is missing from the
      // result. A TASK table that no longer matches these names therefore fails before any row is
      // mapped, and the finally block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconString = CursorUtil.getColumnIndexOrThrow(_cursor, "iconString");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTotal");
      final int _cursorIndexOfDailyGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTotal");
      final int _cursorIndexOfTargetDay = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDay");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFrequencyData = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyData");
      final int _cursorIndexOfSelectDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDays");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHomeSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeSortIndex");
      final int _cursorIndexOfRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNote");
      final int _cursorIndexOfAutoShowRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShowRecordNote");
      final int _cursorIndexOfAutoArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "autoArchive");
      final int _cursorIndexOfExceeding = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeding");
      final int _cursorIndexOfDailyGoalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTime");
      final int _cursorIndexOfHomeShow = CursorUtil.getColumnIndexOrThrow(_cursor, "homeShow");
      final int _cursorIndexOfFocusSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSelect");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCalculation");
      final int _cursorIndexOfToppingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toppingDateTime");
      final int _cursorIndexOfClientUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUpdateTime");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveTime");
      // The database column is named isLunar while the entity setter is setLunar. Renaming either
      // side means changing this lookup in all nine task methods of the class.
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLunar");
      // The list is sized from the cursor's row count up front. When no row matches, the method
      // returns an empty list, never null.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      // A new cursor sits before the first row, so the first moveToNext lands on row 0. The loop
      // ends when moveToNext returns false after the last row.
      while (_cursor.moveToNext()) {
        final TaskEntity _item;
        // A fresh TaskEntity is built for every row and filled only through setters, so each
        // returned entity is a separate object. Any entity field this method does not set keeps
        // whatever TaskEntity's no-argument constructor gives it.
        _item = new TaskEntity();
        final String _tmpId;
        // getString returns null for a NULL column, so text fields such as id, title, content and
        // parentId may be null on the entity.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        // itemType is read back even though the WHERE clause already limits it to 4 or 5, so each
        // entity records which of the two values its row holds.
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconString;
        _tmpIconString = _cursor.getString(_cursorIndexOfIconString);
        _item.setIconString(_tmpIconString);
        final String _tmpColorInt;
        // colorInt is read with getString, so its stored value reaches the entity as text. An
        // integer stored there comes back as its decimal string.
        _tmpColorInt = _cursor.getString(_cursorIndexOfColorInt);
        _item.setColorInt(_tmpColorInt);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmp;
        // The three decimal amounts are stored as long values and read in two steps: a raw long,
        // then a conversion. Android's cursor returns 0 from getLong for a NULL column, so a NULL
        // goalTotal reaches the converter as 0 rather than failing.
        _tmp = _cursor.getLong(_cursorIndexOfGoalTotal);
        final BigDecimal _tmpGoalTotal;
        // The converter alone decides how the stored long maps to a BigDecimal. The same call is
        // used for dailyGoalTotal and increment below, so all three amounts share one encoding.
        _tmpGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp);
        _item.setGoalTotal(_tmpGoalTotal);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDailyGoalTotal);
        final BigDecimal _tmpDailyGoalTotal;
        _tmpDailyGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp_1);
        _item.setDailyGoalTotal(_tmpDailyGoalTotal);
        final int _tmpTargetDay;
        _tmpTargetDay = _cursor.getInt(_cursorIndexOfTargetDay);
        _item.setTargetDay(_tmpTargetDay);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIncrement);
        final BigDecimal _tmpIncrement;
        _tmpIncrement = this.__bigDecimalConverter.longToBigDecimal(_tmp_2);
        _item.setIncrement(_tmpIncrement);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpStatus;
        // status is copied as stored. The WHERE clause has already limited it to 1 or -1 for every
        // row that reaches this line.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        final String _tmpFrequencyData;
        _tmpFrequencyData = _cursor.getString(_cursorIndexOfFrequencyData);
        _item.setFrequencyData(_tmpFrequencyData);
        final String _tmpSelectDays;
        _tmpSelectDays = _cursor.getString(_cursorIndexOfSelectDays);
        _item.setSelectDays(_tmpSelectDays);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpHomeSortIndex;
        _tmpHomeSortIndex = _cursor.getInt(_cursorIndexOfHomeSortIndex);
        _item.setHomeSortIndex(_tmpHomeSortIndex);
        final int _tmpRecordNote;
        _tmpRecordNote = _cursor.getInt(_cursorIndexOfRecordNote);
        _item.setRecordNote(_tmpRecordNote);
        final int _tmpAutoShowRecordNote;
        _tmpAutoShowRecordNote = _cursor.getInt(_cursorIndexOfAutoShowRecordNote);
        _item.setAutoShowRecordNote(_tmpAutoShowRecordNote);
        final int _tmpAutoArchive;
        _tmpAutoArchive = _cursor.getInt(_cursorIndexOfAutoArchive);
        _item.setAutoArchive(_tmpAutoArchive);
        final int _tmpExceeding;
        _tmpExceeding = _cursor.getInt(_cursorIndexOfExceeding);
        _item.setExceeding(_tmpExceeding);
        final long _tmpDailyGoalTime;
        _tmpDailyGoalTime = _cursor.getLong(_cursorIndexOfDailyGoalTime);
        _item.setDailyGoalTime(_tmpDailyGoalTime);
        final int _tmpHomeShow;
        _tmpHomeShow = _cursor.getInt(_cursorIndexOfHomeShow);
        _item.setHomeShow(_tmpHomeShow);
        final String _tmpFocusSelect;
        _tmpFocusSelect = _cursor.getString(_cursorIndexOfFocusSelect);
        _item.setFocusSelect(_tmpFocusSelect);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpParentCalculation;
        _tmpParentCalculation = _cursor.getInt(_cursorIndexOfParentCalculation);
        _item.setParentCalculation(_tmpParentCalculation);
        final String _tmpToppingDateTime;
        // toppingDateTime is a text field on the entity, unlike the long time fields around it, so
        // it is read with getString and may be null.
        _tmpToppingDateTime = _cursor.getString(_cursorIndexOfToppingDateTime);
        _item.setToppingDateTime(_tmpToppingDateTime);
        final long _tmpClientUpdateTime;
        _tmpClientUpdateTime = _cursor.getLong(_cursorIndexOfClientUpdateTime);
        _item.setClientUpdateTime(_tmpClientUpdateTime);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final long _tmpArchiveTime;
        _tmpArchiveTime = _cursor.getLong(_cursorIndexOfArchiveTime);
        _item.setArchiveTime(_tmpArchiveTime);
        final boolean _tmpLunar;
        final int _tmp_3;
        // isLunar is stored as an integer and becomes a boolean by testing it against zero. A
        // stored 1 gives true and a stored 0 gives false. A NULL column also gives false, because
        // getInt returns 0 for it.
        _tmp_3 = _cursor.getInt(_cursorIndexOfLunar);
        _tmpLunar = _tmp_3 != 0;
        _item.setLunar(_tmpLunar);
        // Rows are appended in cursor order, so the list keeps the row order SQLite produced for
        // this query.
        _result.add(_item);
      }
      // A return inside try still runs finally, so the cursor is closed and the statement released
      // after the list is built but before the caller receives it. The entities hold only values
      // copied out of the cursor.
      return _result;
    } finally {
      // The cursor is closed first and the statement is then released back to the pool. Both steps
      // run on success and on any exception thrown by a column lookup or by the mapping loop.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every task with itemType 2 or 3 and status exactly 1, with no record or time filter,
  // so tasks with no RECORD rows at all are included. getAllAimBetween differs on both points: it
  // also admits status -1, and it requires a record inside its window.
  @Override
  public List<TaskEntity> getAllAim() {
    // The SQL has no placeholders. Nothing is bound, and the statement is acquired with an
    // argument count of 0.
    final String _sql = "SELECT TASK.* FROM TASK  WHERE (TASK.itemType=2 or TASK.itemType=3) AND (status=1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is the same transaction check as in every other query here. It must stay before
    // DBUtil.query, because its purpose is to stop the query from starting.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups match the other task queries one for one, because each of them selects
      // TASK.* into the same TaskEntity fields. To make a new TASK column appear on the entity,
      // each of the nine task methods needs a new lookup and setter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconString = CursorUtil.getColumnIndexOrThrow(_cursor, "iconString");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTotal");
      final int _cursorIndexOfDailyGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTotal");
      final int _cursorIndexOfTargetDay = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDay");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFrequencyData = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyData");
      final int _cursorIndexOfSelectDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDays");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHomeSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeSortIndex");
      final int _cursorIndexOfRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNote");
      final int _cursorIndexOfAutoShowRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShowRecordNote");
      final int _cursorIndexOfAutoArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "autoArchive");
      final int _cursorIndexOfExceeding = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeding");
      final int _cursorIndexOfDailyGoalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTime");
      final int _cursorIndexOfHomeShow = CursorUtil.getColumnIndexOrThrow(_cursor, "homeShow");
      final int _cursorIndexOfFocusSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSelect");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCalculation");
      final int _cursorIndexOfToppingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toppingDateTime");
      final int _cursorIndexOfClientUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUpdateTime");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveTime");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLunar");
      // An empty TASK table, or one with no task of a matching type and status, gives an empty
      // list.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEntity _item;
        _item = new TaskEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        // Every row here has itemType 2 or 3, as fixed by the SQL.
        _item.setItemType(_tmpItemType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconString;
        _tmpIconString = _cursor.getString(_cursorIndexOfIconString);
        _item.setIconString(_tmpIconString);
        final String _tmpColorInt;
        _tmpColorInt = _cursor.getString(_cursorIndexOfColorInt);
        _item.setColorInt(_tmpColorInt);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmp;
        // goalTotal is read as a raw long before conversion, the same two-step pattern used for
        // dailyGoalTotal and increment below.
        _tmp = _cursor.getLong(_cursorIndexOfGoalTotal);
        final BigDecimal _tmpGoalTotal;
        _tmpGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp);
        _item.setGoalTotal(_tmpGoalTotal);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDailyGoalTotal);
        final BigDecimal _tmpDailyGoalTotal;
        _tmpDailyGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp_1);
        _item.setDailyGoalTotal(_tmpDailyGoalTotal);
        final int _tmpTargetDay;
        _tmpTargetDay = _cursor.getInt(_cursorIndexOfTargetDay);
        _item.setTargetDay(_tmpTargetDay);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIncrement);
        final BigDecimal _tmpIncrement;
        _tmpIncrement = this.__bigDecimalConverter.longToBigDecimal(_tmp_2);
        _item.setIncrement(_tmpIncrement);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // status is 1 on every entity this method returns, because the SQL allows no other value.
        _item.setStatus(_tmpStatus);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        final String _tmpFrequencyData;
        _tmpFrequencyData = _cursor.getString(_cursorIndexOfFrequencyData);
        _item.setFrequencyData(_tmpFrequencyData);
        final String _tmpSelectDays;
        _tmpSelectDays = _cursor.getString(_cursorIndexOfSelectDays);
        _item.setSelectDays(_tmpSelectDays);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        // startDate and endDate come from the TASK row itself and are not compared with anything
        // in this query. Tasks are returned whatever those dates hold.
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpHomeSortIndex;
        _tmpHomeSortIndex = _cursor.getInt(_cursorIndexOfHomeSortIndex);
        _item.setHomeSortIndex(_tmpHomeSortIndex);
        final int _tmpRecordNote;
        _tmpRecordNote = _cursor.getInt(_cursorIndexOfRecordNote);
        _item.setRecordNote(_tmpRecordNote);
        final int _tmpAutoShowRecordNote;
        _tmpAutoShowRecordNote = _cursor.getInt(_cursorIndexOfAutoShowRecordNote);
        _item.setAutoShowRecordNote(_tmpAutoShowRecordNote);
        final int _tmpAutoArchive;
        _tmpAutoArchive = _cursor.getInt(_cursorIndexOfAutoArchive);
        _item.setAutoArchive(_tmpAutoArchive);
        final int _tmpExceeding;
        _tmpExceeding = _cursor.getInt(_cursorIndexOfExceeding);
        _item.setExceeding(_tmpExceeding);
        final long _tmpDailyGoalTime;
        _tmpDailyGoalTime = _cursor.getLong(_cursorIndexOfDailyGoalTime);
        _item.setDailyGoalTime(_tmpDailyGoalTime);
        final int _tmpHomeShow;
        _tmpHomeShow = _cursor.getInt(_cursorIndexOfHomeShow);
        _item.setHomeShow(_tmpHomeShow);
        final String _tmpFocusSelect;
        _tmpFocusSelect = _cursor.getString(_cursorIndexOfFocusSelect);
        _item.setFocusSelect(_tmpFocusSelect);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpParentCalculation;
        _tmpParentCalculation = _cursor.getInt(_cursorIndexOfParentCalculation);
        _item.setParentCalculation(_tmpParentCalculation);
        final String _tmpToppingDateTime;
        _tmpToppingDateTime = _cursor.getString(_cursorIndexOfToppingDateTime);
        _item.setToppingDateTime(_tmpToppingDateTime);
        final long _tmpClientUpdateTime;
        _tmpClientUpdateTime = _cursor.getLong(_cursorIndexOfClientUpdateTime);
        _item.setClientUpdateTime(_tmpClientUpdateTime);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final long _tmpArchiveTime;
        _tmpArchiveTime = _cursor.getLong(_cursorIndexOfArchiveTime);
        _item.setArchiveTime(_tmpArchiveTime);
        final boolean _tmpLunar;
        final int _tmp_3;
        // Any nonzero stored value, for example 2, also maps to true once it passes the zero test
        // on the next line.
        _tmp_3 = _cursor.getInt(_cursorIndexOfLunar);
        _tmpLunar = _tmp_3 != 0;
        _item.setLunar(_tmpLunar);
        _result.add(_item);
      }
      // The list holds every matching task at the time of the call. A later change to TASK is not
      // reflected in a list that has already been returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same item types as getAllAim, but admits status 1 or -1 and keeps only tasks with at
  // least one RECORD row between startTime and endTime. Example: with startTime 1,000 and endTime
  // 2,000, a task whose only record has recordDate 2,000 is returned, because BETWEEN includes
  // both ends. A task whose only record has recordDate 2,001 is not returned.
  @Override
  public List<TaskEntity> getAllAimBetween(final long startTime, final long endTime) {
    // Apart from the itemType pair, the SQL matches getSelectAllFocusBetween. The extra spaces
    // around AND are only whitespace.
    final String _sql = "SELECT TASK.* FROM TASK  WHERE (TASK.itemType=2 or TASK.itemType=3)  AND (status=1 or status=-1) AND id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN ? AND ?)";
    // Two arguments, one for each ? in the BETWEEN.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The lower bound binds at index 1 and the upper bound at index 2, following their order in
    // the SQL.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // The cursor is assigned before the try and is always closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconString = CursorUtil.getColumnIndexOrThrow(_cursor, "iconString");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTotal");
      final int _cursorIndexOfDailyGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTotal");
      final int _cursorIndexOfTargetDay = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDay");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFrequencyData = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyData");
      final int _cursorIndexOfSelectDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDays");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHomeSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeSortIndex");
      final int _cursorIndexOfRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNote");
      final int _cursorIndexOfAutoShowRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShowRecordNote");
      final int _cursorIndexOfAutoArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "autoArchive");
      final int _cursorIndexOfExceeding = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeding");
      final int _cursorIndexOfDailyGoalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTime");
      final int _cursorIndexOfHomeShow = CursorUtil.getColumnIndexOrThrow(_cursor, "homeShow");
      final int _cursorIndexOfFocusSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSelect");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCalculation");
      final int _cursorIndexOfToppingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toppingDateTime");
      final int _cursorIndexOfClientUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUpdateTime");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveTime");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLunar");
      // When the window holds no records of tasks with type 2 or 3, the list is empty.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEntity _item;
        _item = new TaskEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconString;
        _tmpIconString = _cursor.getString(_cursorIndexOfIconString);
        _item.setIconString(_tmpIconString);
        final String _tmpColorInt;
        _tmpColorInt = _cursor.getString(_cursorIndexOfColorInt);
        _item.setColorInt(_tmpColorInt);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmp;
        // A NULL goalTotal becomes 0 before conversion, so on the entity a missing amount cannot
        // be told apart from a stored zero.
        _tmp = _cursor.getLong(_cursorIndexOfGoalTotal);
        final BigDecimal _tmpGoalTotal;
        _tmpGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp);
        _item.setGoalTotal(_tmpGoalTotal);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDailyGoalTotal);
        final BigDecimal _tmpDailyGoalTotal;
        _tmpDailyGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp_1);
        _item.setDailyGoalTotal(_tmpDailyGoalTotal);
        final int _tmpTargetDay;
        _tmpTargetDay = _cursor.getInt(_cursorIndexOfTargetDay);
        _item.setTargetDay(_tmpTargetDay);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIncrement);
        final BigDecimal _tmpIncrement;
        _tmpIncrement = this.__bigDecimalConverter.longToBigDecimal(_tmp_2);
        _item.setIncrement(_tmpIncrement);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // status here is either 1 or -1. Callers that treat the two differently must check it on
        // each entity.
        _item.setStatus(_tmpStatus);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        final String _tmpFrequencyData;
        _tmpFrequencyData = _cursor.getString(_cursorIndexOfFrequencyData);
        _item.setFrequencyData(_tmpFrequencyData);
        final String _tmpSelectDays;
        _tmpSelectDays = _cursor.getString(_cursorIndexOfSelectDays);
        // selectDays, like frequency and frequencyData above, is kept as raw text. This class does
        // no parsing of it.
        _item.setSelectDays(_tmpSelectDays);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpHomeSortIndex;
        _tmpHomeSortIndex = _cursor.getInt(_cursorIndexOfHomeSortIndex);
        _item.setHomeSortIndex(_tmpHomeSortIndex);
        final int _tmpRecordNote;
        _tmpRecordNote = _cursor.getInt(_cursorIndexOfRecordNote);
        _item.setRecordNote(_tmpRecordNote);
        final int _tmpAutoShowRecordNote;
        _tmpAutoShowRecordNote = _cursor.getInt(_cursorIndexOfAutoShowRecordNote);
        _item.setAutoShowRecordNote(_tmpAutoShowRecordNote);
        final int _tmpAutoArchive;
        _tmpAutoArchive = _cursor.getInt(_cursorIndexOfAutoArchive);
        _item.setAutoArchive(_tmpAutoArchive);
        final int _tmpExceeding;
        _tmpExceeding = _cursor.getInt(_cursorIndexOfExceeding);
        // exceeding, homeShow and parentCalculation stay ints on the entity. In this mapping only
        // isLunar is turned into a boolean.
        _item.setExceeding(_tmpExceeding);
        final long _tmpDailyGoalTime;
        _tmpDailyGoalTime = _cursor.getLong(_cursorIndexOfDailyGoalTime);
        _item.setDailyGoalTime(_tmpDailyGoalTime);
        final int _tmpHomeShow;
        _tmpHomeShow = _cursor.getInt(_cursorIndexOfHomeShow);
        _item.setHomeShow(_tmpHomeShow);
        final String _tmpFocusSelect;
        _tmpFocusSelect = _cursor.getString(_cursorIndexOfFocusSelect);
        _item.setFocusSelect(_tmpFocusSelect);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpParentCalculation;
        _tmpParentCalculation = _cursor.getInt(_cursorIndexOfParentCalculation);
        _item.setParentCalculation(_tmpParentCalculation);
        final String _tmpToppingDateTime;
        _tmpToppingDateTime = _cursor.getString(_cursorIndexOfToppingDateTime);
        _item.setToppingDateTime(_tmpToppingDateTime);
        final long _tmpClientUpdateTime;
        _tmpClientUpdateTime = _cursor.getLong(_cursorIndexOfClientUpdateTime);
        _item.setClientUpdateTime(_tmpClientUpdateTime);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final long _tmpArchiveTime;
        _tmpArchiveTime = _cursor.getLong(_cursorIndexOfArchiveTime);
        _item.setArchiveTime(_tmpArchiveTime);
        final boolean _tmpLunar;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLunar);
        _tmpLunar = _tmp_3 != 0;
        _item.setLunar(_tmpLunar);
        _result.add(_item);
      }
      // Returns the filled list, which is empty when nothing matched.
      return _result;
    } finally {
      // Cleanup runs in the same order as in the other methods: cursor first, then statement.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns tasks with itemType 1 and status 1 or -1 that have at least one RECORD row between
  // startTime and endTime. The day-based counterpart is getSelectDayAllCount, which matches the
  // same item type but compares local calendar days instead of a raw window.
  @Override
  public List<TaskEntity> getSelectAllCountBetween(final long startTime, final long endTime) {
    // The window applies to RECORD.recordDate, not to any date column on TASK. A task's own
    // startDate and endDate therefore play no part in whether it is returned.
    final String _sql = "SELECT TASK.* FROM TASK  WHERE (TASK.itemType=1) AND (status=1 or status=-1) AND id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN ? AND ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // startTime binds to the first ?, the lower bound.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    // endTime binds to the second ?, the upper bound. Because both bounds are inclusive, adjacent
    // windows that share an edge value, such as 0 to 1,000 and 1,000 to 2,000, both see a record
    // at exactly 1,000.
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column makes the method throw here, before any entity is created.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconString = CursorUtil.getColumnIndexOrThrow(_cursor, "iconString");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTotal");
      final int _cursorIndexOfDailyGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTotal");
      final int _cursorIndexOfTargetDay = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDay");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFrequencyData = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyData");
      final int _cursorIndexOfSelectDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDays");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHomeSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeSortIndex");
      final int _cursorIndexOfRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNote");
      final int _cursorIndexOfAutoShowRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShowRecordNote");
      final int _cursorIndexOfAutoArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "autoArchive");
      final int _cursorIndexOfExceeding = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeding");
      final int _cursorIndexOfDailyGoalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTime");
      final int _cursorIndexOfHomeShow = CursorUtil.getColumnIndexOrThrow(_cursor, "homeShow");
      final int _cursorIndexOfFocusSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSelect");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCalculation");
      final int _cursorIndexOfToppingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toppingDateTime");
      final int _cursorIndexOfClientUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUpdateTime");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveTime");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLunar");
      // With no matching rows, the list is empty.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEntity _item;
        _item = new TaskEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        // Every entity here has itemType 1.
        _item.setItemType(_tmpItemType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconString;
        _tmpIconString = _cursor.getString(_cursorIndexOfIconString);
        _item.setIconString(_tmpIconString);
        final String _tmpColorInt;
        _tmpColorInt = _cursor.getString(_cursorIndexOfColorInt);
        _item.setColorInt(_tmpColorInt);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfGoalTotal);
        final BigDecimal _tmpGoalTotal;
        _tmpGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp);
        _item.setGoalTotal(_tmpGoalTotal);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDailyGoalTotal);
        final BigDecimal _tmpDailyGoalTotal;
        _tmpDailyGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp_1);
        _item.setDailyGoalTotal(_tmpDailyGoalTotal);
        final int _tmpTargetDay;
        _tmpTargetDay = _cursor.getInt(_cursorIndexOfTargetDay);
        _item.setTargetDay(_tmpTargetDay);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIncrement);
        final BigDecimal _tmpIncrement;
        _tmpIncrement = this.__bigDecimalConverter.longToBigDecimal(_tmp_2);
        _item.setIncrement(_tmpIncrement);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        final String _tmpFrequencyData;
        _tmpFrequencyData = _cursor.getString(_cursorIndexOfFrequencyData);
        _item.setFrequencyData(_tmpFrequencyData);
        final String _tmpSelectDays;
        _tmpSelectDays = _cursor.getString(_cursorIndexOfSelectDays);
        _item.setSelectDays(_tmpSelectDays);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        // categoryId is text and may be null. This query consults no category table.
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpHomeSortIndex;
        _tmpHomeSortIndex = _cursor.getInt(_cursorIndexOfHomeSortIndex);
        _item.setHomeSortIndex(_tmpHomeSortIndex);
        final int _tmpRecordNote;
        _tmpRecordNote = _cursor.getInt(_cursorIndexOfRecordNote);
        _item.setRecordNote(_tmpRecordNote);
        final int _tmpAutoShowRecordNote;
        _tmpAutoShowRecordNote = _cursor.getInt(_cursorIndexOfAutoShowRecordNote);
        _item.setAutoShowRecordNote(_tmpAutoShowRecordNote);
        final int _tmpAutoArchive;
        _tmpAutoArchive = _cursor.getInt(_cursorIndexOfAutoArchive);
        _item.setAutoArchive(_tmpAutoArchive);
        final int _tmpExceeding;
        _tmpExceeding = _cursor.getInt(_cursorIndexOfExceeding);
        _item.setExceeding(_tmpExceeding);
        final long _tmpDailyGoalTime;
        _tmpDailyGoalTime = _cursor.getLong(_cursorIndexOfDailyGoalTime);
        _item.setDailyGoalTime(_tmpDailyGoalTime);
        final int _tmpHomeShow;
        _tmpHomeShow = _cursor.getInt(_cursorIndexOfHomeShow);
        _item.setHomeShow(_tmpHomeShow);
        final String _tmpFocusSelect;
        _tmpFocusSelect = _cursor.getString(_cursorIndexOfFocusSelect);
        _item.setFocusSelect(_tmpFocusSelect);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpParentCalculation;
        _tmpParentCalculation = _cursor.getInt(_cursorIndexOfParentCalculation);
        _item.setParentCalculation(_tmpParentCalculation);
        final String _tmpToppingDateTime;
        _tmpToppingDateTime = _cursor.getString(_cursorIndexOfToppingDateTime);
        _item.setToppingDateTime(_tmpToppingDateTime);
        final long _tmpClientUpdateTime;
        _tmpClientUpdateTime = _cursor.getLong(_cursorIndexOfClientUpdateTime);
        _item.setClientUpdateTime(_tmpClientUpdateTime);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final long _tmpArchiveTime;
        _tmpArchiveTime = _cursor.getLong(_cursorIndexOfArchiveTime);
        _item.setArchiveTime(_tmpArchiveTime);
        final boolean _tmpLunar;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLunar);
        // A NULL isLunar comes back as 0 from getInt and becomes false.
        _tmpLunar = _tmp_3 != 0;
        _item.setLunar(_tmpLunar);
        _result.add(_item);
      }
      // Returns the list of type-1 tasks with records in the window.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns tasks with itemType 1 and status 1 or -1 that have at least one RECORD row on the same
  // local calendar day as date. Any time of day in date selects that whole day, so callers can
  // pass the current time rather than a midnight value.
  @Override
  public List<TaskEntity> getSelectDayAllCount(final long date) {
    // Both sides go through the same conversion. The millisecond value is divided by 1000, which
    // is integer division when both operands are integers, then read as Unix seconds, shifted to
    // the device's time zone by 'localtime', and formatted as year-month-day text. Two timestamps
    // match when their texts are equal. Example: date 1,500 becomes second 1, and a record at
    // 1,999 also becomes second 1, so both fall on the same day in any zone. Because the function
    // wraps recordDate, SQLite evaluates it for every RECORD row.
    final String _sql = "SELECT TASK.* FROM TASK WHERE (TASK.itemType=1) AND (status=1 OR status=-1) AND id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', ? / 1000, 'unixepoch','localtime'))";
    // One argument, used once, on the right-hand side of the comparison.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // date is bound as a long. A value given in seconds instead of milliseconds would be divided
    // by 1000 again and land on a day near the epoch, so the query would match other records or
    // none.
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconString = CursorUtil.getColumnIndexOrThrow(_cursor, "iconString");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTotal");
      final int _cursorIndexOfDailyGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTotal");
      final int _cursorIndexOfTargetDay = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDay");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFrequencyData = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyData");
      final int _cursorIndexOfSelectDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDays");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHomeSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeSortIndex");
      final int _cursorIndexOfRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNote");
      final int _cursorIndexOfAutoShowRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShowRecordNote");
      final int _cursorIndexOfAutoArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "autoArchive");
      final int _cursorIndexOfExceeding = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeding");
      final int _cursorIndexOfDailyGoalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTime");
      final int _cursorIndexOfHomeShow = CursorUtil.getColumnIndexOrThrow(_cursor, "homeShow");
      final int _cursorIndexOfFocusSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSelect");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCalculation");
      final int _cursorIndexOfToppingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toppingDateTime");
      final int _cursorIndexOfClientUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUpdateTime");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveTime");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLunar");
      // No task recorded on that local day gives an empty list.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEntity _item;
        _item = new TaskEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconString;
        _tmpIconString = _cursor.getString(_cursorIndexOfIconString);
        _item.setIconString(_tmpIconString);
        final String _tmpColorInt;
        _tmpColorInt = _cursor.getString(_cursorIndexOfColorInt);
        _item.setColorInt(_tmpColorInt);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfGoalTotal);
        final BigDecimal _tmpGoalTotal;
        // dailyGoalTotal is converted with the same converter as goalTotal.
        _tmpGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp);
        _item.setGoalTotal(_tmpGoalTotal);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDailyGoalTotal);
        final BigDecimal _tmpDailyGoalTotal;
        _tmpDailyGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp_1);
        _item.setDailyGoalTotal(_tmpDailyGoalTotal);
        final int _tmpTargetDay;
        _tmpTargetDay = _cursor.getInt(_cursorIndexOfTargetDay);
        _item.setTargetDay(_tmpTargetDay);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIncrement);
        final BigDecimal _tmpIncrement;
        _tmpIncrement = this.__bigDecimalConverter.longToBigDecimal(_tmp_2);
        _item.setIncrement(_tmpIncrement);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        final String _tmpFrequencyData;
        _tmpFrequencyData = _cursor.getString(_cursorIndexOfFrequencyData);
        _item.setFrequencyData(_tmpFrequencyData);
        final String _tmpSelectDays;
        _tmpSelectDays = _cursor.getString(_cursorIndexOfSelectDays);
        _item.setSelectDays(_tmpSelectDays);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpHomeSortIndex;
        _tmpHomeSortIndex = _cursor.getInt(_cursorIndexOfHomeSortIndex);
        _item.setHomeSortIndex(_tmpHomeSortIndex);
        final int _tmpRecordNote;
        _tmpRecordNote = _cursor.getInt(_cursorIndexOfRecordNote);
        _item.setRecordNote(_tmpRecordNote);
        final int _tmpAutoShowRecordNote;
        _tmpAutoShowRecordNote = _cursor.getInt(_cursorIndexOfAutoShowRecordNote);
        _item.setAutoShowRecordNote(_tmpAutoShowRecordNote);
        final int _tmpAutoArchive;
        _tmpAutoArchive = _cursor.getInt(_cursorIndexOfAutoArchive);
        _item.setAutoArchive(_tmpAutoArchive);
        final int _tmpExceeding;
        _tmpExceeding = _cursor.getInt(_cursorIndexOfExceeding);
        _item.setExceeding(_tmpExceeding);
        final long _tmpDailyGoalTime;
        _tmpDailyGoalTime = _cursor.getLong(_cursorIndexOfDailyGoalTime);
        _item.setDailyGoalTime(_tmpDailyGoalTime);
        final int _tmpHomeShow;
        _tmpHomeShow = _cursor.getInt(_cursorIndexOfHomeShow);
        _item.setHomeShow(_tmpHomeShow);
        final String _tmpFocusSelect;
        _tmpFocusSelect = _cursor.getString(_cursorIndexOfFocusSelect);
        _item.setFocusSelect(_tmpFocusSelect);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpParentCalculation;
        _tmpParentCalculation = _cursor.getInt(_cursorIndexOfParentCalculation);
        _item.setParentCalculation(_tmpParentCalculation);
        final String _tmpToppingDateTime;
        _tmpToppingDateTime = _cursor.getString(_cursorIndexOfToppingDateTime);
        _item.setToppingDateTime(_tmpToppingDateTime);
        final long _tmpClientUpdateTime;
        _tmpClientUpdateTime = _cursor.getLong(_cursorIndexOfClientUpdateTime);
        // clientUpdateTime and syncStatus are copied as stored. This class only reads them and
        // never writes anything back.
        _item.setClientUpdateTime(_tmpClientUpdateTime);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final long _tmpArchiveTime;
        _tmpArchiveTime = _cursor.getLong(_cursorIndexOfArchiveTime);
        _item.setArchiveTime(_tmpArchiveTime);
        final boolean _tmpLunar;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLunar);
        _tmpLunar = _tmp_3 != 0;
        _item.setLunar(_tmpLunar);
        _result.add(_item);
      }
      // Tasks come back in no guaranteed order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies the same day-based filter as getSelectDayAllCount to tasks with itemType 4 or 5, and
  // status 1 or -1. It is the single-day counterpart of getSelectAllFocusBetween.
  @Override
  public List<TaskEntity> getSelectDayAllFocus(final long date) {
    // The day of date is computed in the device's time zone at the moment the query runs. After a
    // time zone change, the same date can therefore select records from a different span.
    final String _sql = "SELECT TASK.* FROM TASK WHERE (TASK.itemType=4 OR TASK.itemType=5) AND (status=1 OR status=-1) AND id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', ? / 1000, 'unixepoch','localtime'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only placeholder is bound from date. A negative value is accepted too and maps to a day
    // before the epoch.
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconString = CursorUtil.getColumnIndexOrThrow(_cursor, "iconString");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTotal");
      final int _cursorIndexOfDailyGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTotal");
      final int _cursorIndexOfTargetDay = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDay");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFrequencyData = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyData");
      final int _cursorIndexOfSelectDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDays");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHomeSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeSortIndex");
      final int _cursorIndexOfRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNote");
      final int _cursorIndexOfAutoShowRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShowRecordNote");
      final int _cursorIndexOfAutoArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "autoArchive");
      final int _cursorIndexOfExceeding = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeding");
      final int _cursorIndexOfDailyGoalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTime");
      final int _cursorIndexOfHomeShow = CursorUtil.getColumnIndexOrThrow(_cursor, "homeShow");
      final int _cursorIndexOfFocusSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSelect");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCalculation");
      final int _cursorIndexOfToppingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toppingDateTime");
      final int _cursorIndexOfClientUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUpdateTime");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveTime");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLunar");
      // The list is empty when no task of type 4 or 5 has a record that day.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEntity _item;
        _item = new TaskEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconString;
        _tmpIconString = _cursor.getString(_cursorIndexOfIconString);
        _item.setIconString(_tmpIconString);
        final String _tmpColorInt;
        _tmpColorInt = _cursor.getString(_cursorIndexOfColorInt);
        _item.setColorInt(_tmpColorInt);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfGoalTotal);
        final BigDecimal _tmpGoalTotal;
        _tmpGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp);
        _item.setGoalTotal(_tmpGoalTotal);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDailyGoalTotal);
        final BigDecimal _tmpDailyGoalTotal;
        _tmpDailyGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp_1);
        _item.setDailyGoalTotal(_tmpDailyGoalTotal);
        final int _tmpTargetDay;
        _tmpTargetDay = _cursor.getInt(_cursorIndexOfTargetDay);
        _item.setTargetDay(_tmpTargetDay);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIncrement);
        final BigDecimal _tmpIncrement;
        _tmpIncrement = this.__bigDecimalConverter.longToBigDecimal(_tmp_2);
        _item.setIncrement(_tmpIncrement);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        final String _tmpFrequencyData;
        _tmpFrequencyData = _cursor.getString(_cursorIndexOfFrequencyData);
        _item.setFrequencyData(_tmpFrequencyData);
        final String _tmpSelectDays;
        _tmpSelectDays = _cursor.getString(_cursorIndexOfSelectDays);
        _item.setSelectDays(_tmpSelectDays);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpHomeSortIndex;
        _tmpHomeSortIndex = _cursor.getInt(_cursorIndexOfHomeSortIndex);
        _item.setHomeSortIndex(_tmpHomeSortIndex);
        final int _tmpRecordNote;
        _tmpRecordNote = _cursor.getInt(_cursorIndexOfRecordNote);
        _item.setRecordNote(_tmpRecordNote);
        final int _tmpAutoShowRecordNote;
        _tmpAutoShowRecordNote = _cursor.getInt(_cursorIndexOfAutoShowRecordNote);
        _item.setAutoShowRecordNote(_tmpAutoShowRecordNote);
        final int _tmpAutoArchive;
        _tmpAutoArchive = _cursor.getInt(_cursorIndexOfAutoArchive);
        _item.setAutoArchive(_tmpAutoArchive);
        final int _tmpExceeding;
        _tmpExceeding = _cursor.getInt(_cursorIndexOfExceeding);
        _item.setExceeding(_tmpExceeding);
        final long _tmpDailyGoalTime;
        _tmpDailyGoalTime = _cursor.getLong(_cursorIndexOfDailyGoalTime);
        _item.setDailyGoalTime(_tmpDailyGoalTime);
        final int _tmpHomeShow;
        _tmpHomeShow = _cursor.getInt(_cursorIndexOfHomeShow);
        _item.setHomeShow(_tmpHomeShow);
        final String _tmpFocusSelect;
        _tmpFocusSelect = _cursor.getString(_cursorIndexOfFocusSelect);
        // focusSelect is read as text like the other string columns, and is null when the column
        // is NULL.
        _item.setFocusSelect(_tmpFocusSelect);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpParentCalculation;
        _tmpParentCalculation = _cursor.getInt(_cursorIndexOfParentCalculation);
        _item.setParentCalculation(_tmpParentCalculation);
        final String _tmpToppingDateTime;
        _tmpToppingDateTime = _cursor.getString(_cursorIndexOfToppingDateTime);
        _item.setToppingDateTime(_tmpToppingDateTime);
        final long _tmpClientUpdateTime;
        _tmpClientUpdateTime = _cursor.getLong(_cursorIndexOfClientUpdateTime);
        _item.setClientUpdateTime(_tmpClientUpdateTime);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final long _tmpArchiveTime;
        _tmpArchiveTime = _cursor.getLong(_cursorIndexOfArchiveTime);
        _item.setArchiveTime(_tmpArchiveTime);
        final boolean _tmpLunar;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLunar);
        _tmpLunar = _tmp_3 != 0;
        _item.setLunar(_tmpLunar);
        _result.add(_item);
      }
      // The returned list is independent of the cursor closed just below.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns tasks with itemType 0 or 6 and status 1 or -1 that have a record on date's local
  // calendar day. getAllProgressByBetween is the windowed form of this query.
  @Override
  public List<TaskEntity> getSelectDayAllProgress(final long date) {
    // A windowed query cannot replace this one exactly. A local day is not always 86,400,000 ms
    // long in a zone that observes daylight saving time, while STRFTIME with 'localtime' follows
    // the zone's own rules.
    final String _sql = "SELECT TASK.* FROM TASK WHERE (TASK.itemType=0 OR TASK.itemType=6) AND (status=1 OR status=-1) AND id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', ? / 1000, 'unixepoch','localtime'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only index 1 is bound; the statement was acquired with a count of 1 to match.
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconString = CursorUtil.getColumnIndexOrThrow(_cursor, "iconString");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTotal");
      final int _cursorIndexOfDailyGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTotal");
      final int _cursorIndexOfTargetDay = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDay");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFrequencyData = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyData");
      final int _cursorIndexOfSelectDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDays");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHomeSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeSortIndex");
      final int _cursorIndexOfRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNote");
      final int _cursorIndexOfAutoShowRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShowRecordNote");
      final int _cursorIndexOfAutoArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "autoArchive");
      final int _cursorIndexOfExceeding = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeding");
      final int _cursorIndexOfDailyGoalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTime");
      final int _cursorIndexOfHomeShow = CursorUtil.getColumnIndexOrThrow(_cursor, "homeShow");
      final int _cursorIndexOfFocusSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSelect");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCalculation");
      final int _cursorIndexOfToppingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toppingDateTime");
      final int _cursorIndexOfClientUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUpdateTime");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveTime");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLunar");
      // The list is empty when nothing matched that day.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEntity _item;
        _item = new TaskEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        // Rows here carry itemType 0 or 6.
        _item.setItemType(_tmpItemType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconString;
        _tmpIconString = _cursor.getString(_cursorIndexOfIconString);
        _item.setIconString(_tmpIconString);
        final String _tmpColorInt;
        _tmpColorInt = _cursor.getString(_cursorIndexOfColorInt);
        _item.setColorInt(_tmpColorInt);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfGoalTotal);
        final BigDecimal _tmpGoalTotal;
        _tmpGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp);
        _item.setGoalTotal(_tmpGoalTotal);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDailyGoalTotal);
        final BigDecimal _tmpDailyGoalTotal;
        _tmpDailyGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp_1);
        _item.setDailyGoalTotal(_tmpDailyGoalTotal);
        final int _tmpTargetDay;
        _tmpTargetDay = _cursor.getInt(_cursorIndexOfTargetDay);
        _item.setTargetDay(_tmpTargetDay);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIncrement);
        final BigDecimal _tmpIncrement;
        _tmpIncrement = this.__bigDecimalConverter.longToBigDecimal(_tmp_2);
        _item.setIncrement(_tmpIncrement);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        final String _tmpFrequencyData;
        _tmpFrequencyData = _cursor.getString(_cursorIndexOfFrequencyData);
        _item.setFrequencyData(_tmpFrequencyData);
        final String _tmpSelectDays;
        _tmpSelectDays = _cursor.getString(_cursorIndexOfSelectDays);
        _item.setSelectDays(_tmpSelectDays);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpHomeSortIndex;
        _tmpHomeSortIndex = _cursor.getInt(_cursorIndexOfHomeSortIndex);
        _item.setHomeSortIndex(_tmpHomeSortIndex);
        final int _tmpRecordNote;
        _tmpRecordNote = _cursor.getInt(_cursorIndexOfRecordNote);
        _item.setRecordNote(_tmpRecordNote);
        final int _tmpAutoShowRecordNote;
        _tmpAutoShowRecordNote = _cursor.getInt(_cursorIndexOfAutoShowRecordNote);
        _item.setAutoShowRecordNote(_tmpAutoShowRecordNote);
        final int _tmpAutoArchive;
        _tmpAutoArchive = _cursor.getInt(_cursorIndexOfAutoArchive);
        _item.setAutoArchive(_tmpAutoArchive);
        final int _tmpExceeding;
        _tmpExceeding = _cursor.getInt(_cursorIndexOfExceeding);
        _item.setExceeding(_tmpExceeding);
        final long _tmpDailyGoalTime;
        _tmpDailyGoalTime = _cursor.getLong(_cursorIndexOfDailyGoalTime);
        _item.setDailyGoalTime(_tmpDailyGoalTime);
        final int _tmpHomeShow;
        _tmpHomeShow = _cursor.getInt(_cursorIndexOfHomeShow);
        _item.setHomeShow(_tmpHomeShow);
        final String _tmpFocusSelect;
        _tmpFocusSelect = _cursor.getString(_cursorIndexOfFocusSelect);
        _item.setFocusSelect(_tmpFocusSelect);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpParentCalculation;
        _tmpParentCalculation = _cursor.getInt(_cursorIndexOfParentCalculation);
        // parentCalculation is an int copied without interpretation. parentId, read just above,
        // refers to another task only by its id; no second query loads that task.
        _item.setParentCalculation(_tmpParentCalculation);
        final String _tmpToppingDateTime;
        _tmpToppingDateTime = _cursor.getString(_cursorIndexOfToppingDateTime);
        _item.setToppingDateTime(_tmpToppingDateTime);
        final long _tmpClientUpdateTime;
        _tmpClientUpdateTime = _cursor.getLong(_cursorIndexOfClientUpdateTime);
        _item.setClientUpdateTime(_tmpClientUpdateTime);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final long _tmpArchiveTime;
        _tmpArchiveTime = _cursor.getLong(_cursorIndexOfArchiveTime);
        _item.setArchiveTime(_tmpArchiveTime);
        final boolean _tmpLunar;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLunar);
        _tmpLunar = _tmp_3 != 0;
        _item.setLunar(_tmpLunar);
        _result.add(_item);
      }
      // Returns the matching tasks with all mapped fields filled.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns tasks with itemType 0 or 6 and status 1 or -1 that have a record with recordDate
  // between startTime and endTime, both ends included.
  @Override
  public List<TaskEntity> getAllProgressByBetween(final long startTime, final long endTime) {
    // This SQL matches the other windowed task queries except for the itemType pair. One record in
    // the window is enough to include a task.
    final String _sql = "SELECT TASK.* FROM TASK  WHERE (TASK.itemType=0 or TASK.itemType=6) AND (status=1 or status=-1) AND id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN ? AND ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Index 1 takes the lower bound, startTime.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    // Index 2 takes the upper bound, endTime. An equal startTime and endTime selects only records
    // at exactly that instant.
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconString = CursorUtil.getColumnIndexOrThrow(_cursor, "iconString");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTotal");
      final int _cursorIndexOfDailyGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTotal");
      final int _cursorIndexOfTargetDay = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDay");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFrequencyData = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyData");
      final int _cursorIndexOfSelectDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDays");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHomeSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeSortIndex");
      final int _cursorIndexOfRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNote");
      final int _cursorIndexOfAutoShowRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShowRecordNote");
      final int _cursorIndexOfAutoArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "autoArchive");
      final int _cursorIndexOfExceeding = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeding");
      final int _cursorIndexOfDailyGoalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTime");
      final int _cursorIndexOfHomeShow = CursorUtil.getColumnIndexOrThrow(_cursor, "homeShow");
      final int _cursorIndexOfFocusSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSelect");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCalculation");
      final int _cursorIndexOfToppingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toppingDateTime");
      final int _cursorIndexOfClientUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUpdateTime");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveTime");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLunar");
      // With no qualifying records in the window, the list is empty.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEntity _item;
        _item = new TaskEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconString;
        _tmpIconString = _cursor.getString(_cursorIndexOfIconString);
        _item.setIconString(_tmpIconString);
        final String _tmpColorInt;
        _tmpColorInt = _cursor.getString(_cursorIndexOfColorInt);
        _item.setColorInt(_tmpColorInt);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfGoalTotal);
        final BigDecimal _tmpGoalTotal;
        _tmpGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp);
        _item.setGoalTotal(_tmpGoalTotal);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDailyGoalTotal);
        final BigDecimal _tmpDailyGoalTotal;
        _tmpDailyGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp_1);
        _item.setDailyGoalTotal(_tmpDailyGoalTotal);
        final int _tmpTargetDay;
        _tmpTargetDay = _cursor.getInt(_cursorIndexOfTargetDay);
        _item.setTargetDay(_tmpTargetDay);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIncrement);
        final BigDecimal _tmpIncrement;
        _tmpIncrement = this.__bigDecimalConverter.longToBigDecimal(_tmp_2);
        _item.setIncrement(_tmpIncrement);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        final String _tmpFrequencyData;
        _tmpFrequencyData = _cursor.getString(_cursorIndexOfFrequencyData);
        _item.setFrequencyData(_tmpFrequencyData);
        final String _tmpSelectDays;
        _tmpSelectDays = _cursor.getString(_cursorIndexOfSelectDays);
        _item.setSelectDays(_tmpSelectDays);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpHomeSortIndex;
        _tmpHomeSortIndex = _cursor.getInt(_cursorIndexOfHomeSortIndex);
        _item.setHomeSortIndex(_tmpHomeSortIndex);
        final int _tmpRecordNote;
        _tmpRecordNote = _cursor.getInt(_cursorIndexOfRecordNote);
        _item.setRecordNote(_tmpRecordNote);
        final int _tmpAutoShowRecordNote;
        _tmpAutoShowRecordNote = _cursor.getInt(_cursorIndexOfAutoShowRecordNote);
        _item.setAutoShowRecordNote(_tmpAutoShowRecordNote);
        final int _tmpAutoArchive;
        _tmpAutoArchive = _cursor.getInt(_cursorIndexOfAutoArchive);
        _item.setAutoArchive(_tmpAutoArchive);
        final int _tmpExceeding;
        _tmpExceeding = _cursor.getInt(_cursorIndexOfExceeding);
        _item.setExceeding(_tmpExceeding);
        final long _tmpDailyGoalTime;
        _tmpDailyGoalTime = _cursor.getLong(_cursorIndexOfDailyGoalTime);
        _item.setDailyGoalTime(_tmpDailyGoalTime);
        final int _tmpHomeShow;
        _tmpHomeShow = _cursor.getInt(_cursorIndexOfHomeShow);
        _item.setHomeShow(_tmpHomeShow);
        final String _tmpFocusSelect;
        _tmpFocusSelect = _cursor.getString(_cursorIndexOfFocusSelect);
        _item.setFocusSelect(_tmpFocusSelect);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpParentCalculation;
        _tmpParentCalculation = _cursor.getInt(_cursorIndexOfParentCalculation);
        _item.setParentCalculation(_tmpParentCalculation);
        final String _tmpToppingDateTime;
        _tmpToppingDateTime = _cursor.getString(_cursorIndexOfToppingDateTime);
        _item.setToppingDateTime(_tmpToppingDateTime);
        final long _tmpClientUpdateTime;
        _tmpClientUpdateTime = _cursor.getLong(_cursorIndexOfClientUpdateTime);
        _item.setClientUpdateTime(_tmpClientUpdateTime);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final long _tmpArchiveTime;
        _tmpArchiveTime = _cursor.getLong(_cursorIndexOfArchiveTime);
        _item.setArchiveTime(_tmpArchiveTime);
        final boolean _tmpLunar;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLunar);
        _tmpLunar = _tmp_3 != 0;
        _item.setLunar(_tmpLunar);
        _result.add(_item);
      }
      // Returns the tasks in cursor order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns tasks with itemType 2 or 3 that were recorded on date's local calendar day. Unlike the
  // other day-based task queries, it admits status 1 only, matching getAllAim rather than
  // getAllAimBetween. A task with status -1 is therefore left out here even when it has a record
  // that day.
  @Override
  public List<TaskEntity> getSelectDayAllAim(final long date) {
    // The day comparison is the same as in the other day-based queries; only the type and status
    // tests differ.
    final String _sql = "SELECT TASK.* FROM TASK WHERE (TASK.itemType=2 OR TASK.itemType=3) AND (status=1) AND id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', ? / 1000, 'unixepoch','localtime'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // date is the single bound value.
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconString = CursorUtil.getColumnIndexOrThrow(_cursor, "iconString");
      final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "colorInt");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTotal");
      final int _cursorIndexOfDailyGoalTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTotal");
      final int _cursorIndexOfTargetDay = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDay");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfFrequencyData = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyData");
      final int _cursorIndexOfSelectDays = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDays");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfHomeSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeSortIndex");
      final int _cursorIndexOfRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNote");
      final int _cursorIndexOfAutoShowRecordNote = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShowRecordNote");
      final int _cursorIndexOfAutoArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "autoArchive");
      final int _cursorIndexOfExceeding = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeding");
      final int _cursorIndexOfDailyGoalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyGoalTime");
      final int _cursorIndexOfHomeShow = CursorUtil.getColumnIndexOrThrow(_cursor, "homeShow");
      final int _cursorIndexOfFocusSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSelect");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCalculation");
      final int _cursorIndexOfToppingDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toppingDateTime");
      final int _cursorIndexOfClientUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUpdateTime");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfArchiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveTime");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "isLunar");
      // No matching task gives an empty list.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEntity _item;
        _item = new TaskEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconString;
        _tmpIconString = _cursor.getString(_cursorIndexOfIconString);
        _item.setIconString(_tmpIconString);
        final String _tmpColorInt;
        _tmpColorInt = _cursor.getString(_cursorIndexOfColorInt);
        _item.setColorInt(_tmpColorInt);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfGoalTotal);
        final BigDecimal _tmpGoalTotal;
        _tmpGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp);
        _item.setGoalTotal(_tmpGoalTotal);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfDailyGoalTotal);
        final BigDecimal _tmpDailyGoalTotal;
        _tmpDailyGoalTotal = this.__bigDecimalConverter.longToBigDecimal(_tmp_1);
        _item.setDailyGoalTotal(_tmpDailyGoalTotal);
        final int _tmpTargetDay;
        _tmpTargetDay = _cursor.getInt(_cursorIndexOfTargetDay);
        _item.setTargetDay(_tmpTargetDay);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfIncrement);
        final BigDecimal _tmpIncrement;
        _tmpIncrement = this.__bigDecimalConverter.longToBigDecimal(_tmp_2);
        _item.setIncrement(_tmpIncrement);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // status is 1 on every row this method returns.
        _item.setStatus(_tmpStatus);
        final String _tmpFrequency;
        _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        final String _tmpFrequencyData;
        _tmpFrequencyData = _cursor.getString(_cursorIndexOfFrequencyData);
        _item.setFrequencyData(_tmpFrequencyData);
        final String _tmpSelectDays;
        _tmpSelectDays = _cursor.getString(_cursorIndexOfSelectDays);
        _item.setSelectDays(_tmpSelectDays);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpHomeSortIndex;
        _tmpHomeSortIndex = _cursor.getInt(_cursorIndexOfHomeSortIndex);
        _item.setHomeSortIndex(_tmpHomeSortIndex);
        final int _tmpRecordNote;
        _tmpRecordNote = _cursor.getInt(_cursorIndexOfRecordNote);
        _item.setRecordNote(_tmpRecordNote);
        final int _tmpAutoShowRecordNote;
        _tmpAutoShowRecordNote = _cursor.getInt(_cursorIndexOfAutoShowRecordNote);
        _item.setAutoShowRecordNote(_tmpAutoShowRecordNote);
        final int _tmpAutoArchive;
        _tmpAutoArchive = _cursor.getInt(_cursorIndexOfAutoArchive);
        _item.setAutoArchive(_tmpAutoArchive);
        final int _tmpExceeding;
        _tmpExceeding = _cursor.getInt(_cursorIndexOfExceeding);
        _item.setExceeding(_tmpExceeding);
        final long _tmpDailyGoalTime;
        _tmpDailyGoalTime = _cursor.getLong(_cursorIndexOfDailyGoalTime);
        _item.setDailyGoalTime(_tmpDailyGoalTime);
        final int _tmpHomeShow;
        _tmpHomeShow = _cursor.getInt(_cursorIndexOfHomeShow);
        _item.setHomeShow(_tmpHomeShow);
        final String _tmpFocusSelect;
        _tmpFocusSelect = _cursor.getString(_cursorIndexOfFocusSelect);
        _item.setFocusSelect(_tmpFocusSelect);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpParentCalculation;
        _tmpParentCalculation = _cursor.getInt(_cursorIndexOfParentCalculation);
        _item.setParentCalculation(_tmpParentCalculation);
        final String _tmpToppingDateTime;
        _tmpToppingDateTime = _cursor.getString(_cursorIndexOfToppingDateTime);
        _item.setToppingDateTime(_tmpToppingDateTime);
        final long _tmpClientUpdateTime;
        _tmpClientUpdateTime = _cursor.getLong(_cursorIndexOfClientUpdateTime);
        _item.setClientUpdateTime(_tmpClientUpdateTime);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final long _tmpArchiveTime;
        _tmpArchiveTime = _cursor.getLong(_cursorIndexOfArchiveTime);
        _item.setArchiveTime(_tmpArchiveTime);
        final boolean _tmpLunar;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLunar);
        _tmpLunar = _tmp_3 != 0;
        _item.setLunar(_tmpLunar);
        _result.add(_item);
      }
      // Returns the tasks with status 1 that have a record on that day.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums RECORD.count over one task's records on date's local calendar day and converts the total
  // with the shared converter.
  @Override
  public BigDecimal getRecordCountByTime(final String taskId, final long date) {
    // SUM without GROUP BY yields exactly one row even when no record matches, and that row's
    // value is then NULL. getLong reads NULL as 0, so a day with no records reaches the converter
    // as 0. If every summed count is an integer and the total exceeds the long range, SQLite stops
    // the query with an integer overflow error instead of wrapping.
    final String _sql = "SELECT SUM(count) FROM RECORD WHERE taskId=? AND STRFTIME('%Y-%m-%d', recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', ? / 1000, 'unixepoch','localtime')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // taskId is the first ? in the SQL, so it binds at index 1 even though date comes second in
    // the parameter list.
    _statement.bindString(_argIndex, taskId);
    _argIndex = 2;
    // date binds at index 2, inside the right-hand STRFTIME.
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BigDecimal _result;
      // moveToFirst moves onto the single aggregate row.
      if (_cursor.moveToFirst()) {
        final long _tmp;
        // Column 0 is the only column, the SUM, so it is read by position with no name lookup.
        _tmp = _cursor.getLong(0);
        // Example: three records on that day with count 2, 3 and 5 give a SUM of 10, and the
        // converter receives 10.
        _result = this.__bigDecimalConverter.longToBigDecimal(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement is released only after the cursor is closed, as in every method here.
      _cursor.close();
      _statement.release();
    }
  }

  // Sums RECORD.count over one task's records with recordDate between startTime and endTime, both
  // inclusive. The binds run taskId, startTime, endTime, the order of the ? placeholders.
  @Override
  public BigDecimal getRecordCountBetween(final String taskId, final long startTime,
      final long endTime) {
    // Same SQL text as getRecordCountByBetweenTime, so the two methods return the same value for
    // the same arguments.
    final String _sql = "SELECT SUM(count) FROM RECORD WHERE taskId=? AND recordDate BETWEEN ? AND ?";
    // Three arguments: the task id and the two window bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, taskId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    // endTime is the third placeholder, the upper bound.
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BigDecimal _result;
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        // A task with no records in the window gives a NULL sum, read as 0, so the converter
        // receives 0 here as well.
        _result = this.__bigDecimalConverter.longToBigDecimal(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Works exactly like getRecordCountBetween: the same statement, the same bind order and the same
  // conversion. Keeping the two returning equal values means copying any change in one to the
  // other.
  @Override
  public BigDecimal getRecordCountByBetweenTime(final String taskId, final long startTime,
      final long endTime) {
    final String _sql = "SELECT SUM(count) FROM RECORD WHERE taskId=? AND recordDate BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The task id binds at index 1, before the two bounds.
    _statement.bindString(_argIndex, taskId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BigDecimal _result;
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        // The converter turns the raw long sum into the returned BigDecimal, as in the other count
        // methods.
        _result = this.__bigDecimalConverter.longToBigDecimal(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums durationTime over all RECORD rows between startTime and endTime, across every task, and
  // returns a plain long. Example: two records in the window with durationTime 1,200 and 600 give
  // 1,800.
  @Override
  public long getTotalFocusCountBetween(final long startTime, final long endTime) {
    // No task or status filter is applied. Records of tasks with any status, and records whose
    // taskId matches no TASK row, are all counted.
    final String _sql = "SELECT SUM(durationTime) FROM RECORD WHERE recordDate BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // A window with no records gives a NULL sum, which getLong reads as 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums durationTime over every RECORD row on date's local calendar day, for all tasks together.
  @Override
  public long getTotalFocusCount(final long date) {
    // Uses the same local-day comparison as the day-based task queries, without a taskId test.
    final String _sql = "SELECT SUM(durationTime) FROM RECORD WHERE STRFTIME('%Y-%m-%d', recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', ? / 1000, 'unixepoch','localtime')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // The raw sum is returned without any unit conversion, so it is in whatever unit
        // durationTime is stored in.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums durationTime for one task on date's local day. The parameters arrive as date then taskId,
  // but the SQL needs taskId first, so the binds below follow the SQL order, not the parameter
  // order.
  @Override
  public long getTotalFocusTimeByTask(final long date, final String taskId) {
    final String _sql = "SELECT SUM(durationTime) FROM RECORD WHERE taskId=? AND STRFTIME('%Y-%m-%d', recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', ? / 1000, 'unixepoch','localtime')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // taskId goes to index 1, the taskId=? test.
    _statement.bindString(_argIndex, taskId);
    _argIndex = 2;
    // date goes to index 2, inside STRFTIME.
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // An id that matches no record that day gives a NULL sum, read as 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums durationTime for one task with recordDate between startTime and endTime, both inclusive.
  // Returns 0 when the task has no records there.
  @Override
  public long getTotalFocusTimeByTaskBetween(final String taskId, final long startTime,
      final long endTime) {
    // This is the windowed form of getTotalFocusTimeByTask, with the same taskId test.
    final String _sql = "SELECT SUM(durationTime) FROM RECORD WHERE taskId=? AND recordDate BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, taskId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // A task id with no records gives 0, the same result as a task whose records all have
        // durationTime 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the ids of all tasks whose status is 0 or -1, in no guaranteed order. Status -1 also
  // passes the status test of seven of the nine task list queries above, so such a task can appear
  // both here and in their results.
  @Override
  public List<String> getArchivedTaskIds() {
    // Only id is selected, so the value is read by column position 0 instead of through
    // getColumnIndexOrThrow.
    final String _sql = "SELECT id FROM TASK WHERE status = 0 OR status = -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With no such tasks, the list is empty.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL id would be added to the list as null, because getString returns null for it.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      // The strings stay valid after finally closes the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room calls this to learn which type converters must be supplied from outside when the database
  // is built. The empty list means none are needed, and this class constructs its
  // BigDecimalConverter itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
