/*
 * Binds the activity_analysis_visible layout, a LinearLayout holding a RecyclerView and a Toolbar,
 * to typed fields. Inflation goes through bind, which checks rvModules first and then toolbar. It
 * throws a NullPointerException naming the first of them that is not found.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class ActivityAnalysisVisibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvModules;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAnalysisVisibleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvModules, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvModules = rvModules;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisVisibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisVisibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching stays under the caller's flag; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_analysis_visible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisVisibleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If rvModules is absent, id still equals R.id.rvModules at the break, so the toolbar is never
    // looked up and the message names rvModules.
    missingId: {
      id = R.id.rvModules;
      RecyclerView rvModules = ViewBindings.findChildViewById(rootView, id);
      if (rvModules == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAnalysisVisibleBinding((LinearLayout) rootView, rvModules, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
