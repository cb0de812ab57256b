/*
 * Binds the views of layout activity_focus_detail2, whose root must be a LinearLayout, to public
 * typed fields. These include two RecyclerViews, a ContributionView from the contributionview
 * package and the app's FocusDurationTrendView. inflate builds the view tree and hands its root to
 * bind. bind runs 33 ID lookups in a fixed order and takes the root itself as main. Only when
 * every lookup succeeds does it call the private constructor, which just stores each reference.
 * The first absent ID ends the lookups with a NullPointerException that names it, so a returned
 * binding never holds null views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.contributionview.ContributionView;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.FocusDurationTrendView;

public final class ActivityFocusDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clTop;

  @NonNull
  public final ContributionView contributionView;

  @NonNull
  public final FocusDurationTrendView focusTrendView;

  @NonNull
  public final ImageButton ibWeekLeftArrow;

  @NonNull
  public final ImageButton ibWeekRightArrow;

  /**
   * Bound from R.id.ib_yearLeftArrow, whose spelling differs from the field's. ibYearRightArrow
   * likewise comes from ib_yearRightArrow, while both week arrows use IDs that match their field
   * names.
   */
  @NonNull
  public final ImageButton ibYearLeftArrow;

  @NonNull
  public final ImageButton ibYearRightArrow;

  @NonNull
  public final ImageView ivAddNote;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconbg;

  @NonNull
  public final LinearLayout llSelectWeek;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RecyclerView rvNote;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContinuousFocusCount;

  @NonNull
  public final TextView tvContinuousFocusCountTitle;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFocusRecordTitle;

  @NonNull
  public final TextView tvFocusTrendsTitle;

  @NonNull
  public final TextView tvMaxFocus;

  @NonNull
  public final TextView tvMaxFocusTitle;

  @NonNull
  public final TextView tvMoreNote;

  @NonNull
  public final TextView tvMoreRecord;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalFocus;

  @NonNull
  public final TextView tvTotalFocusCount;

  @NonNull
  public final TextView tvTotalFocusCountTitle;

  @NonNull
  public final TextView tvTotalFocusTitle;

  @NonNull
  public final TextView tvWeekTimeLimit;

  @NonNull
  public final TextView tvYear;

  private ActivityFocusDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clTop, @NonNull ContributionView contributionView,
      @NonNull FocusDurationTrendView focusTrendView, @NonNull ImageButton ibWeekLeftArrow,
      @NonNull ImageButton ibWeekRightArrow, @NonNull ImageButton ibYearLeftArrow,
      @NonNull ImageButton ibYearRightArrow, @NonNull ImageView ivAddNote,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconbg, @NonNull LinearLayout llSelectWeek,
      @NonNull LinearLayout llTop, @NonNull LinearLayout main, @NonNull RelativeLayout rlIcon,
      @NonNull RecyclerView rvNote, @NonNull RecyclerView rvRecord, @NonNull Toolbar toolbar,
      @NonNull TextView tvContinuousFocusCount, @NonNull TextView tvContinuousFocusCountTitle,
      @NonNull TextView tvCreateTime, @NonNull TextView tvFocusRecordTitle,
      @NonNull TextView tvFocusTrendsTitle, @NonNull TextView tvMaxFocus,
      @NonNull TextView tvMaxFocusTitle, @NonNull TextView tvMoreNote,
      @NonNull TextView tvMoreRecord, @NonNull TextView tvNoteTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalFocus, @NonNull TextView tvTotalFocusCount,
      @NonNull TextView tvTotalFocusCountTitle, @NonNull TextView tvTotalFocusTitle,
      @NonNull TextView tvWeekTimeLimit, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.contributionView = contributionView;
    this.focusTrendView = focusTrendView;
    this.ibWeekLeftArrow = ibWeekLeftArrow;
    this.ibWeekRightArrow = ibWeekRightArrow;
    this.ibYearLeftArrow = ibYearLeftArrow;
    this.ibYearRightArrow = ibYearRightArrow;
    this.ivAddNote = ivAddNote;
    this.ivIcon = ivIcon;
    this.ivIconbg = ivIconbg;
    this.llSelectWeek = llSelectWeek;
    this.llTop = llTop;
    this.main = main;
    this.rlIcon = rlIcon;
    this.rvNote = rvNote;
    this.rvRecord = rvRecord;
    this.toolbar = toolbar;
    this.tvContinuousFocusCount = tvContinuousFocusCount;
    this.tvContinuousFocusCountTitle = tvContinuousFocusCountTitle;
    this.tvCreateTime = tvCreateTime;
    this.tvFocusRecordTitle = tvFocusRecordTitle;
    this.tvFocusTrendsTitle = tvFocusTrendsTitle;
    this.tvMaxFocus = tvMaxFocus;
    this.tvMaxFocusTitle = tvMaxFocusTitle;
    this.tvMoreNote = tvMoreNote;
    this.tvMoreRecord = tvMoreRecord;
    this.tvNoteTitle = tvNoteTitle;
    this.tvTitle = tvTitle;
    this.tvTotalFocus = tvTotalFocus;
    this.tvTotalFocusCount = tvTotalFocusCount;
    this.tvTotalFocusCountTitle = tvTotalFocusCountTitle;
    this.tvTotalFocusTitle = tvTotalFocusTitle;
    this.tvWeekTimeLimit = tvWeekTimeLimit;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFocusDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and its XML layout params are
    // not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself. With true it would return parent, and
    // bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_focus_detail2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFocusDetail2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the ID to id before the search, so a break leaves id at the first missing
    // view. Views found earlier in the block are simply dropped.
    missingId: {
      id = R.id.cl_top;
      // findChildViewById returns null for an absent ID, which breaks out. A present view of
      // another type makes this assignment throw ClassCastException instead of the
      // NullPointerException below.
      LinearLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.contributionView;
      ContributionView contributionView = ViewBindings.findChildViewById(rootView, id);
      if (contributionView == null) {
        break missingId;
      }

      id = R.id.focusTrendView;
      FocusDurationTrendView focusTrendView = ViewBindings.findChildViewById(rootView, id);
      if (focusTrendView == null) {
        break missingId;
      }

      id = R.id.ibWeekLeftArrow;
      ImageButton ibWeekLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ibWeekLeftArrow == null) {
        break missingId;
      }

      id = R.id.ibWeekRightArrow;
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

      id = R.id.ivAddNote;
      ImageView ivAddNote = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNote == null) {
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

      // llSelectWeek and llTop are required LinearLayouts like clTop; bind fails if any one of the
      // three is missing.
      id = R.id.llSelectWeek;
      LinearLayout llSelectWeek = ViewBindings.findChildViewById(rootView, id);
      if (llSelectWeek == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up, so it cannot break the block. A root of
      // another type throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      // Both lists are required: a layout without rvNote or rvRecord fails here even if every
      // earlier view was found.
      id = R.id.rvNote;
      RecyclerView rvNote = ViewBindings.findChildViewById(rootView, id);
      if (rvNote == null) {
        break missingId;
      }

      id = R.id.rvRecord;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      // toolbar is checked after many other views. A layout missing both toolbar and cl_top
      // therefore reports only cl_top.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContinuousFocusCount;
      TextView tvContinuousFocusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousFocusCount == null) {
        break missingId;
      }

      id = R.id.tvContinuousFocusCountTitle;
      TextView tvContinuousFocusCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousFocusCountTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvFocusRecordTitle;
      TextView tvFocusRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusRecordTitle == null) {
        break missingId;
      }

      id = R.id.tvFocusTrendsTitle;
      TextView tvFocusTrendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusTrendsTitle == null) {
        break missingId;
      }

      id = R.id.tvMaxFocus;
      TextView tvMaxFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxFocus == null) {
        break missingId;
      }

      id = R.id.tvMaxFocusTitle;
      TextView tvMaxFocusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxFocusTitle == null) {
        break missingId;
      }

      id = R.id.tvMoreNote;
      TextView tvMoreNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreNote == null) {
        break missingId;
      }

      id = R.id.tvMoreRecord;
      TextView tvMoreRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRecord == null) {
        break missingId;
      }

      id = R.id.tvNoteTitle;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalFocus;
      TextView tvTotalFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFocus == null) {
        break missingId;
      }

      id = R.id.tvTotalFocusCount;
      TextView tvTotalFocusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFocusCount == null) {
        break missingId;
      }

      id = R.id.tvTotalFocusCountTitle;
      TextView tvTotalFocusCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFocusCountTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalFocusTitle;
      TextView tvTotalFocusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFocusTitle == null) {
        break missingId;
      }

      id = R.id.tvWeekTimeLimit;
      TextView tvWeekTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTimeLimit == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 33 IDs resolved.
      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast again for the constructor's rootView parameter and is also passed as
      // main, giving two fields for the same object.
      return new ActivityFocusDetail2Binding((LinearLayout) rootView, clTop, contributionView,
          focusTrendView, ibWeekLeftArrow, ibWeekRightArrow, ibYearLeftArrow, ibYearRightArrow,
          ivAddNote, ivIcon, ivIconbg, llSelectWeek, llTop, main, rlIcon, rvNote, rvRecord, toolbar,
          tvContinuousFocusCount, tvContinuousFocusCountTitle, tvCreateTime, tvFocusRecordTitle,
          tvFocusTrendsTitle, tvMaxFocus, tvMaxFocusTitle, tvMoreNote, tvMoreRecord, tvNoteTitle,
          tvTitle, tvTotalFocus, tvTotalFocusCount, tvTotalFocusCountTitle, tvTotalFocusTitle,
          tvWeekTimeLimit, tvYear);
    }
    // getResourceName turns the numeric ID into its full name. For example,
    // com.zendeza.progress:id/tvYear is reported when tvYear is the only view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that inflate a layout lacking a required view see this NullPointerException, not a
    // layout-specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
