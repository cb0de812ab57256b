/*
 * Binds the update-content dialog layout. inflate creates the tree from
 * layout_update_content_dialog, and bind resolves ten required children under the root
 * LinearLayout (an ImageView, three RecyclerViews and six TextViews) into public final fields.
 * bind walks the ids one by one and stops at the first that is absent, throwing a
 * NullPointerException with that id's resource name. A binding is constructed only when all ten
 * are found, so every field is non-null after construction.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutUpdateContentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvFix;

  @NonNull
  public final RecyclerView rvNew;

  @NonNull
  public final RecyclerView rvOptimize;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFix;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which passes the arguments in field order after
   * every lookup has succeeded.
   */
  private LayoutUpdateContentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvFix, @NonNull RecyclerView rvNew,
      @NonNull RecyclerView rvOptimize, @NonNull TextView tvContent, @NonNull TextView tvFix,
      @NonNull TextView tvNew, @NonNull TextView tvTitle, @NonNull TextView tvUpdate,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvFix = rvFix;
    this.rvNew = rvNew;
    this.rvOptimize = rvOptimize;
    this.tvContent = tvContent;
    this.tvFix = tvFix;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only lends layout parameters, and bind always receives the new
    // root rather than the parent.
    View root = inflater.inflate(R.layout.layout_update_content_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateContentDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // The check order is iv_close, rv_fix, rv_new, rv_optimize, tv_content, tv_fix, tv_new,
    // tv_title, tv_update, tv_version. For example, a layout lacking both rv_new and tv_title
    // reports rv_new, since the break happens at the third lookup.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_fix;
      RecyclerView rvFix = ViewBindings.findChildViewById(rootView, id);
      if (rvFix == null) {
        break missingId;
      }

      id = R.id.rv_new;
      RecyclerView rvNew = ViewBindings.findChildViewById(rootView, id);
      if (rvNew == null) {
        break missingId;
      }

      id = R.id.rv_optimize;
      RecyclerView rvOptimize = ViewBindings.findChildViewById(rootView, id);
      if (rvOptimize == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fix;
      TextView tvFix = ViewBindings.findChildViewById(rootView, id);
      if (tvFix == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, so a root of another type fails with
      // ClassCastException only after all ten children were found.
      return new LayoutUpdateContentDialogBinding((LinearLayout) rootView, ivClose, rvFix, rvNew,
          rvOptimize, tvContent, tvFix, tvNew, tvTitle, tvUpdate, tvVersion);
    }
    // id is definitely assigned at this point because each break follows an assignment, and it
    // names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
