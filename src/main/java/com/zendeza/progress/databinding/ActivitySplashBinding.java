/*
 * Binds activity_splash, a ConstraintLayout root with an ImageView and a TextView beneath it. Both
 * inflate overloads end in bind, which either returns a binding with both views set or throws a
 * NullPointerException naming the first one not found.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

/**
 * Holds the views of activity_splash, whose root must be a ConstraintLayout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final TextView tvSplashName;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSplashLogo, @NonNull TextView tvSplashName) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
    this.tvSplashName = tvSplashName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's ConstraintLayout, which the cast in bind needs.
    // addView then attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The logo is checked before the name, so when both are absent the message names
      // ivSplashLogo.
      id = R.id.ivSplashLogo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.tvSplashName;
      TextView tvSplashName = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type fails with
      // ClassCastException only when both children exist.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivSplashLogo, tvSplashName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
