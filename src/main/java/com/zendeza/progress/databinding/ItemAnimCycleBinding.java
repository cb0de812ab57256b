/*
 * Wraps the views of the item_anim_cycle layout, whose root is a SwipeLayout, in one object with a
 * typed field per child view. The inflate overloads build the view tree and hand it to bind. bind
 * looks up all thirteen children by ID in a fixed order and passes them to the private
 * constructor, so every instance comes from bind. Fields are final and set once, so a binding
 * keeps pointing at the same views. If any lookup fails, no binding is made and bind throws
 * instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.ArcProgressView;
import com.zendeza.progress.widget.CheckView;

public final class ItemAnimCycleBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ArcProgressView arcProgressView;

  @NonNull
  public final CheckView checkbox;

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
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Receives views that bind has already checked for null; it only stores them.
   */
  private ItemAnimCycleBinding(@NonNull SwipeLayout rootView,
      @NonNull ArcProgressView arcProgressView, @NonNull CheckView checkbox,
      @NonNull LinearLayout contentView, @NonNull FlexboxLayout flexboxLayout,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconbg, @NonNull ImageView ivLock,
      @NonNull LinearLayout llLock, @NonNull LinearLayout llOperate, @NonNull RelativeLayout rlIcon,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.arcProgressView = arcProgressView;
    this.checkbox = checkbox;
    this.contentView = contentView;
    this.flexboxLayout = flexboxLayout;
    this.ivIcon = ivIcon;
    this.ivIconbg = ivIconbg;
    this.ivLock = ivLock;
    this.llLock = llLock;
    this.llOperate = llOperate;
    this.rlIcon = rlIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    // Returns the SwipeLayout itself rather than a plain View, so callers can use its own methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemAnimCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_anim_cycle, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child under rootView; the cast to SwipeLayout at the end throws
   * ClassCastException if rootView is any other type.
   */
  @NonNull
  public static ItemAnimCycleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block with id still holding that view's ID, so only
    // the first missing view in this order is reported.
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

      return new ItemAnimCycleBinding((SwipeLayout) rootView, arcProgressView, checkbox,
          contentView, flexboxLayout, ivIcon, ivIconbg, ivLock, llLock, llOperate, rlIcon,
          tvContent, tvTitle, tvTop);
    }
    // Turns the failing ID into its full resource name; for example, a found arcProgressView and a
    // missing checkbox yield "Missing required view with ID: <package>:id/checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
