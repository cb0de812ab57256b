/*
 * Binds the views of the activity_backup layout to typed fields so callers need no repeated
 * findViewById calls. Either inflate overload inflates the layout and hands the new tree to bind.
 * bind looks up twenty child views by id in a fixed order and passes them, with the root, to the
 * private constructor. The root also fills the main field, so the layout's root element has to be
 * a LinearLayout. If any lookup finds nothing, bind throws before a binding object exists, so a
 * returned binding has every field filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.MySwitchButton;

/**
 * Instances only hold references: every field is final and set once by the constructor, and bind
 * is the only code here that creates one.
 */
public final class ActivityBackupBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, returned by getRoot; bind passes the same object here and
   * to main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoArchive;

  @NonNull
  public final LinearLayout llAutoArchive;

  @NonNull
  public final LinearLayout llCloudBackup;

  @NonNull
  public final LinearLayout llCloudRecover;

  @NonNull
  public final LinearLayout llCloudSet;

  @NonNull
  public final LinearLayout llCloudStatus;

  @NonNull
  public final LinearLayout llCloudType;

  @NonNull
  public final LinearLayout llExportBackup;

  @NonNull
  public final LinearLayout llExportQuestion;

  @NonNull
  public final LinearLayout llImportBackup;

  /**
   * Not looked up by id: bind casts the root view itself to LinearLayout, so main and getRoot()
   * refer to one view.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Typed as the app's own switch widget, so the element with this id must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MySwitchButton msbAutoArchive;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAutoArchiveTitle;

  @NonNull
  public final TextView tvCloudBackupTime;

  @NonNull
  public final TextView tvCloudRecover;

  @NonNull
  public final TextView tvCloudSet;

  @NonNull
  public final TextView tvCloudSetTitle;

  @NonNull
  public final TextView tvCloudStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vCloudStatusDot;

  /**
   * Private so that bind, which has already checked every view for null, is the only path to an
   * instance; the arguments arrive in the order bind collects them.
   */
  private ActivityBackupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAutoArchive, @NonNull LinearLayout llAutoArchive,
      @NonNull LinearLayout llCloudBackup, @NonNull LinearLayout llCloudRecover,
      @NonNull LinearLayout llCloudSet, @NonNull LinearLayout llCloudStatus,
      @NonNull LinearLayout llCloudType, @NonNull LinearLayout llExportBackup,
      @NonNull LinearLayout llExportQuestion, @NonNull LinearLayout llImportBackup,
      @NonNull LinearLayout main, @NonNull MySwitchButton msbAutoArchive,
      @NonNull Toolbar toolbar, @NonNull TextView tvAutoArchiveTitle,
      @NonNull TextView tvCloudBackupTime, @NonNull TextView tvCloudRecover,
      @NonNull TextView tvCloudSet, @NonNull TextView tvCloudSetTitle,
      @NonNull TextView tvCloudStatus, @NonNull TextView tvType,
      @NonNull View vCloudStatusDot) {
    this.rootView = rootView;
    this.clAutoArchive = clAutoArchive;
    this.llAutoArchive = llAutoArchive;
    this.llCloudBackup = llCloudBackup;
    this.llCloudRecover = llCloudRecover;
    this.llCloudSet = llCloudSet;
    this.llCloudStatus = llCloudStatus;
    this.llCloudType = llCloudType;
    this.llExportBackup = llExportBackup;
    this.llExportQuestion = llExportQuestion;
    this.llImportBackup = llImportBackup;
    this.main = main;
    this.msbAutoArchive = msbAutoArchive;
    this.toolbar = toolbar;
    this.tvAutoArchiveTitle = tvAutoArchiveTitle;
    this.tvCloudBackupTime = tvCloudBackupTime;
    this.tvCloudRecover = tvCloudRecover;
    this.tvCloudSet = tvCloudSet;
    this.tvCloudSetTitle = tvCloudSetTitle;
    this.tvCloudStatus = tvCloudStatus;
    this.tvType = tvType;
    this.vCloudStatusDot = vCloudStatusDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes are not turned into LayoutParams
   * until the view is added somewhere.
   */
  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies LayoutParams and the returned
   * view is the layout's own root, not the parent, which bind needs for its cast. It then adds the
   * view itself only when asked, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in field order, keeping the current id in one variable so the
   * code after the labeled block knows which lookup failed. Example: if llCloudSet is absent, the
   * first four lookups succeed, id is left at R.id.llCloudSet, and the break skips everything
   * after it, so the message names that id.
   */
  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A labeled block instead of nested ifs: any break jumps past the return to the throw below,
    // so reaching the return means no lookup came back null.
    missingId: {
      id = R.id.clAutoArchive;
      ConstraintLayout clAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (clAutoArchive == null) {
        break missingId;
      }

      id = R.id.llAutoArchive;
      LinearLayout llAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (llAutoArchive == null) {
        break missingId;
      }

      id = R.id.llCloudBackup;
      LinearLayout llCloudBackup = ViewBindings.findChildViewById(rootView, id);
      if (llCloudBackup == null) {
        break missingId;
      }

      id = R.id.llCloudRecover;
      LinearLayout llCloudRecover = ViewBindings.findChildViewById(rootView, id);
      if (llCloudRecover == null) {
        break missingId;
      }

      id = R.id.llCloudSet;
      LinearLayout llCloudSet = ViewBindings.findChildViewById(rootView, id);
      if (llCloudSet == null) {
        break missingId;
      }

      id = R.id.llCloudStatus;
      LinearLayout llCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCloudStatus == null) {
        break missingId;
      }

      id = R.id.llCloudType;
      LinearLayout llCloudType = ViewBindings.findChildViewById(rootView, id);
      if (llCloudType == null) {
        break missingId;
      }

      id = R.id.llExportBackup;
      LinearLayout llExportBackup = ViewBindings.findChildViewById(rootView, id);
      if (llExportBackup == null) {
        break missingId;
      }

      id = R.id.llExportQuestion;
      LinearLayout llExportQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llExportQuestion == null) {
        break missingId;
      }

      id = R.id.llImportBackup;
      LinearLayout llImportBackup = ViewBindings.findChildViewById(rootView, id);
      if (llImportBackup == null) {
        break missingId;
      }

      // No lookup for main; the root itself is cast, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.msbAutoArchive;
      MySwitchButton msbAutoArchive = ViewBindings.findChildViewById(rootView, id);
      if (msbAutoArchive == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoArchiveTitle;
      TextView tvAutoArchiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoArchiveTitle == null) {
        break missingId;
      }

      id = R.id.tvCloudBackupTime;
      TextView tvCloudBackupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudBackupTime == null) {
        break missingId;
      }

      id = R.id.tvCloudRecover;
      TextView tvCloudRecover = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudRecover == null) {
        break missingId;
      }

      id = R.id.tvCloudSet;
      TextView tvCloudSet = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSet == null) {
        break missingId;
      }

      id = R.id.tvCloudSetTitle;
      TextView tvCloudSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSetTitle == null) {
        break missingId;
      }

      id = R.id.tvCloudStatus;
      TextView tvCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStatus == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vCloudStatusDot;
      View vCloudStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (vCloudStatusDot == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object that main holds.
      return new ActivityBackupBinding((LinearLayout) rootView, clAutoArchive, llAutoArchive,
          llCloudBackup, llCloudRecover, llCloudSet, llCloudStatus, llCloudType, llExportBackup,
          llExportQuestion, llImportBackup, main, msbAutoArchive, toolbar, tvAutoArchiveTitle,
          tvCloudBackupTime, tvCloudRecover, tvCloudSet, tvCloudSetTitle, tvCloudStatus, tvType,
          vCloudStatusDot);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the XML id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
