/*
 * Binds activity_todo_widget_set, a LinearLayout root over nineteen required views: nine
 * ImageViews, a MaterialButton, a MySwitchButton, a SeekBar, a Toolbar and six TextViews. inflate
 * builds the tree and hands it to bind. bind fills nineteen locals in order and leaves the labeled
 * block at the first null; otherwise it passes them all to the private constructor. Every field is
 * final and set once, so a caller holding a binding sees the same view objects for its lifetime.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.MySwitchButton;

/**
 * Binds the required views of R.layout.activity_todo_widget_set.
 * If any one is absent, bind throws instead of returning.
 */
public final class ActivityTodoWidgetSetBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, the only root type bind accepts.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nine of the fields are ImageViews that differ only by resource ID, so each must stay paired
   * with its own R.id constant in bind.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivPink;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivTextColor;

  @NonNull
  public final ImageView ivTextCustomColor;

  @NonNull
  public final ImageView ivYellow;

  @NonNull
  public final MaterialButton mbSave;

  /**
   * MySwitchButton is a project type, so the view at msb_hideWidgetCompleted must be that class or
   * a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MySwitchButton msbHideWidgetCompleted;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTransparency;

  /**
   * Twenty parameters, nine of them ImageView and six TextView. The call in bind must keep this
   * exact order, because same-typed arguments swapped by mistake still compile.
   */
  private ActivityTodoWidgetSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBlack, @NonNull ImageView ivBlue, @NonNull ImageView ivGreen,
      @NonNull ImageView ivPink, @NonNull ImageView ivRed, @NonNull ImageView ivTextColor,
      @NonNull ImageView ivTextCustomColor, @NonNull ImageView ivYellow,
      @NonNull MaterialButton mbSave, @NonNull MySwitchButton msbHideWidgetCompleted,
      @NonNull SeekBar seekBar, @NonNull Toolbar toolbar, @NonNull TextView tvProTips,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvTransparency) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBlack = ivBlack;
    this.ivBlue = ivBlue;
    this.ivGreen = ivGreen;
    this.ivPink = ivPink;
    this.ivRed = ivRed;
    this.ivTextColor = ivTextColor;
    this.ivTextCustomColor = ivTextCustomColor;
    this.ivYellow = ivYellow;
    this.mbSave = mbSave;
    this.msbHideWidgetCompleted = msbHideWidgetCompleted;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tvProTips = tvProTips;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTransparency = tvTransparency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoWidgetSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoWidgetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root. The parent only shapes layout
    // params, and addView attaches afterwards when asked, throwing if parent is null.
    View root = inflater.inflate(R.layout.activity_todo_widget_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoWidgetSetBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent view.
    int id;
    missingId: {
      // IDs are snake_case (iv_bg, iv_text_custom_color) or mixed (iv_textColor, tv_proTips),
      // while the fields are camelCase. The R.id constant is what must match the layout.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_black;
      ImageView ivBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.iv_blue;
      ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.iv_green;
      ImageView ivGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivGreen == null) {
        break missingId;
      }

      id = R.id.iv_pink;
      ImageView ivPink = ViewBindings.findChildViewById(rootView, id);
      if (ivPink == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_textColor;
      ImageView ivTextColor = ViewBindings.findChildViewById(rootView, id);
      if (ivTextColor == null) {
        break missingId;
      }

      id = R.id.iv_text_custom_color;
      ImageView ivTextCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (ivTextCustomColor == null) {
        break missingId;
      }

      id = R.id.iv_yellow;
      ImageView ivYellow = ViewBindings.findChildViewById(rootView, id);
      if (ivYellow == null) {
        break missingId;
      }

      // mb_save, seekBar, toolbar and tv_transparency are the same R.id constants that
      // ActivitySingleWidgetBinding uses. Each binding searches only under the root it is given,
      // so the lookups here are confined to this layout's tree.
      id = R.id.mb_save;
      MaterialButton mbSave = ViewBindings.findChildViewById(rootView, id);
      if (mbSave == null) {
        break missingId;
      }

      id = R.id.msb_hideWidgetCompleted;
      MySwitchButton msbHideWidgetCompleted = ViewBindings.findChildViewById(rootView, id);
      if (msbHideWidgetCompleted == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_proTips;
      TextView tvProTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_transparency;
      TextView tvTransparency = ViewBindings.findChildViewById(rootView, id);
      if (tvTransparency == null) {
        break missingId;
      }

      // The nineteen views and the root are passed in constructor order, only after every lookup
      // succeeds. A root that is not a LinearLayout fails the cast with ClassCastException at this
      // point.
      return new ActivityTodoWidgetSetBinding((LinearLayout) rootView, ivBg, ivBlack, ivBlue,
          ivGreen, ivPink, ivRed, ivTextColor, ivTextCustomColor, ivYellow, mbSave,
          msbHideWidgetCompleted, seekBar, toolbar, tvProTips, tvTitle, tvTitle1, tvTitle2,
          tvTitle3, tvTransparency);
    }
    // Since id is set before each lookup, the message names the first absent view. For example,
    // with iv_pink missing, iv_bg through iv_green are found and the remaining fourteen are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

