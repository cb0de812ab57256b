/*
 * Binds the fragment_analysis layout: a LinearLayout root plus twenty-nine child views, each kept
 * in a public final field. They are charts, three lists, a toolbar, image buttons, section
 * containers and text labels. An instance comes from one of the inflate overloads, which build the
 * view tree and pass it to bind, or from bind called directly on a tree inflated elsewhere. bind
 * resolves each id under the root in a fixed order and either returns a complete binding or throws
 * naming the first id it could not find, so no field of a returned instance is null. The class
 * keeps no other state and sets no property on any view.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

/**
 * A view binding class for the layout file: layout/fragment_analysis.xml.
 */
public final class FragmentAnalysisBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; getRoot hands it back with that
   * narrower type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project widget class. bind's assignment of the found view to this type throws
   * ClassCastException, rather than yielding null, if the view with id animProgressView is of
   * another class.
   */
  @NonNull
  public final RoundedProgressBar animProgressView;

  /**
   * barChartCount and pieChartFocus come from the com.github.mikephil.charting library; this class
   * only stores them and sets no chart data or styling.
   */
  @NonNull
  public final BarChart barChartCount;

  @NonNull
  public final ImageView ivLastDate;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNextDate;

  @NonNull
  public final ImageView ivTimeline;

  /**
   * Six LinearLayout section containers follow, layoutAim through layoutSummary, in the same
   * alphabetical order that bind checks them.
   */
  @NonNull
  public final LinearLayout layoutAim;

  @NonNull
  public final LinearLayout layoutAnalysis;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final LinearLayout layoutFocus;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final PieChart pieChartFocus;

  /**
   * The three RecyclerView fields get no adapter or layout manager from this class.
   */
  @NonNull
  public final RecyclerView rvAnim;

  @NonNull
  public final RecyclerView rvFocus;

  @NonNull
  public final RecyclerView rvProgress;

  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar, so the view carrying this
   * id in the layout must be that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Twelve TextView fields run from tvAimCount to tvYear, again in alphabetical order, which is
   * also the order bind checks them.
   */
  @NonNull
  public final TextView tvAimCount;

  @NonNull
  public final TextView tvCountCount;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFocusCount;

  @NonNull
  public final TextView tvFocusTotal;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvProgressCount;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvTodayAnim;

  @NonNull
  public final TextView tvTodoCount;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  /**
   * Private so that instances only come from bind, which passes thirty views it has already
   * checked for null; each is stored as given.
   */
  private FragmentAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedProgressBar animProgressView, @NonNull BarChart barChartCount,
      @NonNull ImageView ivLastDate, @NonNull ImageView ivMore, @NonNull ImageView ivNextDate,
      @NonNull ImageView ivTimeline, @NonNull LinearLayout layoutAim,
      @NonNull LinearLayout layoutAnalysis, @NonNull LinearLayout layoutCount,
      @NonNull LinearLayout layoutFocus, @NonNull LinearLayout layoutProgress,
      @NonNull LinearLayout layoutSummary, @NonNull PieChart pieChartFocus,
      @NonNull RecyclerView rvAnim, @NonNull RecyclerView rvFocus,
      @NonNull RecyclerView rvProgress, @NonNull Toolbar toolbar, @NonNull TextView tvAimCount,
      @NonNull TextView tvCountCount, @NonNull TextView tvDay, @NonNull TextView tvFocusCount,
      @NonNull TextView tvFocusTotal, @NonNull TextView tvMonth, @NonNull TextView tvProgressCount,
      @NonNull TextView tvSelectDate, @NonNull TextView tvTodayAnim, @NonNull TextView tvTodoCount,
      @NonNull TextView tvWeek, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.animProgressView = animProgressView;
    this.barChartCount = barChartCount;
    this.ivLastDate = ivLastDate;
    this.ivMore = ivMore;
    this.ivNextDate = ivNextDate;
    this.ivTimeline = ivTimeline;
    this.layoutAim = layoutAim;
    this.layoutAnalysis = layoutAnalysis;
    this.layoutCount = layoutCount;
    this.layoutFocus = layoutFocus;
    this.layoutProgress = layoutProgress;
    this.layoutSummary = layoutSummary;
    this.pieChartFocus = pieChartFocus;
    this.rvAnim = rvAnim;
    this.rvFocus = rvFocus;
    this.rvProgress = rvProgress;
    this.toolbar = toolbar;
    this.tvAimCount = tvAimCount;
    this.tvCountCount = tvCountCount;
    this.tvDay = tvDay;
    this.tvFocusCount = tvFocusCount;
    this.tvFocusTotal = tvFocusTotal;
    this.tvMonth = tvMonth;
    this.tvProgressCount = tvProgressCount;
    this.tvSelectDate = tvSelectDate;
    this.tvTodayAnim = tvTodayAnim;
    this.tvTodoCount = tvTodoCount;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant LinearLayout return, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater generates no layout params for the root from a parent;
   * use the other overload when the view will go into a known ViewGroup.
   */
  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params
    // without adding the view. The addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView, not rootView itself, for one id; checks run in
   * the listed order and stop at the first null. For example, with every id present except
   * tvFocusCount, the checks pass through tvDay, id becomes R.id.tvFocusCount, the lookup returns
   * null, and the message ends with ":id/tvFocusCount".
   */
  @NonNull
  public static FragmentAnalysisBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.animProgressView;
      RoundedProgressBar animProgressView = ViewBindings.findChildViewById(rootView, id);
      if (animProgressView == null) {
        break missingId;
      }

      id = R.id.barChartCount;
      BarChart barChartCount = ViewBindings.findChildViewById(rootView, id);
      if (barChartCount == null) {
        break missingId;
      }

      id = R.id.ivLastDate;
      ImageView ivLastDate = ViewBindings.findChildViewById(rootView, id);
      if (ivLastDate == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNextDate;
      ImageView ivNextDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNextDate == null) {
        break missingId;
      }

      id = R.id.ivTimeline;
      ImageView ivTimeline = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeline == null) {
        break missingId;
      }

      id = R.id.layoutAim;
      LinearLayout layoutAim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAim == null) {
        break missingId;
      }

      id = R.id.layoutAnalysis;
      LinearLayout layoutAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalysis == null) {
        break missingId;
      }

      id = R.id.layoutCount;
      LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layoutFocus;
      LinearLayout layoutFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFocus == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutSummary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.pieChartFocus;
      PieChart pieChartFocus = ViewBindings.findChildViewById(rootView, id);
      if (pieChartFocus == null) {
        break missingId;
      }

      id = R.id.rvAnim;
      RecyclerView rvAnim = ViewBindings.findChildViewById(rootView, id);
      if (rvAnim == null) {
        break missingId;
      }

      id = R.id.rvFocus;
      RecyclerView rvFocus = ViewBindings.findChildViewById(rootView, id);
      if (rvFocus == null) {
        break missingId;
      }

      id = R.id.rvProgress;
      RecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAimCount;
      TextView tvAimCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAimCount == null) {
        break missingId;
      }

      id = R.id.tvCountCount;
      TextView tvCountCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCount == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvFocusCount;
      TextView tvFocusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusCount == null) {
        break missingId;
      }

      id = R.id.tvFocusTotal;
      TextView tvFocusTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusTotal == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvProgressCount;
      TextView tvProgressCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCount == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tvTodayAnim;
      TextView tvTodayAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayAnim == null) {
        break missingId;
      }

      id = R.id.tvTodoCount;
      TextView tvTodoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoCount == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all twenty-nine lookups found a
      // view.
      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout; this cast is the only check
      // on the root's own class.
      return new FragmentAnalysisBinding((LinearLayout) rootView, animProgressView, barChartCount,
          ivLastDate, ivMore, ivNextDate, ivTimeline, layoutAim, layoutAnalysis, layoutCount,
          layoutFocus, layoutProgress, layoutSummary, pieChartFocus, rvAnim, rvFocus, rvProgress,
          toolbar, tvAimCount, tvCountCount, tvDay, tvFocusCount, tvFocusTotal, tvMonth,
          tvProgressCount, tvSelectDate, tvTodayAnim, tvTodoCount, tvWeek, tvYear);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:type/entry name. The local missingId string does not clash with the block
    // label, since Java keeps label names apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to catch it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
