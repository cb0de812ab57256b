/*
 * Binds the layout_set layout, a LinearLayout root, to fourteen typed child fields. These are five
 * LinearLayout rows, three arrow and three icon ImageViews, and three title TextViews, grouped by
 * dayNight, homeShow and widget. inflate inflates the resource and passes it to bind. bind looks
 * up every id in a fixed order and throws with the resource name of the first one missing, so a
 * returned binding always has all fourteen views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clDayNight;

  @NonNull
  public final LinearLayout clWidget;

  @NonNull
  public final ImageView ivArrowDayNight;

  @NonNull
  public final ImageView ivArrowHomeShow;

  @NonNull
  public final ImageView ivArrowWidget;

  @NonNull
  public final ImageView ivIconDayNight;

  @NonNull
  public final ImageView ivIconHomeShow;

  @NonNull
  public final ImageView ivIconWidget;

  @NonNull
  public final LinearLayout llRemindersSounds;

  @NonNull
  public final LinearLayout llSetDisplay;

  @NonNull
  public final LinearLayout llSetSafe;

  @NonNull
  public final TextView tvTitleDayNight;

  @NonNull
  public final TextView tvTitleHomeShow;

  @NonNull
  public final TextView tvTitleWidget;

  /**
   * Private. Every argument comes from a successful lookup in bind.
   */
  private LayoutSetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clDayNight,
      @NonNull LinearLayout clWidget, @NonNull ImageView ivArrowDayNight,
      @NonNull ImageView ivArrowHomeShow, @NonNull ImageView ivArrowWidget,
      @NonNull ImageView ivIconDayNight, @NonNull ImageView ivIconHomeShow,
      @NonNull ImageView ivIconWidget, @NonNull LinearLayout llRemindersSounds,
      @NonNull LinearLayout llSetDisplay, @NonNull LinearLayout llSetSafe,
      @NonNull TextView tvTitleDayNight, @NonNull TextView tvTitleHomeShow,
      @NonNull TextView tvTitleWidget) {
    this.rootView = rootView;
    this.clDayNight = clDayNight;
    this.clWidget = clWidget;
    this.ivArrowDayNight = ivArrowDayNight;
    this.ivArrowHomeShow = ivArrowHomeShow;
    this.ivArrowWidget = ivArrowWidget;
    this.ivIconDayNight = ivIconDayNight;
    this.ivIconHomeShow = ivIconHomeShow;
    this.ivIconWidget = ivIconWidget;
    this.llRemindersSounds = llRemindersSounds;
    this.llSetDisplay = llSetDisplay;
    this.llSetSafe = llSetSafe;
    this.tvTitleDayNight = tvTitleDayNight;
    this.tvTitleHomeShow = tvTitleHomeShow;
    this.tvTitleWidget = tvTitleWidget;
  }

  /**
   * Returns the LinearLayout that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens separately below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetBinding bind(@NonNull View rootView) {
    // Any required view that is absent breaks out with its id kept for the error message.
    int id;
    // Each lookup result is assigned to a variable of the declared view type. A view with the
    // right id but a different class therefore throws ClassCastException here, not the
    // missing-view error.
    missingId: {
      // Ids are tried in this fixed order. If cl_dayNight and cl_widget are found but
      // iv_arrow_dayNight is not, the break happens with id set to R.id.iv_arrow_dayNight and no
      // later id is searched.
      id = R.id.cl_dayNight;
      LinearLayout clDayNight = ViewBindings.findChildViewById(rootView, id);
      if (clDayNight == null) {
        break missingId;
      }

      id = R.id.cl_widget;
      LinearLayout clWidget = ViewBindings.findChildViewById(rootView, id);
      if (clWidget == null) {
        break missingId;
      }

      id = R.id.iv_arrow_dayNight;
      ImageView ivArrowDayNight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDayNight == null) {
        break missingId;
      }

      id = R.id.iv_arrow_homeShow;
      ImageView ivArrowHomeShow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowHomeShow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_widget;
      ImageView ivArrowWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWidget == null) {
        break missingId;
      }

      id = R.id.iv_icon_dayNight;
      ImageView ivIconDayNight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDayNight == null) {
        break missingId;
      }

      id = R.id.iv_icon_homeShow;
      ImageView ivIconHomeShow = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHomeShow == null) {
        break missingId;
      }

      id = R.id.iv_icon_widget;
      ImageView ivIconWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWidget == null) {
        break missingId;
      }

      id = R.id.ll_remindersSounds;
      LinearLayout llRemindersSounds = ViewBindings.findChildViewById(rootView, id);
      if (llRemindersSounds == null) {
        break missingId;
      }

      id = R.id.ll_setDisplay;
      LinearLayout llSetDisplay = ViewBindings.findChildViewById(rootView, id);
      if (llSetDisplay == null) {
        break missingId;
      }

      id = R.id.ll_setSafe;
      LinearLayout llSetSafe = ViewBindings.findChildViewById(rootView, id);
      if (llSetSafe == null) {
        break missingId;
      }

      id = R.id.tv_title_dayNight;
      TextView tvTitleDayNight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDayNight == null) {
        break missingId;
      }

      id = R.id.tv_title_homeShow;
      TextView tvTitleHomeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHomeShow == null) {
        break missingId;
      }

      id = R.id.tv_title_widget;
      TextView tvTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWidget == null) {
        break missingId;
      }

      // Success exits here. The root cast still needs rootView itself to be a LinearLayout.
      return new LayoutSetBinding((LinearLayout) rootView, clDayNight, clWidget, ivArrowDayNight,
          ivArrowHomeShow, ivArrowWidget, ivIconDayNight, ivIconHomeShow, ivIconWidget,
          llRemindersSounds, llSetDisplay, llSetSafe, tvTitleDayNight, tvTitleHomeShow,
          tvTitleWidget);
    }
    // Reached only through a break. getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
