/*
 * Gives typed access to the thirteen named children of a widget row whose root is a LinearLayout:
 * a ProgressBar, six image views, four RelativeLayouts and two text views. The two inflate methods
 * inflate that layout and call bind, which also accepts a row inflated elsewhere. bind checks each
 * child by id in a fixed order and throws at the first one absent, so every field of a returned
 * binding is non-null. Nothing beyond the fourteen view references is stored, and they are fixed
 * once built.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class ItemWidget1CircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar circleProgressBar;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivCompleteBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivLockBg;

  @NonNull
  public final RelativeLayout llComplete;

  @NonNull
  public final RelativeLayout llLock;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this. Since six arguments are ImageViews and four are RelativeLayouts,
   * reordering either this list or the call in bind would silently swap views rather than fail to
   * compile.
   */
  private ItemWidget1CircleBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar circleProgressBar, @NonNull ImageView ivComplete,
      @NonNull ImageView ivCompleteBg, @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg,
      @NonNull ImageView ivLock, @NonNull ImageView ivLockBg, @NonNull RelativeLayout llComplete,
      @NonNull RelativeLayout llLock, @NonNull RelativeLayout rlIcon,
      @NonNull RelativeLayout rlProgressBar, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.ivComplete = ivComplete;
    this.ivCompleteBg = ivCompleteBg;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.ivLock = ivLock;
    this.ivLockBg = ivLockBg;
    this.llComplete = llComplete;
    this.llLock = llLock;
    this.rlIcon = rlIcon;
    this.rlProgressBar = rlProgressBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidget1CircleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params are dropped and a ViewGroup that adds
    // it later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidget1CircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row itself is returned, and parent only shapes its layout
    // params. addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_widget1_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidget1CircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each result is cast to its local's declared type on assignment, so a view with the right
      // id but another class, such as ll_complete not being a RelativeLayout, throws
      // ClassCastException instead of taking the missing-view path. Lookups follow field order, so
      // a row missing both iv_lock and tv_title reports iv_lock.
      id = R.id.circleProgressBar;
      ProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.iv_completeBg;
      ImageView ivCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconBg;
      ImageView ivIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_lockBg;
      ImageView ivLockBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBg == null) {
        break missingId;
      }

      id = R.id.ll_complete;
      RelativeLayout llComplete = ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      RelativeLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_progressBar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root throws ClassCastException after every
      // lookup has passed.
      return new ItemWidget1CircleBinding((LinearLayout) rootView, circleProgressBar, ivComplete,
          ivCompleteBg, ivIcon, ivIconBg, ivLock, ivLockBg, llComplete, llLock, rlIcon,
          rlProgressBar, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the resource name, such as com.zendeza.progress:id/rl_progressBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
