/*
 * Binds a loading layout whose root is a ConstraintLayout holding one required ImageView, and
 * exposes both as typed fields. Callers either inflate the layout through an inflate overload or
 * pass an existing view to bind. Both routes end in bind, which finds the image and builds the
 * binding.
 */
package com.zendeza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.base.R;

public final class LoadingShowBinding implements ViewBinding {
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    private final ConstraintLayout rootView;

    private LoadingShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoadingShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so no parent's layout params are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds the root afterwards, so attachToParent true with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.loading_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingShowBinding bind(@NonNull View rootView) {

        int id = R.id.ivLoading;
        ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
        if (ivLoading == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LoadingShowBinding((ConstraintLayout) rootView, ivLoading);
    }
}
