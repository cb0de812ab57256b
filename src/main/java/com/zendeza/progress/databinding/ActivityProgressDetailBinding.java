/*
 * Holds typed references to the views of the activity_progress_detail layout, which has a
 * LinearLayout root and 39 required child views, among them two LineCharts, a CalendarView and a
 * RoundedProgressBar. Both inflate overloads lead into bind. bind looks up each child by ID under
 * the root in a fixed order and passes them all to the private constructor, so an instance exists
 * only when every view was found. The first absent ID stops the lookups and is reported by
 * resource name in a NullPointerException. The fields are final and set once in the constructor,
 * so callers read them directly without null checks.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.CalendarView;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

public final class ActivityProgressDetailBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. It is the same View object that
   * was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is non-null, because bind builds no
   * instance when any lookup returns null.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageButton imbLastMonth;

  @NonNull
  public final ImageButton imbNextMonth;

  @NonNull
  public final ImageView ivChart;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIconbg;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTimeChart;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llTarget;

  @NonNull
  public final ConstraintLayout llTaskDescription;

  @NonNull
  public final LinearLayout llTotalProgressComplete;

  @NonNull
  public final RoundedProgressBar progressView;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final LineChart timeChart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCalendarTitle;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvCheckInThisMonth;

  @NonNull
  public final TextView tvCheckInThisWeek;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvKeepClockingIn;

  @NonNull
  public final TextView tvTaskEveryTarget;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskStartDate;

  @NonNull
  public final TextView tvTaskTarget;

  @NonNull
  public final TextView tvTaskTargetFrequency;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTimeCart;

  @NonNull
  public final TextView tvTimeChartTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalProgressComplete;

  /**
   * Private, so bind is the only way to create an instance. It does no checks of its own and
   * relies on bind having already rejected null views. The arguments in bind must line up with
   * these parameters position by position: many parameters share a type, so a swapped pair of
   * TextViews would still compile.
   */
  private ActivityProgressDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull LineChart chart,
      @NonNull ConstraintLayout clTop, @NonNull ImageButton imbLastMonth,
      @NonNull ImageButton imbNextMonth, @NonNull ImageView ivChart, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIconbg, @NonNull ImageView ivInfo,
      @NonNull ImageView ivLock, @NonNull ImageView ivTimeChart, @NonNull LinearLayout llGrid,
      @NonNull LinearLayout llLock, @NonNull LinearLayout llTarget,
      @NonNull ConstraintLayout llTaskDescription,
      @NonNull LinearLayout llTotalProgressComplete, @NonNull RoundedProgressBar progressView,
      @NonNull RelativeLayout rlIcon, @NonNull LineChart timeChart, @NonNull Toolbar toolbar,
      @NonNull TextView tvCalendar, @NonNull TextView tvCalendarTitle, @NonNull TextView tvCart,
      @NonNull TextView tvChartTitle, @NonNull TextView tvCheckInThisMonth,
      @NonNull TextView tvCheckInThisWeek, @NonNull TextView tvInfo,
      @NonNull TextView tvKeepClockingIn, @NonNull TextView tvTaskEveryTarget,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskStartDate,
      @NonNull TextView tvTaskTarget, @NonNull TextView tvTaskTargetFrequency,
      @NonNull TextView tvTaskType, @NonNull TextView tvTimeCart,
      @NonNull TextView tvTimeChartTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalProgressComplete) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.chart = chart;
    this.clTop = clTop;
    this.imbLastMonth = imbLastMonth;
    this.imbNextMonth = imbNextMonth;
    this.ivChart = ivChart;
    this.ivIcon = ivIcon;
    this.ivIcon1 = ivIcon1;
    this.ivIconbg = ivIconbg;
    this.ivInfo = ivInfo;
    this.ivLock = ivLock;
    this.ivTimeChart = ivTimeChart;
    this.llGrid = llGrid;
    this.llLock = llLock;
    this.llTarget = llTarget;
    this.llTaskDescription = llTaskDescription;
    this.llTotalProgressComplete = llTotalProgressComplete;
    this.progressView = progressView;
    this.rlIcon = rlIcon;
    this.timeChart = timeChart;
    this.toolbar = toolbar;
    this.tvCalendar = tvCalendar;
    this.tvCalendarTitle = tvCalendarTitle;
    this.tvCart = tvCart;
    this.tvChartTitle = tvChartTitle;
    this.tvCheckInThisMonth = tvCheckInThisMonth;
    this.tvCheckInThisWeek = tvCheckInThisWeek;
    this.tvInfo = tvInfo;
    this.tvKeepClockingIn = tvKeepClockingIn;
    this.tvTaskEveryTarget = tvTaskEveryTarget;
    this.tvTaskName = tvTaskName;
    this.tvTaskStartDate = tvTaskStartDate;
    this.tvTaskTarget = tvTaskTarget;
    this.tvTaskTargetFrequency = tvTaskTargetFrequency;
    this.tvTaskType = tvTaskType;
    this.tvTimeCart = tvTimeCart;
    this.tvTimeChartTitle = tvTimeChartTitle;
    this.tvTitle = tvTitle;
    this.tvTotalProgressComplete = tvTotalProgressComplete;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityProgressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, inflation uses it only to build the root's layout params, and
   * attachment happens only through the explicit addView below. With attachToParent true and a
   * null parent, execution reaches parent.addView and throws NullPointerException, so a parent is
   * required in that case.
   */
  @NonNull
  public static ActivityProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the returned View as the layout root
    // itself. With true, LayoutInflater would return the parent instead of the root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_progress_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any View but expects the layout root. The cast to LinearLayout in the return throws
   * ClassCastException if rootView is another type, and that cast is reached only after all 39
   * lookups succeed.
   */
  @NonNull
  public static ActivityProgressDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still names the view that was
    // not found.
    int id;
    // Labeled block: every break jumps past the return to the throw at the end. The error path is
    // therefore reached only on a missing view, and otherwise the method leaves through the
    // return.
    missingId: {
      id = R.id.calendarView;
      // findChildViewById is generic, so the result is cast to CalendarView at this assignment. An
      // ID that resolves to a view of another class throws ClassCastException here instead of
      // yielding null.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first failure, so each call reports only one
      // missing ID. For example, if ll_lock were absent, the thirteen lookups from calendarView
      // through ll_grid would succeed and the exception would name ll_lock, even if later views
      // were also gone.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.imb_lastMonth;
      ImageButton imbLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (imbLastMonth == null) {
        break missingId;
      }

      id = R.id.imb_nextMonth;
      ImageButton imbNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (imbNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_chart;
      ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_iconbg;
      ImageView ivIconbg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconbg == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_timeChart;
      ImageView ivTimeChart = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeChart == null) {
        break missingId;
      }

      id = R.id.ll_grid;
      LinearLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.ll_target;
      LinearLayout llTarget = ViewBindings.findChildViewById(rootView, id);
      if (llTarget == null) {
        break missingId;
      }

      // The declared type here is ConstraintLayout, and it must match the view class in the layout
      // or this assignment throws ClassCastException.
      id = R.id.ll_taskDescription;
      ConstraintLayout llTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDescription == null) {
        break missingId;
      }

      id = R.id.ll_totalProgressComplete;
      LinearLayout llTotalProgressComplete = ViewBindings.findChildViewById(rootView, id);
      if (llTotalProgressComplete == null) {
        break missingId;
      }

      id = R.id.progressView;
      RoundedProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.timeChart;
      LineChart timeChart = ViewBindings.findChildViewById(rootView, id);
      if (timeChart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      // Resource entries mix naming styles, such as tv_CalendarTitle here and tvChartTitle below,
      // while every field is camel case. Each field is tied to its R.id entry only by its lookup
      // line, so an ID renamed in the layout must be renamed here too.
      id = R.id.tv_CalendarTitle;
      TextView tvCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTitle == null) {
        break missingId;
      }

      id = R.id.tv_cart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_check_in_this_month;
      TextView tvCheckInThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInThisMonth == null) {
        break missingId;
      }

      id = R.id.tv_check_in_this_week;
      TextView tvCheckInThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInThisWeek == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_keep_clocking_in;
      TextView tvKeepClockingIn = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepClockingIn == null) {
        break missingId;
      }

      id = R.id.tv_taskEveryTarget;
      TextView tvTaskEveryTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskEveryTarget == null) {
        break missingId;
      }

      id = R.id.tv_taskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_taskStartDate;
      TextView tvTaskStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStartDate == null) {
        break missingId;
      }

      id = R.id.tv_taskTarget;
      TextView tvTaskTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTarget == null) {
        break missingId;
      }

      id = R.id.tv_taskTargetFrequency;
      TextView tvTaskTargetFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTargetFrequency == null) {
        break missingId;
      }

      id = R.id.tv_taskType;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_timeCart;
      TextView tvTimeCart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCart == null) {
        break missingId;
      }

      id = R.id.tvTimeChartTitle;
      TextView tvTimeChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_progress_complete;
      TextView tvTotalProgressComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgressComplete == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, which is what the constructor's
      // @NonNull parameters rely on. The LinearLayout cast is the last step that can fail.
      return new ActivityProgressDetailBinding((LinearLayout) rootView, calendarView, chart,
          clTop, imbLastMonth, imbNextMonth, ivChart, ivIcon, ivIcon1, ivIconbg, ivInfo, ivLock,
          ivTimeChart, llGrid, llLock, llTarget, llTaskDescription, llTotalProgressComplete,
          progressView, rlIcon, timeChart, toolbar, tvCalendar, tvCalendarTitle, tvCart,
          tvChartTitle, tvCheckInThisMonth, tvCheckInThisWeek, tvInfo, tvKeepClockingIn,
          tvTaskEveryTarget, tvTaskName, tvTaskStartDate, tvTaskTarget, tvTaskTargetFrequency,
          tvTaskType, tvTimeCart, tvTimeChartTitle, tvTitle, tvTotalProgressComplete);
    }
    // getResourceName gives "package:type/entry". If chart were absent, the message would end in a
    // name such as com.zendeza.progress:id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so no binding is returned and callers of inflate or bind
    // receive the exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
