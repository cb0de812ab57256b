/*
 * Gives typed access to the three required views of the layout_developer_says_dialog resource: a
 * LottieAnimationView and two TextViews under a LinearLayout root. Either inflate overload builds
 * the view tree and passes its root to bind, which finds each child by id and then calls the
 * private constructor. bind also works on a tree inflated elsewhere. A child that cannot be found
 * ends in an exception, so no returned instance carries a null field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zendeza.progress.R;

public final class LayoutDeveloperSaysDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ltFinish;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvTips;

  private LayoutDeveloperSaysDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ltFinish, @NonNull TextView tvBuy, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ltFinish = ltFinish;
    this.tvBuy = tvBuy;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeveloperSaysDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached, so the caller
    // has to attach it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeveloperSaysDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_developer_says_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeveloperSaysDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // and the code after the block turns that into the error.
    missingId: {
      id = R.id.lt_finish;
      LottieAnimationView ltFinish = ViewBindings.findChildViewById(rootView, id);
      if (ltFinish == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutDeveloperSaysDialogBinding((LinearLayout) rootView, ltFinish, tvBuy,
          tvTips);
    }
    // Example: if lt_finish is found but tv_buy is not, id equals R.id.tv_buy here, the message
    // names that resource, and tv_tips is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
