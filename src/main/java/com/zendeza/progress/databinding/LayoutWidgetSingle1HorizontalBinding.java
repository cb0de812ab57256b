/*
 * Binds the views of the layout_widget_single1_horizontal layout, whose children include a
 * ProgressBar and the rl_add, rl_reduce and ll_lock containers alongside their icon and background
 * ImageViews. The inflate overloads create the view tree and then call bind; bind can also be
 * called directly on a root inflated elsewhere. bind resolves each child by ID in a fixed order
 * and passes them all to the private constructor, so a returned binding has every field filled. A
 * missing child stops the search and ends in an exception that names the first absent ID. The root
 * must be a RelativeLayout; it serves both as the root returned by getRoot and as the background
 * field.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutWidgetSingle1HorizontalBinding implements ViewBinding {
  /**
   * Same object as background; getRoot exposes it with the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child view: it is the root cast to RelativeLayout, so settings made on it affect the
   * whole layout.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAddBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final ImageView ivLaunch;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivLockBg;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivReduceBg;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout llLock;

  /**
   * The only progress view here; bind fails if the layout has no view with the progressBar ID.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlReduce;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  private LayoutWidgetSingle1HorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView ivAdd, @NonNull ImageView ivAddBg,
      @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg,
      @NonNull ImageView ivLaunch, @NonNull ImageView ivLock, @NonNull ImageView ivLockBg,
      @NonNull ImageView ivReduce, @NonNull ImageView ivReduceBg, @NonNull ImageView ivRefresh,
      @NonNull RelativeLayout llLock, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlAdd, @NonNull RelativeLayout rlIcon,
      @NonNull RelativeLayout rlReduce, @NonNull LinearLayout topContainer,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.background = background;
    this.ivAdd = ivAdd;
    this.ivAddBg = ivAddBg;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.ivLaunch = ivLaunch;
    this.ivLock = ivLock;
    this.ivLockBg = ivLockBg;
    this.ivReduce = ivReduce;
    this.ivReduceBg = ivReduceBg;
    this.ivRefresh = ivRefresh;
    this.llLock = llLock;
    this.progressBar = progressBar;
    this.rlAdd = rlAdd;
    this.rlIcon = rlIcon;
    this.rlReduce = rlReduce;
    this.topContainer = topContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSingle1HorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root element of the layout are not applied, and
    // the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSingle1HorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true: attaching inside LayoutInflater would
    // return the parent, and bind would then look for children of the wrong view. Passing parent
    // still gives the root layout parameters suited to that container.
    View root = inflater.inflate(R.layout.layout_widget_single1_horizontal, parent, false);
    // A true flag requires a non-null parent; a null parent throws NullPointerException at addView
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSingle1HorizontalBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID that was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it, and falling out of the block is the only
    // way to reach the throw below. If iv_add and iv_addBg exist but iv_bg does not, id is
    // R.id.iv_bg and the other seventeen lookups never run.
    missingId: {
      // No instanceof check: a root of any other class fails here with ClassCastException rather
      // than the missing-view exception.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.iv_add;
      // Returns null when no view below the root carries this ID; the root itself is not searched,
      // and a match of the wrong class fails the implicit cast.
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_addBg;
      ImageView ivAddBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconBg;
      ImageView ivIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.iv_launch;
      ImageView ivLaunch = ViewBindings.findChildViewById(rootView, id);
      if (ivLaunch == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_lockBg;
      ImageView ivLockBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBg == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.iv_reduceBg;
      ImageView ivReduceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceBg == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      RelativeLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_reduce;
      RelativeLayout rlReduce = ViewBindings.findChildViewById(rootView, id);
      if (rlReduce == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Reached only after all twenty child lookups succeeded; rootView and background are passed
      // as the same object.
      return new LayoutWidgetSingle1HorizontalBinding((RelativeLayout) rootView, background, ivAdd,
          ivAddBg, ivBg, ivIcon, ivIconBg, ivLaunch, ivLock, ivLockBg, ivReduce, ivReduceBg,
          ivRefresh, llLock, progressBar, rlAdd, rlIcon, rlReduce, topContainer, tvContent, tvTitle,
          tvToday);
    }
    // getResourceName turns the numeric ID into its package-qualified name, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown out of bind and out of both inflate overloads; when attachToParent was true, the
    // inflated root has already been added to the parent at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
