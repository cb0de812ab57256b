/*
 * Resolves the seven child views listed below from the WebDAV settings layout. inflate creates the
 * view tree, and bind finds the views by ID in the alphabetical order of the fields. When several
 * views are missing, the exception names the first in that order, for example et_password before
 * mb_save. The constructor only stores what bind found and the public fields are final, so a
 * binding always refers to the same views.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;

/**
 * Binding for activity_web_dav_setting: a toolbar, the address, user name and password fields, a help row, and the save and back-up-now buttons.
 */
public final class ActivityWebDavSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout llWebDavAbout;

  @NonNull
  public final MaterialButton mbBackup;

  @NonNull
  public final MaterialButton mbSave;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and every argument here has already
   * been checked non-null.
   */
  private ActivityWebDavSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress, @NonNull EditText etPassword, @NonNull EditText etUsername, @NonNull LinearLayout llWebDavAbout, @NonNull MaterialButton mbBackup, @NonNull MaterialButton mbSave, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.llWebDavAbout = llWebDavAbout;
    this.mbBackup = mbBackup;
    this.mbSave = mbSave;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebDavSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebDavSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params of the inflated root; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.activity_web_dav_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebDavSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ll_webDavAbout;
      LinearLayout llWebDavAbout = ViewBindings.findChildViewById(rootView, id);
      if (llWebDavAbout == null) {
        break missingId;
      }

      id = R.id.mb_backup;
      MaterialButton mbBackup = ViewBindings.findChildViewById(rootView, id);
      if (mbBackup == null) {
        break missingId;
      }

      id = R.id.mb_save;
      MaterialButton mbSave = ViewBindings.findChildViewById(rootView, id);
      if (mbSave == null) {
        break missingId;
      }

      // The toolbar is looked up last, so a missing toolbar is reported only when all six other
      // views exist.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout, matching getRoot's return type.
      return new ActivityWebDavSettingBinding((LinearLayout) rootView, etAddress, etPassword, etUsername, llWebDavAbout, mbBackup, mbSave, toolbar);
    }
    // getResourceName gives the ID's full resource name in package:type/entry form, which ends up
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
