/*
 * Wraps the view tree of the activity_new_parent_progress layout in one object whose final fields
 * reference eighteen of its child views directly, plus a nested binding over the layout_choose
 * subtree. Both inflate methods build the tree and pass its root to bind. bind looks up each id in
 * a fixed order and either returns a complete instance or throws on the first id it cannot find.
 * Apart from these references the class keeps no state, and no field changes after construction.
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
import com.zendeza.progress.widget.MySwitchButton;

public final class ActivityNewParentProgressBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it receives to LinearLayout, so this field exists
   * only when that root really is one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoArchive;

  @NonNull
  public final ConstraintLayout clCalculation;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivClearEndTime;

  /**
   * Holds a binding object rather than a view: bind finds the layout_choose view and wraps it with
   * LayoutChooseColorIconBinding.bind, so that subtree's children are reached through this field.
   */
  @NonNull
  public final LayoutChooseColorIconBinding layoutChoose;

  @NonNull
  public final LinearLayout llAutoArchive;

  @NonNull
  public final TextView mbCreate;

  @NonNull
  public final MySwitchButton msbAutoArchive;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAutoArchiveTitle;

  @NonNull
  public final TextView tvCalculation;

  @NonNull
  public final TextView tvCategoryContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind creates instances, passing the twenty references in this order after
   * every lookup has succeeded.
   */
  private ActivityNewParentProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAutoArchive, @NonNull ConstraintLayout clCalculation,
      @NonNull ConstraintLayout clCategory, @NonNull EditText etRemark, @NonNull EditText etTitle,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrow1, @NonNull ImageView ivClearEndTime,
      @NonNull LayoutChooseColorIconBinding layoutChoose, @NonNull LinearLayout llAutoArchive,
      @NonNull TextView mbCreate, @NonNull MySwitchButton msbAutoArchive, @NonNull Toolbar toolbar,
      @NonNull TextView tvAutoArchiveTitle, @NonNull TextView tvCalculation,
      @NonNull TextView tvCategoryContent, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAutoArchive = clAutoArchive;
    this.clCalculation = clCalculation;
    this.clCategory = clCategory;
    this.etRemark = etRemark;
    this.etTitle = etTitle;
    this.ivArrow = ivArrow;
    this.ivArrow1 = ivArrow1;
    this.ivClearEndTime = ivClearEndTime;
    this.layoutChoose = layoutChoose;
    this.llAutoArchive = llAutoArchive;
    this.mbCreate = mbCreate;
    this.msbAutoArchive = msbAutoArchive;
    this.toolbar = toolbar;
    this.tvAutoArchiveTitle = tvAutoArchiveTitle;
    this.tvCalculation = tvCalculation;
    this.tvCategoryContent = tvCategoryContent;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewParentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewParentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a non-null parent can lend layout parameters to the root while
    // the attach is done separately below. With attachToParent true the parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_new_parent_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewParentProgressBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break out of the labeled block leaves id naming
    // the view that was not found. The fixed lookup order decides which id is reported when more
    // than one is missing.
    int id;
    missingId: {
      id = R.id.clAutoArchive;
      ConstraintLayout clAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (clAutoArchive == null) {
        break missingId;
      }

      id = R.id.cl_calculation;
      ConstraintLayout clCalculation = ViewBindings.findChildViewById(rootView, id);
      if (clCalculation == null) {
        break missingId;
      }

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

      id = R.id.iv_arrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_clearEndTime;
      ImageView ivClearEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEndTime == null) {
        break missingId;
      }

      id = R.id.layout_choose;
      View layoutChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, and any exception it throws is not
      // caught here.
      LayoutChooseColorIconBinding binding_layoutChoose = LayoutChooseColorIconBinding.bind(layoutChoose);

      id = R.id.llAutoArchive;
      LinearLayout llAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (llAutoArchive == null) {
        break missingId;
      }

      id = R.id.mbCreate;
      TextView mbCreate = ViewBindings.findChildViewById(rootView, id);
      if (mbCreate == null) {
        break missingId;
      }

      id = R.id.msbAutoArchive;
      // The result is assigned to a MySwitchButton variable, so the view with this id must be that
      // class or a subclass, or the assignment throws ClassCastException.
      MySwitchButton msbAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (msbAutoArchive == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoArchiveTitle;
      TextView tvAutoArchiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoArchiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_calculation;
      TextView tvCalculation = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculation == null) {
        break missingId;
      }

      id = R.id.tv_categoryContent;
      TextView tvCategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryContent == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the view passed in to be a LinearLayout; any other root type throws
      // ClassCastException here, only after every lookup has already succeeded.
      return new ActivityNewParentProgressBinding((LinearLayout) rootView, clAutoArchive,
          clCalculation, clCategory, etRemark, etTitle, ivArrow, ivArrow1, ivClearEndTime,
          binding_layoutChoose, llAutoArchive, mbCreate, msbAutoArchive, toolbar, tvAutoArchiveTitle,
          tvCalculation, tvCategoryContent, tvEndTime, tvStartTime, tvTitle);
    }
    // Example: if every lookup up to tv_calculation succeeds but tv_categoryContent is absent, id
    // holds R.id.tv_categoryContent. getResourceName gives a name of the form
    // package:id/tv_categoryContent, and the thrown NullPointerException carries it after the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
