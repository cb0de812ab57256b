/*
 * Binds activity_todo_detail: nine required views below a LinearLayout root, namely an
 * ImageButton, an ImageView, a RecyclerView, a Toolbar and five TextViews. Either inflate overload
 * creates the tree and passes it to bind. bind looks up each view in field order and returns a
 * complete binding if all are present; otherwise it throws a NullPointerException with the first
 * missing ID. The fields are final and keep referring to the views found at bind time.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

/**
 * Typed references to the views of activity_todo_detail, with a LinearLayout root. Built only
 * through bind(), so all fields are non-null.
 */
public final class ActivityTodoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageButton, so the view under R.id.checkView must be an ImageButton or a
   * subclass. The generic result of findChildViewById is cast on assignment, and another type
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageButton checkView;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddChild;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTitle;

  private ActivityTodoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton checkView,
      @NonNull ImageView ivNotification,
      @NonNull RecyclerView rvChild,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvAddChild,
      @NonNull TextView tvDate,
      @NonNull TextView tvEdit,
      @NonNull TextView tvRank,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.ivNotification = ivNotification;
    this.rvChild = rvChild;
    this.toolbar = toolbar;
    this.tvAddChild = tvAddChild;
    this.tvDate = tvDate;
    this.tvEdit = tvEdit;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the returned view is the layout's root, not the parent. Attaching
    // is done afterwards only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_todo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs here mix camelCase (checkView) and snake_case (iv_notification, tv_title) while all
      // fields are camelCase. The R.id constant, not the field name, is what must match the
      // layout.
      id = R.id.checkView;
      ImageButton checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_addChild;
      TextView tvAddChild = ViewBindings.findChildViewById(rootView, id);
      if (tvAddChild == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, after all nine lookups; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityTodoDetailBinding((LinearLayout) rootView, checkView, ivNotification, rvChild, toolbar, tvAddChild, tvDate, tvEdit, tvRank, tvTitle);
    }
    // Suppose tv_date is absent. The first five lookups succeed, id holds tv_date's ID, and the
    // message carries that resource name; tv_edit onward are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
