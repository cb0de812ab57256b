/*
 * Binds the item_theme layout, a LinearLayout root with two ImageViews, a FrameLayout and a
 * TextView, so callers read these as fields instead of searching by id. The inflate overload that
 * takes a parent with attachToParent false gives the root its parent's layout params without
 * adding it. bind checks each id in turn and throws on the first one that is absent.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class ItemThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final FrameLayout tagColorItem;

  @NonNull
  public final TextView tvName;

  /**
   * Private. bind is the only caller and passes only views it has found.
   */
  private ItemThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivColor, @NonNull FrameLayout tagColorItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivColor = ivColor;
    this.tagColorItem = tagColorItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds layout params from parent without
    // attaching; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBinding bind(@NonNull View rootView) {
    // Any required view that is absent breaks out with its id kept for the error message.
    int id;
    // Order is iv_check, iv_color, tag_color_item, tv_name, and the first one not found is the one
    // reported.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.tag_color_item;
      FrameLayout tagColorItem = ViewBindings.findChildViewById(rootView, id);
      if (tagColorItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all four
      // lookups have succeeded.
      return new ItemThemeBinding((LinearLayout) rootView, ivCheck, ivColor, tagColorItem, tvName);
    }
    // Only reached by a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
