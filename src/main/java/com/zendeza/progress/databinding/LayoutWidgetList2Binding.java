/*
 * Binds the children of a list widget layout with a RelativeLayout root, here with a ListView
 * under lv_simpleTask, to final fields. Both inflate methods feed bind, which needs all seven
 * looked-up children to be present and throws NullPointerException naming the first missing one.
 * The root view itself fills both rootView and background.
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

public final class LayoutWidgetList2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, not a separate child; bind casts the root and stores it here.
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
  public final ListView lvSimpleTask;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvToday;

  private LayoutWidgetList2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull TextView emptyView, @NonNull ImageView ivBg,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llTitle, @NonNull ListView lvSimpleTask,
      @NonNull LinearLayout topContainer, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.background = background;
    this.emptyView = emptyView;
    this.ivBg = ivBg;
    this.ivRefresh = ivRefresh;
    this.llTitle = llTitle;
    this.lvSimpleTask = lvSimpleTask;
    this.topContainer = topContainer;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with parent null and attachToParent false, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the inflated root itself, which bind needs; the
    // parent is consulted only for layout params.
    View root = inflater.inflate(R.layout.layout_widget_list_2, parent, false);
    // Requires a non-null parent when true; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetList2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    // The labeled block ends only by return or break; every break leaves id set to the lookup that
    // failed, and the code after the block turns it into the error.
    missingId: {
      // This cast throws ClassCastException for a non-RelativeLayout root before any lookup runs.
      RelativeLayout background = (RelativeLayout) rootView;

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

      // Lookups after this one are skipped when it fails, so a layout missing both lv_simpleTask
      // and tv_today reports only lv_simpleTask.
      id = R.id.lv_simpleTask;
      ListView lvSimpleTask = ViewBindings.findChildViewById(rootView, id);
      if (lvSimpleTask == null) {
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

      return new LayoutWidgetList2Binding((RelativeLayout) rootView, background, emptyView, ivBg,
          ivRefresh, llTitle, lvSimpleTask, topContainer, tvToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, such as package:id/lv_simpleTask, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
