/*
 * Gives typed, final-field access to the sixteen child views of the activity_pro layout, whose
 * root is a ConstraintLayout. inflate turns the layout resource into a view tree and passes its
 * root to bind; bind can also be called on its own with a tree inflated elsewhere. bind looks the
 * children up one by one in a fixed order and builds the binding only when every one exists.
 * Otherwise it throws a NullPointerException that names the first absent ID. getRoot hands back
 * the root so it can be placed on screen or in a parent.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

/**
 * No field can be null once an instance exists, because the only constructor is private and bind
 * reaches it only after all sixteen lookups have succeeded.
 */
public final class ActivityProBinding implements ViewBinding {
    @NonNull
    public final ImageView arrow1;
    @NonNull
    public final GridLayout glProInfo;
    @NonNull
    public final ImageView ivXiaoHongShu;
    @NonNull
    public final LinearLayout llAlipay;
    @NonNull
    public final LinearLayout llMoreInfo;
    @NonNull
    public final LinearLayout llWechat;
    @NonNull
    public final RecyclerView rvPrice;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvPayTips;
    @NonNull
    public final TextView tvPro;
    @NonNull
    public final TextView tvProIntroductionTitle;
    @NonNull
    public final TextView tvProTips;
    @NonNull
    public final TextView tvRedeemCode;
    @NonNull
    public final TextView tvTime;
    /**
     * The ConstraintLayout passed to bind; it is private, so the root is reached only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters are positional, and several share a type, such as the seven TextViews and the
     * three LinearLayouts. Reordering arguments in bind would still compile but would attach, say,
     * tvPayTips to the tvPay field.
     */
    private ActivityProBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull GridLayout gridLayout, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar toolbar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = constraintLayout;
        this.arrow1 = imageView;
        this.glProInfo = gridLayout;
        this.ivXiaoHongShu = imageView2;
        this.llAlipay = linearLayout;
        this.llMoreInfo = linearLayout2;
        this.llWechat = linearLayout3;
        this.rvPrice = recyclerView;
        this.scrollView = nestedScrollView;
        this.toolbar = toolbar;
        this.tvPay = textView;
        this.tvPayTips = textView2;
        this.tvPro = textView3;
        this.tvProIntroductionTitle = textView4;
        this.tvProTips = textView5;
        this.tvRedeemCode = textView6;
        this.tvTime = textView7;
    }

    @NonNull
    public static ActivityProBinding bind(@NonNull View view) {
        // Each step records the ID before searching so the final throw can report it. For example,
        // if glProInfo is absent, id stays R.id.glProInfo and every nested check after it is
        // skipped.
        int id = R.id.arrow1;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.arrow1);
        if (imageView != null) {
            id = R.id.glProInfo;
            GridLayout gridLayout = ViewBindings.findChildViewById(view, R.id.glProInfo);
            if (gridLayout != null) {
                id = R.id.ivXiaoHongShu;
                ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivXiaoHongShu);
                if (imageView2 != null) {
                    id = R.id.llAlipay;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llAlipay);
                    if (linearLayout != null) {
                        id = R.id.llMoreInfo;
                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.llMoreInfo);
                        if (linearLayout2 != null) {
                            id = R.id.llWechat;
                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.llWechat);
                            if (linearLayout3 != null) {
                                id = R.id.rvPrice;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvPrice);
                                if (recyclerView != null) {
                                    id = R.id.scrollView;
                                    // The lookup searches all descendants of view rather than only
                                    // its direct children, so views nested inside this scroll
                                    // container are still found by their IDs.
                                    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
                                    if (nestedScrollView != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            id = R.id.tvPay;
                                            TextView textView = ViewBindings.findChildViewById(view, R.id.tvPay);
                                            if (textView != null) {
                                                id = R.id.tvPayTips;
                                                TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvPayTips);
                                                if (textView2 != null) {
                                                    id = R.id.tvPro;
                                                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvPro);
                                                    if (textView3 != null) {
                                                        id = R.id.tvProIntroductionTitle;
                                                        TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvProIntroductionTitle);
                                                        if (textView4 != null) {
                                                            id = R.id.tvProTips;
                                                            TextView textView5 = ViewBindings.findChildViewById(view, R.id.tvProTips);
                                                            if (textView5 != null) {
                                                                id = R.id.tvRedeemCode;
                                                                TextView textView6 = ViewBindings.findChildViewById(view, R.id.tvRedeemCode);
                                                                if (textView6 != null) {
                                                                    id = R.id.tvTime;
                                                                    TextView textView7 = ViewBindings.findChildViewById(view, R.id.tvTime);
                                                                    if (textView7 != null) {
                                                                        // Built only after all sixteen lookups return
                                                                        // non-null; the cast requires the root to be a
                                                                        // ConstraintLayout.
                                                                        return new ActivityProBinding((ConstraintLayout) view, imageView, gridLayout, imageView2, linearLayout, linearLayout2, linearLayout3, recyclerView, nestedScrollView, toolbar, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the recorded integer ID
        // into its readable resource name for the message, and would itself throw if the ID were
        // not a resource of the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityProBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as inflating with no parent and no attachment, so the returned root has no layout
        // params supplied by a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityProBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the ConstraintLayout
        // root, which bind needs; a non-null viewGroup still shapes the root's layout params.
        View view = layoutInflater.inflate(R.layout.activity_pro, viewGroup, false);
        if (attachToParent) {
            // The view is added by hand only when requested, and this needs a non-null viewGroup.
            viewGroup.addView(view);
        }
        // bind runs after any attach, so a missing child throws while the root is already in the
        // parent.
        return ActivityProBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored by the constructor, typed as ConstraintLayout rather than View.
        return this.rootView;
    }
}
