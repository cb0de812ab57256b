/*
 * Gives typed access to twelve required views of the layout_dialog_todo resource: an EditText,
 * five ImageViews, two LinearLayouts, a RecyclerView and three TextViews, beside a root that is
 * itself a LinearLayout. The inflate overloads inflate the layout and pass the root to bind, which
 * can also be used on a tree inflated elsewhere. bind walks the ids in the order the fields are
 * declared and throws at the first child it cannot find, so a built instance has all twelve fields
 * set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutDialogTodoBinding implements ViewBinding {
  /**
   * Kept apart from llPickDate and llRank: this is the root passed to bind, while those two are
   * LinearLayouts found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClearTime;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivRankIcon;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final LinearLayout llPickDate;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameter order must match the bind call exactly. Five ImageViews, two LinearLayouts and
   * three TextViews share types, so a swapped argument compiles yet stores the wrong view in a
   * field.
   */
  private LayoutDialogTodoBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClearTime,
      @NonNull ImageView ivNotification, @NonNull ImageView ivRankIcon,
      @NonNull ImageView ivSubmit, @NonNull LinearLayout llPickDate,
      @NonNull LinearLayout llRank, @NonNull RecyclerView recyclerView, @NonNull TextView tvDate,
      @NonNull TextView tvRankTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivArrow = ivArrow;
    this.ivClearTime = ivClearTime;
    this.ivNotification = ivNotification;
    this.ivRankIcon = ivRankIcon;
    this.ivSubmit = ivSubmit;
    this.llPickDate = llPickDate;
    this.llRank = llRank;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvRankTitle = tvRankTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is created detached and without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the parent, if any, only supplies layout params. The
    // addView below does the attaching, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_dialog_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTodoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id to id before searching, so breaking out of this block leaves the
    // missing id in place for the error message.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_clearTime;
      ImageView ivClearTime = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTime == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_rankIcon;
      ImageView ivRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankIcon == null) {
        break missingId;
      }

      id = R.id.iv_submit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.ll_pickDate;
      LinearLayout llPickDate = ViewBindings.findChildViewById(rootView, id);
      if (llPickDate == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_rankTitle;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutDialogTodoBinding((LinearLayout) rootView, etContent, ivArrow, ivClearTime,
          ivNotification, ivRankIcon, ivSubmit, llPickDate, llRank, recyclerView, tvDate,
          tvRankTitle, tvTime);
    }
    // Example: with et_content, iv_arrow and iv_clearTime present but iv_notification absent, id
    // holds R.id.iv_notification here. The remaining eight lookups were skipped, and the message
    // names only that one resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
