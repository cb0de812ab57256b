/*
 * Gathers the views of the to-do calendar screen into one object that cannot change. The
 * LinearLayout root holds a calendar layout and calendar view from the com.haibin.calendarview
 * library, plus several text labels and an image view. Callers get an instance from either inflate
 * method, or from bind on a root they inflated themselves. bind demands all nine child views and
 * throws a NullPointerException naming the first one it cannot find. No view is optional, so every
 * public field is non-null once construction succeeds.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zendeza.progress.R;

public final class ActivityTodoCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final ImageView ibCalendar;

  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvYear;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private ActivityTodoCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull FrameLayout flCurrent, @NonNull ImageView ibCalendar,
      @NonNull RelativeLayout rlTool, @NonNull TextView tvCurrentDay, @NonNull TextView tvLunar,
      @NonNull TextView tvMonthDay, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.flCurrent = flCurrent;
    this.ibCalendar = ibCalendar;
    this.rlTool = rlTool;
    this.tvCurrentDay = tvCurrentDay;
    this.tvLunar = tvLunar;
    this.tvMonthDay = tvMonthDay;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the layout's root element are not turned into
    // layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root; parent, when present, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_todo_calendar, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Lookups run from calendarLayout to tv_year. If, say, fl_current and tv_year are both
    // missing, the break comes at fl_current and only that id is reported.
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.ib_calendar;
      ImageView ibCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ibCalendar == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      RelativeLayout rlTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.tv_current_day;
      TextView tvCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDay == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException even after every child was found.
      return new ActivityTodoCalendarBinding((LinearLayout) rootView, calendarLayout, calendarView,
          flCurrent, ibCalendar, rlTool, tvCurrentDay, tvLunar, tvMonthDay, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through an early break, so the constructor never receives a null required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
