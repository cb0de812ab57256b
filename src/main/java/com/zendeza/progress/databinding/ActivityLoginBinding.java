/*
 * Ties the views of the login layout to typed fields, so screens use them without looking them up.
 * An instance comes from inflate or from bind on a view that is already inflated; both paths end
 * in bind. bind finds every required child by id in a fixed order and builds the binding only when
 * all are present. The fields are final and set once in the private constructor, and getRoot
 * returns the layout's top view.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.SwitchCompat;
import com.zendeza.progress.R;

/**
 * Binding for activity_login: back, email and password fields with the show-password toggle, the agreement check, login, register and forgot-password links, and the hidden debug switch.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSeePassword;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llDebugSwitch;

  @NonNull
  public final SwitchCompat switchDebugMode;

  @NonNull
  public final TextView tvDebugDesc;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTermAndPolicy;

  @NonNull
  public final TextView tvToRegister;

  /**
   * Private, so each instance comes from bind, which has already checked that no view is null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkView, @NonNull EditText etAccount, @NonNull EditText etPassword, @NonNull ImageView ivBack, @NonNull ImageView ivSeePassword, @NonNull LinearLayout llAgreement, @NonNull LinearLayout llDebugSwitch, @NonNull SwitchCompat switchDebugMode, @NonNull TextView tvDebugDesc, @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin, @NonNull TextView tvTermAndPolicy, @NonNull TextView tvToRegister) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivSeePassword = ivSeePassword;
    this.llAgreement = llAgreement;
    this.llDebugSwitch = llDebugSwitch;
    this.switchDebugMode = switchDebugMode;
    this.tvDebugDesc = tvDebugDesc;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvTermAndPolicy = tvTermAndPolicy;
    this.tvToRegister = tvToRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view: no parent, and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false and then added by hand when attachToParent is set.
    // That way the inflated layout itself is the binding's root, not the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids. rootView itself must be a LinearLayout, or the
   * cast fails when the binding is built.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path. id is set before
    // each lookup, so at the jump it names the view that was missing.
    missingId: {
      id = R.id.checkView;
      CheckBox checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      // Ids differ in style. This field and llDebugSwitch, switchDebugMode and tvDebugDesc come
      // from snake_case ids, while the other fields match their ids' names.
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

      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_debug_switch;
      LinearLayout llDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llDebugSwitch == null) {
        break missingId;
      }

      id = R.id.switch_debug_mode;
      // findChildViewById is generic, so the declared type decides the cast. A view of another
      // class under this id fails here with a ClassCastException.
      SwitchCompat switchDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDebugMode == null) {
        break missingId;
      }

      id = R.id.tv_debug_desc;
      TextView tvDebugDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugDesc == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvTermAndPolicy;
      TextView tvTermAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermAndPolicy == null) {
        break missingId;
      }

      id = R.id.tvToRegister;
      TextView tvToRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvToRegister == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, checkView, etAccount, etPassword, ivBack, ivSeePassword, llAgreement, llDebugSwitch, switchDebugMode, tvDebugDesc, tvForgetPassword, tvLogin, tvTermAndPolicy, tvToRegister);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
