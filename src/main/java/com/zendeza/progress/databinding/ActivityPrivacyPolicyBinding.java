/*
 * Binds the privacy-policy layout's toolbar and web view to final fields, resolving both by ID
 * beneath a LinearLayout root. inflate builds the layout without letting the inflater attach it,
 * adds it to the parent only when asked, and then calls bind. bind checks toolbar before webView
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    private ActivityPrivacyPolicyBinding(@NonNull LinearLayout linearLayout, @NonNull Toolbar toolbar, @NonNull WebView webView) {
        this.rootView = linearLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull View page) {
        // id is updated before each lookup so the thrown message names the view that was not
        // found. If toolbar is missing, webView is never searched.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(page, R.id.toolbar);
        if (toolbar != null) {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(page, R.id.webView);
            if (webView != null) {
                // The root is cast to LinearLayout, so a root of another type fails with
                // ClassCastException.
                return new ActivityPrivacyPolicyBinding((LinearLayout) page, toolbar, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(page.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_privacy_policy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityPrivacyPolicyBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
