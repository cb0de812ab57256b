/*
 * Binds the left drawer layout, a ConstraintLayout root holding three LinearLayouts and a
 * RecyclerView, to typed final fields. inflate builds the view detached, adds it to the given
 * parent only when asked, then hands the root to bind. bind finds the four children in a fixed
 * order. If all are present it constructs the binding; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutLeftDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCategorySet;

  @NonNull
  public final LinearLayout llCreateCategory;

  @NonNull
  public final RecyclerView rvClassify;

  /**
   * Only bind calls this, so every argument has already been checked non-null.
   */
  private LayoutLeftDrawerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCategorySet,
      @NonNull LinearLayout llCreateCategory, @NonNull RecyclerView rvClassify) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llCategorySet = llCategorySet;
    this.llCreateCategory = llCreateCategory;
    this.rvClassify = rvClassify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view that takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind casts;
    // attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.layout_left_drawer_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftDrawerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCategorySet;
      LinearLayout llCategorySet = ViewBindings.findChildViewById(rootView, id);
      if (llCategorySet == null) {
        break missingId;
      }

      id = R.id.llCreateCategory;
      LinearLayout llCreateCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCreateCategory == null) {
        break missingId;
      }

      id = R.id.rvClassify;
      RecyclerView rvClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvClassify == null) {
        break missingId;
      }

      // The root cast comes only after all lookups succeed. A root that holds all four children
      // but is not a ConstraintLayout throws ClassCastException here instead of the missing-view
      // exception.
      return new LayoutLeftDrawerLayoutBinding((ConstraintLayout) rootView, llBottom, llCategorySet,
          llCreateCategory, rvClassify);
    }
    // Only the first missing id in lookup order is named; if llBottom is absent, the message ends
    // with "com.zendeza.progress:id/llBottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
