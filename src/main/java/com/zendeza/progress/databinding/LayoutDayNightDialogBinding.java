/*
 * Binds a dialog layout with a RadioGroup, three RadioButtons and two text views under a
 * LinearLayout root. bind resolves all six by id and only then constructs the binding; both
 * inflate overloads route through it. The radio buttons are separate fields, so callers can check
 * or set each one directly.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

/**
 * 昼夜模式
 */
public final class LayoutDayNightDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rbDark, rbLight and rbSystem are found by their own ids under the root, not as children of
   * this group, so bind does not check that they sit inside it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbDark;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioButton rbSystem;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private LayoutDayNightDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbDark, @NonNull RadioButton rbLight,
      @NonNull RadioButton rbSystem, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.rbSystem = rbSystem;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayNightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent when it is given; the root is added to parent only when
   * attachToParent is true, which then needs parent to be non-null.
   */
  @NonNull
  public static LayoutDayNightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_day_night_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayNightDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup; e.g. if rb_light is missing, id equals
    // R.id.rb_light, rb_system, tv_sure and tv_title are not searched, and the exception names
    // rb_light.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_dark;
      RadioButton rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rb_light;
      RadioButton rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.rb_system;
      RadioButton rbSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbSystem == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found; the LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new LayoutDayNightDialogBinding((LinearLayout) rootView, radioGroup, rbDark, rbLight,
          rbSystem, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
