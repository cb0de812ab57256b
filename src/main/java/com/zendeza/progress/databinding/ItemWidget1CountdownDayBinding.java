/*
 * Gives typed access to a countdown-day widget row whose root is a LinearLayout holding two image
 * views, a RelativeLayout and three text views. The inflate methods inflate that layout and hand
 * it to bind, and bind can also wrap an already inflated row. bind looks up the six children by id
 * in declaration order. It either builds an instance from them or throws a NullPointerException
 * naming the first one absent.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class ItemWidget1CountdownDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountDay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in. Three of the six arguments are TextViews, so the
   * positional order in bind's call must stay in step with this list or views would be swapped
   * without a compile error.
   */
  private ItemWidget1CountdownDayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg, @NonNull RelativeLayout rlIcon,
      @NonNull TextView tvContent, @NonNull TextView tvCountDay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.rlIcon = rlIcon;
    this.tvContent = tvContent;
    this.tvCountDay = tvCountDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidget1CountdownDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidget1CountdownDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so the row is returned and
    // then added by hand. Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_widget1_countdown_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidget1CountdownDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconBg;
      ImageView ivIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tv_countDay is checked after tv_content and before tv_title, so a row missing both
      // tv_countDay and tv_title reports tv_countDay.
      id = R.id.tv_countDay;
      TextView tvCountDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; other root types throw ClassCastException even when
      // all six ids are found.
      return new ItemWidget1CountdownDayBinding((LinearLayout) rootView, ivIcon, ivIconBg, rlIcon,
          tvContent, tvCountDay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.zendeza.progress:id/tv_countDay".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
