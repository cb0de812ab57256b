/*
 * Binds the second snackbar layout, a LinearLayout root holding two TextViews, and exposes the
 * root twice: privately for getRoot and publicly as llSnakeBar. inflate builds the tree and defers
 * to bind. bind casts the root and then looks up tv_title and tv_title2, throwing a
 * NullPointerException naming whichever is missing first.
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

public final class LayoutSnackbar2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSnakeBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle2;

    private LayoutSnackbar2Binding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout llSnakeBar, @NonNull TextView tvTitle,
                                   @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.llSnakeBar = llSnakeBar;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSnackbar2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSnackbar2Binding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_snackbar2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSnackbar2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself is llSnakeBar, so no lookup is done for it. This cast runs before
            // either ID search, so a non-LinearLayout root throws ClassCastException before any
            // missing ID could be reported.
            LinearLayout llSnakeBar = (LinearLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when tv_title was found. If tv_title2 is absent, id now holds
            // R.id.tv_title2 and the message names it.
            id = R.id.tv_title2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // llSnakeBar and the root argument are the same object, so getRoot and the field
            // return the same view.
            return new LayoutSnackbar2Binding((LinearLayout) rootView, llSnakeBar, tvTitle,
                    tvTitle2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
