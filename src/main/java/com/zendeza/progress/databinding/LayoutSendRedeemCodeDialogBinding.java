/*
 * Binds the redeem-code dialog layout: an EditText (etEmail) and five TextViews under a
 * LinearLayout root, each exposed as a final field. inflate builds the tree and hands it to bind.
 * bind resolves the six children by ID in field order and stops at the first one absent, throwing
 * a NullPointerException with its resource name. The binding holds references only; reading the
 * EditText or reacting to taps on the TextViews is left to callers.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutSendRedeemCodeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvTips;

    private LayoutSendRedeemCodeDialogBinding(@NonNull LinearLayout rootView,
                                              @NonNull EditText etEmail, @NonNull TextView tvClose,
                                              @NonNull TextView tvCode, @NonNull TextView tvCopy,
                                              @NonNull TextView tvSend, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.tvClose = tvClose;
        this.tvCode = tvCode;
        this.tvCopy = tvCopy;
        this.tvSend = tvSend;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSendRedeemCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSendRedeemCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Layout params come from parent, but the view is attached only in the next step when
        // attachToParent is true; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_send_redeem_code_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSendRedeemCodeDialogBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in order: et_email, tv_close, tv_code, tv_copy, tv_send, tv_tips, and id
        // tracks the current one. With only tv_copy missing, the first three succeed and the break
        // happens there, so tv_send and tv_tips are never searched.
        missingId: {
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Reaching here means all six lookups returned non-null, which matches the @NonNull
            // annotations on the fields. The root is cast last and must be a LinearLayout.
            return new LayoutSendRedeemCodeDialogBinding((LinearLayout) rootView, etEmail, tvClose,
                    tvCode, tvCopy, tvSend, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
