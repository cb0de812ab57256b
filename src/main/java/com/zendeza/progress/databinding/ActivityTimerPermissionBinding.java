/*
 * Collects the views of the timer permission screen, whose root is a LinearLayout, into one object
 * that cannot change. The inflate methods create the layout and pass its root to bind. bind
 * fetches each required child by id and throws if any is absent. No view here is optional, and the
 * root itself also fills the field main.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class ActivityTimerPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llProcess;

  /**
   * Always the same object as rootView, since bind takes it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBatteryStatus;

  @NonNull
  public final TextView tvNotificationStatus;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityTimerPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBattery, @NonNull LinearLayout llNotification,
      @NonNull LinearLayout llProcess, @NonNull LinearLayout main, @NonNull Toolbar toolbar,
      @NonNull TextView tvBatteryStatus, @NonNull TextView tvNotificationStatus) {
    this.rootView = rootView;
    this.llBattery = llBattery;
    this.llNotification = llNotification;
    this.llProcess = llProcess;
    this.main = main;
    this.toolbar = toolbar;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvNotificationStatus = tvNotificationStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the layout's root element are not turned into
    // layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; attaching, which needs a non-null
    // parent, happens below.
    View root = inflater.inflate(R.layout.activity_timer_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Checks run in field order, so the first absent id in this sequence is the one reported.
    missingId: {
      id = R.id.llBattery;
      LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.llProcess;
      LinearLayout llProcess = ViewBindings.findChildViewById(rootView, id);
      if (llProcess == null) {
        break missingId;
      }

      // Cast instead of looked up, so no id check applies; a root that is not a LinearLayout
      // throws ClassCastException here, before toolbar and the two status views are checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBatteryStatus;
      TextView tvBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryStatus == null) {
        break missingId;
      }

      id = R.id.tvNotificationStatus;
      TextView tvNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationStatus == null) {
        break missingId;
      }

      return new ActivityTimerPermissionBinding((LinearLayout) rootView, llBattery, llNotification,
          llProcess, main, toolbar, tvBatteryStatus, tvNotificationStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing view by its resource name rather than its number, in the form
    // package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
