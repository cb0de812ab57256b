/*
 * Wraps the right-side item menu layout, a LinearLayout root holding five TextViews, and exposes
 * each view as a final field. Both inflate overloads end in bind, which resolves every child by id
 * and either builds the binding or throws, naming the first id it could not find. The root is also
 * exposed as llRight, so those two references always point at one view. The binding holds no state
 * beyond these fixed references.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutItemRightMenuBinding implements ViewBinding {
  /**
   * Same object as llRight; getRoot hands it out through the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind takes it by casting the root view itself.
   */
  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvArchive;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvRemoveOut;

  /**
   * Private, so instances come only from bind, and only after every child has been found non-null.
   */
  private LayoutItemRightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRight, @NonNull TextView tvArchive, @NonNull TextView tvCopy,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvRemoveOut) {
    this.rootView = rootView;
    this.llRight = llRight;
    this.tvArchive = tvArchive;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvRemoveOut = tvRemoveOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root
    // that bind expects; with attaching on, it would return the parent instead.
    View root = inflater.inflate(R.layout.layout_item_right_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRightMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    LinearLayout llRight = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_archive;
      TextView tvArchive = ViewBindings.findChildViewById(rootView, id);
      if (tvArchive == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_removeOut;
      TextView tvRemoveOut = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveOut == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root fills both the rootView and llRight
      // slots.
      return new LayoutItemRightMenuBinding((LinearLayout) rootView, llRight, tvArchive, tvCopy,
          tvDelete, tvEdit, tvRemoveOut);
    }
    // getResourceName gives package:type/entry; a missing tv_copy yields "Missing required view
    // with ID: com.zendeza.progress:id/tv_copy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
