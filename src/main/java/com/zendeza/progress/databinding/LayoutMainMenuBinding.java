/*
 * Binds the main menu layout to typed final fields. The layout is a ConstraintLayout root, which
 * is also exposed as clBg, holding six ConstraintLayout sections, a FloatingActionButton, two
 * LinearLayouts and twelve TextViews. The TextViews' names pair a title and a content view for
 * each section suffix. inflate builds the view detached, attaches it to a parent only on request,
 * and passes the root to bind. bind fetches every child by id in a fixed order, then either
 * constructs the binding or throws a NullPointerException naming the first missing id.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendeza.progress.R;

public final class LayoutMainMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAim;

  /**
   * Unlike the six other ConstraintLayout fields, this one is not found by id: it is the root view
   * cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clCount;

  @NonNull
  public final ConstraintLayout clCountDay;

  @NonNull
  public final ConstraintLayout clFocus;

  @NonNull
  public final ConstraintLayout clMainTask;

  @NonNull
  public final ConstraintLayout clProgress;

  /**
   * The layout must declare fab_close as a FloatingActionButton or a subclass; any other view type
   * with that id makes bind throw ClassCastException at assignment.
   */
  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final LinearLayout llAboutTask;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvContentAim;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvContentCountDay;

  @NonNull
  public final TextView tvContentFocus;

  @NonNull
  public final TextView tvContentMainTask;

  @NonNull
  public final TextView tvContentProgress;

  @NonNull
  public final TextView tvTitleAim;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final TextView tvTitleCountDay;

  @NonNull
  public final TextView tvTitleFocus;

  @NonNull
  public final TextView tvTitleMainTask;

  @NonNull
  public final TextView tvTitleProgress;

  /**
   * Private, with bind as the only caller. The twenty-two parameters after rootView match the
   * public fields one to one, in the same order.
   */
  private LayoutMainMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAim, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clCount, @NonNull ConstraintLayout clCountDay,
      @NonNull ConstraintLayout clFocus, @NonNull ConstraintLayout clMainTask,
      @NonNull ConstraintLayout clProgress, @NonNull FloatingActionButton fabClose,
      @NonNull LinearLayout llAboutTask, @NonNull LinearLayout llBottom,
      @NonNull TextView tvContentAim, @NonNull TextView tvContentCount,
      @NonNull TextView tvContentCountDay, @NonNull TextView tvContentFocus,
      @NonNull TextView tvContentMainTask, @NonNull TextView tvContentProgress,
      @NonNull TextView tvTitleAim, @NonNull TextView tvTitleCount,
      @NonNull TextView tvTitleCountDay, @NonNull TextView tvTitleFocus,
      @NonNull TextView tvTitleMainTask, @NonNull TextView tvTitleProgress) {
    this.rootView = rootView;
    this.clAim = clAim;
    this.clBg = clBg;
    this.clCount = clCount;
    this.clCountDay = clCountDay;
    this.clFocus = clFocus;
    this.clMainTask = clMainTask;
    this.clProgress = clProgress;
    this.fabClose = fabClose;
    this.llAboutTask = llAboutTask;
    this.llBottom = llBottom;
    this.tvContentAim = tvContentAim;
    this.tvContentCount = tvContentCount;
    this.tvContentCountDay = tvContentCountDay;
    this.tvContentFocus = tvContentFocus;
    this.tvContentMainTask = tvContentMainTask;
    this.tvContentProgress = tvContentProgress;
    this.tvTitleAim = tvTitleAim;
    this.tvTitleCount = tvTitleCount;
    this.tvTitleCountDay = tvTitleCountDay;
    this.tvTitleFocus = tvTitleFocus;
    this.tvTitleMainTask = tvTitleMainTask;
    this.tvTitleProgress = tvTitleProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; with true it would return the
    // parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.layout_main_menu, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // cl_aim is checked before the root cast below. A root that lacks cl_aim therefore reports
      // the missing id rather than a ClassCastException, even if the root is the wrong type.
      id = R.id.cl_aim;
      ConstraintLayout clAim = ViewBindings.findChildViewById(rootView, id);
      if (clAim == null) {
        break missingId;
      }

      // The root itself serves as clBg without any lookup. Once cl_aim has been found, a root of
      // another ViewGroup type fails here with ClassCastException.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      id = R.id.cl_count;
      ConstraintLayout clCount = ViewBindings.findChildViewById(rootView, id);
      if (clCount == null) {
        break missingId;
      }

      id = R.id.cl_countDay;
      ConstraintLayout clCountDay = ViewBindings.findChildViewById(rootView, id);
      if (clCountDay == null) {
        break missingId;
      }

      id = R.id.cl_focus;
      ConstraintLayout clFocus = ViewBindings.findChildViewById(rootView, id);
      if (clFocus == null) {
        break missingId;
      }

      id = R.id.cl_main_task;
      ConstraintLayout clMainTask = ViewBindings.findChildViewById(rootView, id);
      if (clMainTask == null) {
        break missingId;
      }

      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      // A view with this id that is not a FloatingActionButton throws ClassCastException on this
      // assignment instead of being reported as missing.
      id = R.id.fab_close;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.ll_aboutTask;
      LinearLayout llAboutTask = ViewBindings.findChildViewById(rootView, id);
      if (llAboutTask == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Lookups follow field order, so when both tv_content_aim and tvTitleAim are absent the
      // error names tv_content_aim, which is checked earlier.
      id = R.id.tv_content_aim;
      TextView tvContentAim = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAim == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_content_countDay;
      TextView tvContentCountDay = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCountDay == null) {
        break missingId;
      }

      id = R.id.tv_content_focus;
      TextView tvContentFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFocus == null) {
        break missingId;
      }

      id = R.id.tv_content_main_task;
      TextView tvContentMainTask = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMainTask == null) {
        break missingId;
      }

      id = R.id.tv_content_progress;
      TextView tvContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvContentProgress == null) {
        break missingId;
      }

      // Title ids are camel case (tvTitleAim) while content ids use underscores (tv_content_aim).
      // Each must match the layout exactly, or the lookup returns null and bind throws.
      id = R.id.tvTitleAim;
      TextView tvTitleAim = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAim == null) {
        break missingId;
      }

      id = R.id.tvTitleCount;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tvTitleCountDay;
      TextView tvTitleCountDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCountDay == null) {
        break missingId;
      }

      id = R.id.tvTitleFocus;
      TextView tvTitleFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFocus == null) {
        break missingId;
      }

      id = R.id.tvTitleMainTask;
      TextView tvTitleMainTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMainTask == null) {
        break missingId;
      }

      id = R.id.tvTitleProgress;
      TextView tvTitleProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProgress == null) {
        break missingId;
      }

      // clBg fills the first slot as rootView and the third as clBg, so getRoot() and clBg return
      // the same view. Reordering these arguments would silently pair views with the wrong fields
      // wherever the types match.
      return new LayoutMainMenuBinding(clBg, clAim, clBg, clCount, clCountDay, clFocus, clMainTask,
          clProgress, fabClose, llAboutTask, llBottom, tvContentAim, tvContentCount,
          tvContentCountDay, tvContentFocus, tvContentMainTask, tvContentProgress, tvTitleAim,
          tvTitleCount, tvTitleCountDay, tvTitleFocus, tvTitleMainTask, tvTitleProgress);
    }
    // A missing tvTitleFocus gives "Missing required view with ID:
    // com.zendeza.progress:id/tvTitleFocus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
