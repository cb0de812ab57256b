/*
 * Binds a dialog layout made of two TextViews and a WheelView from the contrarywind library, under
 * a ConstraintLayout root. inflate reads the layout and hands the root to bind. bind resolves the
 * three children by id in order and builds the binding only when all exist, and otherwise throws a
 * NullPointerException naming the first missing id. The fields are final and set once.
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

public final class DialogChooseCountDayShowBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as the concrete root class, ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WheelView wheelView;

  private DialogChooseCountDayShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull WheelView wheelView) {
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
  public static DialogChooseCountDayShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCountDayShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching waits for the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_count_day_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCountDayShowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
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
      // If the root is not a ConstraintLayout, the cast at the end throws only after this last
      // lookup has succeeded.
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new DialogChooseCountDayShowBinding((ConstraintLayout) rootView, tvCancel, tvSure,
          wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because the block is left as soon as a lookup fails, the named id is the first missing one
    // in the order tvCancel, tvSure, wheelView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
