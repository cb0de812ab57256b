/*
 * Binds the terms-and-conditions dialog layout to typed fields. inflate creates the view tree from
 * layout_terms_and_conditions_dialog and hands it to bind, which resolves two MaterialButtons and
 * two TextViews under the root. The binding is built only when all four are present; otherwise
 * bind throws with the name of the first id it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;

public final class LayoutTermsAndConditionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbCancel;

  @NonNull
  public final MaterialButton mbSure;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutTermsAndConditionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbCancel, @NonNull MaterialButton mbSure,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mbCancel = mbCancel;
    this.mbSure = mbSure;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTermsAndConditionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTermsAndConditionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent, if given, only shapes the layout parameters; attaching
    // happens in the next step when asked.
    View root = inflater.inflate(R.layout.layout_terms_and_conditions_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the one-argument inflate never reaches this line because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTermsAndConditionsDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // Lookups run in a fixed order: mb_cancel, mb_sure, tv_content, tv_title. Each step assigns id
    // first, so after a break id names the view that failed.
    missingId: {
      id = R.id.mb_cancel;
      MaterialButton mbCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbCancel == null) {
        break missingId;
      }

      id = R.id.mb_sure;
      MaterialButton mbSure = ViewBindings.findChildViewById(rootView, id);
      if (mbSure == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // only after all four children were found.
      return new LayoutTermsAndConditionsDialogBinding((LinearLayout) rootView, mbCancel, mbSure,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
