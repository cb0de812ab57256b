/*
 * Binds the bottom announcement dialog layout: a MaterialButton and three TextViews inside a
 * LinearLayout root. inflate creates the tree and passes it to bind, and bind can also wrap an
 * existing root. The resulting object only hands out references and holds no other state.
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

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;

/**
 * Instances do not change: all five fields are final and set once in the constructor.
 */
public final class LayoutBottomAnnouncementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbSure;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutBottomAnnouncementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbSure, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mbSure = mbSure;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomAnnouncementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomAnnouncementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_announcement_dialog, parent, false);
    // Attaching here rather than through the inflater means bind always receives the layout's own
    // root view, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomAnnouncementDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // mb_sure is checked first, so if it and tv_title are both absent the error names mb_sure;
    // reordering these blocks changes which id is reported but not whether bind fails.
    missingId: {
      id = R.id.mb_sure;
      MaterialButton mbSure = ViewBindings.findChildViewById(rootView, id);
      if (mbSure == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // The LinearLayout cast only succeeds if the root passed to bind really is that type; bind
      // does not check this beforehand.
      return new LayoutBottomAnnouncementDialogBinding((LinearLayout) rootView, mbSure, tvContent,
          tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
