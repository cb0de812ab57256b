/*
 * Binds the views of the layout_widget_single2_circle layout, which holds two separate
 * ProgressBars, circleProgressBar and progressBar, plus icon, lock, refresh and text views. The
 * inflate methods build the view tree and pass its root to bind, which finds each required child
 * by ID and gives them all to the private constructor. A binding exists only when every lookup
 * succeeded; otherwise bind throws with the name of the first ID it could not find. The
 * RelativeLayout root is held both as the private root returned by getRoot and as the public
 * background field.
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

public final class LayoutWidgetSingle2CircleBinding implements ViewBinding {
  /**
   * Same object as background, returned by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, not a child; changes made through it apply to the whole layout.
   */
  @NonNull
  public final RelativeLayout background;

  /**
   * A distinct view from progressBar; each is found by its own ID and both must be present.
   */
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
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  private LayoutWidgetSingle2CircleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ProgressBar circleProgressBar,
      @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg,
      @NonNull ImageView ivLaunch, @NonNull ImageView ivLock, @NonNull ImageView ivLockBg,
      @NonNull ImageView ivRefresh, @NonNull RelativeLayout llLock, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlIcon, @NonNull LinearLayout topContainer,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvToday) {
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
    this.progressBar = progressBar;
    this.rlIcon = rlIcon;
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
  public static LayoutWidgetSingle2CircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes of the root element are not turned into
    // layout parameters and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSingle2CircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent, which is
    // the view bind must search; the parent still decides what kind of layout parameters the root
    // gets.
    View root = inflater.inflate(R.layout.layout_widget_single2_circle, parent, false);
    // With a null parent a true flag throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSingle2CircleBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so after a break it holds the ID of the missing view.
    int id;
    // The first null result leaves this block and skips the remaining lookups. If
    // circleProgressBar is found but iv_bg is missing, id is R.id.iv_bg and the message names
    // iv_bg, even if later views are also absent.
    missingId: {
      // Unchecked cast: a root that is not a RelativeLayout fails with ClassCastException instead
      // of the missing-view exception.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.circleProgressBar;
      // Searches the views below the root, not the root itself, and yields null when no view has
      // the ID; a view with the right ID but not a ProgressBar fails the implicit cast.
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
      RelativeLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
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

      // Reached only when all fifteen child lookups found a view; rootView and background are
      // passed as the same object.
      return new LayoutWidgetSingle2CircleBinding((RelativeLayout) rootView, background,
          circleProgressBar, ivBg, ivIcon, ivIconBg, ivLaunch, ivLock, ivLockBg, ivRefresh, llLock,
          progressBar, rlIcon, topContainer, tvContent, tvTitle, tvToday);
    }
    // The numeric ID becomes its resource name so the message reads as a name.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates through both inflate overloads; with attachToParent true the inflated root has
    // already been added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
