/*
 * Binds activity_timeline to a LinearLayout root holding a CalendarView from the
 * com.haibin.calendarview library, an ImageView, a RecyclerView, a Toolbar and a TextView. inflate
 * builds the tree, and bind checks the five views in field order, throwing a NullPointerException
 * naming the first one absent. The private constructor only stores what bind found, so every
 * instance has all five.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.zendeza.progress.R;

/**
 * Binding for activity_timeline: the back bar, the calendar, the chosen date and the timeline list.
 */
public final class ActivityTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the CalendarView imported from com.haibin.calendarview, not the platform
   * android.widget.CalendarView.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTimeline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTimelineDate;

  private ActivityTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvTimeline, @NonNull Toolbar toolbar,
      @NonNull TextView tvTimelineDate) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivBack = ivBack;
    this.rvTimeline = rvTimeline;
    this.toolbar = toolbar;
    this.tvTimelineDate = tvTimelineDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the LinearLayout that bind casts. If attachToParent is
    // true the view is added afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // calendarView is checked first, so if it and any later view are both absent, the error
      // reports calendarView.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvTimeline;
      RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTimelineDate;
      TextView tvTimelineDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelineDate == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup; another root type raises
      // ClassCastException rather than the missing-view error.
      return new ActivityTimelineBinding((LinearLayout) rootView, calendarView, ivBack,
          rvTimeline, toolbar, tvTimelineDate);
    }
    // id still holds the failing lookup's ID. For example, a missing toolbar, after the first
    // three are found, yields a message ending in toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
