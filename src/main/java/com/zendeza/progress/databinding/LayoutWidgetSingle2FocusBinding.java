/*
 * Binds the layout_widget_single2_focus layout to an object with one public final field per view,
 * so callers can reach each child without lookups. Either inflate overload creates the tree and
 * passes its root to bind. bind resolves fourteen child IDs in a fixed order and builds the object
 * through the private constructor only if every one is found. The result therefore never holds a
 * null view, and it carries no state beyond these references.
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

public final class LayoutWidgetSingle2FocusBinding implements ViewBinding {
  /**
   * Refers to the same view as background, because bind passes the one root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivFocusBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final ImageView ivLaunch;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout llFocus;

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

  /**
   * Kept private so that instances come only from bind, after every view has been checked for
   * presence.
   */
  private LayoutWidgetSingle2FocusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView ivBg, @NonNull ImageView ivFocus,
      @NonNull ImageView ivFocusBg, @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg,
      @NonNull ImageView ivLaunch, @NonNull ImageView ivRefresh, @NonNull RelativeLayout llFocus,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlIcon,
      @NonNull LinearLayout topContainer, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.background = background;
    this.ivBg = ivBg;
    this.ivFocus = ivFocus;
    this.ivFocusBg = ivFocusBg;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.ivLaunch = ivLaunch;
    this.ivRefresh = ivRefresh;
    this.llFocus = llFocus;
    this.progressBar = progressBar;
    this.rlIcon = rlIcon;
    this.topContainer = topContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
  }

  /**
   * Gives ViewBinding callers the root RelativeLayout, which is identical to background.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root has no
   * container layout params.
   */
  @NonNull
  public static LayoutWidgetSingle2FocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it. The
   * inflater is always told not to attach, so it returns the layout's root rather than the parent.
   * A given parent still shapes the root's layout params, and the manual addView then performs the
   * attach.
   */
  @NonNull
  public static LayoutWidgetSingle2FocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_widget_single2_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSingle2FocusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it names the first view that was not
    // found. The order follows the ID names. For example, if ll_focus is missing, the checks for
    // progressBar through tv_today never run.
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // searched.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_focusBg;
      ImageView ivFocusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusBg == null) {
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

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      RelativeLayout llFocus = ViewBindings.findChildViewById(rootView, id);
      if (llFocus == null) {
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

      // Only reached after all fourteen lookups returned a view.
      return new LayoutWidgetSingle2FocusBinding((RelativeLayout) rootView, background, ivBg, ivFocus,
          ivFocusBg, ivIcon, ivIconBg, ivLaunch, ivRefresh, llFocus, progressBar, rlIcon,
          topContainer, tvContent, tvTitle, tvToday);
    }
    // Reached only through a break, so id is the ID that had no match, e.g.
    // com.zendeza.progress:id/iv_focusBg in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the bind at once, instead of letting a null field cause an error later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
