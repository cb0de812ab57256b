/*
 * Gives direct, typed references to the three MaterialButtons of the activity_report_bug layout so
 * that callers do not repeat id lookups. inflate builds the view tree from the layout and passes
 * its root to bind. bind finds each button by id, throws on the first one that is absent, and
 * otherwise wraps all three in an immutable instance whose root is returned by getRoot.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;

public final class ActivityReportBugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbContactDeveloper;

  @NonNull
  public final MaterialButton mbSendErrorLog;

  @NonNull
  public final MaterialButton mbUpdate;

  /**
   * Private, so bind is the only way to get an instance, and each field is checked non-null before
   * it is stored.
   */
  private ActivityReportBugBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbContactDeveloper, @NonNull MaterialButton mbSendErrorLog,
      @NonNull MaterialButton mbUpdate) {
    this.rootView = rootView;
    this.mbContactDeveloper = mbContactDeveloper;
    this.mbSendErrorLog = mbSendErrorLog;
    this.mbUpdate = mbUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still supplying parent lets the inflater use the parent's layout
    // params without adding the view; the add happens below only when asked. With attachToParent
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_report_bug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBugBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.mb_contactDeveloper;
      MaterialButton mbContactDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (mbContactDeveloper == null) {
        break missingId;
      }

      id = R.id.mb_sendErrorLog;
      MaterialButton mbSendErrorLog = ViewBindings.findChildViewById(rootView, id);
      if (mbSendErrorLog == null) {
        break missingId;
      }

      id = R.id.mb_update;
      MaterialButton mbUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mbUpdate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityReportBugBinding((LinearLayout) rootView, mbContactDeveloper,
          mbSendErrorLog, mbUpdate);
    }
    // Example: if mb_sendErrorLog is absent, id still holds R.id.mb_sendErrorLog at the break,
    // mb_update is never looked up, and the message ends with that id's package-qualified resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
