/*
 * Binds the resume purchase dialog layout, whose LinearLayout root holds the etRedeemCode input
 * and the tvRedeemCode and cancel labels. inflate builds the tree and hands it to bind, which
 * looks up the three children by id. bind either returns a binding with every field set or throws
 * a NullPointerException naming the first missing id.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutResumePurchaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRedeemCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRedeemCode;

  private LayoutResumePurchaseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRedeemCode, @NonNull TextView tvCancel, @NonNull TextView tvRedeemCode) {
    this.rootView = rootView;
    this.etRedeemCode = etRedeemCode;
    this.tvCancel = tvCancel;
    this.tvRedeemCode = tvRedeemCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResumePurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResumePurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the method returns the layout root, not the parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_resume_purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResumePurchaseDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_redeemCode;
      // A view with this id that is not an EditText causes a ClassCastException at this assignment
      // rather than a break.
      EditText etRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (etRedeemCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_redeemCode;
      TextView tvRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCode == null) {
        break missingId;
      }

      return new LayoutResumePurchaseDialogBinding((LinearLayout) rootView, etRedeemCode, tvCancel,
          tvRedeemCode);
    }
    // Reached only by a break, so id is the first one not found. For example, it is tv_cancel when
    // et_redeemCode exists but tv_cancel does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
