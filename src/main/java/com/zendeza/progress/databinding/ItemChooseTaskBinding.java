/*
 * Binds the item_choose_task layout, which has a ConstraintLayout root, to typed fields for a
 * check view, an icon, its background image, the icon's container and two text views. inflate
 * hands the tree to bind. bind resolves each child in order and only then builds the holder
 * through the private constructor. Callers use getRoot for the item itself and the public fields
 * to reach its children.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.CheckView;

public final class ItemChooseTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckView checkView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivIconbg;
    @NonNull
    public final RelativeLayout rlIcon;
    @NonNull
    public final TextView tvProgressText;
    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, after every argument has been found non-null.
     */
    private ItemChooseTaskBinding(@NonNull ConstraintLayout rootView, @NonNull CheckView checkView,
            @NonNull ImageView ivIcon, @NonNull ImageView ivIconbg,
            @NonNull RelativeLayout rlIcon, @NonNull TextView tvProgressText,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.ivIcon = ivIcon;
        this.ivIconbg = ivIconbg;
        this.rlIcon = rlIcon;
        this.tvProgressText = tvProgressText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. False keeps the returned view as
        // the layout root that bind expects.
        View root = inflater.inflate(R.layout.item_choose_task, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseTaskBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error can name the missing view.
        int id;
        missingId: {
            // Lookups run from checkView through the icon views to the text views, and the first
            // one missing is the only one reported. For example, if both rl_icon and tv_title are
            // absent, id still holds R.id.rl_icon when the block is left, so the message names
            // rl_icon.
            id = R.id.checkView;
            CheckView checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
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

            id = R.id.rl_icon;
            RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
            if (rlIcon == null) {
                break missingId;
            }

            // tv_progressText mixes underscores and camel case, and the layout id must match it
            // exactly for this lookup to succeed.
            id = R.id.tv_progressText;
            TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all six lookups pass, so a wrong root type is detected
            // last and fails with ClassCastException.
            return new ItemChooseTaskBinding((ConstraintLayout) rootView, checkView, ivIcon,
                    ivIconbg, rlIcon, tvProgressText, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the id's name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
