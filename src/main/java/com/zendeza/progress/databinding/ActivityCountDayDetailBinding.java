/*
 * Binds the views of layout activity_count_day_detail to typed fields. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by ID and hands them all to
 * the private constructor. The layout's root must be a ConstraintLayout; it is kept both as
 * rootView, returned by getRoot, and as the public field main. bind either returns a binding with
 * every view found or throws a NullPointerException naming the first missing ID, so callers never
 * get a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zendeza.progress.R;

public final class ActivityCountDayDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llCard;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so main and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDayCount;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTargetDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private ActivityCountDayDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull View divider, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llCard, @NonNull ConstraintLayout main, @NonNull Toolbar toolbar,
      @NonNull TextView tvDayCount, @NonNull TextView tvSave, @NonNull TextView tvTargetDate,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.ivEdit = ivEdit;
    this.llCard = llCard;
    this.main = main;
    this.toolbar = toolbar;
    this.tvDayCount = tvDayCount;
    this.tvSave = tvSave;
    this.tvTargetDate = tvTargetDate;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached, and its layout params from the XML are not
    // built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountDayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it. false is passed so that
    // inflate returns the layout root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_count_day_detail, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the layout's root: it is cast to ConstraintLayout and each child is
   * searched for beneath it.
   */
  @NonNull
  public static ActivityCountDayDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id at the first ID
    // not found, and later IDs are never checked.
    missingId: {
      id = R.id.card_view;
      // Returns null when no descendant has the ID. A view with that ID but of another type makes
      // this assignment throw ClassCastException instead.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.llCard;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      // Taken by casting the root, not by searching, so it cannot break the block. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_day_count;
      TextView tvDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCount == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_target_date;
      TextView tvTargetDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ActivityCountDayDetailBinding((ConstraintLayout) rootView, cardView, divider,
          ivEdit, llCard, main, toolbar, tvDayCount, tvSave, tvTargetDate, tvTitle, tvUnit);
    }
    // Example: if tv_title is absent, id still equals R.id.tv_title, and the message ends with its
    // full name in the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
