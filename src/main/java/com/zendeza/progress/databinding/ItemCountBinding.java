/*
 * Binds the views of the item_count layout. inflate expands the layout and hands its root to bind,
 * which finds eighteen required children by ID and throws on the first one that is absent. If all
 * are found, bind wraps them in a holder whose final fields expose those views. Both creating a
 * new row and wrapping an existing view end in the same lookup, so a missing ID fails either way.
 * The root must be a SwipeLayout, which getRoot returns.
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
import com.zendeza.progress.widget.CheckView;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * and cannot be repointed afterwards.
 */
public final class ItemCountBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * SwipeLayout so callers need no cast.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView bgivAdd;

  @NonNull
  public final ImageView bgivReduce;

  @NonNull
  public final CheckView checkbox;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconbg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlReduce;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Private so that every instance passes through bind's null checks; it stores each argument as
   * given and does no checking of its own.
   */
  private ItemCountBinding(@NonNull SwipeLayout rootView, @NonNull ImageView bgivAdd,
      @NonNull ImageView bgivReduce, @NonNull CheckView checkbox, @NonNull LinearLayout contentView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView ivAdd, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconbg, @NonNull ImageView ivLock, @NonNull ImageView ivReduce,
      @NonNull LinearLayout llLock, @NonNull LinearLayout llOperate, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlIcon, @NonNull RelativeLayout rlReduce, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.bgivAdd = bgivAdd;
    this.bgivReduce = bgivReduce;
    this.checkbox = checkbox;
    this.contentView = contentView;
    this.flexboxLayout = flexboxLayout;
    this.ivAdd = ivAdd;
    this.ivIcon = ivIcon;
    this.ivIconbg = ivIconbg;
    this.ivLock = ivLock;
    this.ivReduce = ivReduce;
    this.llLock = llLock;
    this.llOperate = llOperate;
    this.rlAdd = rlAdd;
    this.rlIcon = rlIcon;
    this.rlReduce = rlReduce;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes produce no LayoutParams, and the view is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit
    // parent, while leaving the attach decision to the check below.
    View root = inflater.inflate(R.layout.item_count, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, since it is
      // dereferenced here without a check.
      parent.addView(root);
    }
    // A newly inflated view goes through the same lookup and failure rule as a view passed to bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static ItemCountBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the throw below,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.bgiv_add;
      // The typed local assumes the view found at this ID is an ImageView; a view of another class
      // fails with a ClassCastException rather than the missing-view message.
      ImageView bgivAdd = ViewBindings.findChildViewById(rootView, id);
      if (bgivAdd == null) {
        break missingId;
      }

      id = R.id.bgiv_reduce;
      ImageView bgivReduce = ViewBindings.findChildViewById(rootView, id);
      if (bgivReduce == null) {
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

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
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

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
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

      // Reached only when all eighteen lookups succeeded; the cast assumes the layout's root is a
      // SwipeLayout and throws ClassCastException otherwise.
      return new ItemCountBinding((SwipeLayout) rootView, bgivAdd, bgivReduce, checkbox,
          contentView, flexboxLayout, ivAdd, ivIcon, ivIconbg, ivLock, ivReduce, llLock, llOperate,
          rlAdd, rlIcon, rlReduce, tvContent, tvTitle, tvTop);
    }
    // getResourceName gives the full package:id/entry name. For example, if the ivLock lookup
    // returned null, id is R.id.iv_lock and the message ends in id/iv_lock. Lookups run in order,
    // so only the first absent view is named even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
