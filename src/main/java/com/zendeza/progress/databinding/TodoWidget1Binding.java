package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class TodoWidget1Binding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodoCount;

  private TodoWidget1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ListView listView, @NonNull LinearLayout llTop, @NonNull TextView tvTitle,
      @NonNull TextView tvTodoCount) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.listView = listView;
    this.llTop = llTop;
    this.tvTitle = tvTitle;
    this.tvTodoCount = tvTodoCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the returned root is detached and has no layout params
   * from a container.
   */
  @NonNull
  public static TodoWidget1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoWidget1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's own root, which bind
    // expects; parent only supplies layout params, and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.todo_widget1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoWidget1Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID for the error message.
    int id;
    // Lookups run in field order, and id is set before each one. If, say, ll_top is missing, id
    // holds R.id.ll_top when the block exits, and tv_title and tv_todoCount are never looked up.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_todoCount;
      TextView tvTodoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoCount == null) {
        break missingId;
      }

      // Reached only after all five views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new TodoWidget1Binding((RelativeLayout) rootView, ivBg, listView, llTop, tvTitle,
          tvTodoCount);
    }
    // Converts the failing ID to its full resource name so the NullPointerException message says
    // which view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
