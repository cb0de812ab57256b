/*
 * Binds the redeem-code dialog's layout so the dialog can read the entered code and wire its two
 * buttons. bind looks up the code field, then the cancel and confirm texts, and throws a
 * NullPointerException naming the first ID not found, so a dialog never gets a binding with a
 * missing view. getRoot returns the LinearLayout root that was passed to bind.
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

/**
 * Binding for layout_activate_redeem_code_dialog: the redeem-code field with cancel and activate buttons.
 */
public final class LayoutActivateRedeemCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRedeemCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private LayoutActivateRedeemCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etRedeemCode, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etRedeemCode = etRedeemCode;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivateRedeemCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivateRedeemCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_activate_redeem_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivateRedeemCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_redeemCode;
      EditText etRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (etRedeemCode == null) {
        break missingId;
      }

      // R.id.tv_cancel is also used by other layouts. The search here covers only the views under
      // rootView, so the ID resolves to this dialog's cancel text.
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

      // Builds the binding only after all three views were found; the root must be a LinearLayout
      // or the cast fails.
      return new LayoutActivateRedeemCodeDialogBinding((LinearLayout) rootView, etRedeemCode, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
