/*
 * Gives typed access to the ten named children of a to-do row whose root is a LinearLayout: an
 * image button, a ConstraintLayout, three LinearLayouts, an image view and four text views. Both
 * inflate methods inflate the row and hand it to bind, and bind can also wrap a row inflated
 * elsewhere. bind checks the children one at a time in a fixed order and throws on the first one
 * missing, so a binding never exists with a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class ItemTodoFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton checkView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, after all ten lookups have succeeded; each field is
   * assigned once and stays the same for the binding's life.
   */
  private ItemTodoFourBinding(@NonNull LinearLayout rootView, @NonNull ImageButton checkView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivNotification,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llNotification,
      @NonNull LinearLayout llRight, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.contentView = contentView;
    this.ivNotification = ivNotification;
    this.llContent = llContent;
    this.llNotification = llNotification;
    this.llRight = llRight;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoFourBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from its XML attributes, so a ViewGroup
    // that adds the row later supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params from its
    // attributes. attachToRoot stays false so the row, not parent, comes back, and the explicit
    // addView below does the attaching. With attachToParent true and parent null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_todo_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoFourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names the
      // earliest: a row missing both tv_edit and tv_time reports tv_edit.
      id = R.id.checkView;
      ImageButton checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // after all ten lookups succeed.
      return new ItemTodoFourBinding((LinearLayout) rootView, checkView, contentView, ivNotification,
          llContent, llNotification, llRight, tvDelete, tvEdit, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException. Its message ends in the
    // resource name, such as com.zendeza.progress:id/tv_delete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
