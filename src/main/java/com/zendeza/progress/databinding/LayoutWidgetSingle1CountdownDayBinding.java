/*
 * Binds a single-item widget layout with a RelativeLayout root, holding five image views, a nested
 * RelativeLayout, a LinearLayout and four text views including tv_countDay, to public final
 * fields. Both inflate methods inflate the layout without attaching it to the parent during
 * inflation and hand its root to bind, which looks up the eleven children by id in order and
 * constructs the object only if all are found. The first missing child stops the lookups and
 * raises a NullPointerException naming it; the root itself serves as both rootView and background.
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

public final class LayoutWidgetSingle1CountdownDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind stores the cast root here, so it is the same instance getRoot returns.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final ImageView ivLaunch;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountDay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  private LayoutWidgetSingle1CountdownDayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView ivBg, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconBg, @NonNull ImageView ivLaunch, @NonNull ImageView ivRefresh,
      @NonNull RelativeLayout rlIcon, @NonNull LinearLayout topContainer,
      @NonNull TextView tvContent, @NonNull TextView tvCountDay, @NonNull TextView tvTitle,
      @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.background = background;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.ivLaunch = ivLaunch;
    this.ivRefresh = ivRefresh;
    this.rlIcon = rlIcon;
    this.topContainer = topContainer;
    this.tvContent = tvContent;
    this.tvCountDay = tvCountDay;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSingle1CountdownDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSingle1CountdownDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; a parent, when given, only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_widget_single1_countdown_day, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException; the root is added
    // only after inflation finishes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSingle1CountdownDayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    // Every failed check breaks out of this block with id still holding the id just searched,
    // which is what the error message reports.
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // searched.
      RelativeLayout background = (RelativeLayout) rootView;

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

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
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

      // A layout lacking tv_countDay passes the eight lookups above and stops here; tv_title and
      // tv_today are then never checked.
      id = R.id.tv_countDay;
      TextView tvCountDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDay == null) {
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

      // Reached only when all eleven lookups succeed; the root is cast again to match the
      // constructor's rootView parameter.
      return new LayoutWidgetSingle1CountdownDayBinding((RelativeLayout) rootView, background, ivBg,
          ivIcon, ivIconBg, ivLaunch, ivRefresh, rlIcon, topContainer, tvContent, tvCountDay,
          tvTitle, tvToday);
    }
    // The message shows the resource name, such as package:id/tv_countDay, rather than the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
