/*
 * Binds the repeat-choice dialog layout to typed fields for two TextViews and a WheelView under a
 * ConstraintLayout root. inflate turns the layout resource into views and calls bind. bind finds
 * each child by id, stopping at the first missing one to throw a NullPointerException with its
 * resource name. An instance exists only when all three were found, and its fields never change.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.zendeza.progress.R;

public final class DialogChooseRepeatBinding implements ViewBinding {
  /**
   * Private root kept for getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WheelView wheelView;

  private DialogChooseRepeatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvSure, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards leaves attachment to
    // attachToParent, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRepeatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // These ids match those used in DialogChooseCountDayShowBinding. Each lookup searches only
      // beneath this rootView, so the two layouts do not clash when both are inflated.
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

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all three lookups pass.
      return new DialogChooseRepeatBinding((ConstraintLayout) rootView, tvCancel, tvSure,
          wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break leads here, so id names the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
