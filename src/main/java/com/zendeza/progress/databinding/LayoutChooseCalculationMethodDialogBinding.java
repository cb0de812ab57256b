/*
 * Wraps the calculation-method dialog layout and keeps direct references to its save button, two
 * radio buttons, radio group and tips text, so callers avoid repeated view lookups. Both inflate
 * overloads end in bind, which resolves every child by id and is the only caller of the private
 * constructor. A binding therefore exists only when all five views were found under a LinearLayout
 * root; otherwise bind throws with the name of the first missing id.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.MyRadioGroup;

public final class LayoutChooseCalculationMethodDialogBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type narrows the ViewBinding contract from
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbSave;

  @NonNull
  public final RadioButton rbType1;

  @NonNull
  public final RadioButton rbType2;

  @NonNull
  public final MyRadioGroup rgType;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, after its null checks, so none of the public fields can hold null.
   */
  private LayoutChooseCalculationMethodDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbSave, @NonNull RadioButton rbType1, @NonNull RadioButton rbType2,
      @NonNull MyRadioGroup rgType, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.mbSave = mbSave;
    this.rbType1 = rbType1;
    this.rbType2 = rbType2;
    this.rgType = rgType;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseCalculationMethodDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so layout size
    // attributes on the root element have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseCalculationMethodDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent; the
    // add below happens only on request, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_choose_calculation_method_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseCalculationMethodDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so on a break id names the first view not found:
    // with mb_save and rb_type1 present but rb_type2 absent, the message ends in ":id/rb_type2"
    // and rg_type is never looked up.
    missingId: {
      id = R.id.mb_save;
      MaterialButton mbSave = ViewBindings.findChildViewById(rootView, id);
      if (mbSave == null) {
        break missingId;
      }

      id = R.id.rb_type1;
      RadioButton rbType1 = ViewBindings.findChildViewById(rootView, id);
      if (rbType1 == null) {
        break missingId;
      }

      id = R.id.rb_type2;
      RadioButton rbType2 = ViewBindings.findChildViewById(rootView, id);
      if (rbType2 == null) {
        break missingId;
      }

      id = R.id.rg_type;
      MyRadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new LayoutChooseCalculationMethodDialogBinding((LinearLayout) rootView, mbSave,
          rbType1, rbType2, rgType, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
