// Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: one row of
// seven days, the week of the selected day. Subclasses draw each day; a tap selects it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class WeekView extends View {
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;

    CalendarViewDelegate mDelegate;
    CalendarView mCalendarView;
    private final Calendar[] mItems = new Calendar[7];

    public WeekView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            // Text sizes are fixed at 14 and 10 dp here, while haibin CalendarView takes them from
            // the calendar's attributes.
            paint.setTextSize(14 * density);
        }
        for (Paint paint : new Paint[]{mCurMonthLunarTextPaint, mSchemeLunarTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(10 * density);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    /** Called before each drawing, once the item sizes are known. */
    protected void onPreviewHook() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null) return;
        mCurMonthTextPaint.setColor(mDelegate.mCurrentMonthTextColor);
        mOtherMonthTextPaint.setColor(mDelegate.mOtherMonthTextColor);
        mCurDayTextPaint.setColor(mDelegate.mCurDayTextColor);
        mCurMonthLunarTextPaint.setColor(mDelegate.mCurMonthLunarTextColor);
        mSchemeLunarTextPaint.setColor(mDelegate.mSchemeLunarTextColor);
        Calendar selected = mDelegate.mSelectedCalendar;
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        // The row always begins on the Sunday on or before the selected day, since DAY_OF_WEEK
        // counts Sunday as 1: a selected Wednesday the 10th gives 1 - 4 = -3 days back, so Sunday
        // the 7th. Haibin CalendarView can start the week on Sunday, Monday or Saturday instead.
        day.add(java.util.Calendar.DAY_OF_MONTH, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        onPreviewHook();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = mDelegate.create(day.get(java.util.Calendar.YEAR),
                    day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
            mItems[i] = calendar;
            int x = i * mItemWidth;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = calendar.isSameDay(selected);
            boolean drawScheme = hasScheme;
            if (isSelected) drawScheme = onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme;
            if (drawScheme) onDrawScheme(canvas, calendar, x);
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < 7 && mItems[index] != null && mCalendarView != null) {
                performClick();
                Calendar calendar = mItems[index];
                mCalendarView.select(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
