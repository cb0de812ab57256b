/*
 * Binds the item_child_progress layout, whose root is a SwipeLayout, to one final field per
 * required child view: progress bar, check view, icon, lock, add and reduce controls, and the
 * edit, delete and remove text views. The inflate overloads build the tree and pass it to bind.
 * bind looks up every child in a fixed order and constructs the holder only when all of them are
 * found. The fields are set once in the constructor and never replaced, so a holder stays tied to
 * the tree it was bound to.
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

public final class ItemChildProgressBinding implements ViewBinding {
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
    public final LinearLayout llRight;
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
    public final TextView tvDelete;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvRemoveOut;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling here. Each argument is stored as given.
     */
    private ItemChildProgressBinding(@NonNull SwipeLayout rootView, @NonNull ImageView bgivAdd,
            @NonNull ImageView bgivReduce, @NonNull CheckView checkbox,
            @NonNull ConstraintLayout clTop, @NonNull LinearLayout contentView,
            @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView ivAdd,
            @NonNull ImageView ivIcon, @NonNull ImageView ivIconbg, @NonNull ImageView ivLock,
            @NonNull ImageView ivReduce, @NonNull LinearLayout llLock,
            @NonNull LinearLayout llRight, @NonNull RoundedProgressBar progressView,
            @NonNull RelativeLayout rlAdd, @NonNull RelativeLayout rlIcon,
            @NonNull RelativeLayout rlReduce, @NonNull TextView tvContent,
            @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvRemoveOut,
            @NonNull TextView tvTitle) {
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
        this.llRight = llRight;
        this.progressView = progressView;
        this.rlAdd = rlAdd;
        this.rlIcon = rlIcon;
        this.rlReduce = rlReduce;
        this.tvContent = tvContent;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvRemoveOut = tvRemoveOut;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChildProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root has no layout
        // params from a container until something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChildProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which is what bind expects. The parent, when given, is used only to build
        // matching layout params.
        View root = inflater.inflate(R.layout.item_child_progress, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, before
            // any binding happens.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChildProgressBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error can name the missing view.
        int id;
        missingId: {
            // Each lookup searches below the root. The first id not found ends the block, so only
            // that id is reported and later ones are never checked. For example, if both tv_delete
            // and tv_edit are missing, control leaves the block with id still holding
            // R.id.tv_delete, and the message names only that view.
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

            id = R.id.ll_right;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            // The resource name here is progressView, in camel case unlike most neighbouring ids,
            // so the layout must use that exact spelling for the lookup to succeed.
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

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            // tv_removeOut mixes underscores and camel case, and the layout id has to match it
            // exactly.
            id = R.id.tv_removeOut;
            TextView tvRemoveOut = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveOut == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to SwipeLayout only here, after every lookup. A tree that has all
            // its children but the wrong root type fails with ClassCastException. A tree missing a
            // child fails first with the NullPointerException below.
            return new ItemChildProgressBinding((SwipeLayout) rootView, bgivAdd, bgivReduce,
                    checkbox, clTop, contentView, flexboxLayout, ivAdd, ivIcon, ivIconbg, ivLock,
                    ivReduce, llLock, llRight, progressView, rlAdd, rlIcon, rlReduce, tvContent,
                    tvDelete, tvEdit, tvRemoveOut, tvTitle);
        }
        // getResourceName returns the package:type/entry form, for example
        // "com.zendeza.progress:id/tv_title", so the message names the full resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, not a more specific type, so a caller
        // that catches by type must catch this one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
