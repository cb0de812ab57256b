/*
 * Binds the WebDAV settings layout, a LinearLayout root with fifteen child views named after three
 * groups: account set, backup and recover. Each group has a ConstraintLayout, an arrow ImageView,
 * an icon ImageView, a title TextView and one more TextView. inflate creates the tree and bind
 * resolves the children by ID in a fixed order that is grouped by view type rather than by group.
 * bind throws a NullPointerException naming the first absent child, and builds the binding only
 * when all fifteen resolve.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutSetWebdavBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot. Unlike the children, it is not looked up by ID but
     * taken by casting the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * One ConstraintLayout per group. bind looks up these three before any other child, so a
     * missing cl_accountSet is reported ahead of every other absence.
     */
    @NonNull
    public final ConstraintLayout clAccountSet;

    @NonNull
    public final ConstraintLayout clBackup;

    @NonNull
    public final ConstraintLayout clRecover;

    /**
     * Arrow and icon ImageViews follow, again one per group, and are resolved next in the same
     * account-set, backup, recover order.
     */
    @NonNull
    public final ImageView ivArrowAccountSet;

    @NonNull
    public final ImageView ivArrowBackup;

    @NonNull
    public final ImageView ivArrowRecover;

    @NonNull
    public final ImageView ivIconAccountSet;

    @NonNull
    public final ImageView ivIconBackup;

    @NonNull
    public final ImageView ivIconRecover;

    /**
     * Six TextViews complete the set: tvAccountSetLogin, content texts for backup and recover, and
     * a title for each group. They are resolved last.
     */
    @NonNull
    public final TextView tvAccountSetLogin;

    @NonNull
    public final TextView tvContentBackup;

    @NonNull
    public final TextView tvContentRecover;

    @NonNull
    public final TextView tvTitleAccountSet;

    @NonNull
    public final TextView tvTitleBackup;

    @NonNull
    public final TextView tvTitleRecover;

    /**
     * Only stores references. It is private, so instances come from bind, which ensures every
     * argument is non-null before calling it.
     */
    private LayoutSetWebdavBinding(@NonNull LinearLayout rootView,
                                   @NonNull ConstraintLayout clAccountSet,
                                   @NonNull ConstraintLayout clBackup,
                                   @NonNull ConstraintLayout clRecover,
                                   @NonNull ImageView ivArrowAccountSet,
                                   @NonNull ImageView ivArrowBackup,
                                   @NonNull ImageView ivArrowRecover,
                                   @NonNull ImageView ivIconAccountSet,
                                   @NonNull ImageView ivIconBackup, @NonNull ImageView ivIconRecover,
                                   @NonNull TextView tvAccountSetLogin,
                                   @NonNull TextView tvContentBackup,
                                   @NonNull TextView tvContentRecover,
                                   @NonNull TextView tvTitleAccountSet,
                                   @NonNull TextView tvTitleBackup,
                                   @NonNull TextView tvTitleRecover) {
        this.rootView = rootView;
        this.clAccountSet = clAccountSet;
        this.clBackup = clBackup;
        this.clRecover = clRecover;
        this.ivArrowAccountSet = ivArrowAccountSet;
        this.ivArrowBackup = ivArrowBackup;
        this.ivArrowRecover = ivArrowRecover;
        this.ivIconAccountSet = ivIconAccountSet;
        this.ivIconBackup = ivIconBackup;
        this.ivIconRecover = ivIconRecover;
        this.tvAccountSetLogin = tvAccountSetLogin;
        this.tvContentBackup = tvContentBackup;
        this.tvContentRecover = tvContentRecover;
        this.tvTitleAccountSet = tvTitleAccountSet;
        this.tvTitleBackup = tvTitleBackup;
        this.tvTitleRecover = tvTitleRecover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSetWebdavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetWebdavBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params but not attached. Attachment follows only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_set_webdav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetWebdavBinding bind(@NonNull View rootView) {
        int id;
        // With fifteen lookups in one block, id is the only record of progress: each step
        // overwrites it before searching, so the message names the step that failed. For example,
        // if every view exists except iv_icon_backup, the first seven lookups succeed, id holds
        // R.id.iv_icon_backup at the break, and the remaining seven are skipped.
        missingId: {
            id = R.id.cl_accountSet;
            ConstraintLayout clAccountSet = ViewBindings.findChildViewById(rootView, id);
            if (clAccountSet == null) {
                break missingId;
            }

            id = R.id.cl_backup;
            ConstraintLayout clBackup = ViewBindings.findChildViewById(rootView, id);
            if (clBackup == null) {
                break missingId;
            }

            id = R.id.cl_recover;
            ConstraintLayout clRecover = ViewBindings.findChildViewById(rootView, id);
            if (clRecover == null) {
                break missingId;
            }

            id = R.id.iv_arrow_accountSet;
            ImageView ivArrowAccountSet = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowAccountSet == null) {
                break missingId;
            }

            id = R.id.iv_arrow_backup;
            ImageView ivArrowBackup = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowBackup == null) {
                break missingId;
            }

            id = R.id.iv_arrow_recover;
            ImageView ivArrowRecover = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRecover == null) {
                break missingId;
            }

            id = R.id.iv_icon_accountSet;
            ImageView ivIconAccountSet = ViewBindings.findChildViewById(rootView, id);
            if (ivIconAccountSet == null) {
                break missingId;
            }

            id = R.id.iv_icon_backup;
            ImageView ivIconBackup = ViewBindings.findChildViewById(rootView, id);
            if (ivIconBackup == null) {
                break missingId;
            }

            id = R.id.iv_icon_recover;
            ImageView ivIconRecover = ViewBindings.findChildViewById(rootView, id);
            if (ivIconRecover == null) {
                break missingId;
            }

            id = R.id.tv_account_set_login;
            TextView tvAccountSetLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountSetLogin == null) {
                break missingId;
            }

            id = R.id.tv_content_backup;
            TextView tvContentBackup = ViewBindings.findChildViewById(rootView, id);
            if (tvContentBackup == null) {
                break missingId;
            }

            id = R.id.tv_content_recover;
            TextView tvContentRecover = ViewBindings.findChildViewById(rootView, id);
            if (tvContentRecover == null) {
                break missingId;
            }

            id = R.id.tv_title_accountSet;
            TextView tvTitleAccountSet = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAccountSet == null) {
                break missingId;
            }

            id = R.id.tv_title_backup;
            TextView tvTitleBackup = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBackup == null) {
                break missingId;
            }

            id = R.id.tv_title_recover;
            TextView tvTitleRecover = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRecover == null) {
                break missingId;
            }

            // Argument order here must match the constructor's parameter order exactly. Since most
            // arguments share a type, swapping two ImageViews or two TextViews would still compile
            // but bind the wrong view to a field.
            return new LayoutSetWebdavBinding((LinearLayout) rootView, clAccountSet, clBackup,
                    clRecover, ivArrowAccountSet, ivArrowBackup, ivArrowRecover, ivIconAccountSet,
                    ivIconBackup, ivIconRecover, tvAccountSetLogin, tvContentBackup,
                    tvContentRecover, tvTitleAccountSet, tvTitleBackup, tvTitleRecover);
        }
        // Resolves the last assigned id, not the root's ID, into its package:type/name string, so
        // the failure message points at the layout entry to check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
