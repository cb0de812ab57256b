/*
 * Binds the views of the item_count_dowm_day layout along the same inflate-then-bind path as
 * ItemCountBinding. inflate expands the layout and passes its root to bind, which fetches twelve
 * required children by ID and throws on the first one that is absent. The root must be a
 * SwipeLayout. Beside the icon, text, checkbox and flexbox views, this holder also exposes a
 * ConstraintLayout, a RoundedProgressBar and the TextView found under R.id.tv_day.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.CheckView;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

/**
 * Fields are final and set only through the private constructor, so each instance refers to the
 * one view tree given to bind.
 */
public final class ItemCountDowmDayBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CheckView checkbox;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconbg;

  /**
   * Typed as RoundedProgressBar, so the view at R.id.progressView must be that class or a subclass
   * for bind to get past this lookup.
   */
  @NonNull
  public final RoundedProgressBar progressView;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  private ItemCountDowmDayBinding(@NonNull SwipeLayout rootView, @NonNull CheckView checkbox,
      @NonNull ConstraintLayout clTop, @NonNull LinearLayout contentView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView ivIcon, @NonNull ImageView ivIconbg,
      @NonNull RoundedProgressBar progressView, @NonNull RelativeLayout rlIcon,
      @NonNull TextView tvContent, @NonNull TextView tvDay, @NonNull TextView tvTitle,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clTop = clTop;
    this.contentView = contentView;
    this.flexboxLayout = flexboxLayout;
    this.ivIcon = ivIcon;
    this.ivIconbg = ivIconbg;
    this.progressView = progressView;
    this.rlIcon = rlIcon;
    this.tvContent = tvContent;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountDowmDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountDowmDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If it were true, the inflater would return parent instead
    // of the layout root, so bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_count_dowm_day, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountDowmDayBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its ID.
    int id;
    // The success path returns from inside this block, so the code after it runs only when some
    // lookup broke out with id set to the failing ID.
    missingId: {
      id = R.id.checkbox;
      CheckView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconbg;
      ImageView ivIconbg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconbg == null) {
        break missingId;
      }

      // Unlike the snake_case IDs around it, this one is camelCase, so a failure here produces a
      // message ending in id/progressView.
      id = R.id.progressView;
      RoundedProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // All twelve children were found; the SwipeLayout cast throws ClassCastException if bind is
      // given a root of another type.
      return new ItemCountDowmDayBinding((SwipeLayout) rootView, checkbox, clTop, contentView,
          flexboxLayout, ivIcon, ivIconbg, progressView, rlIcon, tvContent, tvDay, tvTitle, tvTop);
    }
    // For example, a layout lacking tv_day passes the first nine checks and breaks with id equal
    // to R.id.tv_day, and the message names that resource; tv_title and tv_top are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
