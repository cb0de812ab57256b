/*
 * Gives typed access to the four child views of the item_theme_icon layout plus its
 * ConstraintLayout root. inflate creates the tree and always ends in bind, which resolves ivCheck,
 * ivIcon, ivVip and rlCheck in that order. The first id that is not found stops the lookup, and
 * its full resource name goes into a NullPointerException. Nothing is cached or mutated after
 * construction.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendeza.progress.R;

public final class ItemThemeIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Declared as ShapeableImageView, not plain ImageView, so the layout must use that class for
   * this id.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlCheck;

  private ItemThemeIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ShapeableImageView ivIcon, @NonNull ImageView ivVip,
      @NonNull RelativeLayout rlCheck) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.ivVip = ivVip;
    this.rlCheck = rlCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach off returns the item root itself. That root is what
    // bind expects and what gets added to the parent below.
    View root = inflater.inflate(R.layout.item_theme_icon, parent, false);
    // Calling this with attachToParent true and a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeIconBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // The generic lookup is cast to ShapeableImageView on assignment. A view of another class
      // under this id throws ClassCastException here instead of being reported as missing.
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rlCheck;
      RelativeLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must also be a ConstraintLayout, or
      // this cast fails.
      return new ItemThemeIconBinding((ConstraintLayout) rootView, ivCheck, ivIcon, ivVip, rlCheck);
    }
    // Here id still holds whichever id failed last. If ivIcon were absent, the message would end
    // with the name of ivIcon even when ivVip is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
