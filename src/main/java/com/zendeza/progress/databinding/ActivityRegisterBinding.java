/*
 * Holds typed references to the views of the activity_register layout, which has a
 * ConstraintLayout root and 13 required views. inflate builds the layout and hands it to bind,
 * which looks up each child by ID in order. It constructs the binding only if every child is
 * found, and otherwise throws a NullPointerException naming the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.CaptchaCountDownTextView;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSeePassword;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPassword;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final CaptchaCountDownTextView tvSendCode;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so bind is the only creator. rootView and container receive the same object, because
   * bind passes the root for both.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText etAccount, @NonNull EditText etCode,
      @NonNull EditText etPassword, @NonNull ImageView ivBack, @NonNull ImageView ivSeePassword,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llPassword, @NonNull View placeholder,
      @NonNull TextView tvRegister, @NonNull CaptchaCountDownTextView tvSendCode,
      @NonNull TextView tvToLogin, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.container = container;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivSeePassword = ivSeePassword;
    this.llCode = llCode;
    this.llPassword = llPassword;
    this.placeholder = placeholder;
    this.tvRegister = tvRegister;
    this.tvSendCode = tvSendCode;
    this.tvToLogin = tvToLogin;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Returns the same ConstraintLayout object held in container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation, and attachment happens only
   * through addView. With attachToParent true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast before any lookup. A root that is not a
      // ConstraintLayout therefore throws ClassCastException at once, before any missing child can
      // be detected.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      // On null the block ends with id still set. For example, with etAccount present and etCode
      // absent, id holds R.id.etCode when the break fires and no later view is looked up.
      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // The entry et_password differs in style from its neighbours. The field etPassword is linked
      // to it only by this line, so both must be kept in step.
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSeePassword;
      ImageView ivSeePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivSeePassword == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      // The layout must declare this view as CaptchaCountDownTextView or a subclass, otherwise
      // this assignment throws ClassCastException.
      CaptchaCountDownTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvToLogin;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the same object already passed the cast to
      // container.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, container, etAccount, etCode,
          etPassword, ivBack, ivSeePassword, llCode, llPassword, placeholder, tvRegister, tvSendCode,
          tvToLogin, tvWelcome);
    }
    // The message names the first view that was missing, such as com.zendeza.progress:id/etCode.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only through a break, so no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
