/*
 * Binds the home-show layout, whose root is a LinearLayout, to typed references to its swipe
 * recycler view and toolbar. inflate loads the layout, optionally adds it to a parent, and hands
 * the root to bind, which looks up both children or throws naming the first one missing.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zendeza.progress.R;

public final class ActivityHomeShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHomeShowBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView swipeRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.swipeRecyclerView = swipeRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params but
    // returns the root itself; attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the toolbar, so if both are missing the error names swipeRecyclerView.
      id = R.id.swipeRecyclerView;
      SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast here, after both lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only once both children were found.
      return new ActivityHomeShowBinding((LinearLayout) rootView, swipeRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
