/*
 * Binds the finish dialog layout, a FrameLayout root, to twenty typed child views: a
 * ConstraintLayout, four ImageViews, a LinearLayout card, a Lottie animation view and thirteen
 * TextViews. Callers get an instance from inflate, which always ends in bind, or from bind on a
 * tree they already hold. bind resolves every child in a fixed order and calls the private
 * constructor only after all are found, so no public field is ever null. Nothing here sets text,
 * images or animation; the binding only hands out view references.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zendeza.progress.R;

public final class AnimFinishDialogBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFinishIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final LinearLayout llCard;

  /**
   * Typed as LottieAnimationView from the Lottie library, so callers can drive the animation
   * without casting.
   */
  @NonNull
  public final LottieAnimationView ltFinishAnim;

  @NonNull
  public final TextView tvAimDay;

  @NonNull
  public final TextView tvAimDayDay;

  @NonNull
  public final TextView tvAimDayTitle;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvGoalDesc;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvPercentageLabel;

  @NonNull
  public final TextView tvRealDay;

  @NonNull
  public final TextView tvRealDayDay;

  @NonNull
  public final TextView tvRealDayTitle;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, which guarantees every argument was found in the tree.
   */
  private AnimFinishDialogBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clLogo,
      @NonNull ImageView ivClose, @NonNull ImageView ivFinishIcon, @NonNull ImageView ivLogo,
      @NonNull ImageView ivRing, @NonNull LinearLayout llCard,
      @NonNull LottieAnimationView ltFinishAnim, @NonNull TextView tvAimDay,
      @NonNull TextView tvAimDayDay, @NonNull TextView tvAimDayTitle, @NonNull TextView tvAppName,
      @NonNull TextView tvDateRange, @NonNull TextView tvGoalDesc, @NonNull TextView tvPercentage,
      @NonNull TextView tvPercentageLabel, @NonNull TextView tvRealDay,
      @NonNull TextView tvRealDayDay, @NonNull TextView tvRealDayTitle, @NonNull TextView tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clLogo = clLogo;
    this.ivClose = ivClose;
    this.ivFinishIcon = ivFinishIcon;
    this.ivLogo = ivLogo;
    this.ivRing = ivRing;
    this.llCard = llCard;
    this.ltFinishAnim = ltFinishAnim;
    this.tvAimDay = tvAimDay;
    this.tvAimDayDay = tvAimDayDay;
    this.tvAimDayTitle = tvAimDayTitle;
    this.tvAppName = tvAppName;
    this.tvDateRange = tvDateRange;
    this.tvGoalDesc = tvGoalDesc;
    this.tvPercentage = tvPercentage;
    this.tvPercentageLabel = tvPercentageLabel;
    this.tvRealDay = tvRealDay;
    this.tvRealDayDay = tvRealDayDay;
    this.tvRealDayTitle = tvRealDayTitle;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so root is always the layout's FrameLayout. When
    // attachToParent is true, root is added via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.anim_finish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, not only one from inflate, but the root must itself
   * be a FrameLayout.
   */
  @NonNull
  public static AnimFinishDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Views are checked in this order, ending with tvTitle, so when several are missing the
      // earliest in the order is reported; with ivRing and tvShare both absent, the message names
      // ivRing.
      id = R.id.clLogo;
      ConstraintLayout clLogo = ViewBindings.findChildViewById(rootView, id);
      if (clLogo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFinishIcon;
      ImageView ivFinishIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.llCard;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ltFinishAnim;
      // The generic lookup casts to LottieAnimationView at this assignment, so a different view
      // type under ltFinishAnim throws ClassCastException rather than breaking out.
      LottieAnimationView ltFinishAnim = ViewBindings.findChildViewById(rootView, id);
      if (ltFinishAnim == null) {
        break missingId;
      }

      // The three tvAimDay views and the three tvRealDay views have separate ids, each checked on
      // its own; finding one of a group says nothing about the others.
      id = R.id.tvAimDay;
      TextView tvAimDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAimDay == null) {
        break missingId;
      }

      id = R.id.tvAimDayDay;
      TextView tvAimDayDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAimDayDay == null) {
        break missingId;
      }

      id = R.id.tvAimDayTitle;
      TextView tvAimDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAimDayTitle == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tvGoalDesc;
      TextView tvGoalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalDesc == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvPercentageLabel;
      TextView tvPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageLabel == null) {
        break missingId;
      }

      id = R.id.tvRealDay;
      TextView tvRealDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRealDay == null) {
        break missingId;
      }

      id = R.id.tvRealDayDay;
      TextView tvRealDayDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRealDayDay == null) {
        break missingId;
      }

      id = R.id.tvRealDayTitle;
      TextView tvRealDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealDayTitle == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; rootView is cast, not looked up, so a
      // root that is not a FrameLayout fails here with ClassCastException.
      return new AnimFinishDialogBinding((FrameLayout) rootView, clLogo, ivClose, ivFinishIcon,
          ivLogo, ivRing, llCard, ltFinishAnim, tvAimDay, tvAimDayDay, tvAimDayTitle, tvAppName,
          tvDateRange, tvGoalDesc, tvPercentage, tvPercentageLabel, tvRealDay, tvRealDayDay,
          tvRealDayTitle, tvShare, tvTitle);
    }
    // id holds the constant set before the failing lookup, and getResourceName returns the
    // package:type/entry form; for example, a missing tvGoalDesc yields a message ending in
    // package:id/tvGoalDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
