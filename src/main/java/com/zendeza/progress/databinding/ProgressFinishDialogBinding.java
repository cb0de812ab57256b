/*
 * Binds the progress finish dialog's view tree to typed fields. inflate builds the tree from
 * R.layout.progress_finish_dialog and hands it to bind, which looks up thirteen child views by ID
 * and passes them with the root to the private constructor. Once built, the object only holds
 * final references, which callers read directly or through getRoot. Lookups run in a fixed order,
 * and bind throws on the first missing view instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zendeza.progress.R;

public final class ProgressFinishDialogBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; bind casts the given root to FrameLayout
   * to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFinishIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LottieAnimationView ltFinishAnim;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvGoalDesc;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument, so no
   * checks are repeated here.
   */
  private ProgressFinishDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLogo, @NonNull ImageView ivClose,
      @NonNull ImageView ivFinishIcon, @NonNull ImageView ivLogo, @NonNull LinearLayout llCard,
      @NonNull LinearLayout llProgress, @NonNull LottieAnimationView ltFinishAnim,
      @NonNull TextView tvAppName, @NonNull TextView tvDateRange, @NonNull TextView tvGoalDesc,
      @NonNull TextView tvPercentage, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clLogo = clLogo;
    this.ivClose = ivClose;
    this.ivFinishIcon = ivFinishIcon;
    this.ivLogo = ivLogo;
    this.llCard = llCard;
    this.llProgress = llProgress;
    this.ltFinishAnim = ltFinishAnim;
    this.tvAppName = tvAppName;
    this.tvDateRange = tvDateRange;
    this.tvGoalDesc = tvGoalDesc;
    this.tvPercentage = tvPercentage;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ProgressFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the new root rather than the
    // parent, and that root can be passed to bind; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.progress_finish_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a FrameLayout; a root of another type passes
   * every lookup and then throws ClassCastException at the cast below.
   */
  @NonNull
  public static ProgressFinishDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID for the error message.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the view that was not
    // found. For example, if ivClose is absent, the lookups stop there and the eleven after it are
    // never tried.
    missingId: {
      id = R.id.clLogo;
      ConstraintLayout clLogo = ViewBindings.findChildViewById(rootView, id);
      if (clLogo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFinishIcon;
      ImageView ivFinishIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llCard;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ltFinishAnim;
      LottieAnimationView ltFinishAnim = ViewBindings.findChildViewById(rootView, id);
      if (ltFinishAnim == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tvGoalDesc;
      TextView tvGoalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalDesc == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ProgressFinishDialogBinding((FrameLayout) rootView, clLogo, ivClose, ivFinishIcon,
          ivLogo, llCard, llProgress, ltFinishAnim, tvAppName, tvDateRange, tvGoalDesc, tvPercentage,
          tvShare, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // ends in something like id/ivClose rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
