/*
 * Binds the icon-choice dialog layout, holding its icon list, tab list, cancel and confirm text
 * views and title. The inflate methods build the view tree and call bind, which finds all five
 * children by id and constructs the binding only when none is missing. A failed lookup ends in a
 * NullPointerException naming the first missing id.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutChooseIconDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, after every argument was checked for null.
   */
  private LayoutChooseIconDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvIcon, @NonNull RecyclerView rvTabs, @NonNull TextView tvCancel,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvIcon = rvIcon;
    this.rvTabs = rvTabs;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseIconDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself; it is added to parent only on
    // request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_choose_icon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseIconDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first absence and report it; if tvSure is absent, rvIcon, rv_tabs and
    // tvCancel are found, id holds R.id.tvSure, and tv_title is skipped.
    missingId: {
      // Resource names mix camel case (rvIcon, tvCancel) and underscores (rv_tabs, tv_title); a
      // failure message shows the exact spelling.
      id = R.id.rvIcon;
      RecyclerView rvIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvIcon == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutChooseIconDialogBinding((LinearLayout) rootView, rvIcon, rvTabs, tvCancel,
          tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
