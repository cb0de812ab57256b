/*
 * Binds the item_analysis_visible layout, a LinearLayout root with two ImageViews and a TextView,
 * to typed final fields. inflate always creates the root unattached, adds it to the parent only on
 * request, and then calls bind. bind checks ivDrag, tvTitle and tvVisible in that order, building
 * the binding only when all three exist and otherwise throwing for the first missing ID.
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

public final class ItemAnalysisVisibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Named like a text view but bound as an ImageView; a view of another class placed under
   * R.id.tvVisible would fail in bind with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final ImageView tvVisible;

  private ItemAnalysisVisibleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDrag,
      @NonNull TextView tvTitle, @NonNull ImageView tvVisible) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.tvTitle = tvTitle;
    this.tvVisible = tvVisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisVisibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisVisibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root instead of parent, which
    // inflate would return if it attached.
    View root = inflater.inflate(R.layout.item_analysis_visible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisVisibleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id first, so a break leaves behind exactly the ID that the
    // error message reports.
    missingId: {
      id = R.id.ivDrag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVisible;
      ImageView tvVisible = ViewBindings.findChildViewById(rootView, id);
      if (tvVisible == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout, and it runs only after all
      // three children have been found.
      return new ItemAnalysisVisibleBinding((LinearLayout) rootView, ivDrag, tvTitle, tvVisible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every field of a returned binding is set, so the
    // layout must keep all three IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
