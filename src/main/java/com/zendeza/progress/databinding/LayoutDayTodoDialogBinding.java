/*
 * Binds the layout_day_todo_dialog layout, exposing ivArrow, llList, two RelativeLayouts, tvDate,
 * a SwipeRecyclerView and a SwipeMenuRecyclerView, the last two from separate libraries. inflate
 * hands the root to bind, which finds all seven views by id in a fixed order and builds the
 * binding only if none is missing.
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

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zendeza.progress.R;

public final class LayoutDayTodoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RelativeLayout rlArrow;

  @NonNull
  public final RelativeLayout rlComplete;

  /**
   * Typed as SwipeRecyclerView, while rvProgress is a SwipeMenuRecyclerView, so each must be
   * driven through its own library's API.
   */
  @NonNull
  public final SwipeRecyclerView rvComplete;

  @NonNull
  public final SwipeMenuRecyclerView rvProgress;

  @NonNull
  public final TextView tvDate;

  /**
   * Parameter order matches the lookup order in bind, not a grouping by type.
   */
  private LayoutDayTodoDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llList, @NonNull RelativeLayout rlArrow,
      @NonNull RelativeLayout rlComplete, @NonNull SwipeRecyclerView rvComplete,
      @NonNull SwipeMenuRecyclerView rvProgress, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llList = llList;
    this.rlArrow = rlArrow;
    this.rlComplete = rlComplete;
    this.rvComplete = rvComplete;
    this.rvProgress = rvProgress;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayTodoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate with parent but attachToRoot false returns the layout's own root rather than parent,
   * which bind needs; attaching happens afterwards through addView and requires a non-null parent.
   */
  @NonNull
  public static LayoutDayTodoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_day_todo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayTodoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in sequence, each setting id first; if tv_date alone were missing, all six
    // earlier views would be found and the exception would still name tv_date.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.rl_arrow;
      RelativeLayout rlArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlArrow == null) {
        break missingId;
      }

      id = R.id.rl_complete;
      RelativeLayout rlComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlComplete == null) {
        break missingId;
      }

      id = R.id.rv_complete;
      // The generic findChildViewById infers SwipeRecyclerView here, so a view of another class
      // under this id would fail with ClassCastException at this assignment.
      SwipeRecyclerView rvComplete = ViewBindings.findChildViewById(rootView, id);
      if (rvComplete == null) {
        break missingId;
      }

      id = R.id.rv_progress;
      SwipeMenuRecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new LayoutDayTodoDialogBinding((LinearLayout) rootView, ivArrow, llList, rlArrow,
          rlComplete, rvComplete, rvProgress, tvDate);
    }
    // Only reached after a break; id then names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
