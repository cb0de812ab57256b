/*
 * Gives typed access to the views of the item_progress_decrease layout, so callers can reach each
 * child without looking up ids again. A caller either inflates the layout with one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up twenty child views by id in a fixed order and builds the object only after every
 * lookup succeeds, so each public field is non-null once a binding exists. The layout's root must
 * be a SwipeLayout, and getRoot hands that same view back for adding to a list or container. All
 * fields are final and set once, so a binding stays tied to the one view tree it was built from.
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

public final class ItemProgressDecreaseBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView bgivAdd;

  @NonNull
  public final ImageView bgivReduce;

  @NonNull
  public final CheckView checkbox;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconbg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final RoundedProgressBar progressView;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlReduce;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  private ItemProgressDecreaseBinding(@NonNull SwipeLayout rootView, @NonNull ImageView bgivAdd,
      @NonNull ImageView bgivReduce, @NonNull CheckView checkbox,
      @NonNull ConstraintLayout clTop, @NonNull LinearLayout contentView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView ivAdd, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconbg, @NonNull ImageView ivLock, @NonNull ImageView ivReduce,
      @NonNull LinearLayout llLock, @NonNull LinearLayout llOperate,
      @NonNull RoundedProgressBar progressView, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlIcon, @NonNull RelativeLayout rlReduce, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.bgivAdd = bgivAdd;
    this.bgivReduce = bgivReduce;
    this.checkbox = checkbox;
    this.clTop = clTop;
    this.contentView = contentView;
    this.flexboxLayout = flexboxLayout;
    this.ivAdd = ivAdd;
    this.ivIcon = ivIcon;
    this.ivIconbg = ivIconbg;
    this.ivLock = ivLock;
    this.ivReduce = ivReduce;
    this.llLock = llLock;
    this.llOperate = llOperate;
    this.progressView = progressView;
    this.rlAdd = rlAdd;
    this.rlIcon = rlIcon;
    this.rlReduce = rlReduce;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  /**
   * Returns the exact view that bind received, already cast, so swipe settings can be applied
   * without another cast.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params in the XML root are not resolved against any
   * container before bind runs on the new tree.
   */
  @NonNull
  public static ItemProgressDecreaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets matching layout params, because
   * attachToRoot is always false there. Attaching happens afterwards through addView when
   * attachToParent is true, so parent must be non-null in that case or addView is called on null.
   */
  @NonNull
  public static ItemProgressDecreaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_progress_decrease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. A root that is not a SwipeLayout fails at the cast
   * with ClassCastException, and a missing child fails with NullPointerException.
   */
  @NonNull
  public static ItemProgressDecreaseBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // Each id is set before its lookup, and the checks run in this fixed order, so only the
      // first absent view is reported. For example, if both iv_lock and tv_top are absent, the
      // message names iv_lock.
      id = R.id.bgiv_add;
      ImageView bgivAdd = ViewBindings.findChildViewById(rootView, id);
      if (bgivAdd == null) {
        break missingId;
      }

      id = R.id.bgiv_reduce;
      ImageView bgivReduce = ViewBindings.findChildViewById(rootView, id);
      if (bgivReduce == null) {
        break missingId;
      }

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

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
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

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.progressView;
      RoundedProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_reduce;
      RelativeLayout rlReduce = ViewBindings.findChildViewById(rootView, id);
      if (rlReduce == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // Reached only when all twenty lookups returned a view. If the layout's root is some other
      // type, the cast throws ClassCastException here.
      return new ItemProgressDecreaseBinding((SwipeLayout) rootView, bgivAdd, bgivReduce, checkbox,
          clTop, contentView, flexboxLayout, ivAdd, ivIcon, ivIconbg, ivLock, ivReduce, llLock,
          llOperate, progressView, rlAdd, rlIcon, rlReduce, tvContent, tvTitle, tvTop);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, so the error names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
