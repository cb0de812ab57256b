/*
 * Builds typed references to the views of the activity_anim_detail layout so callers can use them
 * without their own ID lookups. Either inflate method creates the view tree from that layout and
 * passes its root to bind. bind looks up each required view by ID in a fixed order, stops at the
 * first one it cannot find, and otherwise hands every reference to the private constructor.
 * Callers get an instance only through inflate or bind, then read the public fields or call
 * getRoot.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.CalendarView;
import com.zendeza.contributionview.ContributionView;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout's root
 * through getRoot. Instances hold only view references and keep no state of their own beyond them.
 */
public final class ActivityAnimDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. bind casts the same view to
   * LinearLayout for llParent, so this field and llParent refer to one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout clRecordNote;

  /**
   * Typed as LinearLayout even though the name starts with cl; the type comes from the view that
   * carries the cl_top ID, and bind assigns that view to this type.
   */
  @NonNull
  public final LinearLayout clTop;

  /**
   * ContributionView comes from the com.zendeza.contributionview package, which is outside this
   * binding's own package. bind still treats it as required like the others.
   */
  @NonNull
  public final ContributionView contributionView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageButton ibWeekLeftArrow;

  @NonNull
  public final ImageButton ibWeekRightArrow;

  @NonNull
  public final ImageButton ibYearLeftArrow;

  @NonNull
  public final ImageButton ibYearRightArrow;

  @NonNull
  public final ImageButton imbLastMonth;

  @NonNull
  public final ImageButton imbNextMonth;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIconbg;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivRecordNote;

  @NonNull
  public final ImageView ivRecordNoteMore;

  @NonNull
  public final LinearLayout llEveryDayCount;

  @NonNull
  public final LinearLayout llFrequency;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llGrid2;

  /**
   * Holds the root view itself, cast to LinearLayout. It is not looked up by ID, so it is the one
   * field that can never trigger the missing-view exception.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final LinearLayout llTarget;

  /**
   * Typed as ConstraintLayout even though the name starts with ll. If the view with the
   * ll_taskDescription ID were another type, the assignment in bind would fail with a
   * ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout llTaskDescription;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTotalProgressComplete;

  /**
   * Uses the app's own RoundedProgressBar from its widget package, which bind looks up like any
   * other required view.
   */
  @NonNull
  public final RoundedProgressBar progressView;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RecyclerView rvRecordNote;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCalendarTitle;

  @NonNull
  public final TextView tvCheckInThisMonth;

  @NonNull
  public final TextView tvCheckInThisWeek;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvKeepClockingIn;

  @NonNull
  public final TextView tvMoreRecordNote;

  @NonNull
  public final TextView tvRecordNote;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvStarDate;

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
  public final TextView tvTextDay;

  @NonNull
  public final TextView tvTimeRemaining;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalProgressComplete;

  @NonNull
  public final TextView tvWeekCart;

  @NonNull
  public final TextView tvWeekTimeLimit;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so the only way to build an instance is through bind, which supplies arguments in
   * exactly this parameter order. Many parameters share a type, such as TextView, so a swapped
   * argument would still compile and would silently bind the wrong view to a field.
   */
  private ActivityAnimDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull LineChart chart,
      @NonNull ConstraintLayout clRecordNote, @NonNull LinearLayout clTop,
      @NonNull ContributionView contributionView, @NonNull FrameLayout flContent,
      @NonNull ImageButton ibWeekLeftArrow, @NonNull ImageButton ibWeekRightArrow,
      @NonNull ImageButton ibYearLeftArrow, @NonNull ImageButton ibYearRightArrow,
      @NonNull ImageButton imbLastMonth, @NonNull ImageButton imbNextMonth, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIconbg, @NonNull ImageView ivInfo,
      @NonNull ImageView ivRecordNote, @NonNull ImageView ivRecordNoteMore,
      @NonNull LinearLayout llEveryDayCount, @NonNull LinearLayout llFrequency,
      @NonNull LinearLayout llGrid, @NonNull LinearLayout llGrid2, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llSelectDate, @NonNull LinearLayout llTarget,
      @NonNull ConstraintLayout llTaskDescription, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTotalProgressComplete, @NonNull RoundedProgressBar progressView,
      @NonNull RelativeLayout rlIcon, @NonNull RecyclerView rvRecordNote, @NonNull Toolbar toolbar,
      @NonNull TextView tvCalendar, @NonNull TextView tvCalendarTitle,
      @NonNull TextView tvCheckInThisMonth, @NonNull TextView tvCheckInThisWeek,
      @NonNull TextView tvContent, @NonNull TextView tvEndDate, @NonNull TextView tvInfo,
      @NonNull TextView tvKeepClockingIn, @NonNull TextView tvMoreRecordNote,
      @NonNull TextView tvRecordNote, @NonNull TextView tvSelectDate, @NonNull TextView tvStarDate,
      @NonNull TextView tvTaskEveryTarget, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskStartDate, @NonNull TextView tvTaskTarget,
      @NonNull TextView tvTaskTargetFrequency, @NonNull TextView tvTaskType,
      @NonNull TextView tvTextDay, @NonNull TextView tvTimeRemaining, @NonNull TextView tvTimeTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalProgressComplete,
      @NonNull TextView tvWeekCart, @NonNull TextView tvWeekTimeLimit, @NonNull TextView tvYear) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
    // tested each value before calling.
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.chart = chart;
    this.clRecordNote = clRecordNote;
    this.clTop = clTop;
    this.contributionView = contributionView;
    this.flContent = flContent;
    this.ibWeekLeftArrow = ibWeekLeftArrow;
    this.ibWeekRightArrow = ibWeekRightArrow;
    this.ibYearLeftArrow = ibYearLeftArrow;
    this.ibYearRightArrow = ibYearRightArrow;
    this.imbLastMonth = imbLastMonth;
    this.imbNextMonth = imbNextMonth;
    this.ivIcon = ivIcon;
    this.ivIcon1 = ivIcon1;
    this.ivIconbg = ivIconbg;
    this.ivInfo = ivInfo;
    this.ivRecordNote = ivRecordNote;
    this.ivRecordNoteMore = ivRecordNoteMore;
    this.llEveryDayCount = llEveryDayCount;
    this.llFrequency = llFrequency;
    this.llGrid = llGrid;
    this.llGrid2 = llGrid2;
    this.llParent = llParent;
    this.llSelectDate = llSelectDate;
    this.llTarget = llTarget;
    this.llTaskDescription = llTaskDescription;
    this.llTime = llTime;
    this.llTotalProgressComplete = llTotalProgressComplete;
    this.progressView = progressView;
    this.rlIcon = rlIcon;
    this.rvRecordNote = rvRecordNote;
    this.toolbar = toolbar;
    this.tvCalendar = tvCalendar;
    this.tvCalendarTitle = tvCalendarTitle;
    this.tvCheckInThisMonth = tvCheckInThisMonth;
    this.tvCheckInThisWeek = tvCheckInThisWeek;
    this.tvContent = tvContent;
    this.tvEndDate = tvEndDate;
    this.tvInfo = tvInfo;
    this.tvKeepClockingIn = tvKeepClockingIn;
    this.tvMoreRecordNote = tvMoreRecordNote;
    this.tvRecordNote = tvRecordNote;
    this.tvSelectDate = tvSelectDate;
    this.tvStarDate = tvStarDate;
    this.tvTaskEveryTarget = tvTaskEveryTarget;
    this.tvTaskName = tvTaskName;
    this.tvTaskStartDate = tvTaskStartDate;
    this.tvTaskTarget = tvTaskTarget;
    this.tvTaskTargetFrequency = tvTaskTargetFrequency;
    this.tvTaskType = tvTaskType;
    this.tvTextDay = tvTextDay;
    this.tvTimeRemaining = tvTimeRemaining;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitle = tvTitle;
    this.tvTotalProgressComplete = tvTotalProgressComplete;
    this.tvWeekCart = tvWeekCart;
    this.tvWeekTimeLimit = tvWeekTimeLimit;
    this.tvYear = tvYear;
  }

  /**
   * Returns the same LinearLayout that llParent holds. The return type is narrowed from the View
   * in the ViewBinding interface, so callers get LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root is then built without a
   * parent, so it gets no layout params from a container until something adds it.
   */
  @NonNull
  public static ActivityAnimDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to shape the root's layout params and, when attachToParent is
   * true, to receive the root. attachToParent true with a null parent reaches parent.addView on
   * null and throws.
   */
  @NonNull
  public static ActivityAnimDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks to. With a non-null
    // parent, LayoutInflater still builds layout params for the root from it, so the root is sized
    // as if it sat in that container.
    View root = inflater.inflate(R.layout.activity_anim_detail, parent, false);
    // Attaching here rather than through the inflater makes inflate return the layout's root, not
    // the parent, so bind below always receives the view tree from activity_anim_detail.
    if (attachToParent) {
      parent.addView(root);
    }
    // On a missing required view, bind throws, and by then an attached root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view that is already inflated, for example one from setContentView or from another
   * inflater, as long as it is a LinearLayout containing every required ID. Returns a new binding
   * on each call, so two calls on one root give two objects that point to the same views.
   */
  @NonNull
  public static ActivityAnimDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break; each step stores its
    // ID here before searching, so the value left behind names the lookup that failed.
    int id;
    // The labeled block lets every failed lookup jump to the single error path at the end with one
    // break, instead of repeating the exception in each branch. Falling off the end of the block
    // cannot happen, because its last statement returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the first one in this order is reported. For example, if both chart and
      // tv_year were missing, the message would name chart.
      id = R.id.calendarView;
      // findChildViewById is generic, so its result is cast to the declared local type at the
      // assignment. A null means no view with that ID was found under rootView; a match of the
      // wrong class would throw ClassCastException here.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cl_recordNote;
      ConstraintLayout clRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (clRecordNote == null) {
        break missingId;
      }

      id = R.id.cl_top;
      LinearLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.contributionView;
      ContributionView contributionView = ViewBindings.findChildViewById(rootView, id);
      if (contributionView == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ib_weekLeftArrow;
      ImageButton ibWeekLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ibWeekLeftArrow == null) {
        break missingId;
      }

      id = R.id.ib_weekRightArrow;
      ImageButton ibWeekRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ibWeekRightArrow == null) {
        break missingId;
      }

      id = R.id.ib_yearLeftArrow;
      ImageButton ibYearLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ibYearLeftArrow == null) {
        break missingId;
      }

      id = R.id.ib_yearRightArrow;
      ImageButton ibYearRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ibYearRightArrow == null) {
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

      id = R.id.iv_recordNote;
      ImageView ivRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordNote == null) {
        break missingId;
      }

      id = R.id.iv_recordNoteMore;
      ImageView ivRecordNoteMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordNoteMore == null) {
        break missingId;
      }

      id = R.id.ll_everyDayCount;
      LinearLayout llEveryDayCount = ViewBindings.findChildViewById(rootView, id);
      if (llEveryDayCount == null) {
        break missingId;
      }

      id = R.id.ll_frequency;
      LinearLayout llFrequency = ViewBindings.findChildViewById(rootView, id);
      if (llFrequency == null) {
        break missingId;
      }

      id = R.id.ll_grid;
      LinearLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.ll_grid2;
      LinearLayout llGrid2 = ViewBindings.findChildViewById(rootView, id);
      if (llGrid2 == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup. If rootView is not a LinearLayout, this cast
      // throws ClassCastException, so neither the missing-view exception nor the constructor is
      // reached.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_selectDate;
      LinearLayout llSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.ll_target;
      LinearLayout llTarget = ViewBindings.findChildViewById(rootView, id);
      if (llTarget == null) {
        break missingId;
      }

      id = R.id.ll_taskDescription;
      ConstraintLayout llTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDescription == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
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

      id = R.id.rv_recordNote;
      RecyclerView rvRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordNote == null) {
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

      id = R.id.tv_CalendarTitle;
      TextView tvCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTitle == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_endDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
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

      id = R.id.tv_moreRecordNote;
      TextView tvMoreRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRecordNote == null) {
        break missingId;
      }

      id = R.id.tv_recordNote;
      TextView tvRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNote == null) {
        break missingId;
      }

      id = R.id.tv_selectDate;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_starDate;
      TextView tvStarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStarDate == null) {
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

      id = R.id.tv_textDay;
      TextView tvTextDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDay == null) {
        break missingId;
      }

      id = R.id.tv_timeRemaining;
      TextView tvTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemaining == null) {
        break missingId;
      }

      id = R.id.tv_timeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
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

      id = R.id.tv_weekCart;
      TextView tvWeekCart = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekCart == null) {
        break missingId;
      }

      id = R.id.tv_weekTimeLimit;
      TextView tvWeekTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. rootView is cast to LinearLayout again
      // here for the private root field, so it ends up in both the first argument and llParent.
      return new ActivityAnimDetailBinding((LinearLayout) rootView, calendarView, chart,
          clRecordNote, clTop, contributionView, flContent, ibWeekLeftArrow, ibWeekRightArrow,
          ibYearLeftArrow, ibYearRightArrow, imbLastMonth, imbNextMonth, ivIcon, ivIcon1, ivIconbg,
          ivInfo, ivRecordNote, ivRecordNoteMore, llEveryDayCount, llFrequency, llGrid, llGrid2,
          llParent, llSelectDate, llTarget, llTaskDescription, llTime, llTotalProgressComplete,
          progressView, rlIcon, rvRecordNote, toolbar, tvCalendar, tvCalendarTitle,
          tvCheckInThisMonth, tvCheckInThisWeek, tvContent, tvEndDate, tvInfo, tvKeepClockingIn,
          tvMoreRecordNote, tvRecordNote, tvSelectDate, tvStarDate, tvTaskEveryTarget, tvTaskName,
          tvTaskStartDate, tvTaskTarget, tvTaskTargetFrequency, tvTaskType, tvTextDay,
          tvTimeRemaining, tvTimeTitle, tvTitle, tvTotalProgressComplete, tvWeekCart, tvWeekTimeLimit,
          tvYear);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing chart
    // yields "com.zendeza.progress:id/chart" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the first ID that could not be found. The
    // message joins the fixed prefix with the resource name, so a missing tv_year would be
    // reported under its full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
