/*
 * Turns the activity_logout layout into one object holding typed references to its five required
 * views and its LinearLayout root. Both inflate overloads end in bind, which looks up each view
 * under the root in a fixed order. bind either builds the binding or throws, naming the first ID
 * it could not find. All fields are final and set once by the private constructor, so a binding
 * never changes which views it points at.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.widget.CaptchaCountDownTextView;
import com.zendeza.progress.R;

/**
 * Binding for activity_logout: back, the account's email, the code field with its send-code countdown, and the confirm button.
 */
public final class ActivityLogoutBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CaptchaCountDownTextView tvSendCode;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  private ActivityLogoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode, @NonNull ImageView ivBack, @NonNull CaptchaCountDownTextView tvSendCode, @NonNull TextView tvSure, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.tvSendCode = tvSendCode;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is
    // always false here and done by addView below, so bind receives the inflated layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so attaching needs a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      CaptchaCountDownTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout; this happens only
      // after all five lookups have succeeded.
      return new ActivityLogoutBinding((LinearLayout) rootView, etCode, ivBack, tvSendCode, tvSure, tvTips);
    }
    // id still holds the last ID tried, so the message names exactly the view whose lookup came
    // back null. With etCode and tvTips both absent, only etCode is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
