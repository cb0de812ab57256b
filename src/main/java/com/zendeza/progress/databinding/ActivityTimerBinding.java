/*
 * Holds direct references to the views of the timer screen layout so callers can reach them
 * without repeated lookups. Either inflate method creates the layout and hands its root to bind.
 * Callers can also call bind themselves on a root they inflated. bind looks up each child by id,
 * checks that every required one exists, and passes them all to the private constructor. The
 * resulting object cannot change, since every field is final and set once in the constructor.
 * Three views, the bottom button row, the controls container and the start button, are optional
 * and may stay null.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.CircleProgressView;

public final class ActivityTimerBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStatistics;

  @NonNull
  public final ImageView ivSun;

  /**
   * Null when the inflated layout has no view with this id; bind accepts that instead of failing,
   * so callers must check for null before use.
   */
  @Nullable
  public final LinearLayout llBottomBtn;

  /**
   * Optional like llBottomBtn, so it may be null and must be checked before use.
   */
  @Nullable
  public final LinearLayout llControlsContainer;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llStopView;

  /**
   * Also optional, and null when the layout holds no view with this id.
   */
  @Nullable
  public final MaterialButton mbStart;

  @NonNull
  public final View placeholder;

  @NonNull
  public final TextView rbCountDown;

  @NonNull
  public final TextView rbTimer;

  @NonNull
  public final LinearLayout rgType;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  private ActivityTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView circleProgress, @NonNull ImageView ivBack,
      @NonNull ImageView ivFloat, @NonNull ImageView ivMusic, @NonNull ImageView ivPause,
      @NonNull ImageView ivSetting, @NonNull ImageView ivStatistics, @NonNull ImageView ivSun,
      @Nullable LinearLayout llBottomBtn, @Nullable LinearLayout llControlsContainer,
      @NonNull LinearLayout llMusic, @NonNull LinearLayout llPause, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llStopView, @Nullable MaterialButton mbStart,
      @NonNull View placeholder, @NonNull TextView rbCountDown, @NonNull TextView rbTimer,
      @NonNull LinearLayout rgType, @NonNull RelativeLayout rlView, @NonNull TextView tvContinue,
      @NonNull TextView tvFinish, @NonNull TextView tvPause, @NonNull TextView tvTimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivBack = ivBack;
    this.ivFloat = ivFloat;
    this.ivMusic = ivMusic;
    this.ivPause = ivPause;
    this.ivSetting = ivSetting;
    this.ivStatistics = ivStatistics;
    this.ivSun = ivSun;
    this.llBottomBtn = llBottomBtn;
    this.llControlsContainer = llControlsContainer;
    this.llMusic = llMusic;
    this.llPause = llPause;
    this.llPlay = llPlay;
    this.llStopView = llStopView;
    this.mbStart = mbStart;
    this.placeholder = placeholder;
    this.rbCountDown = rbCountDown;
    this.rbTimer = rbTimer;
    this.rgType = rgType;
    this.rlView = rlView;
    this.tvContinue = tvContinue;
    this.tvFinish = tvFinish;
    this.tvPause = tvPause;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so layout attributes on the layout's root element
    // are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater only uses parent to build the root's layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_timer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a required view is missing the exception is
    // thrown while the root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each required lookup sets id before searching so that a break carries the id that failed.
    // The order of these checks decides which id is reported when several views are missing: if
    // both ivBack and tvTitle are absent, the message names ivBack.
    missingId: {
      id = R.id.circleProgress;
      CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFloat;
      ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivStatistics;
      ImageView ivStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ivStatistics == null) {
        break missingId;
      }

      id = R.id.iv_sun;
      ImageView ivSun = ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      // Optional views are looked up without updating id and without a null check, so a null here
      // neither stops binding nor changes which id a later failure reports.
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, R.id.llBottomBtn);

      LinearLayout llControlsContainer = ViewBindings.findChildViewById(rootView, R.id.ll_controls_container);

      id = R.id.llMusic;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_Pause;
      LinearLayout llPause = ViewBindings.findChildViewById(rootView, id);
      if (llPause == null) {
        break missingId;
      }

      id = R.id.ll_Play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_stopView;
      LinearLayout llStopView = ViewBindings.findChildViewById(rootView, id);
      if (llStopView == null) {
        break missingId;
      }

      // Same optional pattern as llBottomBtn; id still holds R.id.ll_stopView from the previous
      // check, which has already passed.
      MaterialButton mbStart = ViewBindings.findChildViewById(rootView, R.id.mb_start);

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rbCountDown;
      TextView rbCountDown = ViewBindings.findChildViewById(rootView, id);
      if (rbCountDown == null) {
        break missingId;
      }

      id = R.id.rbTimer;
      TextView rbTimer = ViewBindings.findChildViewById(rootView, id);
      if (rbTimer == null) {
        break missingId;
      }

      id = R.id.rgType;
      LinearLayout rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvPause;
      TextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ActivityTimerBinding((ConstraintLayout) rootView, circleProgress, ivBack,
          ivFloat, ivMusic, ivPause, ivSetting, ivStatistics, ivSun, llBottomBtn,
          llControlsContainer, llMusic, llPause, llPlay, llStopView, mbStart, placeholder,
          rbCountDown, rbTimer, rgType, rlView, tvContinue, tvFinish, tvPause, tvTimer, tvTitle);
    }
    // Turns the numeric id into a readable name of the form "com.zendeza.progress:id/ivBack" for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as a NullPointerException that names the first missing required view, so
    // a binding with a null required field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
