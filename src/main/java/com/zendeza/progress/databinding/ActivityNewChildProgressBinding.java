/*
 * Wraps the inflated activity_new_child_progress layout in an object that holds typed references
 * to nineteen child views and its LinearLayout root. One of those children is stored as a nested
 * LayoutChooseColorIconBinding rather than as a plain view. Callers either call inflate, which
 * inflates the layout resource and passes the result to bind, or call bind directly on a view they
 * already have. bind looks up each id in a fixed order and throws on the first one it cannot find,
 * so an instance exists only when every required view was present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.FloatEditText;
import com.zendeza.progress.widget.MySwitchButton;
import com.zendeza.progress.widget.NoSpaceEditText;

public final class ActivityNewChildProgressBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatEditText etIncrement;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final FloatEditText etTargetCount;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final NoSpaceEditText etUnit;

  @NonNull
  public final ImageView ivClearEndTime;

  @NonNull
  public final ImageView ivClearStartTime;

  /**
   * Holds the nested binding built from the layout_choose view, not the raw view, so callers reach
   * that sub-layout's children through it.
   */
  @NonNull
  public final LayoutChooseColorIconBinding layoutChoose;

  @NonNull
  public final LinearLayout llAutoShowRecordNote;

  @NonNull
  public final LinearLayout llInputCount;

  @NonNull
  public final LinearLayout llOperateIdea;

  @NonNull
  public final MaterialButton mbCreate;

  @NonNull
  public final MySwitchButton msbAutoShowRecord;

  @NonNull
  public final MySwitchButton msbRecordNote;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvIncrement;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalCountTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityNewChildProgressBinding(@NonNull LinearLayout rootView,
      @NonNull FloatEditText etIncrement, @NonNull EditText etRemark,
      @NonNull FloatEditText etTargetCount, @NonNull EditText etTitle,
      @NonNull NoSpaceEditText etUnit, @NonNull ImageView ivClearEndTime,
      @NonNull ImageView ivClearStartTime, @NonNull LayoutChooseColorIconBinding layoutChoose,
      @NonNull LinearLayout llAutoShowRecordNote, @NonNull LinearLayout llInputCount,
      @NonNull LinearLayout llOperateIdea, @NonNull MaterialButton mbCreate,
      @NonNull MySwitchButton msbAutoShowRecord, @NonNull MySwitchButton msbRecordNote,
      @NonNull Toolbar toolbar, @NonNull TextView tvEndTime, @NonNull TextView tvIncrement,
      @NonNull TextView tvStartTime, @NonNull TextView tvTotalCountTitle) {
    this.rootView = rootView;
    this.etIncrement = etIncrement;
    this.etRemark = etRemark;
    this.etTargetCount = etTargetCount;
    this.etTitle = etTitle;
    this.etUnit = etUnit;
    this.ivClearEndTime = ivClearEndTime;
    this.ivClearStartTime = ivClearStartTime;
    this.layoutChoose = layoutChoose;
    this.llAutoShowRecordNote = llAutoShowRecordNote;
    this.llInputCount = llInputCount;
    this.llOperateIdea = llOperateIdea;
    this.mbCreate = mbCreate;
    this.msbAutoShowRecord = msbAutoShowRecord;
    this.msbRecordNote = msbRecordNote;
    this.toolbar = toolbar;
    this.tvEndTime = tvEndTime;
    this.tvIncrement = tvIncrement;
    this.tvStartTime = tvStartTime;
    this.tvTotalCountTitle = tvTotalCountTitle;
  }

  /**
   * Returns the view that bind was given, cast to LinearLayout, and the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityNewChildProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChildProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Attaching, when asked for, happens separately through addView.
    View root = inflater.inflate(R.layout.activity_new_child_progress, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewChildProgressBinding bind(@NonNull View rootView) {
    // Any required view that is absent breaks out with its id kept for the error message.
    int id;
    // The labeled block lets each failed lookup exit with a single break. Code after the block
    // runs only on failure, because success returns from inside it.
    missingId: {
      // Lookups run in this order and id is overwritten before each one, so the reported id is the
      // first absent view. For example, if et_increment is found but et_remark is not, id holds
      // R.id.et_remark at the break.
      id = R.id.et_increment;
      FloatEditText etIncrement = ViewBindings.findChildViewById(rootView, id);
      if (etIncrement == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_targetCount;
      FloatEditText etTargetCount = ViewBindings.findChildViewById(rootView, id);
      if (etTargetCount == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_unit;
      NoSpaceEditText etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.iv_clearEndTime;
      ImageView ivClearEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEndTime == null) {
        break missingId;
      }

      id = R.id.iv_clearStartTime;
      ImageView ivClearStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ivClearStartTime == null) {
        break missingId;
      }

      id = R.id.layout_choose;
      View layoutChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose == null) {
        break missingId;
      }
      // The layout_choose view is checked for null before its own binding is built; any exception
      // that nested bind throws is not caught here.
      LayoutChooseColorIconBinding binding_layoutChoose = LayoutChooseColorIconBinding.bind(layoutChoose);

      id = R.id.ll_autoShowRecordNote;
      LinearLayout llAutoShowRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (llAutoShowRecordNote == null) {
        break missingId;
      }

      id = R.id.ll_inputCount;
      LinearLayout llInputCount = ViewBindings.findChildViewById(rootView, id);
      if (llInputCount == null) {
        break missingId;
      }

      id = R.id.ll_operateIdea;
      LinearLayout llOperateIdea = ViewBindings.findChildViewById(rootView, id);
      if (llOperateIdea == null) {
        break missingId;
      }

      id = R.id.mb_create;
      MaterialButton mbCreate = ViewBindings.findChildViewById(rootView, id);
      if (mbCreate == null) {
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

      id = R.id.tv_endTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_increment;
      TextView tvIncrement = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrement == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_totalCountTitle;
      TextView tvTotalCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new ActivityNewChildProgressBinding((LinearLayout) rootView, etIncrement, etRemark,
          etTargetCount, etTitle, etUnit, ivClearEndTime, ivClearStartTime, binding_layoutChoose,
          llAutoShowRecordNote, llInputCount, llOperateIdea, mbCreate, msbAutoShowRecord,
          msbRecordNote, toolbar, tvEndTime, tvIncrement, tvStartTime, tvTotalCountTitle);
    }
    // Turns the numeric id into its resource name so the message names the view. Only a break from
    // the block above reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
