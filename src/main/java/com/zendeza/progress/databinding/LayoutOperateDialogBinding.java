/*
 * Binds the operate dialog layout: a FloatEditText increment field, a SegmentTabLayout and cancel,
 * confirm and title labels under a LinearLayout root. inflate builds the view tree and hands it to
 * bind, which resolves every child by id in a fixed order. bind returns a fully populated instance
 * or throws a NullPointerException naming the first missing id. Callers reach the views through
 * the public final fields and the root through getRoot.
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

import com.flyco.tablayout.SegmentTabLayout;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.FloatEditText;

public final class LayoutOperateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatEditText etIncrement;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private LayoutOperateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FloatEditText etIncrement, @NonNull SegmentTabLayout tabLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etIncrement = etIncrement;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take that parent's layout params before it is
    // added by hand. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_operate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperateDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_increment;
      FloatEditText etIncrement = ViewBindings.findChildViewById(rootView, id);
      if (etIncrement == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The lookup is typed by the receiving variable, so a view with this id but of another class
      // causes a ClassCastException rather than a break.
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      return new LayoutOperateDialogBinding((LinearLayout) rootView, etIncrement, tabLayout,
          tvCancel, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the one set just before the failing lookup. For example, it is tabLayout when
    // et_increment was found but the tab control was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
