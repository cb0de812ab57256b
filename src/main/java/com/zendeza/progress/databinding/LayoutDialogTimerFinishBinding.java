/*
 * Gives typed access to six required views of the layout_dialog_timer_finish resource: a
 * LottieAnimationView, a MaterialButton, a NoSpaceEditText and three TextViews, under a
 * LinearLayout root. Either inflate overload creates the tree and passes its root to bind, and
 * bind can also take a root inflated elsewhere. bind searches for each child by id in the order
 * the fields are declared. It calls the private constructor only after all six are found, so every
 * public field of an instance is non-null.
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
import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.NoSpaceEditText;

public final class LayoutDialogTimerFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ltFinish;

  @NonNull
  public final MaterialButton mbSure;

  @NonNull
  public final NoSpaceEditText noSpaceEditText;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvTimeInterval;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments must arrive in this parameter order. The three TextView parameters share a type, so
   * swapping two of them in the bind call would still compile but put the wrong view in each
   * field.
   */
  private LayoutDialogTimerFinishBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ltFinish, @NonNull MaterialButton mbSure,
      @NonNull NoSpaceEditText noSpaceEditText, @NonNull TextView tvDurationTime,
      @NonNull TextView tvTimeInterval, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ltFinish = ltFinish;
    this.mbSure = mbSure;
    this.noSpaceEditText = noSpaceEditText;
    this.tvDurationTime = tvDurationTime;
    this.tvTimeInterval = tvTimeInterval;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTimerFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTimerFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is left to the addView
    // below, so bind runs on the root either way.
    View root = inflater.inflate(R.layout.layout_dialog_timer_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTimerFinishBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the missing view's id. Example: if tv_timeInterval
    // is absent, the first four lookups succeed, tv_title is skipped, and the message names
    // tv_timeInterval.
    missingId: {
      id = R.id.lt_finish;
      LottieAnimationView ltFinish = ViewBindings.findChildViewById(rootView, id);
      if (ltFinish == null) {
        break missingId;
      }

      id = R.id.mb_sure;
      MaterialButton mbSure = ViewBindings.findChildViewById(rootView, id);
      if (mbSure == null) {
        break missingId;
      }

      id = R.id.noSpaceEditText;
      NoSpaceEditText noSpaceEditText = ViewBindings.findChildViewById(rootView, id);
      if (noSpaceEditText == null) {
        break missingId;
      }

      id = R.id.tv_durationTime;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      id = R.id.tv_timeInterval;
      TextView tvTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInterval == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDialogTimerFinishBinding((LinearLayout) rootView, ltFinish, mbSure,
          noSpaceEditText, tvDurationTime, tvTimeInterval, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
