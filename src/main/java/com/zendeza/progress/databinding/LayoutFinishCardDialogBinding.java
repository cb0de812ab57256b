/*
 * Binds the layout_finish_card_dialog layout, a LinearLayout that holds one required
 * MaterialButton, mb_sure. inflate inflates the layout and calls bind, which either returns the
 * binding or throws an error naming mb_sure.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;

public final class LayoutFinishCardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbSure;

  private LayoutFinishCardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbSure) {
    this.rootView = rootView;
    this.mbSure = mbSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFinishCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFinishCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_finish_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFinishCardDialogBinding bind(@NonNull View rootView) {
    // Any required view that is absent breaks out with its id kept for the error message.
    int id;
    // With a single view the block has one exit: a missing mb_sure breaks to the throw below.
    missingId: {
      id = R.id.mb_sure;
      MaterialButton mbSure = ViewBindings.findChildViewById(rootView, id);
      if (mbSure == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutFinishCardDialogBinding((LinearLayout) rootView, mbSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
