/*
 * Binds the views of the activity_new_anim layout, whose root is a LinearLayout, to typed public
 * fields so callers can reach each control without their own lookups. Callers either inflate the
 * layout through one of the inflate methods or pass an already inflated root to bind; both routes
 * end in bind, which finds every required child and then calls the private constructor. If any
 * required child is absent, bind throws instead of returning a partly filled object. The included
 * color and icon chooser is exposed as its own nested binding rather than as a plain view.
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
 * Each instance holds final references to views of one inflated tree. Nothing here copies or
 * refreshes them, so an instance stays tied to the root it was built from.
 */
public final class ActivityNewAnimBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; callers reach it through getRoot, which returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoArchive;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final EditText etEveryDayCount;

  /**
   * The only edit field declared with the custom FloatEditText type. bind looks it up as that
   * type, so the view with id etEveryOnce in the layout must be a FloatEditText or a subclass of
   * it.
   */
  @NonNull
  public final FloatEditText etEveryOnce;

  @NonNull
  public final EditText etIncrement;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etTargetDay;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Holds the binding object built from the layout_choose view, not the view itself, so its inner
   * controls are reached through this field's own members.
   */
  @NonNull
  public final LayoutChooseColorIconBinding layoutChoose;

  @NonNull
  public final LinearLayout llAutoArchive;

  @NonNull
  public final LinearLayout llAutoShowRecordNote;

  @NonNull
  public final LinearLayout llEveryOnce;

  @NonNull
  public final LinearLayout llFrequencyGroup;

  @NonNull
  public final LinearLayout llOperateIdea;

  @NonNull
  public final LinearLayout llTargetDay;

  @NonNull
  public final LinearLayout llTypeGroup;

  /**
   * Declared as a TextView, so only TextView members are available through this field whatever its
   * name suggests.
   */
  @NonNull
  public final TextView mbCreate;

  /**
   * The three MySwitchButton fields match the ids msbAutoArchive, msb_autoShowRecord and
   * msb_recordNote. Field names do not always spell the id the same way, so search the layout by
   * id rather than by field name.
   */
  @NonNull
  public final MySwitchButton msbAutoArchive;

  @NonNull
  public final MySwitchButton msbAutoShowRecord;

  @NonNull
  public final MySwitchButton msbRecordNote;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAutoArchiveTitle;

  @NonNull
  public final TextView tvCategoryContent;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEveryOnce;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private, so bind is the only way to create an instance. Arguments are assigned positionally;
   * two swapped views of the same type would still compile but land in the wrong fields.
   */
  private ActivityNewAnimBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAutoArchive, @NonNull ConstraintLayout clCategory,
      @NonNull EditText etEveryDayCount, @NonNull FloatEditText etEveryOnce,
      @NonNull EditText etIncrement, @NonNull EditText etRemark, @NonNull EditText etTargetDay,
      @NonNull EditText etTitle, @NonNull EditText etUnit, @NonNull ImageView ivArrow,
      @NonNull LayoutChooseColorIconBinding layoutChoose, @NonNull LinearLayout llAutoArchive,
      @NonNull LinearLayout llAutoShowRecordNote, @NonNull LinearLayout llEveryOnce,
      @NonNull LinearLayout llFrequencyGroup, @NonNull LinearLayout llOperateIdea,
      @NonNull LinearLayout llTargetDay, @NonNull LinearLayout llTypeGroup,
      @NonNull TextView mbCreate, @NonNull MySwitchButton msbAutoArchive,
      @NonNull MySwitchButton msbAutoShowRecord, @NonNull MySwitchButton msbRecordNote,
      @NonNull RecyclerView rvWeek, @NonNull Toolbar toolbar, @NonNull TextView tvAutoArchiveTitle,
      @NonNull TextView tvCategoryContent, @NonNull TextView tvCycle, @NonNull TextView tvDay,
      @NonNull TextView tvEveryOnce, @NonNull TextView tvMonth, @NonNull TextView tvSingle,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitle, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.clAutoArchive = clAutoArchive;
    this.clCategory = clCategory;
    this.etEveryDayCount = etEveryDayCount;
    this.etEveryOnce = etEveryOnce;
    this.etIncrement = etIncrement;
    this.etRemark = etRemark;
    this.etTargetDay = etTargetDay;
    this.etTitle = etTitle;
    this.etUnit = etUnit;
    this.ivArrow = ivArrow;
    this.layoutChoose = layoutChoose;
    this.llAutoArchive = llAutoArchive;
    this.llAutoShowRecordNote = llAutoShowRecordNote;
    this.llEveryOnce = llEveryOnce;
    this.llFrequencyGroup = llFrequencyGroup;
    this.llOperateIdea = llOperateIdea;
    this.llTargetDay = llTargetDay;
    this.llTypeGroup = llTypeGroup;
    this.mbCreate = mbCreate;
    this.msbAutoArchive = msbAutoArchive;
    this.msbAutoShowRecord = msbAutoShowRecord;
    this.msbRecordNote = msbRecordNote;
    this.rvWeek = rvWeek;
    this.toolbar = toolbar;
    this.tvAutoArchiveTitle = tvAutoArchiveTitle;
    this.tvCategoryContent = tvCategoryContent;
    this.tvCycle = tvCycle;
    this.tvDay = tvDay;
    this.tvEveryOnce = tvEveryOnce;
    this.tvMonth = tvMonth;
    this.tvSingle = tvSingle;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvWeek = tvWeek;
  }

  /**
   * Returns the root passed to bind, which is the view to hand to setContentView or to add to a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent container.
   */
  @NonNull
  public static ActivityNewAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityNewAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent. bind can then cast it to LinearLayout, and a non-null parent still supplies
    // suitable layout params.
    View root = inflater.inflate(R.layout.activity_new_anim, parent, false);
    // Attachment is done by hand after inflation so the same root object is both added to the
    // parent and passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of activity_new_anim. Any other view type fails at the
   * cast before the constructor runs, and a missing child fails with the exception at the end of
   * this method.
   */
  @NonNull
  public static ActivityNewAnimBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one's id is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the code after
    // the block. At that point id still holds the last id tried. For example, if clAutoArchive is
    // found but cl_category is not, id equals R.id.cl_category when the message is built.
    missingId: {
      id = R.id.clAutoArchive;
      // Each lookup assigns id before searching, which keeps the reported name correct for
      // whichever lookup fails. The declared local type must match the real view class in the
      // layout.
      ConstraintLayout clAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (clAutoArchive == null) {
        break missingId;
      }

      // The field is clCategory but the id is cl_category; several ids below mix this snake_case
      // spelling with camelCase ones.
      id = R.id.cl_category;
      ConstraintLayout clCategory = ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = R.id.etEveryDayCount;
      EditText etEveryDayCount = ViewBindings.findChildViewById(rootView, id);
      if (etEveryDayCount == null) {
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

      id = R.id.etTargetDay;
      EditText etTargetDay = ViewBindings.findChildViewById(rootView, id);
      if (etTargetDay == null) {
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
      // Looked up as a plain View because only its presence is checked here. Its typed children
      // are resolved by the nested binding on the next step.
      View layoutChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose == null) {
        break missingId;
      }
      // Any checks inside the nested bind run within that call. The id reported by this method's
      // message only covers layout_choose itself, not views inside it.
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

      id = R.id.llTargetDay;
      LinearLayout llTargetDay = ViewBindings.findChildViewById(rootView, id);
      if (llTargetDay == null) {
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

      // Only located here. Its adapter and layout manager, if any, have to be set by the code that
      // uses this binding.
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

      id = R.id.tvCycle;
      TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycle == null) {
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

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvSingle;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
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

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null views. The arguments follow the
      // constructor's parameter order, so adding a view means editing the field list, the
      // constructor and this call together.
      return new ActivityNewAnimBinding((LinearLayout) rootView, clAutoArchive, clCategory,
          etEveryDayCount, etEveryOnce, etIncrement, etRemark, etTargetDay, etTitle, etUnit,
          ivArrow, binding_layoutChoose, llAutoArchive, llAutoShowRecordNote, llEveryOnce,
          llFrequencyGroup, llOperateIdea, llTargetDay, llTypeGroup, mbCreate, msbAutoArchive,
          msbAutoShowRecord, msbRecordNote, rvWeek, toolbar, tvAutoArchiveTitle,
          tvCategoryContent, tvCycle, tvDay, tvEveryOnce, tvMonth, tvSingle, tvStartTime, tvTitle,
          tvWeek);
    }
    // This turns the numeric id back into a readable name. For tvWeek, the message reads "Missing
    // required view with ID: com.zendeza.progress:id/tvWeek".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up as a NullPointerException carrying the resource name, so the failure
    // happens at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
