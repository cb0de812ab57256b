/*
 * Binds the item_todo layout, whose root is a LinearLayout, to sixteen typed child views. These
 * include a SwipeRecyclerView, a RoundedProgressBar widget from this package, buttons, images and
 * text views. Callers get an instance from inflate or bind, and inflate always ends by calling
 * bind on the freshly inflated root. bind checks the sixteen ids one after another and either
 * passes them all to the private constructor or throws a NullPointerException for the first id not
 * found. Several fields are camelCase forms of snake_case layout ids, so the id to search for in
 * the layout can differ from the field name.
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

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

public final class ItemTodoBinding implements ViewBinding {
  /**
   * Unlike the other item bindings, the root here is a LinearLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton checkView;

  /**
   * A list view nested inside this item. Its class comes from the SwipeRecyclerView library, and
   * the layout must declare that class for the lookup's cast to succeed.
   */
  @NonNull
  public final SwipeRecyclerView childRecyclerView;

  /**
   * Field name contentView maps to layout id content_view.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Backed by the id iv_expend; the field keeps that spelling in camelCase.
   */
  @NonNull
  public final ImageView ivExpend;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Custom widget class, so the layout entry for progressView must use this exact type.
   */
  @NonNull
  public final RoundedProgressBar progressView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Sixteen view arguments plus the root, in the same order bind finds them. Adding a view means
   * updating the fields, this parameter list, the assignments and the lookup block together.
   */
  private ItemTodoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton checkView,
      @NonNull SwipeRecyclerView childRecyclerView, @NonNull ConstraintLayout contentView,
      @NonNull ImageView ivExpend, @NonNull ImageView ivNotification,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llTime, @NonNull LinearLayout llTop,
      @NonNull RoundedProgressBar progressView, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvProgress, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.childRecyclerView = childRecyclerView;
    this.contentView = contentView;
    this.ivExpend = ivExpend;
    this.ivNotification = ivNotification;
    this.llContent = llContent;
    this.llProgress = llProgress;
    this.llRight = llRight;
    this.llTime = llTime;
    this.llTop = llTop;
    this.progressView = progressView;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment. The returned root has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the LinearLayout item root, not the parent,
    // before the optional addView below.
    View root = inflater.inflate(R.layout.item_todo, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The first two lookups use camelCase ids, while most later ones use snake_case ids such as
      // content_view and ll_content.
      id = R.id.checkView;
      ImageButton checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.childRecyclerView;
      // The generic lookup is cast to SwipeRecyclerView on assignment. A different class under
      // this id throws ClassCastException rather than reaching the missing-view path.
      SwipeRecyclerView childRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      // The field is contentView, but the resource id is content_view.
      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_expend;
      ImageView ivExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivExpend == null) {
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

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.progressView;
      // Cast to RoundedProgressBar here, so a plain progress bar in the layout would fail with
      // ClassCastException.
      RoundedProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Order matters for reporting. If both tv_edit and tv_title are absent, the error names
      // tv_edit.
      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Final lookup. Passing it means all sixteen child ids resolved under the root.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view itself is only cast, never looked up. It must be a LinearLayout, or this
      // line throws ClassCastException.
      return new ItemTodoBinding((LinearLayout) rootView, checkView, childRecyclerView, contentView,
          ivExpend, ivNotification, llContent, llProgress, llRight, llTime, llTop, progressView,
          tvDelete, tvEdit, tvProgress, tvTime, tvTitle);
    }
    // The message holds the full resource name of the first missing id, for example
    // "com.zendeza.progress:id/ll_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
