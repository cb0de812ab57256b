/*
 * Binds the views of the item_custom_show_task layout, whose root is a ConstraintLayout rather
 * than a SwipeLayout. inflate expands the layout and hands the root to bind, which finds six
 * required children by ID. bind stops at the first missing child with a NullPointerException that
 * names it, and otherwise wraps the children in a holder of final fields.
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

import com.zendeza.progress.R;
import com.zendeza.progress.widget.CheckView;

public final class ItemCustomShowTaskBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, narrowing ViewBinding's View return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconbg;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomShowTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckView checkView, @NonNull ImageView ivIcon, @NonNull ImageView ivIconbg,
      @NonNull RelativeLayout rlIcon, @NonNull TextView tvProgressText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.ivIcon = ivIcon;
    this.ivIconbg = ivIconbg;
    this.rlIcon = rlIcon;
    this.tvProgressText = tvProgressText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomShowTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomShowTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, so the returned View is the layout
    // root that bind and its cast expect.
    View root = inflater.inflate(R.layout.item_custom_show_task, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, which is used here unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomShowTaskBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its ID.
    int id;
    // Six lookups in field order; the first null result breaks out with id set to that child's ID.
    missingId: {
      id = R.id.checkView;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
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

      id = R.id.tv_progressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the arguments follow the constructor's
      // parameter order.
      return new ItemCustomShowTaskBinding((ConstraintLayout) rootView, checkView, ivIcon, ivIconbg,
          rlIcon, tvProgressText, tvTitle);
    }
    // If tv_progressText were absent, the checks from checkView through rlIcon succeed, id is
    // R.id.tv_progressText at the break, and getResourceName yields its package:id/tv_progressText
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
