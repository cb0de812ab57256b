/*
 * Wraps the note dialog layout and exposes its NoSpaceEditText field, the llSelectTime row and the
 * title, time, cancel and confirm labels as final fields. Both inflate methods hand their view
 * tree to bind, as does a caller that already holds one. bind looks up each child by id and builds
 * the instance only when all of them are present. A missing child instead stops construction with
 * a NullPointerException naming that id, so a live instance never holds a null view.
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
import com.zendeza.progress.widget.NoSpaceEditText;

public final class LayoutNoteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoSpaceEditText etNote;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSelectTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutNoteDialogBinding(@NonNull LinearLayout rootView, @NonNull NoSpaceEditText etNote,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llSelectTime, @NonNull TextView tvCancel,
      @NonNull TextView tvSure, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNote = etNote;
    // llParent is the same object as rootView, because bind passes the root for both.
    this.llParent = llParent;
    this.llSelectTime = llSelectTime;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets parent supply layout params
    // while the returned root stays the layout's own view. parent must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.layout_note_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_note;
      NoSpaceEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      // The root itself becomes llParent rather than being looked up, because findChildViewById
      // searches only below the root. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_selectTime;
      LinearLayout llSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutNoteDialogBinding((LinearLayout) rootView, etNote, llParent, llSelectTime,
          tvCancel, tvSure, tvTime, tvTitle);
    }
    // Reached only through a break, so id holds the first lookup that returned null. With several
    // views missing, the order of the checks above decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
