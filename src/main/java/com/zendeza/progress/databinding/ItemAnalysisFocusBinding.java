/*
 * Binds the item_analysis_focus layout, a LinearLayout root holding a RoundedProgressBar and two
 * TextViews, to typed final fields. inflate creates the root without attaching it, optionally adds
 * it to the parent, and then calls bind. bind checks progressView, tvCount and tvTitle in that
 * order and throws NullPointerException naming the first ID it cannot find.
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

import com.zendeza.progress.R;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

public final class ItemAnalysisFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedProgressBar here, while the same R.id.progressView in item_analysis_progress
   * is bound as an ImageView, so code shared by both item types cannot use this field the same
   * way.
   */
  @NonNull
  public final RoundedProgressBar progressView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ItemAnalysisFocusBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedProgressBar progressView, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than parent; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_analysis_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisFocusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed, which
    // the throw below turns into a name.
    missingId: {
      id = R.id.progressView;
      RoundedProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a view of any other class throws ClassCastException
      // here, only after all three lookups have passed.
      return new ItemAnalysisFocusBinding((LinearLayout) rootView, progressView, tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
