/*
 * Gives typed access to the six required views of the layout_dialog_todo_show_mode resource: three
 * ImageViews and three LinearLayouts, under a LinearLayout root. inflate creates the tree and
 * hands its root to bind. bind finds each child by id in declaration order and builds the instance
 * only when all six are present; otherwise it throws at the first missing one.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutDialogTodoShowModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckFourQuadrants;

  @NonNull
  public final ImageView ivCheckMonth;

  @NonNull
  public final ImageView ivCheckWeek;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final LinearLayout llWeek;

  /**
   * The three ImageView and three LinearLayout parameters are positional and share types. The bind
   * call must keep this exact order, or fields end up holding each other's views without a compile
   * error.
   */
  private LayoutDialogTodoShowModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckFourQuadrants, @NonNull ImageView ivCheckMonth,
      @NonNull ImageView ivCheckWeek, @NonNull LinearLayout llFour, @NonNull LinearLayout llMonth,
      @NonNull LinearLayout llWeek) {
    this.rootView = rootView;
    this.ivCheckFourQuadrants = ivCheckFourQuadrants;
    this.ivCheckMonth = ivCheckMonth;
    this.ivCheckWeek = ivCheckWeek;
    this.llFour = llFour;
    this.llMonth = llMonth;
    this.llWeek = llWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTodoShowModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTodoShowModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true, addView attaches it, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_todo_show_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTodoShowModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: iv_checkFourQuadrants, iv_checkMonth, iv_checkWeek, ll_four,
    // ll_month, ll_week. A break leaves id on the first one that came back null.
    missingId: {
      id = R.id.iv_checkFourQuadrants;
      ImageView ivCheckFourQuadrants = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckFourQuadrants == null) {
        break missingId;
      }

      id = R.id.iv_checkMonth;
      ImageView ivCheckMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMonth == null) {
        break missingId;
      }

      id = R.id.iv_checkWeek;
      ImageView ivCheckWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckWeek == null) {
        break missingId;
      }

      id = R.id.ll_four;
      LinearLayout llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_month;
      LinearLayout llMonth = ViewBindings.findChildViewById(rootView, id);
      if (llMonth == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException here
      // even after all six children were found.
      return new LayoutDialogTodoShowModeBinding((LinearLayout) rootView, ivCheckFourQuadrants,
          ivCheckMonth, ivCheckWeek, llFour, llMonth, llWeek);
    }
    // Example: if only ll_month is absent, the first four lookups succeed, ll_week is never
    // searched, and the message names ll_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
