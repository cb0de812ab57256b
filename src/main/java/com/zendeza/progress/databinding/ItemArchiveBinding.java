/*
 * Binds the item_archive layout: a SwipeLayout root and eight children (one ConstraintLayout, two
 * ImageViews, one RelativeLayout, four TextViews). inflate creates the tree and bind fetches each
 * child by ID in a fixed order. bind builds the binding only if all eight are found; otherwise it
 * throws with the first missing ID.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.zendeza.progress.R;

public final class ItemArchiveBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Bound from R.id.cl_contentView; ID spelling is mixed, as in tvArchiveTime versus tv_status, so
   * check bind before renaming.
   */
  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconbg;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvArchiveTime;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order mirrors the constructor call in bind; with four TextView parameters in a row,
   * a swap would compile silently.
   */
  private ItemArchiveBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconbg, @NonNull RelativeLayout rlIcon,
      @NonNull TextView tvArchiveTime, @NonNull TextView tvProgressText,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.ivIcon = ivIcon;
    this.ivIconbg = ivIconbg;
    this.rlIcon = rlIcon;
    this.tvArchiveTime = tvArchiveTime;
    this.tvProgressText = tvProgressText;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    // Returns the SwipeLayout under which all eight bound children were found.
    return rootView;
  }

  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; the parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.item_archive, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child must be present under rootView; the root itself is cast to SwipeLayout only at the
   * end.
   */
  @NonNull
  public static ItemArchiveBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Checks run in field order; for example, if both tvStatus and tvTitle are absent, the message
    // names tv_status.
    missingId: {
      id = R.id.cl_contentView;
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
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

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tvArchiveTime;
      TextView tvArchiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveTime == null) {
        break missingId;
      }

      id = R.id.tv_progressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemArchiveBinding((SwipeLayout) rootView, clContentView, ivIcon, ivIconbg, rlIcon,
          tvArchiveTime, tvProgressText, tvStatus, tvTitle);
    }
    // Resolves the saved ID to its resource name, so the message reads like
    // "<package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
