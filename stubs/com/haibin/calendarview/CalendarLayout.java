// Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the layout
// around a CalendarView that shrinks it to the selected week and expands it to the whole month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean expand() {
        return setWeekMode(this, false);
    }

    public boolean shrink() {
        return setWeekMode(this, true);
    }

    private static boolean setWeekMode(ViewGroup group, boolean weekMode) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                ((CalendarView) child).setWeekMode(weekMode);
                return true;
            }
            if (child instanceof ViewGroup && setWeekMode((ViewGroup) child, weekMode)) return true;
        }
        return false;
    }
}
