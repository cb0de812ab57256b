/*
 * Wraps the lock-verification layout, whose root is a ConstraintLayout, with no child views to
 * look up. inflate loads the layout, optionally adds it to a parent, and bind only checks for null
 * and casts the root, so any root view that is a ConstraintLayout yields a binding.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendeza.progress.R;

public final class ActivityLockVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLockVerificationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the returned view is the layout root;
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_lock_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockVerificationBinding bind(@NonNull View rootView) {
    // With no ids to resolve, this null check is the only failure bind reports itself; a
    // non-ConstraintLayout root fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLockVerificationBinding((ConstraintLayout) rootView);
  }
}
