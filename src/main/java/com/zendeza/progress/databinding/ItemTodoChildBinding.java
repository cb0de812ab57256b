/*
 * Maps the item_todo_child layout, whose root is a SwipeLayout from the swipe library, onto six
 * typed child fields. The inflate overloads create the view tree and pass the root to bind. bind
 * searches for checkView, content_view, rl_right, tv_delete, tv_edit and tv_title in that
 * sequence. When every id is present it returns a binding built from those views. Otherwise it
 * throws a NullPointerException carrying the resource name of the first absent id. The fields are
 * final and set once in the private constructor.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.zendeza.progress.R;

public final class ItemTodoChildBinding implements ViewBinding {
  /**
   * Typed as SwipeLayout, so getRoot hands callers that class directly, with no cast needed.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageButton checkView;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Declared as LinearLayout and bound to id rl_right; the layout entry must use that class.
   */
  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches the order in which bind finds the views.
   */
  private ItemTodoChildBinding(@NonNull SwipeLayout rootView, @NonNull ImageButton checkView,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout rlRight,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.contentView = contentView;
    this.rlRight = rlRight;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the SwipeLayout root comes back from inflate. It is then optionally
    // added to the parent.
    View root = inflater.inflate(R.layout.item_todo_child, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoChildBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Checked first. If checkView and tv_title are both missing, the message names checkView.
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

      id = R.id.rl_right;
      // The lookup result is cast to LinearLayout on assignment. A different view class under
      // rl_right throws ClassCastException instead of being treated as missing.
      LinearLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a SwipeLayout for this cast
      // to pass.
      return new ItemTodoChildBinding((SwipeLayout) rootView, checkView, contentView, rlRight,
          tvDelete, tvEdit, tvTitle);
    }
    // The resource name gives the package-qualified id, so the message points to the exact layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
