/*
 * Holds typed references to the views of the item_anim_single layout, rooted in a SwipeLayout,
 * including a RoundedProgressBar and a TextView named for horizontal progress alongside the arc
 * progress view. The inflate overloads create the tree and pass it to bind. bind resolves sixteen
 * children by ID in a fixed order and only then calls the private constructor. Any missing child
 * stops binding with an exception naming its ID. Once built, the binding cannot be changed and
 * keeps pointing at the same view objects.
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

import com.aitsuki.swipe.SwipeLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.ArcProgressView;
import com.zendeza.progress.widget.CheckView;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

public final class ItemAnimSingleBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, typed as SwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * ID spellings mix styles (arcProgressView, cl_top, tv_horizontalProgress), so each field's ID
   * must be read from bind rather than derived from the field name.
   */
  @NonNull
  public final ArcProgressView arcProgressView;

  @NonNull
  public final CheckView checkbox;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconbg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final RoundedProgressBar progressView;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHorizontalProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Argument order must match the call at the end of bind; several parameters share a type, so a
   * swap would still compile but bind the wrong views.
   */
  private ItemAnimSingleBinding(@NonNull SwipeLayout rootView,
      @NonNull ArcProgressView arcProgressView, @NonNull CheckView checkbox,
      @NonNull ConstraintLayout clTop, @NonNull LinearLayout contentView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView ivIcon, @NonNull ImageView ivIconbg,
      @NonNull ImageView ivLock, @NonNull LinearLayout llLock, @NonNull LinearLayout llOperate,
      @NonNull RoundedProgressBar progressView, @NonNull RelativeLayout rlIcon,
      @NonNull TextView tvContent, @NonNull TextView tvHorizontalProgress,
      @NonNull TextView tvTitle, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.arcProgressView = arcProgressView;
    this.checkbox = checkbox;
    this.clTop = clTop;
    this.contentView = contentView;
    this.flexboxLayout = flexboxLayout;
    this.ivIcon = ivIcon;
    this.ivIconbg = ivIconbg;
    this.ivLock = ivLock;
    this.llLock = llLock;
    this.llOperate = llOperate;
    this.progressView = progressView;
    this.rlIcon = rlIcon;
    this.tvContent = tvContent;
    this.tvHorizontalProgress = tvHorizontalProgress;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    // Same object that was passed into bind, narrowed to SwipeLayout for callers.
    return rootView;
  }

  @NonNull
  public static ItemAnimSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only a source of layout params here; attaching is done separately, so the same
    // path serves both attach choices.
    View root = inflater.inflate(R.layout.item_anim_single, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated by other code, provided its root is a SwipeLayout and all sixteen
   * IDs are found under it.
   */
  @NonNull
  public static ItemAnimSingleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom in the order listed; if clTop and progressView were both absent,
    // only cl_top would appear in the message because it is checked first.
    missingId: {
      id = R.id.arcProgressView;
      ArcProgressView arcProgressView = ViewBindings.findChildViewById(rootView, id);
      if (arcProgressView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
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

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.progressView;
      RoundedProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_horizontalProgress;
      TextView tvHorizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only once every lookup has succeeded, so the root's cast is checked after all
      // sixteen children and can then fail only with ClassCastException.
      return new ItemAnimSingleBinding((SwipeLayout) rootView, arcProgressView, checkbox, clTop,
          contentView, flexboxLayout, ivIcon, ivIconbg, ivLock, llLock, llOperate, progressView,
          rlIcon, tvContent, tvHorizontalProgress, tvTitle, tvTop);
    }
    // getResourceName gives the package:type/entry form, for example "<package>:id/tv_top" when
    // only tvTop is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
