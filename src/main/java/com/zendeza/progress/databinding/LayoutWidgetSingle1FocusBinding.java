/*
 * Gives typed, non-null references to the views of the layout_widget_single1_focus layout. A
 * caller either inflates the layout through one of the two inflate methods or passes an already
 * inflated root to bind. Both inflate paths end in bind, which looks up each required child by ID
 * and hands them all to the private constructor. The root must be a RelativeLayout, and it is held
 * twice: as the private root that getRoot returns and as the public background field. bind either
 * returns a binding with every field set or throws, so callers never see a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutWidgetSingle1FocusBinding implements ViewBinding {
  /**
   * The same object as background; getRoot returns it with the narrower RelativeLayout type
   * instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, not to a child, so a change to its background or padding applies to
   * the whole layout.
   */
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
  public final RelativeLayout rlIcon;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  private LayoutWidgetSingle1FocusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView ivBg, @NonNull ImageView ivFocus,
      @NonNull ImageView ivFocusBg, @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg,
      @NonNull ImageView ivLaunch, @NonNull ImageView ivRefresh, @NonNull RelativeLayout llFocus,
      @NonNull RelativeLayout rlIcon, @NonNull LinearLayout topContainer,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvToday) {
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
  public static LayoutWidgetSingle1FocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_* attributes on the layout's root element are not turned into
    // layout parameters, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSingle1FocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because LayoutInflater would otherwise return the parent
    // instead of the new root, and bind would then search the wrong view; passing parent still
    // lets the root's layout parameters be built for that container.
    View root = inflater.inflate(R.layout.layout_widget_single1_focus, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSingle1FocusBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the view that was not found.
    int id;
    // The first absent view breaks out of this block, the remaining lookups are skipped, and the
    // code after the block throws. For example, if iv_bg is found but iv_focus is not, id is
    // R.id.iv_focus when the message is built.
    missingId: {
      // Unchecked cast: a root that is not a RelativeLayout throws ClassCastException before any
      // child is searched.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.iv_bg;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the ID; a view with the right ID but another class fails the implicit cast
      // with ClassCastException.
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

      // Reached only when all thirteen child lookups found a view.
      return new LayoutWidgetSingle1FocusBinding((RelativeLayout) rootView, background, ivBg,
          ivFocus, ivFocusBg, ivIcon, ivIconBg, ivLaunch, ivRefresh, llFocus, rlIcon, topContainer,
          tvContent, tvTitle, tvToday);
    }
    // bind runs after inflation and after addView, so when this throws through an inflate overload
    // with attachToParent true, the new root is already in the parent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the resource name of the ID, for example com.zendeza.progress:id/iv_bg, not
    // its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
