/*
 * Binds the color-choice dialog layout, holding references to its guideline, custom-color
 * container, cancel and confirm text views, color list, edit text and title. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind. bind looks up all seven children and builds the binding only if every one is present, so
 * each public field is set once and never null afterwards.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutChooseColorDialogBinding implements ViewBinding {
  /**
   * Returned as a ConstraintLayout by getRoot, so callers can use its constraint-specific methods
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineHalf;

  /**
   * Typed as LinearLayout; bind fails with ClassCastException if the view with this id is another
   * type.
   */
  @NonNull
  public final LinearLayout llCustomColor;

  @NonNull
  public final TextView mbCancel;

  @NonNull
  public final TextView mbSure;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private LayoutChooseColorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHalf, @NonNull LinearLayout llCustomColor,
      @NonNull TextView mbCancel, @NonNull TextView mbSure, @NonNull RecyclerView rvColor,
      @NonNull TextView tvEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineHalf = guidelineHalf;
    this.llCustomColor = llCustomColor;
    this.mbCancel = mbCancel;
    this.mbSure = mbSure;
    this.rvColor = rvColor;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached and must be added
    // to a window or container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by addView below so the same root is
    // returned either way, and a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.layout_choose_color_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseColorDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absence; if only tv_edit is missing, five
    // lookups succeed, the sixth breaks out, and tv_title is not searched.
    missingId: {
      id = R.id.guideline_half;
      // The guideline is required like the visible views: without it bind throws before any other
      // lookup.
      Guideline guidelineHalf = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHalf == null) {
        break missingId;
      }

      id = R.id.ll_custom_color;
      LinearLayout llCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (llCustomColor == null) {
        break missingId;
      }

      id = R.id.mb_cancel;
      TextView mbCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbCancel == null) {
        break missingId;
      }

      id = R.id.mb_sure;
      TextView mbSure = ViewBindings.findChildViewById(rootView, id);
      if (mbSure == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutChooseColorDialogBinding((ConstraintLayout) rootView, guidelineHalf,
          llCustomColor, mbCancel, mbSure, rvColor, tvEdit, tvTitle);
    }
    // getResourceName turns the stored numeric id into a readable "package:id/name" string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
