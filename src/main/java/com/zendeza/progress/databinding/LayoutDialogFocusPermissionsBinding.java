/*
 * Gives typed access to the two required MySwitchButton views of the
 * layout_dialog_focus_permissions resource, with the root kept as a LinearLayout. inflate builds
 * the tree and hands its root to bind. bind resolves both children by id before the private
 * constructor runs, so callers never get a half-filled instance.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.MySwitchButton;

public final class LayoutDialogFocusPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MySwitchButton msbBackground;

  @NonNull
  public final MySwitchButton msbNotifications;

  private LayoutDialogFocusPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull MySwitchButton msbBackground, @NonNull MySwitchButton msbNotifications) {
    this.rootView = rootView;
    this.msbBackground = msbBackground;
    this.msbNotifications = msbNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFocusPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created without a parent's layout params and is
    // left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFocusPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_focus_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFocusPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run msb_background first, then msb_notifications, and the break leaves id on the
    // first one not found.
    missingId: {
      id = R.id.msb_background;
      MySwitchButton msbBackground = ViewBindings.findChildViewById(rootView, id);
      if (msbBackground == null) {
        break missingId;
      }

      id = R.id.msb_notifications;
      MySwitchButton msbNotifications = ViewBindings.findChildViewById(rootView, id);
      if (msbNotifications == null) {
        break missingId;
      }

      return new LayoutDialogFocusPermissionsBinding((LinearLayout) rootView, msbBackground,
          msbNotifications);
    }
    // Example: if neither switch is present, the message names only msb_background, because the
    // block exits before msb_notifications is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
