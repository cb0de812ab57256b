/*
 * Binds the date picker dialog layout, all under a LinearLayout root. It holds a CalendarView, a
 * close icon, the llDate, llNotification and llSetTime rows, a MySwitchButton, and cancel,
 * confirm, date, time and tvNoTime labels. Callers inflate the layout or pass an existing tree to
 * bind, and both routes end in bind, which finds all eleven children by id in a fixed order. The
 * instance is built only after every lookup succeeds, so each public field is non-null for its
 * lifetime. Any absent child instead produces a NullPointerException carrying that child's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.MySwitchButton;

public final class LayoutPickDateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llSetTime;

  @NonNull
  public final MySwitchButton msbSetNotification;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNoTime;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; it takes the root and the eleven views in the order bind finds them, and only bind
   * calls it.
   */
  private LayoutPickDateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView ivClose, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llSetTime,
      @NonNull MySwitchButton msbSetNotification, @NonNull TextView tvCancel,
      @NonNull TextView tvDate, @NonNull TextView tvNoTime, @NonNull TextView tvSure,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivClose = ivClose;
    this.llDate = llDate;
    this.llNotification = llNotification;
    this.llSetTime = llSetTime;
    this.msbSetNotification = msbSetNotification;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvNoTime = tvNoTime;
    this.tvSure = tvSure;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView makes the method return the layout root
    // rather than the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pick_date_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickDateDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Control leaves this block in one of two ways. A return yields a complete binding; a break
    // leaves id set to the view that was not found.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_setTime;
      LinearLayout llSetTime = ViewBindings.findChildViewById(rootView, id);
      if (llSetTime == null) {
        break missingId;
      }

      id = R.id.msb_setNotification;
      // Lookups are typed by the receiving variable, so a view with this id but of another class
      // throws ClassCastException instead of breaking out.
      MySwitchButton msbSetNotification = ViewBindings.findChildViewById(rootView, id);
      if (msbSetNotification == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_noTime;
      TextView tvNoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTime == null) {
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

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new LayoutPickDateDialogBinding((LinearLayout) rootView, calendarView, ivClose, llDate,
          llNotification, llSetTime, msbSetNotification, tvCancel, tvDate, tvNoTime, tvSure,
          tvTime);
    }
    // If both tv_date and tv_time are missing, the earlier tv_date check breaks first, so only
    // tv_date is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
