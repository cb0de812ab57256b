/*
 * Binds the views of the activity_focus_detail layout to typed, final fields so callers can reach
 * them without repeated id lookups. A caller gets an instance from inflate, which builds the view
 * tree and hands its root to bind, or calls bind directly on a tree it already has. bind looks up
 * each required id under the root in a fixed order, then passes the results to the private
 * constructor, so every public field is set once and is non-null. If any required view is absent,
 * no binding is created and bind throws NullPointerException naming the first missing id.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendeza.contributionview.ContributionView;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.RoundedBarChart;

/**
 * Instances are immutable once built, and the only way to get one is bind, which first checks that
 * every required view exists.
 */
public final class ActivityFocusDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, which returns it as
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and holds a view that bind found under rootView. None is
   * re-read later, so if views are swapped in the tree after binding, these fields still point at
   * the originals.
   */
  @NonNull
  public final RoundedBarChart barChart;

  @NonNull
  public final ConstraintLayout clRecordList;

  @NonNull
  public final ConstraintLayout clRecordNote;

  @NonNull
  public final LinearLayout clTop;

  @NonNull
  public final ContributionView contributionView;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageButton ibMonthYearLeftArrow;

  @NonNull
  public final ImageButton ibMonthYearRightArrow;

  @NonNull
  public final ImageButton ibWeekLeftArrow;

  @NonNull
  public final ImageButton ibWeekRightArrow;

  @NonNull
  public final ImageButton ibYearLeftArrow;

  @NonNull
  public final ImageButton ibYearRightArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconbg;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivRecordList;

  @NonNull
  public final ImageView ivRecordNote;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llGrid2;

  @NonNull
  public final LinearLayout llMoreRecordNote;

  @NonNull
  public final LinearLayout llMoreTimeLine;

  @NonNull
  public final ConstraintLayout llTaskDescription;

  @NonNull
  public final RelativeLayout rlIcon;

  /**
   * Not looked up by id: bind fills this with the root view itself, so rlParent and getRoot()
   * refer to the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final RecyclerView rvRecordNote;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMonthViewYear;

  @NonNull
  public final TextView tvRecordList;

  @NonNull
  public final TextView tvRecordNote;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskStartDate;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalFocus;

  @NonNull
  public final TextView tvTotalFocusDay;

  @NonNull
  public final TextView tvTotalFocusMonth;

  @NonNull
  public final TextView tvTotalFocusMontnDay;

  @NonNull
  public final TextView tvTotalFocusWeek;

  @NonNull
  public final TextView tvTotalFocusWeekDay;

  @NonNull
  public final TextView tvWeekCart;

  @NonNull
  public final TextView tvWeekTimeLimit;

  @NonNull
  public final TextView tvYear;

  /**
   * Private so that instances come only from bind, after all lookups have succeeded.
   */
  private ActivityFocusDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedBarChart barChart, @NonNull ConstraintLayout clRecordList,
      @NonNull ConstraintLayout clRecordNote, @NonNull LinearLayout clTop,
      @NonNull ContributionView contributionView, @NonNull FloatingActionButton fabPlay,
      @NonNull FrameLayout flContent, @NonNull ImageButton ibMonthYearLeftArrow,
      @NonNull ImageButton ibMonthYearRightArrow, @NonNull ImageButton ibWeekLeftArrow,
      @NonNull ImageButton ibWeekRightArrow, @NonNull ImageButton ibYearLeftArrow,
      @NonNull ImageButton ibYearRightArrow, @NonNull ImageView ivIcon, @NonNull ImageView ivIconbg,
      @NonNull ImageView ivInfo, @NonNull ImageView ivRecordList, @NonNull ImageView ivRecordNote,
      @NonNull LineChart lineChart, @NonNull LinearLayout llGrid, @NonNull LinearLayout llGrid2,
      @NonNull LinearLayout llMoreRecordNote, @NonNull LinearLayout llMoreTimeLine,
      @NonNull ConstraintLayout llTaskDescription, @NonNull RelativeLayout rlIcon,
      @NonNull RelativeLayout rlParent, @NonNull RecyclerView rvRecordList,
      @NonNull RecyclerView rvRecordNote, @NonNull Toolbar toolbar, @NonNull TextView tvContent,
      @NonNull TextView tvInfo, @NonNull TextView tvMonthViewYear, @NonNull TextView tvRecordList,
      @NonNull TextView tvRecordNote, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskStartDate, @NonNull TextView tvTaskType, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalFocus, @NonNull TextView tvTotalFocusDay,
      @NonNull TextView tvTotalFocusMonth, @NonNull TextView tvTotalFocusMontnDay,
      @NonNull TextView tvTotalFocusWeek, @NonNull TextView tvTotalFocusWeekDay,
      @NonNull TextView tvWeekCart, @NonNull TextView tvWeekTimeLimit, @NonNull TextView tvYear) {
    // Plain stores with no null checks; bind never calls this constructor with a null view.
    this.rootView = rootView;
    this.barChart = barChart;
    this.clRecordList = clRecordList;
    this.clRecordNote = clRecordNote;
    this.clTop = clTop;
    this.contributionView = contributionView;
    this.fabPlay = fabPlay;
    this.flContent = flContent;
    this.ibMonthYearLeftArrow = ibMonthYearLeftArrow;
    this.ibMonthYearRightArrow = ibMonthYearRightArrow;
    this.ibWeekLeftArrow = ibWeekLeftArrow;
    this.ibWeekRightArrow = ibWeekRightArrow;
    this.ibYearLeftArrow = ibYearLeftArrow;
    this.ibYearRightArrow = ibYearRightArrow;
    this.ivIcon = ivIcon;
    this.ivIconbg = ivIconbg;
    this.ivInfo = ivInfo;
    this.ivRecordList = ivRecordList;
    this.ivRecordNote = ivRecordNote;
    this.lineChart = lineChart;
    this.llGrid = llGrid;
    this.llGrid2 = llGrid2;
    this.llMoreRecordNote = llMoreRecordNote;
    this.llMoreTimeLine = llMoreTimeLine;
    this.llTaskDescription = llTaskDescription;
    this.rlIcon = rlIcon;
    this.rlParent = rlParent;
    this.rvRecordList = rvRecordList;
    this.rvRecordNote = rvRecordNote;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvMonthViewYear = tvMonthViewYear;
    this.tvRecordList = tvRecordList;
    this.tvRecordNote = tvRecordNote;
    this.tvTaskName = tvTaskName;
    this.tvTaskStartDate = tvTaskStartDate;
    this.tvTaskType = tvTaskType;
    this.tvTitle = tvTitle;
    this.tvTotalFocus = tvTotalFocus;
    this.tvTotalFocusDay = tvTotalFocusDay;
    this.tvTotalFocusMonth = tvTotalFocusMonth;
    this.tvTotalFocusMontnDay = tvTotalFocusMontnDay;
    this.tvTotalFocusWeek = tvTotalFocusWeek;
    this.tvTotalFocusWeekDay = tvTotalFocusWeekDay;
    this.tvWeekCart = tvWeekCart;
    this.tvWeekTimeLimit = tvWeekTimeLimit;
    this.tvYear = tvYear;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container, and
   * nothing is attached; the caller must add getRoot() to a parent or window itself.
   */
  @NonNull
  public static ActivityFocusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies LayoutParams for the root even when attachToParent is false.
   * Passing attachToParent as true with a null parent throws NullPointerException at
   * parent.addView.
   */
  @NonNull
  public static ActivityFocusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, LayoutInflater.inflate returns parent
    // instead of the new root, and bind would then search the wrong view. Attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.activity_focus_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here. If the layout lacks a required id, bind throws after root has
    // already been added to parent when attachToParent is true.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate. rootView must be a RelativeLayout, or
   * the casts near the end throw ClassCastException.
   */
  @NonNull
  public static ActivityFocusDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the message below reports.
    int id;
    // Each step sets id, looks the view up and breaks out of this block on null, so the return at
    // the end runs only if every lookup succeeded. Lookups stop at the first failure. For example,
    // if both tv_info and tv_year are absent, the error names tv_info and tv_year is never
    // searched for.
    missingId: {
      id = R.id.barChart;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view that has this id but is of another class throws ClassCastException instead of being
      // reported as missing.
      RoundedBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cl_recordList;
      ConstraintLayout clRecordList = ViewBindings.findChildViewById(rootView, id);
      if (clRecordList == null) {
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

      id = R.id.fab_play;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ib_monthYearLeftArrow;
      ImageButton ibMonthYearLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ibMonthYearLeftArrow == null) {
        break missingId;
      }

      id = R.id.ib_monthYearRightArrow;
      ImageButton ibMonthYearRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ibMonthYearRightArrow == null) {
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

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.iv_recordList;
      ImageView ivRecordList = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordList == null) {
        break missingId;
      }

      id = R.id.iv_recordNote;
      ImageView ivRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordNote == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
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

      id = R.id.ll_moreRecordNote;
      LinearLayout llMoreRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (llMoreRecordNote == null) {
        break missingId;
      }

      id = R.id.ll_moreTimeLine;
      LinearLayout llMoreTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (llMoreTimeLine == null) {
        break missingId;
      }

      id = R.id.ll_taskDescription;
      ConstraintLayout llTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDescription == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      // The root is cast once here, and the result becomes rlParent. This cast runs before the
      // remaining lookups, so a root that is not a RelativeLayout fails with ClassCastException
      // here even if later views are also missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.rv_recordList;
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.rv_recordNote;
      RecyclerView rvRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordNote == null) {
        break missingId;
      }

      // The declared type is the androidx.appcompat Toolbar, so the view with this id must be that
      // class or a subclass for the cast on assignment to succeed.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_monthViewYear;
      TextView tvMonthViewYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthViewYear == null) {
        break missingId;
      }

      id = R.id.tv_recordList;
      TextView tvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordList == null) {
        break missingId;
      }

      id = R.id.tv_recordNote;
      TextView tvRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNote == null) {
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

      id = R.id.tv_taskType;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_totalFocus;
      TextView tvTotalFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFocus == null) {
        break missingId;
      }

      id = R.id.tv_totalFocusDay;
      TextView tvTotalFocusDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFocusDay == null) {
        break missingId;
      }

      id = R.id.tv_totalFocusMonth;
      TextView tvTotalFocusMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFocusMonth == null) {
        break missingId;
      }

      id = R.id.tv_totalFocusMontnDay;
      TextView tvTotalFocusMontnDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFocusMontnDay == null) {
        break missingId;
      }

      id = R.id.tv_totalFocusWeek;
      TextView tvTotalFocusWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFocusWeek == null) {
        break missingId;
      }

      id = R.id.tv_totalFocusWeekDay;
      TextView tvTotalFocusWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFocusWeekDay == null) {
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

      // Last lookup; if it passes, every required view exists.
      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // rootView is passed twice: once cast as the binding root and once as rootView_ for
      // rlParent, so both fields hold the same object. Arguments must follow the constructor's
      // parameter order, because many share a type and a swap would still compile while binding
      // the wrong view.
      return new ActivityFocusDetailBinding((RelativeLayout) rootView, barChart, clRecordList,
          clRecordNote, clTop, contributionView, fabPlay, flContent, ibMonthYearLeftArrow,
          ibMonthYearRightArrow, ibWeekLeftArrow, ibWeekRightArrow, ibYearLeftArrow,
          ibYearRightArrow, ivIcon, ivIconbg, ivInfo, ivRecordList, ivRecordNote, lineChart, llGrid,
          llGrid2, llMoreRecordNote, llMoreTimeLine, llTaskDescription, rlIcon, rootView_,
          rvRecordList, rvRecordNote, toolbar, tvContent, tvInfo, tvMonthViewYear, tvRecordList,
          tvRecordNote, tvTaskName, tvTaskStartDate, tvTaskType, tvTitle, tvTotalFocus,
          tvTotalFocusDay, tvTotalFocusMonth, tvTotalFocusMontnDay, tvTotalFocusWeek,
          tvTotalFocusWeekDay, tvWeekCart, tvWeekTimeLimit, tvYear);
    }
    // Produces the full resource name in package:type/entry form, for example
    // "com.zendeza.progress:id/tv_year". This lets the message identify the view without looking up
    // the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the first missing view's id. Throwing instead of
    // returning null keeps the @NonNull contract of bind and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
