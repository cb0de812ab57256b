/*
 * Wraps the activity_set_display layout. bind finds three LinearLayouts, a MySwitchButton and the
 * Toolbar under a root view and stores them in final public fields. inflate builds that root from
 * the layout and then delegates to bind. Every path to an instance passes through bind's ordered
 * checks, which either find all five views or throw before any object exists.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.MySwitchButton;

public final class ActivitySetDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustomHomeMenu;

  @NonNull
  public final LinearLayout llFontSize;

  @NonNull
  public final LinearLayout llHomeShow;

  @NonNull
  public final MySwitchButton msbShowProgressText;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySetDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomHomeMenu, @NonNull LinearLayout llFontSize,
      @NonNull LinearLayout llHomeShow, @NonNull MySwitchButton msbShowProgressText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llCustomHomeMenu = llCustomHomeMenu;
    this.llFontSize = llFontSize;
    this.llHomeShow = llHomeShow;
    this.msbShowProgressText = msbShowProgressText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the returned
    // root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_display, parent, false);
    // parent is marked Nullable, yet this branch dereferences it, so a caller passing true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ll_customHomeMenu;
      LinearLayout llCustomHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCustomHomeMenu == null) {
        break missingId;
      }

      id = R.id.ll_fontSize;
      LinearLayout llFontSize = ViewBindings.findChildViewById(rootView, id);
      if (llFontSize == null) {
        break missingId;
      }

      id = R.id.ll_homeShow;
      LinearLayout llHomeShow = ViewBindings.findChildViewById(rootView, id);
      if (llHomeShow == null) {
        break missingId;
      }

      // This id entry spells ShowProgressText with a capital S; the lookup matches that exact
      // resource name.
      id = R.id.msb_ShowProgressText;
      MySwitchButton msbShowProgressText = ViewBindings.findChildViewById(rootView, id);
      if (msbShowProgressText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups; the views are passed in field order.
      return new ActivitySetDisplayBinding((LinearLayout) rootView, llCustomHomeMenu, llFontSize,
          llHomeShow, msbShowProgressText, toolbar);
    }
    // Example: a layout lacking ll_homeShow stops at the third check, so the message reports that
    // id, and msb_ShowProgressText and toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
