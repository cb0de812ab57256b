/*
 * Binds the activity_change_password layout's fourteen required children to typed fields: three
 * EditTexts, four ImageViews, three LinearLayouts, a plain View and three TextViews. Either
 * inflate overload inflates the layout and passes the tree to bind. bind looks each child up by id
 * in field order and hands the results, with the root cast to LinearLayout, to the private
 * constructor. If any id is absent, bind throws a NullPointerException naming it, so a returned
 * binding never holds a null field.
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

import com.zendeza.progress.R;

/**
 * Fields are final and set once, so a binding's views cannot be swapped later; a fresh inflation
 * needs a new binding from inflate or bind.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final ImageView ivBack;

  /**
   * The three ImageView fields after ivBack are found by id alone; nothing here links them to the
   * EditText fields, so any pairing between them is up to the calling code.
   */
  @NonNull
  public final ImageView ivSeeNewPassword;

  @NonNull
  public final ImageView ivSeeOldPassword;

  @NonNull
  public final ImageView ivSeeRePassword;

  @NonNull
  public final LinearLayout llNewPassword;

  @NonNull
  public final LinearLayout llOldPassword;

  @NonNull
  public final LinearLayout llRePassword;

  @NonNull
  public final View placeholder;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after its null checks, can create an instance; the parameters
   * follow the same order as the lookups.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
      @NonNull EditText etRePassword, @NonNull ImageView ivBack,
      @NonNull ImageView ivSeeNewPassword, @NonNull ImageView ivSeeOldPassword,
      @NonNull ImageView ivSeeRePassword, @NonNull LinearLayout llNewPassword,
      @NonNull LinearLayout llOldPassword, @NonNull LinearLayout llRePassword,
      @NonNull View placeholder, @NonNull TextView tvSubmit, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.etRePassword = etRePassword;
    this.ivBack = ivBack;
    this.ivSeeNewPassword = ivSeeNewPassword;
    this.ivSeeOldPassword = ivSeeOldPassword;
    this.ivSeeRePassword = ivSeeRePassword;
    this.llNewPassword = llNewPassword;
    this.llOldPassword = llOldPassword;
    this.llRePassword = llRePassword;
    this.placeholder = placeholder;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses attachToRoot false so bind receives the layout's own root rather than the parent; the
   * parent only shapes the root's layout params, and attachToParent true requires a non-null
   * parent for addView.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the fields' alphabetical order, which decides the reported id when several
    // are missing: with llNewPassword, llOldPassword and llRePassword all absent, the break
    // happens at llNewPassword and only that id is named.
    missingId: {
      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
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

      id = R.id.ivSeeNewPassword;
      ImageView ivSeeNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeNewPassword == null) {
        break missingId;
      }

      id = R.id.ivSeeOldPassword;
      ImageView ivSeeOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeOldPassword == null) {
        break missingId;
      }

      id = R.id.ivSeeRePassword;
      ImageView ivSeeRePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeRePassword == null) {
        break missingId;
      }

      id = R.id.llNewPassword;
      LinearLayout llNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (llNewPassword == null) {
        break missingId;
      }

      id = R.id.llOldPassword;
      LinearLayout llOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (llOldPassword == null) {
        break missingId;
      }

      id = R.id.llRePassword;
      LinearLayout llRePassword = ViewBindings.findChildViewById(rootView, id);
      if (llRePassword == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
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

      // The cast of rootView throws ClassCastException if the layout's root is not a LinearLayout,
      // even though every child lookup succeeded.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, etNewPassword, etOldPassword,
          etRePassword, ivBack, ivSeeNewPassword, ivSeeOldPassword, ivSeeRePassword, llNewPassword,
          llOldPassword, llRePassword, placeholder, tvSubmit, tvTips, tvTitle);
    }
    // getResourceName converts the failing id to its package:type/entry name, so the message shows
    // the XML id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
