/*
 * Binds the item_choose_icon_tab layout, a LinearLayout root holding one required TextView, tvTab.
 * inflate builds the tree and delegates to bind, which looks up the text view and throws at once
 * if it is absent.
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

public final class ItemChooseIconTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTab;

    private ItemChooseIconTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseIconTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseIconTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens separately below.
        View root = inflater.inflate(R.layout.item_choose_icon_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseIconTabBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labelled block; the id is used directly in the error
        // message.
        int id = R.id.tv_tab;
        TextView tvTab = ViewBindings.findChildViewById(rootView, id);
        if (tvTab == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast comes after the lookup, so a root that is not a LinearLayout but does contain
        // tv_tab fails with ClassCastException.
        return new ItemChooseIconTabBinding((LinearLayout) rootView, tvTab);
    }
}
