/*
 * Binds the activity_change_email layout's nine required children to typed fields: two EditTexts,
 * an ImageView, a LinearLayout, a plain View, a CaptchaCountDownTextView and three TextViews.
 * Either inflate overload hands the new tree to bind. bind checks each id in field order and
 * either returns a binding with every field non-null or throws, naming the first absent id. The
 * root element must be a LinearLayout because bind casts it to one for getRoot.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.CaptchaCountDownTextView;

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCode;

  /**
   * Typed as plain View, so an element of any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View placeholder;

  /**
   * The element with this id must be the app's CaptchaCountDownTextView or a subclass; a plain
   * TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CaptchaCountDownTextView tvSendCode;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ActivityChangeEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etCode, @NonNull ImageView ivBack, @NonNull LinearLayout llCode,
      @NonNull View placeholder, @NonNull CaptchaCountDownTextView tvSendCode,
      @NonNull TextView tvSubmit, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.llCode = llCode;
    this.placeholder = placeholder;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root rather than the
   * parent; the parent, if given, only supplies layout params before the optional addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported when several views are missing: with both
    // etCode and tvTitle absent, the error names etCode because it is checked second and the break
    // happens there.
    missingId: {
      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      CaptchaCountDownTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view, so no constructor argument is null.
      return new ActivityChangeEmailBinding((LinearLayout) rootView, etAccount, etCode, ivBack,
          llCode, placeholder, tvSendCode, tvSubmit, tvTips, tvTitle);
    }
    // getResourceName gives the id's package:type/entry name, so the message shows the XML id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
