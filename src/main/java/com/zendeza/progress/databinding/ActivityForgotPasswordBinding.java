/*
 * Binds the forgot-password layout to typed references to its views. inflate loads
 * R.layout.activity_forgot_password, optionally adds it to a parent, and passes the root to bind.
 * bind looks up each required child by id and either builds the binding or throws naming the first
 * view it could not find. The fields are set once in the private constructor, so a binding is only
 * obtainable through inflate or bind, after which callers read the public view fields and getRoot.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; container below refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the cast root itself here, so container and getRoot return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSeePassword;

  @NonNull
  public final ImageView ivSeeRePassword;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llNewPassword;

  @NonNull
  public final LinearLayout llRePassword;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final View placeholder;

  @NonNull
  public final CaptchaCountDownTextView tvSendCode;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText etAccount, @NonNull EditText etCode,
      @NonNull EditText etPassword, @NonNull EditText etRePassword, @NonNull ImageView ivBack,
      @NonNull ImageView ivSeePassword, @NonNull ImageView ivSeeRePassword,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llInput,
      @NonNull LinearLayout llNewPassword, @NonNull LinearLayout llRePassword,
      @NonNull LinearLayout llSecond, @NonNull View placeholder,
      @NonNull CaptchaCountDownTextView tvSendCode, @NonNull TextView tvSure,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.ivBack = ivBack;
    this.ivSeePassword = ivSeePassword;
    this.ivSeeRePassword = ivSeeRePassword;
    this.llCode = llCode;
    this.llInput = llInput;
    this.llNewPassword = llNewPassword;
    this.llRePassword = llRePassword;
    this.llSecond = llSecond;
    this.placeholder = placeholder;
    this.tvSendCode = tvSendCode;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the layout's own root; attaching is then done by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so when the block is left early it names the
    // view that was absent.
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // any child is looked up.
      ConstraintLayout view = (ConstraintLayout) rootView;

      // Lookups run in field order and stop at the first absent view; e.g. if et_account is found
      // but etCode is not, the block breaks with id equal to R.id.etCode and no later id is
      // checked.
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRePassword;
      EditText etRePassword = ViewBindings.findChildViewById(rootView, id);
      if (etRePassword == null) {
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

      id = R.id.ivSeeRePassword;
      ImageView ivSeeRePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeRePassword == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.llNewPassword;
      LinearLayout llNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (llNewPassword == null) {
        break missingId;
      }

      id = R.id.llRePassword;
      LinearLayout llRePassword = ViewBindings.findChildViewById(rootView, id);
      if (llRePassword == null) {
        break missingId;
      }

      id = R.id.llSecond;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The result is cast to CaptchaCountDownTextView on assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-id error.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as the private
      // root and once as container.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, view, etAccount, etCode,
          etPassword, etRePassword, ivBack, ivSeePassword, ivSeeRePassword, llCode, llInput,
          llNewPassword, llRePassword, llSecond, placeholder, tvSendCode, tvSure, tvTips, tvTitle);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, so the
    // exception message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
