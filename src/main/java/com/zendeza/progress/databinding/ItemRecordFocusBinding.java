/*
 * Gives typed access to the nine child views of the item_record_focus layout, whose root is a
 * ConstraintLayout. Both inflate methods create the tree and pass it to bind, which checks each id
 * in a fixed order. bind returns a binding only when all nine views exist, so every public field
 * is non-null. The fields are final, so one binding always refers to one tree.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class ItemRecordFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFocusTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeInterval;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Called only from bind, after each view has been found, so no argument here is null.
   */
  private ItemRecordFocusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
      @NonNull LinearLayout llRight, @NonNull RelativeLayout rlIcon, @NonNull TextView tvDate,
      @NonNull TextView tvFocusTime, @NonNull TextView tvStatus, @NonNull TextView tvTimeInterval,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.llRight = llRight;
    this.rlIcon = rlIcon;
    this.tvDate = tvDate;
    this.tvFocusTime = tvFocusTime;
    this.tvStatus = tvStatus;
    this.tvTimeInterval = tvTimeInterval;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against a
   * container.
   */
  @NonNull
  public static ItemRecordFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, since attachToRoot is fixed at
   * false there. A true attachToParent then calls addView, so it needs a non-null parent.
   */
  @NonNull
  public static ItemRecordFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id, or with ClassCastException if the
   * root is not a ConstraintLayout.
   */
  @NonNull
  public static ItemRecordFocusBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // The ids use mixed case, as in iv_Line and tv_focusTime, and they must match the layout
      // exactly or the lookup returns null. If iv_Line and tv_type are both absent, only iv_Line
      // is reported.
      id = R.id.iv_Line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_focusTime;
      TextView tvFocusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_timeInterval;
      TextView tvTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInterval == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast of the root is the last step that
      // can fail.
      return new ItemRecordFocusBinding((ConstraintLayout) rootView, ivLine, llRight, rlIcon,
          tvDate, tvFocusTime, tvStatus, tvTimeInterval, tvTitle, tvType);
    }
    // Turns the failing id into its full name of the form package:id/entry, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
