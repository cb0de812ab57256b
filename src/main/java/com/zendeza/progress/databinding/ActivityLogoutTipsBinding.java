/*
 * Binds activity_logout_tips to a LinearLayout root with a toolbar and one TextView. inflate
 * delegates to bind, which requires both views under the root and otherwise throws a
 * NullPointerException naming the missing ID.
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

import androidx.appcompat.widget.Toolbar;
import com.zendeza.progress.R;

/**
 * Binding for activity_logout_tips: a toolbar, the warning text and the button that goes on to cancelling the account.
 */
public final class ActivityLogoutTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSure;

  private ActivityLogoutTipsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout's own root. Attaching is done
    // separately below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_logout_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is checked first, so if both views are absent the error names toolbar, not
      // tvSure.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type gives a
      // ClassCastException instead of the missing-view error.
      return new ActivityLogoutTipsBinding((LinearLayout) rootView, toolbar, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
