package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.DragFloatActionButton;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

public final class FragmentTodoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout to match the cast that bind applies to the view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Same class as calendarView but looked up under its own ID, R.id.calendarViewMonth, so the two
   * fields are separate widget instances that callers configure independently.
   */
  @NonNull
  public final CalendarView calendarViewMonth;

  @NonNull
  public final DragFloatActionButton dfbAdd;

  @NonNull
  public final GridLayout glFourQuadrants;

  @NonNull
  public final ImageView homeIvBg;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDayMode;

  @NonNull
  public final ImageView ivFourMode;

  @NonNull
  public final ImageView ivMonthMode;

  @NonNull
  public final ImageView ivShowMode;

  @NonNull
  public final LinearLayout llDayMode;

  @NonNull
  public final LinearLayout llFourMode;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llMonthMode;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Not a view but the binding of an included layout: bind finds the include's root under
   * R.id.ll_upgradePremium and hands it to LayoutUpgradeVipBinding.bind, so the panel's children
   * are reached through this object's fields.
   */
  @NonNull
  public final LayoutUpgradeVipBinding llUpgradePremium;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RoundedProgressBar progressView;

  @NonNull
  public final RelativeLayout rlArrow;

  @NonNull
  public final RelativeLayout rlComplete;

  @NonNull
  public final RelativeLayout rlMonth;

  /**
   * rvComplete and rvProgress are two different swipe list classes from separate packages, so
   * setup code written against one type does not compile unchanged against the other.
   */
  @NonNull
  public final SwipeRecyclerView rvComplete;

  @NonNull
  public final SwipeMenuRecyclerView rvProgress;

  /**
   * rvRank1 to rvRank4 share one type and differ only by ID, and bind matches strictly by ID, so
   * swapping two of these IDs in the layout swaps which field each list lands in without any
   * error.
   */
  @NonNull
  public final RecyclerView rvRank1;

  @NonNull
  public final RecyclerView rvRank2;

  @NonNull
  public final RecyclerView rvRank3;

  @NonNull
  public final RecyclerView rvRank4;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayMode;

  @NonNull
  public final TextView tvFourMode;

  @NonNull
  public final TextView tvMonthMode;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvToToday;

  @NonNull
  public final TextView tvTodayTips;

  /**
   * Private so that every instance comes from bind, which has already rejected null for each view;
   * the constructor only stores its arguments and checks nothing itself.
   */
  private FragmentTodoBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull CalendarView calendarViewMonth, @NonNull DragFloatActionButton dfbAdd,
      @NonNull GridLayout glFourQuadrants, @NonNull ImageView homeIvBg, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDayMode, @NonNull ImageView ivFourMode, @NonNull ImageView ivMonthMode,
      @NonNull ImageView ivShowMode, @NonNull LinearLayout llDayMode,
      @NonNull LinearLayout llFourMode, @NonNull LinearLayout llList, @NonNull LinearLayout llMode,
      @NonNull LinearLayout llMonthMode, @NonNull LinearLayout llTitle,
      @NonNull LayoutUpgradeVipBinding llUpgradePremium, @NonNull NestedScrollView nestedScrollView,
      @NonNull RoundedProgressBar progressView, @NonNull RelativeLayout rlArrow,
      @NonNull RelativeLayout rlComplete, @NonNull RelativeLayout rlMonth,
      @NonNull SwipeRecyclerView rvComplete, @NonNull SwipeMenuRecyclerView rvProgress,
      @NonNull RecyclerView rvRank1, @NonNull RecyclerView rvRank2, @NonNull RecyclerView rvRank3,
      @NonNull RecyclerView rvRank4, @NonNull TextView tvDate, @NonNull TextView tvDayMode,
      @NonNull TextView tvFourMode, @NonNull TextView tvMonthMode,
      @NonNull TextView tvProgressText, @NonNull TextView tvToToday,
      @NonNull TextView tvTodayTips) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.calendarViewMonth = calendarViewMonth;
    this.dfbAdd = dfbAdd;
    this.glFourQuadrants = glFourQuadrants;
    this.homeIvBg = homeIvBg;
    this.ivArrow = ivArrow;
    this.ivDayMode = ivDayMode;
    this.ivFourMode = ivFourMode;
    this.ivMonthMode = ivMonthMode;
    this.ivShowMode = ivShowMode;
    this.llDayMode = llDayMode;
    this.llFourMode = llFourMode;
    this.llList = llList;
    this.llMode = llMode;
    this.llMonthMode = llMonthMode;
    this.llTitle = llTitle;
    this.llUpgradePremium = llUpgradePremium;
    this.nestedScrollView = nestedScrollView;
    this.progressView = progressView;
    this.rlArrow = rlArrow;
    this.rlComplete = rlComplete;
    this.rlMonth = rlMonth;
    this.rvComplete = rvComplete;
    this.rvProgress = rvProgress;
    this.rvRank1 = rvRank1;
    this.rvRank2 = rvRank2;
    this.rvRank3 = rvRank3;
    this.rvRank4 = rvRank4;
    this.tvDate = tvDate;
    this.tvDayMode = tvDayMode;
    this.tvFourMode = tvFourMode;
    this.tvMonthMode = tvMonthMode;
    this.tvProgressText = tvProgressText;
    this.tvToToday = tvToToday;
    this.tvTodayTips = tvTodayTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very root that was passed to bind, so adding it to or removing it from a parent
    // moves the view tree that every field points into.
    return rootView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent type from which to build layout params, so
    // the root element's layout_ attributes are not applied until a caller adds the view with its
    // own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return parent instead of
    // this layout's root; parent is passed only so the root gets layout params of the parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly and a null parent throws NullPointerException at this line.
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception comes after the
    // root has already joined the parent.
    return bind(root);
  }

  /**
   * Looks up every required view in a fixed order, from calendarLayout to tvTodayTips. The first
   * one missing stops the search and throws NullPointerException naming that ID, for example
   * "Missing required view with ID: com.zendeza.progress:id/tv_date". Views after it are not checked.
   */
  @NonNull
  public static FragmentTodoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks out with id still set
    // to the ID just tried, and only a complete pass reaches the return inside it, so leaving the
    // block always means a view was missing.
    missingId: {
      // id is set before each search rather than after, so after a break it names the absent view;
      // if tv_date is missing, control reaches the throw with id equal to R.id.tv_date.
      id = R.id.calendarLayout;
      // findChildViewById searches below rootView and returns its result with a generic type, so a
      // view with this ID but another class fails with ClassCastException on assignment, not with
      // the missing-view message.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calendarViewMonth;
      CalendarView calendarViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewMonth == null) {
        break missingId;
      }

      id = R.id.dfbAdd;
      DragFloatActionButton dfbAdd = ViewBindings.findChildViewById(rootView, id);
      if (dfbAdd == null) {
        break missingId;
      }

      id = R.id.gl_fourQuadrants;
      GridLayout glFourQuadrants = ViewBindings.findChildViewById(rootView, id);
      if (glFourQuadrants == null) {
        break missingId;
      }

      id = R.id.homeIvBg;
      ImageView homeIvBg = ViewBindings.findChildViewById(rootView, id);
      if (homeIvBg == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDayMode;
      ImageView ivDayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDayMode == null) {
        break missingId;
      }

      id = R.id.ivFourMode;
      ImageView ivFourMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFourMode == null) {
        break missingId;
      }

      id = R.id.ivMonthMode;
      ImageView ivMonthMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthMode == null) {
        break missingId;
      }

      id = R.id.ivShowMode;
      ImageView ivShowMode = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMode == null) {
        break missingId;
      }

      id = R.id.llDayMode;
      LinearLayout llDayMode = ViewBindings.findChildViewById(rootView, id);
      if (llDayMode == null) {
        break missingId;
      }

      id = R.id.llFourMode;
      LinearLayout llFourMode = ViewBindings.findChildViewById(rootView, id);
      if (llFourMode == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.llMode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.llMonthMode;
      LinearLayout llMonthMode = ViewBindings.findChildViewById(rootView, id);
      if (llMonthMode == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_upgradePremium;
      // Looked up as a plain View because only its presence is checked here; the children inside
      // it are resolved by the nested binding on the following line.
      View llUpgradePremium = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradePremium == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, the views from
      // nestedScrollView onward are never checked.
      LayoutUpgradeVipBinding binding_llUpgradePremium = LayoutUpgradeVipBinding.bind(llUpgradePremium);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressView;
      RoundedProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_arrow;
      RelativeLayout rlArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlArrow == null) {
        break missingId;
      }

      id = R.id.rl_complete;
      RelativeLayout rlComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlComplete == null) {
        break missingId;
      }

      id = R.id.rlMonth;
      RelativeLayout rlMonth = ViewBindings.findChildViewById(rootView, id);
      if (rlMonth == null) {
        break missingId;
      }

      id = R.id.rv_complete;
      SwipeRecyclerView rvComplete = ViewBindings.findChildViewById(rootView, id);
      if (rvComplete == null) {
        break missingId;
      }

      id = R.id.rv_progress;
      SwipeMenuRecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.rv_rank1;
      RecyclerView rvRank1 = ViewBindings.findChildViewById(rootView, id);
      if (rvRank1 == null) {
        break missingId;
      }

      id = R.id.rv_rank2;
      RecyclerView rvRank2 = ViewBindings.findChildViewById(rootView, id);
      if (rvRank2 == null) {
        break missingId;
      }

      id = R.id.rv_rank3;
      RecyclerView rvRank3 = ViewBindings.findChildViewById(rootView, id);
      if (rvRank3 == null) {
        break missingId;
      }

      id = R.id.rv_rank4;
      RecyclerView rvRank4 = ViewBindings.findChildViewById(rootView, id);
      if (rvRank4 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDayMode;
      TextView tvDayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDayMode == null) {
        break missingId;
      }

      id = R.id.tvFourMode;
      TextView tvFourMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFourMode == null) {
        break missingId;
      }

      id = R.id.tvMonthMode;
      TextView tvMonthMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthMode == null) {
        break missingId;
      }

      id = R.id.tvProgressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tvToToday;
      TextView tvToToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToToday == null) {
        break missingId;
      }

      id = R.id.tvTodayTips;
      TextView tvTodayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTips == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root class
      // throws ClassCastException here, only after every child lookup has succeeded.
      return new FragmentTodoBinding((RelativeLayout) rootView, calendarLayout, calendarView,
          calendarViewMonth, dfbAdd, glFourQuadrants, homeIvBg, ivArrow, ivDayMode, ivFourMode,
          ivMonthMode, ivShowMode, llDayMode, llFourMode, llList, llMode, llMonthMode, llTitle,
          binding_llUpgradePremium, nestedScrollView, progressView, rlArrow, rlComplete, rlMonth,
          rvComplete, rvProgress, rvRank1, rvRank2, rvRank3, rvRank4, tvDate, tvDayMode, tvFourMode,
          tvMonthMode, tvProgressText, tvToToday, tvTodayTips);
    }
    // Reached only through a break; getResourceName turns the int in id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so no caller of bind or inflate ever
    // holds a binding with an empty field, and the layout must therefore contain every ID listed
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
