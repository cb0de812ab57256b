// Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the month
// grid (six weeks of seven days, or only the selected day's week when the calendar is shrunk).
// Subclasses draw each day; a tap selects it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    /**
     * Only these five text paints exist here; the library's MonthView also gives subclasses
     * scheme, selected and other paints coloured from the delegate.
     */
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;

    CalendarViewDelegate mDelegate;
    CalendarView mCalendarView;
    private final List<Calendar> mItems = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
        }
        for (Paint paint : new Paint[]{mCurMonthLunarTextPaint, mSchemeLunarTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(10 * density);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);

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
        buildItems();
        int rows = mItems.size() / 7;
        mItemWidth = getWidth() / 7;
        // Rows split the view's height; the library gives each row a fixed item height from the
        // calendar_height attribute.
        mItemHeight = rows == 0 ? 0 : getHeight() / rows;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = calendar.isSameDay(mDelegate.mSelectedCalendar);
            boolean drawScheme = hasScheme;
            if (isSelected) drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme;
            if (drawScheme) onDrawScheme(canvas, calendar, x, y);
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < mItems.size() && mCalendarView != null) {
                performClick();
                Calendar calendar = mItems.get(index);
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

    /** The days shown: from the Sunday on or before the month's first day, six weeks (or one). */
    private void buildItems() {
        mItems.clear();
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.clear();
        // Week mode reuses this month view; in the library a shrunk calendar is drawn by a
        // separate WeekView subclass named by week_view.
        if (mDelegate.mWeekMode) {
            Calendar selected = mDelegate.mSelectedCalendar;
            start.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        } else {
            start.set(mDelegate.mShowYear, mDelegate.mShowMonth - 1, 1);
        }
        start.add(java.util.Calendar.DAY_OF_MONTH, 1 - start.get(java.util.Calendar.DAY_OF_WEEK));
        int count = mDelegate.mWeekMode ? 7 : 42;
        for (int i = 0; i < count; i++) {
            mItems.add(mDelegate.create(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH) + 1,
                    start.get(java.util.Calendar.DAY_OF_MONTH)));
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** Used when the layout names no month view: the day and its lunar text, a dot under marked days. */
    static final class DefaultMonthView extends MonthView {
        private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            mSelectedPaint.setColor(mDelegate.mSelectedThemeColor);
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 2,
                    mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : mDelegate.mSchemeThemeColor);
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 6, 4, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint day = calendar.isCurrentDay() ? mCurDayTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
            float cx = x + mItemWidth / 2f;
            canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mItemHeight / 2f, day);
            canvas.drawText(calendar.getLunar(), cx, y + mItemHeight / 2f + mCurMonthLunarTextPaint.getTextSize() + 2,
                    hasScheme ? mSchemeLunarTextPaint : mCurMonthLunarTextPaint);
        }
    }
}
