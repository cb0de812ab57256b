/*
 * Binds the contact-us dialog layout, exposing a LinearLayout container, an ImageView and four
 * text views as final fields. bind looks up all six ids in a fixed order and builds the binding
 * only when every one resolves; otherwise it throws with the name of the first missing id. The
 * inflate overloads inflate this layout and hand the root to bind.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutContactUsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llXiaohongshu;

  @NonNull
  public final TextView tvCopyEmail;

  @NonNull
  public final TextView tvCopyQQ;

  /**
   * Typed as ImageView, not TextView, so text setters do not apply to it.
   */
  @NonNull
  public final ImageView tvCopyXiaohongshu;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in the same order bind finds them; all must be non-null, which bind
   * guarantees before calling.
   */
  private LayoutContactUsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llXiaohongshu, @NonNull TextView tvCopyEmail,
      @NonNull TextView tvCopyQQ, @NonNull ImageView tvCopyXiaohongshu, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llXiaohongshu = llXiaohongshu;
    this.tvCopyEmail = tvCopyEmail;
    this.tvCopyQQ = tvCopyQQ;
    this.tvCopyXiaohongshu = tvCopyXiaohongshu;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; the
   * returned binding's root is the inflated layout, not parent.
   */
  @NonNull
  public static LayoutContactUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactUsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in this order, so with llXiaohongshu and tv_copyEmail present but
    // tv_copyQQ missing, the remaining three are never searched.
    missingId: {
      id = R.id.llXiaohongshu;
      LinearLayout llXiaohongshu = ViewBindings.findChildViewById(rootView, id);
      if (llXiaohongshu == null) {
        break missingId;
      }

      id = R.id.tv_copyEmail;
      TextView tvCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyEmail == null) {
        break missingId;
      }

      id = R.id.tv_copyQQ;
      TextView tvCopyQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyQQ == null) {
        break missingId;
      }

      id = R.id.tv_copyXiaohongshu;
      ImageView tvCopyXiaohongshu = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyXiaohongshu == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new LayoutContactUsDialogBinding((LinearLayout) rootView, llXiaohongshu, tvCopyEmail,
          tvCopyQQ, tvCopyXiaohongshu, tvSure, tvTitle);
    }
    // getResourceName is given one of the R.id values assigned above, whichever lookup failed
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
