/*
 * Gives typed access to the views of the fragment_setting layout: fourteen LinearLayout rows, one
 * Toolbar and ten TextViews under a LinearLayout root. Callers either inflate the layout through
 * one of the inflate overloads or pass an already inflated root to bind, and both paths end in
 * bind. bind looks up every child by resource id in a fixed order, and only when all twenty-five
 * lookups succeed does it call the private constructor, so every public field of a returned
 * binding is non-null. The first lookup that fails stops the sequence and becomes a
 * NullPointerException naming that resource.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clAccount;

    @NonNull
    public final LinearLayout clWidget;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llBackTips;

    @NonNull
    public final LinearLayout llDataManager;

    @NonNull
    public final LinearLayout llDisplay;

    @NonNull
    public final LinearLayout llFeedback;

    @NonNull
    public final LinearLayout llHelp;

    @NonNull
    public final LinearLayout llPro;

    @NonNull
    public final LinearLayout llRemindersSounds;

    @NonNull
    public final LinearLayout llSafe;

    @NonNull
    public final LinearLayout llTheme;

    @NonNull
    public final LinearLayout llZhuiluobo;

    @NonNull
    public final LinearLayout llzhuiluob;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDataManager;

    @NonNull
    public final TextView tvOpenVipNow;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleAccount;

    @NonNull
    public final TextView tvTitleDataManager;

    @NonNull
    public final TextView tvTitleDisplay;

    @NonNull
    public final TextView tvTitleTheme;

    @NonNull
    public final TextView tvTitleWidget;

    /**
     * Private, so the only way to get an instance is bind, which passes each argument only after
     * checking it for null. Many parameters share a type, so the argument order in bind must match
     * this list exactly; a swap would still compile and silently bind the wrong view to a field.
     */
    private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clAccount,
            @NonNull LinearLayout clWidget, @NonNull LinearLayout llAbout,
            @NonNull LinearLayout llBackTips, @NonNull LinearLayout llDataManager,
            @NonNull LinearLayout llDisplay, @NonNull LinearLayout llFeedback,
            @NonNull LinearLayout llHelp, @NonNull LinearLayout llPro,
            @NonNull LinearLayout llRemindersSounds, @NonNull LinearLayout llSafe,
            @NonNull LinearLayout llTheme, @NonNull LinearLayout llZhuiluobo,
            @NonNull LinearLayout llzhuiluob, @NonNull Toolbar toolbar,
            @NonNull TextView tvAccount, @NonNull TextView tvContent,
            @NonNull TextView tvDataManager, @NonNull TextView tvOpenVipNow,
            @NonNull TextView tvTitle, @NonNull TextView tvTitleAccount,
            @NonNull TextView tvTitleDataManager, @NonNull TextView tvTitleDisplay,
            @NonNull TextView tvTitleTheme, @NonNull TextView tvTitleWidget) {
        this.rootView = rootView;
        this.clAccount = clAccount;
        this.clWidget = clWidget;
        this.llAbout = llAbout;
        this.llBackTips = llBackTips;
        this.llDataManager = llDataManager;
        this.llDisplay = llDisplay;
        this.llFeedback = llFeedback;
        this.llHelp = llHelp;
        this.llPro = llPro;
        this.llRemindersSounds = llRemindersSounds;
        this.llSafe = llSafe;
        this.llTheme = llTheme;
        this.llZhuiluobo = llZhuiluobo;
        this.llzhuiluob = llzhuiluob;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvContent = tvContent;
        this.tvDataManager = tvDataManager;
        this.tvOpenVipNow = tvOpenVipNow;
        this.tvTitle = tvTitle;
        this.tvTitleAccount = tvTitleAccount;
        this.tvTitleDataManager = tvTitleDataManager;
        this.tvTitleDisplay = tvTitleDisplay;
        this.tvTitleTheme = tvTitleTheme;
        this.tvTitleWidget = tvTitleWidget;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no layout params from a container, and
        // the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false, so the inflater only uses parent, when present, to
        // create layout params; attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // A true attachToParent with a null parent fails at addView with a NullPointerException,
        // so callers that attach must supply the container.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a lookup fails the exception is thrown while the root
        // is already a child of parent.
        return bind(root);
    }

    /**
     * Works on a root inflated anywhere, as long as it is a LinearLayout with all twenty-five ids
     * among its descendants.
     */
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every step writes id before its lookup, so when a lookup returns null the break leaves
        // id set to exactly the resource that failed, which the code after the block reports.
        missingId: {
            id = R.id.clAccount;
            LinearLayout clAccount = ViewBindings.findChildViewById(rootView, id);
            if (clAccount == null) {
                break missingId;
            }

            // Example: if clAccount is found but clWidget is not, id holds R.id.clWidget at the
            // break, and later views such as llAbout are never looked up.
            id = R.id.clWidget;
            LinearLayout clWidget = ViewBindings.findChildViewById(rootView, id);
            if (clWidget == null) {
                break missingId;
            }

            id = R.id.llAbout;
            LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
            if (llAbout == null) {
                break missingId;
            }

            id = R.id.llBackTips;
            LinearLayout llBackTips = ViewBindings.findChildViewById(rootView, id);
            if (llBackTips == null) {
                break missingId;
            }

            id = R.id.llDataManager;
            LinearLayout llDataManager = ViewBindings.findChildViewById(rootView, id);
            if (llDataManager == null) {
                break missingId;
            }

            id = R.id.llDisplay;
            LinearLayout llDisplay = ViewBindings.findChildViewById(rootView, id);
            if (llDisplay == null) {
                break missingId;
            }

            id = R.id.llFeedback;
            LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llFeedback == null) {
                break missingId;
            }

            id = R.id.llHelp;
            LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
            if (llHelp == null) {
                break missingId;
            }

            // The field llPro is bound from the resource ll_pro, so a search of the layout for an
            // id named llPro will not find this view.
            id = R.id.ll_pro;
            LinearLayout llPro = ViewBindings.findChildViewById(rootView, id);
            if (llPro == null) {
                break missingId;
            }

            id = R.id.llRemindersSounds;
            LinearLayout llRemindersSounds = ViewBindings.findChildViewById(rootView, id);
            if (llRemindersSounds == null) {
                break missingId;
            }

            id = R.id.llSafe;
            LinearLayout llSafe = ViewBindings.findChildViewById(rootView, id);
            if (llSafe == null) {
                break missingId;
            }

            id = R.id.llTheme;
            LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
            if (llTheme == null) {
                break missingId;
            }

            // ll_zhuiluobo and llzhuiluob are two separate resource ids bound to two separate
            // fields, and both must exist in the layout for bind to succeed.
            id = R.id.ll_zhuiluobo;
            LinearLayout llZhuiluobo = ViewBindings.findChildViewById(rootView, id);
            if (llZhuiluobo == null) {
                break missingId;
            }

            id = R.id.llzhuiluob;
            LinearLayout llzhuiluob = ViewBindings.findChildViewById(rootView, id);
            if (llzhuiluob == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // findChildViewById returns whatever type the assignment asks for, so if the layout
            // declares a different class under this id, the failure is a ClassCastException here
            // rather than a null.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAccount;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            // Like ll_pro above, tv_content and tv_title below are snake-case ids feeding the
            // camel-case fields tvContent and tvTitle.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDataManager;
            TextView tvDataManager = ViewBindings.findChildViewById(rootView, id);
            if (tvDataManager == null) {
                break missingId;
            }

            id = R.id.tvOpenVipNow;
            TextView tvOpenVipNow = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenVipNow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleAccount;
            TextView tvTitleAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAccount == null) {
                break missingId;
            }

            id = R.id.tvTitleDataManager;
            TextView tvTitleDataManager = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDataManager == null) {
                break missingId;
            }

            id = R.id.tvTitleDisplay;
            TextView tvTitleDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDisplay == null) {
                break missingId;
            }

            id = R.id.tvTitleTheme;
            TextView tvTitleTheme = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTheme == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all twenty-five children
            // were found.
            id = R.id.tvTitleWidget;
            TextView tvTitleWidget = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleWidget == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here even after every child was found.
            return new FragmentSettingBinding((LinearLayout) rootView, clAccount, clWidget, llAbout,
                    llBackTips, llDataManager, llDisplay, llFeedback, llHelp, llPro,
                    llRemindersSounds, llSafe, llTheme, llZhuiluobo, llzhuiluob, toolbar, tvAccount,
                    tvContent, tvDataManager, tvOpenVipNow, tvTitle, tvTitleAccount,
                    tvTitleDataManager, tvTitleDisplay, tvTitleTheme, tvTitleWidget);
        }
        // getResourceName gives the package:type/entry form, so a missing clWidget produces a
        // message ending in id/clWidget rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the @NonNull promise on bind's return
        // value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
