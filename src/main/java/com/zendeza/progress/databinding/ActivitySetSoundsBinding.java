/*
 * Exposes the four MySwitchButtons and the Toolbar of the activity_set_sounds layout through one
 * object built by bind. inflate turns the layout into a view tree and passes its root to bind.
 * bind searches for each id in turn, throws on the first absent one, and otherwise constructs the
 * binding. The fields are final and public, so the view references stay fixed for the object's
 * lifetime.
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

public final class ActivitySetSoundsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MySwitchButton msbFocusRing;

  @NonNull
  public final MySwitchButton msbFocusVibrate;

  @NonNull
  public final MySwitchButton msbOperateRing;

  @NonNull
  public final MySwitchButton msbOperateVibrate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which ensures each argument is a found, non-null
   * view.
   */
  private ActivitySetSoundsBinding(@NonNull LinearLayout rootView,
      @NonNull MySwitchButton msbFocusRing, @NonNull MySwitchButton msbFocusVibrate,
      @NonNull MySwitchButton msbOperateRing, @NonNull MySwitchButton msbOperateVibrate,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.msbFocusRing = msbFocusRing;
    this.msbFocusVibrate = msbFocusVibrate;
    this.msbOperateRing = msbOperateRing;
    this.msbOperateVibrate = msbOperateVibrate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root itself; forwarding true would make it
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_set_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetSoundsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The four switch lookups run before the toolbar; because each step reuses the same id
      // variable, it names the most recent lookup when the block is left.
      id = R.id.msb_focusRing;
      MySwitchButton msbFocusRing = ViewBindings.findChildViewById(rootView, id);
      if (msbFocusRing == null) {
        break missingId;
      }

      id = R.id.msb_focusVibrate;
      MySwitchButton msbFocusVibrate = ViewBindings.findChildViewById(rootView, id);
      if (msbFocusVibrate == null) {
        break missingId;
      }

      id = R.id.msb_operateRing;
      MySwitchButton msbOperateRing = ViewBindings.findChildViewById(rootView, id);
      if (msbOperateRing == null) {
        break missingId;
      }

      id = R.id.msb_operateVibrate;
      MySwitchButton msbOperateVibrate = ViewBindings.findChildViewById(rootView, id);
      if (msbOperateVibrate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor: the four switches in field order, then the
      // toolbar.
      return new ActivitySetSoundsBinding((LinearLayout) rootView, msbFocusRing, msbFocusVibrate,
          msbOperateRing, msbOperateVibrate, toolbar);
    }
    // Example: if msb_operateRing and msb_operateVibrate are both missing, the break happens at
    // msb_operateRing, so only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
