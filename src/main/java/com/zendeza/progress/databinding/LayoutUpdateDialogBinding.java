/*
 * Binds the update dialog layout, whose children include a RoundedProgressBar from the app's own
 * widget package alongside platform views. inflate produces the tree from layout_update_dialog,
 * and bind resolves ten required descendants of the root LinearLayout: an ImageView, a
 * LinearLayout, a ScrollView, the progress bar and six TextViews. The binding exists only when all
 * ten are found; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

public final class LayoutUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * mbUpdate is typed as a plain TextView, so only TextView members are available through this
   * field even if the layout declares a subclass.
   */
  @NonNull
  public final TextView mbUpdate;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final RoundedProgressBar progressView;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvVersionName;

  private LayoutUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llProgress, @NonNull TextView mbUpdate,
      @NonNull ScrollView nestedScrollView, @NonNull RoundedProgressBar progressView,
      @NonNull TextView tvProgressText, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llProgress = llProgress;
    this.mbUpdate = mbUpdate;
    this.nestedScrollView = nestedScrollView;
    this.progressView = progressView;
    this.tvProgressText = tvProgressText;
    this.tvTitle = tvTitle;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the root is attached below when requested, so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.layout_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // Ids here mix styles, such as ivClose, mb_update and tv_progressText. Each must match the
      // layout's id exactly, or the lookup returns null and bind throws.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.mb_update;
      TextView mbUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mbUpdate == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressView;
      // The lookup's result type follows the variable, so a view with id progressView that is not
      // a RoundedProgressBar fails with ClassCastException here rather than at the null check.
      RoundedProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_progressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      // Uses R.id.tvTitle, not the R.id.tv_title used by other bindings, so the two are distinct
      // ids.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateContent;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order;
      // llProgress comes from a child lookup, while the root is cast directly.
      return new LayoutUpdateDialogBinding((LinearLayout) rootView, ivClose, llProgress, mbUpdate,
          nestedScrollView, progressView, tvProgressText, tvTitle, tvUpdateContent, tvUpdateTitle,
          tvVersionName);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // tvUpdateTitle and tvVersionName are both absent, tvUpdateTitle is reported because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
