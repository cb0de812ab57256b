// Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: a week-day
// bar over a month grid. The grid is the MonthView subclass the layout names in a "month_view"
// attribute (read by name, no styleable), else a plain one. Selecting a day (tap, scrollTo...)
// tells the OnCalendarSelectListener; showing another month (scrollToPre/Next, or a day of another
// month selected) tells the OnMonthChangeListener.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class CalendarView extends LinearLayout {
    /**
     * The week always starts on Sunday here; the library lets it start on Sunday, Monday or
     * Saturday.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final CalendarViewDelegate mDelegate = new CalendarViewDelegate();
    private final LinearLayout mWeekBar;
    private final MonthView mMonthView;
    private OnCalendarSelectListener mListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mWeekBar = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            TextView text = new TextView(context);
            text.setText(day);
            text.setGravity(Gravity.CENTER);
            mWeekBar.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthView = createMonthView(context, attributeValue(attrs, "month_view"));
        mMonthView.mDelegate = mDelegate;
        mMonthView.mCalendarView = this;
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        update();
    }

    private static String attributeValue(AttributeSet attrs, String name) {
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeValue(i);
        }
        return null;
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("month_view " + className + " is not a MonthView", e);
            }
        }
        return new MonthView.DefaultMonthView(context);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Shows the month before the one on screen. */
    public void scrollToPre() {
        // Moves a whole month even when shrunk, where the grid stays on the selected day's week;
        // the library moves its week pager by one week in that mode.
        showMonth(mDelegate.mShowYear, mDelegate.mShowMonth - 1);
    }

    /** Shows the month after the one on screen. */
    public void scrollToNext() {
        showMonth(mDelegate.mShowYear, mDelegate.mShowMonth + 1);
    }

    public void scrollToCurrent() {
        mDelegate.updateCurrentDate();
        Calendar today = mDelegate.mCurrentDate;
        select(today.getYear(), today.getMonth(), today.getDay(), false);
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(year, month, day, false);
    }

    public void updateCurrentDate() {
        mDelegate.updateCurrentDate();
        update();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mDelegate.mSchemeDatesMap.clear();
        if (schemeDates != null) mDelegate.mSchemeDatesMap.putAll(schemeDates);
        update();
    }

    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        mDelegate.mCurDayTextColor = curDayTextColor;
        mDelegate.mCurrentMonthTextColor = curMonthTextColor;
        mDelegate.mOtherMonthTextColor = otherMonthTextColor;
        mDelegate.mCurMonthLunarTextColor = curMonthLunarTextColor;
        mDelegate.mOtherMonthLunarTextColor = otherMonthLunarTextColor;
    }

    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        mDelegate.mSelectedThemeColor = selectedThemeColor;
        mDelegate.mSelectedTextColor = selectedTextColor;
        mDelegate.mSelectedLunarTextColor = selectedLunarTextColor;
    }

    public void setWeeColor(int weekBackground, int weekTextColor) {
        mDelegate.mWeekBackground = weekBackground;
        mDelegate.mWeekTextColor = weekTextColor;
    }

    public void setSchemeColor(int schemeColor, int schemeTextColor, int schemeLunarTextColor) {
        mDelegate.mSchemeThemeColor = schemeColor;
        mDelegate.mSchemeTextColor = schemeTextColor;
        mDelegate.mSchemeLunarTextColor = schemeLunarTextColor;
    }

    /** Redraws with the current colours, marks and selection. */
    public void update() {
        mWeekBar.setBackgroundColor(mDelegate.mWeekBackground);
        for (int i = 0; i < mWeekBar.getChildCount(); i++) {
            ((TextView) mWeekBar.getChildAt(i)).setTextColor(mDelegate.mWeekTextColor);
        }
        mMonthView.invalidate();
    }

    /** Shrunk (week mode) shows only the selected day's week; CalendarLayout switches it. */
    void setWeekMode(boolean weekMode) {
        mDelegate.mWeekMode = weekMode;
        update();
    }

    void select(int year, int month, int day, boolean isClick) {
        Calendar calendar = mDelegate.create(year, month, day);
        mDelegate.mSelectedCalendar = calendar;
        showMonth(calendar.getYear(), calendar.getMonth());
        calendar = mDelegate.create(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        mDelegate.mSelectedCalendar = calendar;
        update();
        if (mListener != null) mListener.onCalendarSelect(calendar, isClick);
    }

    /** Shows the given month (a month out of 1..12 rolls into the year before or after). */
    private void showMonth(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        boolean changed = first.get(java.util.Calendar.YEAR) != mDelegate.mShowYear
                || first.get(java.util.Calendar.MONTH) + 1 != mDelegate.mShowMonth;
        mDelegate.mShowYear = first.get(java.util.Calendar.YEAR);
        mDelegate.mShowMonth = first.get(java.util.Calendar.MONTH) + 1;
        update();
        if (changed && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mDelegate.mShowYear, mDelegate.mShowMonth);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /**
         * Nothing in this stub calls this, as it has no selectable range; the library reports days
         * outside its minimum and maximum dates here.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
