/*
 * Holds typed references to the views of the activity_parent_progress layout, so callers reach
 * them as fields instead of looking each one up. A caller gets an instance in one of two ways:
 * inflate builds the layout from its resource and hands the root to bind, or bind is called
 * directly on a view tree that was already inflated. bind resolves every required child by ID and
 * throws a NullPointerException naming the first one it cannot find, so a constructed binding
 * never holds a null field. The root must be a RelativeLayout, since bind casts to it and getRoot
 * returns it.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is final and set once in the private constructor, so the views are resolved exactly
 * once per bind call and never change afterwards.
 */
public final class ActivityParentProgressBinding implements ViewBinding {
    @NonNull
    public final SwipeRecyclerView archiveRecyclerView;
    @NonNull
    public final LinearLayout clParent;
    @NonNull
    public final LinearLayout clTop;
    @NonNull
    public final FloatingActionButton fabAdd;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final RoundedProgressBar progressView;
    @NonNull
    public final SwipeRecyclerView swipeRecyclerView;
    @NonNull
    public final MagicIndicator tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvStarDate;
    @NonNull
    public final TextView tvTextDay;
    @NonNull
    public final TextView tvTitle;
    /**
     * The view passed to bind, which the other fields were found beneath; it is kept private and
     * exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only bind calls this constructor, and arguments follow field order. The first
     * SwipeRecyclerView argument becomes archiveRecyclerView, while swipeRecyclerView2 becomes the
     * swipeRecyclerView field, so swapping them would quietly attach the two lists to the wrong
     * views.
     */
    private ActivityParentProgressBinding(@NonNull RelativeLayout relativeLayout, @NonNull SwipeRecyclerView swipeRecyclerView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull FloatingActionButton floatingActionButton, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout3, @NonNull RoundedProgressBar roundedProgressBar, @NonNull SwipeRecyclerView swipeRecyclerView2, @NonNull MagicIndicator magicIndicator, @NonNull Toolbar toolbar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = relativeLayout;
        this.archiveRecyclerView = swipeRecyclerView;
        this.clParent = linearLayout;
        this.clTop = linearLayout2;
        this.fabAdd = floatingActionButton;
        this.flContent = frameLayout;
        this.llTime = linearLayout3;
        this.progressView = roundedProgressBar;
        this.swipeRecyclerView = swipeRecyclerView2;
        this.tabLayout = magicIndicator;
        this.toolbar = toolbar;
        this.tvContent = textView;
        this.tvStarDate = textView2;
        this.tvTextDay = textView3;
        this.tvTitle = textView4;
    }

    @NonNull
    public static ActivityParentProgressBinding bind(@NonNull View view) {
        // id always holds the resource ID most recently looked up. When a lookup returns null and
        // control falls through to the throw, the message therefore names exactly that missing
        // view.
        int id = R.id.archiveRecyclerView;
        // ViewBindings.findChildViewById searches beneath view rather than matching view itself,
        // and returns null when no descendant has the ID.
        SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(view, R.id.archiveRecyclerView);
        if (swipeRecyclerView != null) {
            id = R.id.cl_parent;
            LinearLayout cl_parent = ViewBindings.findChildViewById(view, R.id.cl_parent);
            if (cl_parent != null) {
                id = R.id.cl_top;
                LinearLayout cl_top = ViewBindings.findChildViewById(view, R.id.cl_top);
                if (cl_top != null) {
                    id = R.id.fab_add;
                    FloatingActionButton fab_add = ViewBindings.findChildViewById(view, R.id.fab_add);
                    if (fab_add != null) {
                        id = R.id.fl_content;
                        FrameLayout fl_content = ViewBindings.findChildViewById(view, R.id.fl_content);
                        if (fl_content != null) {
                            id = R.id.ll_time;
                            LinearLayout ll_time = ViewBindings.findChildViewById(view, R.id.ll_time);
                            if (ll_time != null) {
                                id = R.id.progressView;
                                RoundedProgressBar progressView = ViewBindings.findChildViewById(view, R.id.progressView);
                                if (progressView != null) {
                                    id = R.id.swipeRecyclerView;
                                    SwipeRecyclerView swipeRecyclerView2 = ViewBindings.findChildViewById(view, R.id.swipeRecyclerView);
                                    if (swipeRecyclerView2 != null) {
                                        id = R.id.tabLayout;
                                        MagicIndicator tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
                                        if (tabLayout != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                id = R.id.tv_content;
                                                TextView tv_content = ViewBindings.findChildViewById(view, R.id.tv_content);
                                                if (tv_content != null) {
                                                    id = R.id.tv_starDate;
                                                    TextView tv_starDate = ViewBindings.findChildViewById(view, R.id.tv_starDate);
                                                    if (tv_starDate != null) {
                                                        id = R.id.tv_textDay;
                                                        TextView tv_textDay = ViewBindings.findChildViewById(view, R.id.tv_textDay);
                                                        if (tv_textDay != null) {
                                                            id = R.id.tv_title;
                                                            TextView tv_title = ViewBindings.findChildViewById(view, R.id.tv_title);
                                                            if (tv_title != null) {
                                                                // Reached only when all fourteen lookups succeeded.
                                                                // Because of the cast, a root that is not a
                                                                // RelativeLayout fails here with ClassCastException
                                                                // rather than with the missing-view error.
                                                                return new ActivityParentProgressBinding((RelativeLayout) view, swipeRecyclerView, cl_parent, cl_top, fab_add, fl_content, ll_time, progressView, swipeRecyclerView2, tabLayout, toolbar, tv_content, tv_starDate, tv_textDay, tv_title);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Lookups run in a fixed order and stop at the first null. If both tabLayout and tv_title
        // are absent, the message reports only the tabLayout resource name, ending in
        // id/tabLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityParentProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere; placing it is left to the caller.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityParentProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Passing the
        // parent still lets it build layout params suited to that container, and attaching is done
        // by hand below so that the inflater returns the layout root rather than the parent.
        View view = layoutInflater.inflate(R.layout.activity_parent_progress, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null viewGroup, since it is dereferenced here.
            viewGroup.addView(view);
        }
        // Binding happens after attaching, so a missing view still throws even though the root has
        // already been added to the parent.
        return ActivityParentProgressBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout instance given to bind, narrowed from the interface's
        // View return type.
        return this.rootView;
    }
}
