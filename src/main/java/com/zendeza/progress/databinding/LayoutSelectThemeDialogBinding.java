/*
 * Binds the theme-selection dialog layout, whose LinearLayout root holds a RecyclerView plus title
 * and cancel TextViews. inflate creates the view tree and passes it to bind. bind resolves
 * rv_theme, tv_cancel and tv_title in that order and returns a binding only when all three are
 * present. Otherwise it throws a NullPointerException with the resource name of the first missing
 * ID, so a layout edit that drops or renames one of these views surfaces at bind time.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

/**
 * Binding for layout_select_theme_dialog. Its tvCancel is bound from R.id.tv_cancel, not the
 * camel-case tvCancel ID used by the cloud dialog, so the two layouts do not share that ID.
 */
public final class LayoutSelectThemeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvTheme;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    private LayoutSelectThemeDialogBinding(@NonNull LinearLayout rootView,
                                           @NonNull RecyclerView rvTheme, @NonNull TextView tvCancel,
                                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvTheme = rvTheme;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent only provides layout params during inflation. Adding happens afterward when
        // requested, and requesting it with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_select_theme_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectThemeDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failure a single exit. Each lookup sets id before
        // searching, so the later getResourceName call reports exactly the view that broke the
        // chain, for example tv_title when only it is absent.
        missingId: {
            id = R.id.rv_theme;
            RecyclerView rvTheme = ViewBindings.findChildViewById(rootView, id);
            if (rvTheme == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only after all three children are found, so a wrong root type
            // fails with ClassCastException, not the missing-ID message.
            return new LayoutSelectThemeDialogBinding((LinearLayout) rootView, rvTheme, tvCancel,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
