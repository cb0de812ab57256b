/*
 * Binds the activity_set_safe layout, whose root LinearLayout holds a MySwitchButton and a Toolbar
 * that bind locates by id. inflate produces the view tree and delegates to bind; the private
 * constructor is reached only once both views are found.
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

import com.zendeza.progress.R;
import com.zendeza.progress.widget.MySwitchButton;

public final class ActivitySetSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MySwitchButton msbFingerprintLock;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySetSafeBinding(@NonNull LinearLayout rootView,
      @NonNull MySwitchButton msbFingerprintLock, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.msbFingerprintLock = msbFingerprintLock;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same LinearLayout that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent as a separate step, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_set_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetSafeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.msb_fingerprintLock;
      MySwitchButton msbFingerprintLock = ViewBindings.findChildViewById(rootView, id);
      if (msbFingerprintLock == null) {
        break missingId;
      }

      // Reached only if msb_fingerprintLock was found; a missing toolbar leaves id as R.id.toolbar
      // for the message.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySetSafeBinding((LinearLayout) rootView, msbFingerprintLock, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The block ends only by return or break, so this throw runs exactly when one lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
