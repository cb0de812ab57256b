/*
 * Wraps the cloud-sync repair dialog layout so callers reach its two text buttons, progress bar
 * and two text views through final fields instead of repeated lookups. Both inflate overloads end
 * in bind, which resolves every view by id and either builds the binding or throws naming the
 * first id it could not find. Instances come only from bind, so each field is set once and is
 * non-null.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

public final class LayoutCloudSyncRepairDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView btnSync;

  @NonNull
  public final RoundedProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutCloudSyncRepairDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLater, @NonNull TextView btnSync, @NonNull RoundedProgressBar progressBar,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnSync = btnSync;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the layout's root typed as ConstraintLayout, so callers need no cast to use it as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudSyncRepairDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the parent supply layout params for the root while
   * inflate still returns the layout's own root, which bind needs. Attaching with addView
   * afterwards keeps both. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static LayoutCloudSyncRepairDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cloud_sync_repair_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudSyncRepairDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that failed; e.g. with
    // btnLater and btnSync present but progress_bar absent, the message names progress_bar.
    int id;
    missingId: {
      id = R.id.btnLater;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnSync;
      TextView btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCloudSyncRepairDialogBinding((ConstraintLayout) rootView, btnLater, btnSync,
          progressBar, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
