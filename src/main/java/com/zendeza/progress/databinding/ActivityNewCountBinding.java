/*
 * Holds typed references to the views of the activity_new_count layout so callers need no per-view
 * lookups. inflate builds the view tree from a LayoutInflater and hands its root to bind. bind
 * finds every required child by ID, wraps the nested layout_choose view in its own
 * LayoutChooseColorIconBinding, and passes everything to the private constructor. All fields are
 * final and set once, so an instance stays tied to the tree it was bound to. If any child view is
 * missing, bind throws rather than returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.FloatEditText;
import com.zendeza.progress.widget.MySwitchButton;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Each public field is
 * one required view of the layout and is non-null once bind returns.
 */
public final class ActivityNewCountBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCategory;

  /**
   * Declared as the app's FloatEditText, so the view with this ID must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FloatEditText etEveryOnce;

  @NonNull
  public final EditText etIncrement;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final ImageView ivArrow;

  /**
   * A child binding over the layout_choose subtree, not a View; bind builds it with
   * LayoutChooseColorIconBinding.bind, and its inner views are reached through this object.
   */
  @NonNull
  public final LayoutChooseColorIconBinding layoutChoose;

  @NonNull
  public final LinearLayout llAutoShowRecordNote;

  @NonNull
  public final LinearLayout llEveryOnce;

  @NonNull
  public final LinearLayout llFrequencyGroup;

  @NonNull
  public final LinearLayout llOperateIdea;

  @NonNull
  public final TextView mbCreate;

  @NonNull
  public final MySwitchButton msbAutoShowRecord;

  @NonNull
  public final MySwitchButton msbRecordNote;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategoryContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEveryOnce;

  @NonNull
  public final TextView tvIncrement;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null. It stores each reference with no further checks.
   */
  private ActivityNewCountBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCategory, @NonNull FloatEditText etEveryOnce,
      @NonNull EditText etIncrement, @NonNull EditText etRemark, @NonNull EditText etTitle,
      @NonNull EditText etUnit, @NonNull ImageView ivArrow,
      @NonNull LayoutChooseColorIconBinding layoutChoose,
      @NonNull LinearLayout llAutoShowRecordNote, @NonNull LinearLayout llEveryOnce,
      @NonNull LinearLayout llFrequencyGroup, @NonNull LinearLayout llOperateIdea,
      @NonNull TextView mbCreate, @NonNull MySwitchButton msbAutoShowRecord,
      @NonNull MySwitchButton msbRecordNote, @NonNull RecyclerView rvWeek,
      @NonNull Toolbar toolbar, @NonNull TextView tvCategoryContent, @NonNull TextView tvDay,
      @NonNull TextView tvEveryOnce, @NonNull TextView tvIncrement, @NonNull TextView tvMonth,
      @NonNull TextView tvTitle, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.etEveryOnce = etEveryOnce;
    this.etIncrement = etIncrement;
    this.etRemark = etRemark;
    this.etTitle = etTitle;
    this.etUnit = etUnit;
    this.ivArrow = ivArrow;
    this.layoutChoose = layoutChoose;
    this.llAutoShowRecordNote = llAutoShowRecordNote;
    this.llEveryOnce = llEveryOnce;
    this.llFrequencyGroup = llFrequencyGroup;
    this.llOperateIdea = llOperateIdea;
    this.mbCreate = mbCreate;
    this.msbAutoShowRecord = msbAutoShowRecord;
    this.msbRecordNote = msbRecordNote;
    this.rvWeek = rvWeek;
    this.toolbar = toolbar;
    this.tvCategoryContent = tvCategoryContent;
    this.tvDay = tvDay;
    this.tvEveryOnce = tvEveryOnce;
    this.tvIncrement = tvIncrement;
    this.tvMonth = tvMonth;
    this.tvTitle = tvTitle;
    this.tvWeek = tvWeek;
  }

  /**
   * Returns the exact LinearLayout that bind received, narrowed from View as ViewBinding permits.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: no layout params are derived from a container and nothing is
   * attached. The caller must place getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityNewCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is still passed so the inflater can derive the
    // root's layout params from it, and attaching is done separately below so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_new_count, parent, false);
    // parent is dereferenced only on this branch, so a null parent is allowed only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and writes its ID into id before each lookup. The
   * first lookup that returns null breaks out of the labeled block with id still holding that
   * view's ID. The constructor is reached only when every lookup succeeds.
   */
  @NonNull
  public static ActivityNewCountBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed check jump to the single error path after the block instead of
    // repeating the throw.
    missingId: {
      id = R.id.cl_category;
      // findChildViewById searches only the views under rootView. A view with the right ID but the
      // wrong class fails at this typed assignment with ClassCastException rather than yielding
      // null.
      ConstraintLayout clCategory = ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = R.id.etEveryOnce;
      FloatEditText etEveryOnce = ViewBindings.findChildViewById(rootView, id);
      if (etEveryOnce == null) {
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

      id = R.id.layout_choose;
      // Fetched as a plain View because it is the root of a nested layout. Only its presence is
      // checked here; its own children are resolved by LayoutChooseColorIconBinding.bind on the
      // next line.
      View layoutChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose == null) {
        break missingId;
      }
      LayoutChooseColorIconBinding binding_layoutChoose = LayoutChooseColorIconBinding.bind(layoutChoose);

      id = R.id.ll_autoShowRecordNote;
      LinearLayout llAutoShowRecordNote = ViewBindings.findChildViewById(rootView, id);
      if (llAutoShowRecordNote == null) {
        break missingId;
      }

      id = R.id.llEveryOnce;
      LinearLayout llEveryOnce = ViewBindings.findChildViewById(rootView, id);
      if (llEveryOnce == null) {
        break missingId;
      }

      id = R.id.ll_frequency_group;
      LinearLayout llFrequencyGroup = ViewBindings.findChildViewById(rootView, id);
      if (llFrequencyGroup == null) {
        break missingId;
      }

      id = R.id.llOperateIdea;
      LinearLayout llOperateIdea = ViewBindings.findChildViewById(rootView, id);
      if (llOperateIdea == null) {
        break missingId;
      }

      id = R.id.mbCreate;
      TextView mbCreate = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rvWeek;
      RecyclerView rvWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvWeek == null) {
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

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvEveryOnce;
      TextView tvEveryOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvEveryOnce == null) {
        break missingId;
      }

      id = R.id.tvIncrement;
      TextView tvIncrement = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrement == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed, so a missing view is reported
      // before a wrong root type. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityNewCountBinding((LinearLayout) rootView, clCategory, etEveryOnce,
          etIncrement, etRemark, etTitle, etUnit, ivArrow, binding_layoutChoose,
          llAutoShowRecordNote, llEveryOnce, llFrequencyGroup, llOperateIdea, mbCreate,
          msbAutoShowRecord, msbRecordNote, rvWeek, toolbar, tvCategoryContent, tvDay, tvEveryOnce,
          tvIncrement, tvMonth, tvTitle, tvWeek);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a missing et_remark view is reported by that entry name instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing view. Views later in the lookup order were never checked, so
    // adding one ID to the layout can expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
