/*
 * Wraps the activity_single_widget layout in a typed holder with a LinearLayout root and five
 * required views, among them a SeekBar, a MaterialButton and a MySwitchButton. Callers use an
 * inflate overload or pass an already inflated view to bind. The constructor is private, so bind
 * is the only way to get an instance, and every field is filled when it returns.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.MySwitchButton;

/**
 * Binds the required views of R.layout.activity_single_widget.
 * If any one is absent, bind throws instead of returning.
 */
public final class ActivitySingleWidgetBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbSave;

  @NonNull
  public final MySwitchButton msbHideWidgetTop;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTransparency;

  private ActivitySingleWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbSave, @NonNull MySwitchButton msbHideWidgetTop,
      @NonNull SeekBar seekBar, @NonNull Toolbar toolbar, @NonNull TextView tvTransparency) {
    this.rootView = rootView;
    this.mbSave = mbSave;
    this.msbHideWidgetTop = msbHideWidgetTop;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tvTransparency = tvTransparency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own top view, as bind expects. The
    // parent only supplies layout params, and addView below attaches only when asked, failing on a
    // null parent.
    View root = inflater.inflate(R.layout.activity_single_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleWidgetBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent view.
    int id;
    missingId: {
      // The resource IDs use snake_case (mb_save) while the fields use camelCase (mbSave), so
      // searching for a field name does not find its R.id constant.
      id = R.id.mb_save;
      MaterialButton mbSave = ViewBindings.findChildViewById(rootView, id);
      if (mbSave == null) {
        break missingId;
      }

      id = R.id.msb_hideWidgetTop;
      MySwitchButton msbHideWidgetTop = ViewBindings.findChildViewById(rootView, id);
      if (msbHideWidgetTop == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_transparency;
      TextView tvTransparency = ViewBindings.findChildViewById(rootView, id);
      if (tvTransparency == null) {
        break missingId;
      }

      // The root is cast only after all five views are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivitySingleWidgetBinding((LinearLayout) rootView, mbSave, msbHideWidgetTop,
          seekBar, toolbar, tvTransparency);
    }
    // Reports the ID held when the block was left. For example, if mb_save and msb_hideWidgetTop
    // were found but seekBar was not, the message carries seekBar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

