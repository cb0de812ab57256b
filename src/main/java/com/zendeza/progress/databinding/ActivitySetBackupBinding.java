/*
 * Gives typed access to the eight views of the activity_set_backup layout: six LinearLayouts, one
 * MySwitchButton and the Toolbar. Creation flows from inflate to bind to the private constructor.
 * bind checks every id before the constructor runs, so an instance either holds all eight
 * references or is never created. The object keeps no state beyond these final references and the
 * root.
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

public final class ActivitySetBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackupWebdav;

  @NonNull
  public final LinearLayout llExportBackup;

  @NonNull
  public final LinearLayout llImportBackup;

  @NonNull
  public final LinearLayout llRecoverWebdav;

  @NonNull
  public final LinearLayout llSetWebdav;

  @NonNull
  public final LinearLayout llWechatImportBackupGuide;

  @NonNull
  public final MySwitchButton msbAutoBackup;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the views in the same order bind finds them; adding a view means adding a field, a
   * parameter, an assignment and a lookup step together.
   */
  private ActivitySetBackupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackupWebdav, @NonNull LinearLayout llExportBackup,
      @NonNull LinearLayout llImportBackup, @NonNull LinearLayout llRecoverWebdav,
      @NonNull LinearLayout llSetWebdav, @NonNull LinearLayout llWechatImportBackupGuide,
      @NonNull MySwitchButton msbAutoBackup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llBackupWebdav = llBackupWebdav;
    this.llExportBackup = llExportBackup;
    this.llImportBackup = llImportBackup;
    this.llRecoverWebdav = llRecoverWebdav;
    this.llSetWebdav = llSetWebdav;
    this.llWechatImportBackupGuide = llWechatImportBackupGuide;
    this.msbAutoBackup = msbAutoBackup;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so the View passed to bind is
    // the layout's own root either way.
    View root = inflater.inflate(R.layout.activity_set_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBackupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ll_backupWebdav;
      LinearLayout llBackupWebdav = ViewBindings.findChildViewById(rootView, id);
      if (llBackupWebdav == null) {
        break missingId;
      }

      // If ll_exportBackup is missing, the break at this second check leaves id as
      // R.id.ll_exportBackup, and the six lookups after it never run.
      id = R.id.ll_exportBackup;
      LinearLayout llExportBackup = ViewBindings.findChildViewById(rootView, id);
      if (llExportBackup == null) {
        break missingId;
      }

      id = R.id.ll_importBackup;
      LinearLayout llImportBackup = ViewBindings.findChildViewById(rootView, id);
      if (llImportBackup == null) {
        break missingId;
      }

      id = R.id.ll_recoverWebdav;
      LinearLayout llRecoverWebdav = ViewBindings.findChildViewById(rootView, id);
      if (llRecoverWebdav == null) {
        break missingId;
      }

      id = R.id.ll_setWebdav;
      LinearLayout llSetWebdav = ViewBindings.findChildViewById(rootView, id);
      if (llSetWebdav == null) {
        break missingId;
      }

      id = R.id.ll_wechatImportBackupGuide;
      LinearLayout llWechatImportBackupGuide = ViewBindings.findChildViewById(rootView, id);
      if (llWechatImportBackupGuide == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to MySwitchButton on assignment; a
      // different view class at this id fails here with ClassCastException.
      id = R.id.msb_autoBackup;
      MySwitchButton msbAutoBackup = ViewBindings.findChildViewById(rootView, id);
      if (msbAutoBackup == null) {
        break missingId;
      }

      // R.id.toolbar is also used by the other layouts, but the search is limited to this
      // rootView, so only this tree's toolbar is returned.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySetBackupBinding((LinearLayout) rootView, llBackupWebdav, llExportBackup,
          llImportBackup, llRecoverWebdav, llSetWebdav, llWechatImportBackupGuide, msbAutoBackup,
          toolbar);
    }
    // getResourceName gives the package-qualified form, so the message names the exact missing
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
