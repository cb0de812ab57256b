/*
 * Binds a LinearLayout-rooted dialog layout to typed final fields: three LinearLayout rows, a
 * NoSpaceEditText from the app's widget package, and five TextViews. inflate builds the view
 * detached, attaches it to a parent if asked, and calls bind. bind finds the nine children in a
 * fixed order and throws a NullPointerException naming the first one missing. Otherwise it
 * constructs the binding with the root cast to LinearLayout. The binding holds only these final
 * view references.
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

public final class LayoutMakeUpFocusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  /**
   * Declared as the app's NoSpaceEditText type. The view with id noSpaceEditText must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoSpaceEditText noSpaceEditText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Only bind constructs it, after all nine children have been found non-null.
   */
  private LayoutMakeUpFocusDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llStartTime, @NonNull NoSpaceEditText noSpaceEditText,
      @NonNull TextView tvDate, @NonNull TextView tvDurationTime, @NonNull TextView tvEndTime,
      @NonNull TextView tvSave, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.llDate = llDate;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.noSpaceEditText = noSpaceEditText;
    this.tvDate = tvDate;
    this.tvDurationTime = tvDurationTime;
    this.tvEndTime = tvEndTime;
    this.tvSave = tvSave;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeUpFocusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeUpFocusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind casts; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_make_up_focus_dialog, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeUpFocusDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_endTime;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_startTime;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      // Checked after the three row containers, so a missing ll_date masks a missing
      // noSpaceEditText in the error message.
      id = R.id.noSpaceEditText;
      NoSpaceEditText noSpaceEditText = ViewBindings.findChildViewById(rootView, id);
      if (noSpaceEditText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Id spellings mix styles (tvDurationTime versus tv_date). The lookup fails if the layout
      // spells this id any other way.
      id = R.id.tvDurationTime;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. A root that is a ViewGroup but not a
      // LinearLayout fails here with ClassCastException.
      return new LayoutMakeUpFocusDialogBinding((LinearLayout) rootView, llDate, llEndTime,
          llStartTime, noSpaceEditText, tvDate, tvDurationTime, tvEndTime, tvSave, tvStartTime);
    }
    // When only tvSave is missing, the message becomes "Missing required view with ID:
    // com.zendeza.progress:id/tvSave".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
