/*
 * Gives typed access to the views of the activity_account_set layout: four LinearLayout rows, a
 * MaterialButton and a Toolbar under a LinearLayout root. Both inflate overloads funnel into bind,
 * which finds each child by id in the order the fields are declared. It builds the instance only
 * when all six exist. A missing view stops binding with a NullPointerException that names it, so a
 * caller never receives a half-filled object.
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

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;

public final class ActivityAccountSetBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root of any other type fails with a ClassCastException
   * before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llClearAccount;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFixDataSync;

  @NonNull
  public final MaterialButton mbExitLogin;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAccountSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangePassword, @NonNull LinearLayout llClearAccount,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llFixDataSync,
      @NonNull MaterialButton mbExitLogin, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llChangePassword = llChangePassword;
    this.llClearAccount = llClearAccount;
    this.llEmail = llEmail;
    this.llFixDataSync = llFixDataSync;
    this.mbExitLogin = mbExitLogin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attachment is done separately and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error code below, with id holding the
    // first missing id. For example, id is R.id.ll_email if the first two rows were found but the
    // email row was not.
    missingId: {
      id = R.id.ll_changePassword;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_clearAccount;
      LinearLayout llClearAccount = ViewBindings.findChildViewById(rootView, id);
      if (llClearAccount == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_fixDataSync;
      LinearLayout llFixDataSync = ViewBindings.findChildViewById(rootView, id);
      if (llFixDataSync == null) {
        break missingId;
      }

      id = R.id.mb_exitLogin;
      MaterialButton mbExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (mbExitLogin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAccountSetBinding((LinearLayout) rootView, llChangePassword,
          llClearAccount, llEmail, llFixDataSync, mbExitLogin, toolbar);
    }
    // The resource name, rather than the bare integer, goes into the message so the missing view
    // can be read off directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
