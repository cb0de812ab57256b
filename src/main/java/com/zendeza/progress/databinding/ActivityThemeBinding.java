/*
 * Holds the views of activity_theme: a LinearLayout root, three ImageViews, three RecyclerViews
 * and a Toolbar, all required. inflate produces the tree and passes it to bind. bind fills one
 * local per view, leaves the labeled block at the first null, and otherwise passes all seven to
 * the private constructor. The fields are final and public, so callers read them directly and
 * cannot replace them.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

/**
 * Binds the required views of R.layout.activity_theme.
 * If any one is absent, bind throws instead of returning.
 */
public final class ActivityThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivDay;

  @NonNull
  public final ImageView ivNight;

  /**
   * The three RecyclerViews are bound as plain views. This class sets no adapter or layout manager
   * on them, so whoever uses the binding must supply those.
   */
  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final Toolbar toolbar;

  private ActivityThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuto,
      @NonNull ImageView ivDay, @NonNull ImageView ivNight, @NonNull RecyclerView rvBg,
      @NonNull RecyclerView rvColor, @NonNull RecyclerView rvIcon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivAuto = ivAuto;
    this.ivDay = ivDay;
    this.ivNight = ivNight;
    this.rvBg = rvBg;
    this.rvColor = rvColor;
    this.rvIcon = rvIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attaching fixed at false, the returned view
    // is the LinearLayout root. addView below does the attaching and throws if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent view.
    int id;
    missingId: {
      id = R.id.ivAuto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.ivDay;
      ImageView ivDay = ViewBindings.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.ivNight;
      ImageView ivNight = ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.rvBg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rvIcon;
      RecyclerView rvIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Three ImageViews and three
      // RecyclerViews share types, so swapping two of them would still compile but bind the wrong
      // views.
      return new ActivityThemeBinding((LinearLayout) rootView, ivAuto, ivDay, ivNight, rvBg,
          rvColor, rvIcon, toolbar);
    }
    // getResourceName turns the int ID into its full resource name for the message. For example,
    // if rvColor is missing, the exception names rvColor, and rvIcon and toolbar are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

