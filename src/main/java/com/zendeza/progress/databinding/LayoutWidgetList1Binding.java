/*
 * Binds the children of a list widget layout whose root is a RelativeLayout, including a ListView
 * and a TextView under the empty_view id, to final fields. Both inflate methods end in bind, which
 * resolves every child by id and builds the object only when all seven are present; otherwise it
 * throws, naming the first missing id. The root is held twice, as rootView and as background.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutWidgetList1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a looked-up child: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ListView lvGeneralTask;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvToday;

  private LayoutWidgetList1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull TextView emptyView, @NonNull ImageView ivBg,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llTitle, @NonNull ListView lvGeneralTask,
      @NonNull LinearLayout topContainer, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.background = background;
    this.emptyView = emptyView;
    this.ivBg = ivBg;
    this.ivRefresh = ivRefresh;
    this.llTitle = llTitle;
    this.lvGeneralTask = lvGeneralTask;
    this.topContainer = topContainer;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetList1Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_widget_list_1, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetList1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Cast up front, so a root that is not a RelativeLayout throws ClassCastException before any
      // child lookup.
      RelativeLayout background = (RelativeLayout) rootView;

      // Each lookup sets id first, so when one fails and breaks out, id names exactly that view.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.lv_generalTask;
      ListView lvGeneralTask = ViewBindings.findChildViewById(rootView, id);
      if (lvGeneralTask == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      return new LayoutWidgetList1Binding((RelativeLayout) rootView, background, emptyView, ivBg,
          ivRefresh, llTitle, lvGeneralTask, topContainer, tvToday);
    }
    // For example, a layout lacking lv_generalTask gets past the first four lookups and fails with
    // a name of the form package:id/lv_generalTask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
