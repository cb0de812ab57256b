/*
 * Binds the share dialog layout, whose root is a ConstraintLayout, to typed fields: one ImageView
 * and five LinearLayout views. inflate reads the layout and passes its root to bind. bind looks up
 * each child by id in a fixed order and builds the instance only when all six are present.
 * Otherwise it throws a NullPointerException that names the first absent id. The fields are set
 * once in the private constructor and stay fixed for the life of the binding.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class BottomShareDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the concrete root without a cast at the call
   * site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSharePreview;

  @NonNull
  public final LinearLayout llPengyouquan;

  @NonNull
  public final LinearLayout llQQ;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llXiaohongshu;

  private BottomShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSharePreview, @NonNull LinearLayout llPengyouquan,
      @NonNull LinearLayout llQQ, @NonNull LinearLayout llSave, @NonNull LinearLayout llWechat,
      @NonNull LinearLayout llXiaohongshu) {
    this.rootView = rootView;
    this.ivSharePreview = ivSharePreview;
    this.llPengyouquan = llPengyouquan;
    this.llQQ = llQQ;
    this.llSave = llSave;
    this.llWechat = llWechat;
    this.llXiaohongshu = llXiaohongshu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment depends solely on
    // attachToParent, which requires a non-null parent when it is true.
    View root = inflater.inflate(R.layout.bottom_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomShareDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ivSharePreview;
      // This is the first lookup. If the preview image is absent, id still holds
      // R.id.ivSharePreview when the block is left, so the message names it.
      ImageView ivSharePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePreview == null) {
        break missingId;
      }

      id = R.id.llPengyouquan;
      LinearLayout llPengyouquan = ViewBindings.findChildViewById(rootView, id);
      if (llPengyouquan == null) {
        break missingId;
      }

      id = R.id.llQQ;
      LinearLayout llQQ = ViewBindings.findChildViewById(rootView, id);
      if (llQQ == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.llXiaohongshu;
      LinearLayout llXiaohongshu = ViewBindings.findChildViewById(rootView, id);
      if (llXiaohongshu == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new BottomShareDialogBinding((ConstraintLayout) rootView, ivSharePreview,
          llPengyouquan, llQQ, llSave, llWechat, llXiaohongshu);
    }
    // id holds whichever lookup failed last, which is also the first one to fail, because each
    // lookup overwrites it and the block is left immediately on a miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
