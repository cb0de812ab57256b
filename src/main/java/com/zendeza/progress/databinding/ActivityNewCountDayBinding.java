/*
 * Binds the activity_new_count_day layout to typed fields. inflate creates the view tree and
 * forwards its root to bind, which resolves every required child by ID and builds the instance
 * through the private constructor. The layout_choose child is wrapped in a
 * LayoutChooseColorIconBinding, so its inner views are reached through that nested object.
 * References are final and assigned once. bind either returns a binding with every field set or
 * throws, naming the first view it could not find.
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
 * Each public field mirrors one view that must exist in the layout. IDs such as cl_category,
 * et_title, mbCreate and layout_choose are also required by ActivityNewCountBinding, so renaming
 * one in either layout affects the binding that uses it.
 */
public final class ActivityNewCountDayBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts its argument to LinearLayout, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoArchive;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivArrow;

  /**
   * A nested binding over the layout_choose subtree rather than a View, created in bind from the
   * view found under that ID.
   */
  @NonNull
  public final LayoutChooseColorIconBinding layoutChoose;

  @NonNull
  public final LinearLayout llAutoArchive;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llShowType;

  @NonNull
  public final LinearLayout llTypeGroup;

  @NonNull
  public final TextView mbCreate;

  /**
   * Typed as the app's MySwitchButton, so the view with this ID must be that class or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final MySwitchButton msbAutoArchive;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAutoArchiveTitle;

  @NonNull
  public final TextView tvCategoryContent;

  @NonNull
  public final TextView tvCountdownDay;

  @NonNull
  public final TextView tvPositiveDay;

  @NonNull
  public final TextView tvRepeatText;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSelectDateTitle;

  @NonNull
  public final TextView tvShowText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected every null
   * reference before calling here.
   */
  private ActivityNewCountDayBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAutoArchive, @NonNull ConstraintLayout clCategory,
      @NonNull EditText etRemark, @NonNull EditText etTitle, @NonNull ImageView ivArrow,
      @NonNull LayoutChooseColorIconBinding layoutChoose, @NonNull LinearLayout llAutoArchive,
      @NonNull LinearLayout llRepeat, @NonNull LinearLayout llShowType,
      @NonNull LinearLayout llTypeGroup, @NonNull TextView mbCreate,
      @NonNull MySwitchButton msbAutoArchive, @NonNull Toolbar toolbar,
      @NonNull TextView tvAutoArchiveTitle, @NonNull TextView tvCategoryContent,
      @NonNull TextView tvCountdownDay, @NonNull TextView tvPositiveDay,
      @NonNull TextView tvRepeatText, @NonNull TextView tvSelectDate,
      @NonNull TextView tvSelectDateTitle, @NonNull TextView tvShowText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAutoArchive = clAutoArchive;
    this.clCategory = clCategory;
    this.etRemark = etRemark;
    this.etTitle = etTitle;
    this.ivArrow = ivArrow;
    this.layoutChoose = layoutChoose;
    this.llAutoArchive = llAutoArchive;
    this.llRepeat = llRepeat;
    this.llShowType = llShowType;
    this.llTypeGroup = llTypeGroup;
    this.mbCreate = mbCreate;
    this.msbAutoArchive = msbAutoArchive;
    this.toolbar = toolbar;
    this.tvAutoArchiveTitle = tvAutoArchiveTitle;
    this.tvCategoryContent = tvCategoryContent;
    this.tvCountdownDay = tvCountdownDay;
    this.tvPositiveDay = tvPositiveDay;
    this.tvRepeatText = tvRepeatText;
    this.tvSelectDate = tvSelectDate;
    this.tvSelectDateTitle = tvSelectDateTitle;
    this.tvShowText = tvShowText;
    this.tvTitle = tvTitle;
  }

  /**
   * Hands back the same LinearLayout passed to bind, satisfying ViewBinding with a narrower return
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The caller is responsible for placing
   * getRoot() into a window or container.
   */
  @NonNull
  public static ActivityNewCountDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCountDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the layout's root and not the
    // parent. parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_new_count_day, parent, false);
    // Only this branch touches parent, so passing null is valid only together with attachToParent
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required IDs in a fixed order, storing each in id just before its lookup, so that a
   * null result can break out with the failing ID still in id. Only a complete pass reaches the
   * constructor.
   */
  @NonNull
  public static ActivityNewCountDayBinding bind(@NonNull View rootView) {
    int id;
    // A single labeled block gives every failed lookup one shared exit that leads to the exception
    // below.
    missingId: {
      id = R.id.clAutoArchive;
      // Searches only the descendants of rootView. A found view of the wrong class throws
      // ClassCastException at this assignment instead of being treated as missing.
      ConstraintLayout clAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (clAutoArchive == null) {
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

      id = R.id.layout_choose;
      // Only checked for presence here. LayoutChooseColorIconBinding.bind resolves the views
      // inside this subtree.
      View layoutChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose == null) {
        break missingId;
      }
      LayoutChooseColorIconBinding binding_layoutChoose = LayoutChooseColorIconBinding.bind(layoutChoose);

      id = R.id.llAutoArchive;
      LinearLayout llAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (llAutoArchive == null) {
        break missingId;
      }

      id = R.id.llRepeat;
      LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.llShowType;
      LinearLayout llShowType = ViewBindings.findChildViewById(rootView, id);
      if (llShowType == null) {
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

      id = R.id.tvCountdownDay;
      TextView tvCountdownDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDay == null) {
        break missingId;
      }

      id = R.id.tvPositiveDay;
      TextView tvPositiveDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveDay == null) {
        break missingId;
      }

      id = R.id.tvRepeatText;
      TextView tvRepeatText = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatText == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tvSelectDateTitle;
      TextView tvSelectDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDateTitle == null) {
        break missingId;
      }

      id = R.id.tvShowText;
      TextView tvShowText = ViewBindings.findChildViewById(rootView, id);
      if (tvShowText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens after all children have been found, so a missing child is reported
      // first. A non-LinearLayout root then throws ClassCastException here.
      return new ActivityNewCountDayBinding((LinearLayout) rootView, clAutoArchive, clCategory,
          etRemark, etTitle, ivArrow, binding_layoutChoose, llAutoArchive, llRepeat, llShowType,
          llTypeGroup, mbCreate, msbAutoArchive, toolbar, tvAutoArchiveTitle, tvCategoryContent,
          tvCountdownDay, tvPositiveDay, tvRepeatText, tvSelectDate, tvSelectDateTitle,
          tvShowText, tvTitle);
    }
    // Reached only by a break. getResourceName maps the stored ID to its package:type/entry name,
    // so the message shows a readable entry such as tvShowText.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just the first missing view. IDs later in the lookup order were never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
