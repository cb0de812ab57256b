/*
 * Binds the date-choosing dialog layout to typed fields: a LinearLayout, two RadioButtons, a
 * MyRadioGroup and two TextViews, all under a ConstraintLayout root. Callers get an instance from
 * one of the inflate overloads, which read the layout and call bind, or from bind on an existing
 * tree. bind checks the six children in a fixed order and throws on the first absent one, so a
 * returned binding holds no null view. Nothing is changed after construction, and the binding only
 * holds references into the view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.MyRadioGroup;

public final class DialogChooseCountDayDateBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDatePicker;

  @NonNull
  public final RadioButton rbLunar;

  @NonNull
  public final RadioButton rbSolar;

  @NonNull
  public final MyRadioGroup rgType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogChooseCountDayDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDatePicker, @NonNull RadioButton rbLunar,
      @NonNull RadioButton rbSolar, @NonNull MyRadioGroup rgType, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.llDatePicker = llDatePicker;
    this.rbLunar = rbLunar;
    this.rbSolar = rbSolar;
    this.rgType = rgType;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCountDayDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCountDayDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself. The branch below does the attaching
    // instead, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_count_day_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCountDayDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ll_date_picker;
      // llDatePicker is checked first. If it is missing, the exception names ll_date_picker even
      // when later views are missing too.
      LinearLayout llDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (llDatePicker == null) {
        break missingId;
      }

      id = R.id.rbLunar;
      RadioButton rbLunar = ViewBindings.findChildViewById(rootView, id);
      if (rbLunar == null) {
        break missingId;
      }

      id = R.id.rbSolar;
      RadioButton rbSolar = ViewBindings.findChildViewById(rootView, id);
      if (rbSolar == null) {
        break missingId;
      }

      id = R.id.rgType;
      // The field is typed as MyRadioGroup, so the view found under rgType must be that class or a
      // subclass, or the assignment fails with ClassCastException.
      MyRadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed, so a wrong root
      // type is reported only when every child is present.
      return new DialogChooseCountDayDateBinding((ConstraintLayout) rootView, llDatePicker, rbLunar,
          rbSolar, rgType, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this line, so id is always the id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
