/*
 * Binds the create-category dialog layout, a ConstraintLayout holding an EditText, an ImageView
 * and two text views. Callers get an instance from inflate or bind and then use the public fields.
 * bind does all the lookups, and a missing id ends in an exception that names it.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutCreateCategoryDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding holds only the view, so reading or checking its text is left to callers.
   */
  @NonNull
  public final EditText etCategory;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private LayoutCreateCategoryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCategory, @NonNull ImageView ivClose, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCategory = etCategory;
    this.ivClose = ivClose;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params and
   * attached nowhere.
   */
  @NonNull
  public static LayoutCreateCategoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_create_category_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateCategoryDialogBinding bind(@NonNull View rootView) {
    // These ids are camelCase (etCategory, ivClose, tvSure, tvTitle), so R.id.tvSure here is a
    // different id from the R.id.tv_sure used by the other layouts.
    int id;
    missingId: {
      id = R.id.etCategory;
      EditText etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCreateCategoryDialogBinding((ConstraintLayout) rootView, etCategory, ivClose,
          tvSure, tvTitle);
    }
    // getResourceName turns the failing id into its full resource name, for example one ending in
    // id/ivClose when only etCategory was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
