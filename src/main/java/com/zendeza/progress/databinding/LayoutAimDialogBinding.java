/*
 * Gives typed access to the views of the aim dialog layout: a FloatEditText and four TextViews
 * under a LinearLayout root. Both inflate overloads build the view tree and hand it to bind, and
 * bind is the only caller of the private constructor, so a binding exists only once every view was
 * found. A root missing any of them throws rather than yielding a partly filled binding.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.FloatEditText;

public final class LayoutAimDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatEditText etCurrent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTotal;

  private LayoutAimDialogBinding(@NonNull LinearLayout rootView, @NonNull FloatEditText etCurrent,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectTime, @NonNull TextView tvSure,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.etCurrent = etCurrent;
    this.tvCancel = tvCancel;
    this.tvSelectTime = tvSelectTime;
    this.tvSure = tvSure;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply layout params, and the explicit
    // addView below does the attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_aim_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAimDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss: with et_current found but tv_cancel
    // and tv_sure both absent, id still holds tv_cancel on exit, so only that name is reported.
    missingId: {
      id = R.id.et_current;
      FloatEditText etCurrent = ViewBindings.findChildViewById(rootView, id);
      if (etCurrent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_selectTime;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutAimDialogBinding((LinearLayout) rootView, etCurrent, tvCancel, tvSelectTime,
          tvSure, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
