/*
 * Binds the layout_widget_single2_horizontal layout to one object whose public final fields
 * reference its views. This layout has the largest set of the three, seventeen child IDs,
 * including the add and lock groups. Either inflate overload creates the tree and hands the root
 * to bind. bind verifies each child ID in turn and constructs the object only if all are present,
 * so no field of a returned instance is null. The instance stores only these references and has no
 * other state.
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

public final class LayoutWidgetSingle2HorizontalBinding implements ViewBinding {
  /**
   * The same object as background, as bind passes the single root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout llLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  /**
   * Private constructor: bind is the only entry point, so the presence checks always run before an
   * instance exists.
   */
  private LayoutWidgetSingle2HorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView ivAdd, @NonNull ImageView ivAddBg,
      @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg,
      @NonNull ImageView ivLaunch, @NonNull ImageView ivLock, @NonNull ImageView ivLockBg,
      @NonNull ImageView ivRefresh, @NonNull RelativeLayout llLock,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlIcon, @NonNull LinearLayout topContainer,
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
    this.ivRefresh = ivRefresh;
    this.llLock = llLock;
    this.progressBar = progressBar;
    this.rlAdd = rlAdd;
    this.rlIcon = rlIcon;
    this.topContainer = topContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
  }

  /**
   * Returns the root RelativeLayout, which is also the view in background.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with parent null and attachToParent false, so the root gets no
   * layout params from any container.
   */
  @NonNull
  public static LayoutWidgetSingle2HorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. Inflating
   * with attach off makes the inflater return the layout's own root, which bind requires, rather
   * than the parent. A non-null parent still supplies layout params before the manual addView.
   */
  @NonNull
  public static LayoutWidgetSingle2HorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_widget_single2_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSingle2HorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before testing for null, so a break leaves id naming the first
    // view not found. Checks run in ID-name order. For example, if iv_lock is missing, the break
    // happens at that step and the ten lookups from iv_lockBg to tv_today are skipped.
    missingId: {
      // Throws ClassCastException if the root is not a RelativeLayout. The root serves as
      // background and is not searched for as a child.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.iv_add;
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

      // Runs only when all seventeen lookups returned a view. The root is cast again for the
      // private rootView field.
      return new LayoutWidgetSingle2HorizontalBinding((RelativeLayout) rootView, background, ivAdd,
          ivAddBg, ivBg, ivIcon, ivIconBg, ivLaunch, ivLock, ivLockBg, ivRefresh, llLock,
          progressBar, rlAdd, rlIcon, topContainer, tvContent, tvTitle, tvToday);
    }
    // Resolves the failing numeric ID to a name such as com.zendeza.progress:id/rl_add for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind here, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
