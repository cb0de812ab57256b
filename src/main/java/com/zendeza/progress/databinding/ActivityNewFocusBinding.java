/*
 * Wraps the view tree of the activity_new_focus layout in one object whose final fields point
 * straight at eight of its child views, plus a nested binding over the layout_choose subtree, so
 * callers look each one up only once. Both inflate methods build the tree and hand its root to
 * bind. bind resolves every id in a fixed order and either returns a complete instance or throws,
 * naming the first id it could not find.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class ActivityNewFocusBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it receives to LinearLayout, so this field is set
   * only when that root really is one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Not a view but a second binding built over the view found at layout_choose, so that subtree's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutChooseColorIconBinding layoutChoose;

  @NonNull
  public final TextView mbCreate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategoryContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private ActivityNewFocusBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCategory, @NonNull EditText etRemark, @NonNull EditText etTitle,
      @NonNull ImageView ivArrow, @NonNull LayoutChooseColorIconBinding layoutChoose,
      @NonNull TextView mbCreate, @NonNull Toolbar toolbar, @NonNull TextView tvCategoryContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.etRemark = etRemark;
    this.etTitle = etTitle;
    this.ivArrow = ivArrow;
    this.layoutChoose = layoutChoose;
    this.mbCreate = mbCreate;
    this.toolbar = toolbar;
    this.tvCategoryContent = tvCategoryContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters and the attach
    // happens below. With attachToParent true the parent must be non-null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_new_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFocusBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the break leaves the block it still
    // holds the missing view's id. Lookups run in a fixed order, so with several views missing,
    // the first in that order is reported.
    int id;
    missingId: {
      id = R.id.cl_category;
      ConstraintLayout clCategory = ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_choose;
      View layoutChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so it would leave this method
      // before the remaining lookups run.
      LayoutChooseColorIconBinding binding_layoutChoose = LayoutChooseColorIconBinding.bind(layoutChoose);

      id = R.id.mbCreate;
      TextView mbCreate = ViewBindings.findChildViewById(rootView, id);
      if (mbCreate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_categoryContent;
      TextView tvCategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityNewFocusBinding((LinearLayout) rootView, clCategory, etRemark, etTitle,
          ivArrow, binding_layoutChoose, mbCreate, toolbar, tvCategoryContent, tvTitle);
    }
    // Example: if cl_category is found but et_remark is not, id still holds R.id.et_remark.
    // getResourceName turns it into a name of the form package:id/et_remark, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
