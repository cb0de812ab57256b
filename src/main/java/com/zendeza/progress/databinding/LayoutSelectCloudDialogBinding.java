/*
 * Binds the cloud-selection dialog layout: a LinearLayout root with two LinearLayout children and
 * a cancel TextView, all exposed as typed fields. inflate builds the tree and delegates to bind.
 * bind looks up the three children in a fixed order and throws a NullPointerException naming the
 * first one absent. Callers that already hold an inflated view of this layout can call bind
 * directly and skip inflation.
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

public final class LayoutSelectCloudDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAliyun;

    @NonNull
    public final LinearLayout llWebdav;

    @NonNull
    public final TextView tvCancel;

    private LayoutSelectCloudDialogBinding(@NonNull LinearLayout rootView,
                                           @NonNull LinearLayout llAliyun, @NonNull LinearLayout llWebdav,
                                           @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.llAliyun = llAliyun;
        this.llWebdav = llWebdav;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectCloudDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectCloudDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflation never attaches by itself. When attachToParent is true the root is appended
        // with addView afterward, and a null parent in that case throws.
        View root = inflater.inflate(R.layout.layout_select_cloud_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectCloudDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run llAliyun, llWebdav, tvCancel, and id is reassigned before each. So if
        // llAliyun resolves but llWebdav does not, the exception text carries llWebdav's resource
        // name and tvCancel is never searched.
        missingId: {
            id = R.id.llAliyun;
            LinearLayout llAliyun = ViewBindings.findChildViewById(rootView, id);
            if (llAliyun == null) {
                break missingId;
            }

            id = R.id.llWebdav;
            LinearLayout llWebdav = ViewBindings.findChildViewById(rootView, id);
            if (llWebdav == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            return new LayoutSelectCloudDialogBinding((LinearLayout) rootView, llAliyun, llWebdav,
                    tvCancel);
        }
        // getResourceName turns the int ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
