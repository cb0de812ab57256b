/*
 * Wraps the verify screen layout's root together with its logo image, fingerprint row and title
 * text. Inflation goes through inflate, which may add the new root to a parent, and always ends in
 * bind. bind fetches the three views by ID in a fixed order and throws on the first one that is
 * missing instead of returning.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

/**
 * Holds the views of activity_verify, whose root must be a ConstraintLayout.
 */
public final class ActivityVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVerifyLogo;

  @NonNull
  public final LinearLayout llClickVerifyFingerprints;

  @NonNull
  public final TextView tvVerifyTitle;

  private ActivityVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVerifyLogo, @NonNull LinearLayout llClickVerifyFingerprints,
      @NonNull TextView tvVerifyTitle) {
    this.rootView = rootView;
    this.ivVerifyLogo = ivVerifyLogo;
    this.llClickVerifyFingerprints = llClickVerifyFingerprints;
    this.tvVerifyTitle = tvVerifyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must pass a non-null parent, or this line throws
      // NullPointerException; inflate(inflater) avoids this by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the single error path below, with id set
    // to the ID that was being searched.
    missingId: {
      id = R.id.ivVerifyLogo;
      ImageView ivVerifyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyLogo == null) {
        break missingId;
      }

      id = R.id.ll_clickVerifyFingerprints;
      LinearLayout llClickVerifyFingerprints = ViewBindings.findChildViewById(rootView, id);
      if (llClickVerifyFingerprints == null) {
        break missingId;
      }

      id = R.id.tvVerifyTitle;
      TextView tvVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast.
      return new ActivityVerifyBinding((ConstraintLayout) rootView, ivVerifyLogo,
          llClickVerifyFingerprints, tvVerifyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
