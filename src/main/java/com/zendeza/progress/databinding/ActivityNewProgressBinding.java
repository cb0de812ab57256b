/*
 * Holds typed references to every view with an id that the activity_new_progress layout needs, so
 * callers use fields instead of repeated view lookups. Callers get an instance from inflate, which
 * inflates the layout and hands the root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up each required id under the root in a fixed order and fails on
 * the first one that is absent, so a returned instance has all its fields non-null. The nested
 * layoutChoose binding is built from its own child view during that same pass.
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

/**
 * Instances can only be created by bind, because the constructor is private; both inflate
 * overloads route through it.
 */
public final class ActivityNewProgressBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoArchive;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final EditText etIncrement;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etTargetCount;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClearEndTime;

  /**
   * Not a view but a binding over the child with id layout_choose, giving access to that included
   * layout's own views.
   */
  @NonNull
  public final LayoutChooseColorIconBinding layoutChoose;

  @NonNull
  public final LinearLayout llAutoArchive;

  @NonNull
  public final LinearLayout llAutoShowRecordNote;

  @NonNull
  public final LinearLayout llOperateIdea;

  @NonNull
  public final LinearLayout llTypeGroup;

  @NonNull
  public final TextView mbCreate;

  @NonNull
  public final MySwitchButton msbAutoArchive;

  @NonNull
  public final MySwitchButton msbAutoShowRecord;

  @NonNull
  public final MySwitchButton msbRecordNote;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAutoArchiveTitle;

  @NonNull
  public final TextView tvCategoryContent;

  @NonNull
  public final TextView tvDecreaseProgress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvIncrement;

  @NonNull
  public final TextView tvIncrementalProgress;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references; every argument has already been checked for null in bind, its sole
   * caller.
   */
  private ActivityNewProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAutoArchive, @NonNull ConstraintLayout clCategory,
      @NonNull EditText etIncrement, @NonNull EditText etRemark, @NonNull EditText etTargetCount,
      @NonNull EditText etTitle, @NonNull EditText etUnit, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClearEndTime, @NonNull LayoutChooseColorIconBinding layoutChoose,
      @NonNull LinearLayout llAutoArchive, @NonNull LinearLayout llAutoShowRecordNote,
      @NonNull LinearLayout llOperateIdea, @NonNull LinearLayout llTypeGroup,
      @NonNull TextView mbCreate, @NonNull MySwitchButton msbAutoArchive,
      @NonNull MySwitchButton msbAutoShowRecord, @NonNull MySwitchButton msbRecordNote,
      @NonNull Toolbar toolbar, @NonNull TextView tvAutoArchiveTitle,
      @NonNull TextView tvCategoryContent, @NonNull TextView tvDecreaseProgress,
      @NonNull TextView tvEndTime, @NonNull TextView tvIncrement,
      @NonNull TextView tvIncrementalProgress, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAutoArchive = clAutoArchive;
    this.clCategory = clCategory;
    this.etIncrement = etIncrement;
    this.etRemark = etRemark;
    this.etTargetCount = etTargetCount;
    this.etTitle = etTitle;
    this.etUnit = etUnit;
    this.ivArrow = ivArrow;
    this.ivClearEndTime = ivClearEndTime;
    this.layoutChoose = layoutChoose;
    this.llAutoArchive = llAutoArchive;
    this.llAutoShowRecordNote = llAutoShowRecordNote;
    this.llOperateIdea = llOperateIdea;
    this.llTypeGroup = llTypeGroup;
    this.mbCreate = mbCreate;
    this.msbAutoArchive = msbAutoArchive;
    this.msbAutoShowRecord = msbAutoShowRecord;
    this.msbRecordNote = msbRecordNote;
    this.toolbar = toolbar;
    this.tvAutoArchiveTitle = tvAutoArchiveTitle;
    this.tvCategoryContent = tvCategoryContent;
    this.tvDecreaseProgress = tvDecreaseProgress;
    this.tvEndTime = tvEndTime;
    this.tvIncrement = tvIncrement;
    this.tvIncrementalProgress = tvIncrementalProgress;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the view a caller sets as
   * activity content or adds to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * and the caller must place it.
   */
  @NonNull
  public static ActivityNewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityNewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while still being given parent so it can create
    // layout parameters suited to it; attaching is then done here by hand.
    View root = inflater.inflate(R.layout.activity_new_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id surfaces as an exception with the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that contains the required ids, whether it was just inflated here or
   * inflated elsewhere.
   */
  @NonNull
  public static ActivityNewProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id still holds the
    // first id that was not found; for example, if every view before et_remark exists but
    // et_remark does not, the break at that check leaves id equal to R.id.et_remark and the later
    // lookups never run.
    missingId: {
      id = R.id.clAutoArchive;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, and its generic return lets the result be assigned to the declared view type.
      ConstraintLayout clAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (clAutoArchive == null) {
        break missingId;
      }

      id = R.id.cl_category;
      ConstraintLayout clCategory = ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = R.id.etIncrement;
      EditText etIncrement = ViewBindings.findChildViewById(rootView, id);
      if (etIncrement == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.etTargetCount;
      EditText etTargetCount = ViewBindings.findChildViewById(rootView, id);
      if (etTargetCount == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.etUnit;
      EditText etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClearEndTime;
      ImageView ivClearEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEndTime == null) {
        break missingId;
      }

      id = R.id.layout_choose;
      View layoutChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose == null) {
        break missingId;
      }
      // The nested binding is created only after the layout_choose view is known to exist; any
      // failure inside LayoutChooseColorIconBinding.bind comes from that class, not from the
      // missingId path here.
      LayoutChooseColorIconBinding binding_layoutChoose = LayoutChooseColorIconBinding.bind(layoutChoose);

      id = R.id.llAutoArchive;
      LinearLayout llAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (llAutoArchive == null) {
        break missingId;
      }

      id = R.id.ll_autoShowRecordNote;
      LinearLayout llAutoShowRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (llAutoShowRecordNote == null) {
        break missingId;
      }

      id = R.id.llOperateIdea;
      LinearLayout llOperateIdea = ViewBindings.findChildViewById(rootView, id);
      if (llOperateIdea == null) {
        break missingId;
      }

      id = R.id.ll_type_group;
      LinearLayout llTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (llTypeGroup == null) {
        break missingId;
      }

      id = R.id.mbCreate;
      TextView mbCreate = ViewBindings.findChildViewById(rootView, id);
      if (mbCreate == null) {
        break missingId;
      }

      id = R.id.msbAutoArchive;
      MySwitchButton msbAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (msbAutoArchive == null) {
        break missingId;
      }

      id = R.id.msb_autoShowRecord;
      MySwitchButton msbAutoShowRecord = ViewBindings.findChildViewById(rootView, id);
      if (msbAutoShowRecord == null) {
        break missingId;
      }

      id = R.id.msb_recordNote;
      MySwitchButton msbRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (msbRecordNote == null) {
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

      id = R.id.tv_categoryContent;
      TextView tvCategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryContent == null) {
        break missingId;
      }

      id = R.id.tv_decreaseProgress;
      TextView tvDecreaseProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDecreaseProgress == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvIncrement;
      TextView tvIncrement = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrement == null) {
        break missingId;
      }

      id = R.id.tv_incrementalProgress;
      TextView tvIncrementalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrementalProgress == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; rootView is cast here without a check,
      // so a root that is not a LinearLayout throws ClassCastException instead of the missing-id
      // error.
      return new ActivityNewProgressBinding((LinearLayout) rootView, clAutoArchive, clCategory,
          etIncrement, etRemark, etTargetCount, etTitle, etUnit, ivArrow, ivClearEndTime,
          binding_layoutChoose, llAutoArchive, llAutoShowRecordNote, llOperateIdea, llTypeGroup,
          mbCreate, msbAutoArchive, msbAutoShowRecord, msbRecordNote, toolbar, tvAutoArchiveTitle,
          tvCategoryContent, tvDecreaseProgress, tvEndTime, tvIncrement, tvIncrementalProgress,
          tvStartTime, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/et_remark, so the message names the layout entry instead of a bare integer; if
    // the id is not a known resource, this call itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
