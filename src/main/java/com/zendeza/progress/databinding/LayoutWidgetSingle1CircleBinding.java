/*
 * Binds a single-item widget layout with a RelativeLayout root, holding a ProgressBar, seven image
 * views, three nested RelativeLayouts, a LinearLayout and three text views, to public final
 * fields. Either inflate method inflates the layout and passes its root to bind, which looks up
 * all fifteen children by id in a fixed order and builds the object only when every one is found.
 * On the first miss it throws a NullPointerException whose message carries that view's resource
 * name, so no instance is created with a null field. The root doubles as background.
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

public final class LayoutWidgetSingle1CircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ProgressBar circleProgressBar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final ImageView ivLaunch;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivLockBg;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout llLock;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  private LayoutWidgetSingle1CircleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ProgressBar circleProgressBar,
      @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg,
      @NonNull ImageView ivLaunch, @NonNull ImageView ivLock, @NonNull ImageView ivLockBg,
      @NonNull ImageView ivRefresh, @NonNull RelativeLayout llLock,
      @NonNull RelativeLayout rlIcon, @NonNull RelativeLayout rlProgressBar,
      @NonNull LinearLayout topContainer, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.background = background;
    this.circleProgressBar = circleProgressBar;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.ivLaunch = ivLaunch;
    this.ivLock = ivLock;
    this.ivLockBg = ivLockBg;
    this.ivRefresh = ivRefresh;
    this.llLock = llLock;
    this.rlIcon = rlIcon;
    this.rlProgressBar = rlProgressBar;
    this.topContainer = topContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSingle1CircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, so no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSingle1CircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root that bind expects; a parent only
    // shapes layout params here.
    View root = inflater.inflate(R.layout.layout_widget_single1_circle, parent, false);
    // Attaching is done by hand after inflating, which needs a non-null parent or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSingle1CircleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    // The labeled block is the single exit for failures: each of the fifteen checks breaks out
    // with id still set to the view just searched.
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException first.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.circleProgressBar;
      ProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.iv_launch;
      ImageView ivLaunch = ViewBindings.findChildViewById(rootView, id);
      if (ivLaunch == null) {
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

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      // findChildViewById returns the type of the variable it is assigned to, so a view with this
      // id that is not a RelativeLayout throws ClassCastException here rather than breaking out.
      RelativeLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      // Order matters for reporting: a layout lacking both rl_progressBar and tv_title fails here
      // and names only rl_progressBar.
      id = R.id.rl_progressBar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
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

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so every argument passed in is non-null.
      return new LayoutWidgetSingle1CircleBinding((RelativeLayout) rootView, background,
          circleProgressBar, ivBg, ivIcon, ivIconBg, ivLaunch, ivLock, ivLockBg, ivRefresh, llLock,
          rlIcon, rlProgressBar, topContainer, tvContent, tvTitle, tvToday);
    }
    // getResourceName gives a name like package:id/rl_progressBar, which the message shows in
    // place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
