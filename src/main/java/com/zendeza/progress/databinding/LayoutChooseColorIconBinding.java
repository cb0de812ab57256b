/*
 * Binds a layout that shows a color swatch and an icon choice, holding its three image views, two
 * selection containers, the icon's relative layout and a tips text. inflate creates the view tree
 * and hands it to bind; bind finds each of the seven children by id in a fixed order and
 * constructs the binding only when all are found. A missing child ends binding with a
 * NullPointerException naming that child's id, so a returned binding always has every field set.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutChooseColorIconBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Separate from ivIcon; both are looked up and both must exist for bind to succeed.
   */
  @NonNull
  public final ImageView ivIconbg;

  @NonNull
  public final LinearLayout llColorSelect;

  @NonNull
  public final LinearLayout llIconSelect;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvChooseIconTips;

  /**
   * Reached only from bind, so every argument has already passed a null check.
   */
  private LayoutChooseColorIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivColor, @NonNull ImageView ivIcon, @NonNull ImageView ivIconbg,
      @NonNull LinearLayout llColorSelect, @NonNull LinearLayout llIconSelect,
      @NonNull RelativeLayout rlIcon, @NonNull TextView tvChooseIconTips) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.ivIcon = ivIcon;
    this.ivIconbg = ivIconbg;
    this.llColorSelect = llColorSelect;
    this.llIconSelect = llIconSelect;
    this.rlIcon = rlIcon;
    this.tvChooseIconTips = tvChooseIconTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseColorIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseColorIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only to derive layout params, then adding explicitly, keeps one return path
    // for both cases; when attachToParent is true a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_choose_color_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseColorIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before each search, so after a break it still holds the failing id; for
    // example if ll_iconSelect is absent, the four earlier lookups succeed, id holds
    // R.id.ll_iconSelect, and rl_icon and tv_chooseIconTips are skipped.
    missingId: {
      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconbg;
      ImageView ivIconbg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconbg == null) {
        break missingId;
      }

      // Resource names keep their mixed case, so an error message shows "ll_colorSelect" exactly
      // as written.
      id = R.id.ll_colorSelect;
      LinearLayout llColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (llColorSelect == null) {
        break missingId;
      }

      id = R.id.ll_iconSelect;
      LinearLayout llIconSelect = ViewBindings.findChildViewById(rootView, id);
      if (llIconSelect == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tv_chooseIconTips;
      TextView tvChooseIconTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseIconTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException.
      return new LayoutChooseColorIconBinding((ConstraintLayout) rootView, ivColor, ivIcon, ivIconbg,
          llColorSelect, llIconSelect, rlIcon, tvChooseIconTips);
    }
    // The name comes from the root's resources so the message can show the id's text form instead
    // of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
