/*
 * Wraps the inflated rounded-progress-bar layout so callers reach its text overlay, progress bar
 * and root ConstraintLayout as typed fields instead of repeated view lookups. Both inflate
 * overloads lead into bind. bind resolves each child by resource ID and fails with a
 * NullPointerException naming the first ID it cannot find. The root must be a ConstraintLayout,
 * because bind casts it and also exposes it a second time as roundedProgressBarLayout.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;
import com.zendeza.progress.widget.roundedprogressbar.ProgressTextOverlay;

public final class LayoutRoundedProgressBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressTextOverlay progressTextOverlay;

    @NonNull
    public final ProgressBar roundedProgressBar;

    /**
     * Same object as the root returned by getRoot; bind assigns both from the one cast of
     * rootView.
     */
    @NonNull
    public final ConstraintLayout roundedProgressBarLayout;

    private LayoutRoundedProgressBarBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ProgressTextOverlay progressTextOverlay,
                                            @NonNull ProgressBar roundedProgressBar,
                                            @NonNull ConstraintLayout roundedProgressBarLayout) {
        this.rootView = rootView;
        this.progressTextOverlay = progressTextOverlay;
        this.roundedProgressBar = roundedProgressBar;
        this.roundedProgressBarLayout = roundedProgressBarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoundedProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoundedProgressBarBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view. Attachment then happens below only when asked, so
        // attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.layout_rounded_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoundedProgressBarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id first, so breaking out leaves id on the first view
        // that was absent. If the overlay exists but the progress bar does not, the message names
        // rounded_progress_bar.
        missingId: {
            id = R.id.progress_text_overlay;
            ProgressTextOverlay progressTextOverlay = ViewBindings.findChildViewById(rootView, id);
            if (progressTextOverlay == null) {
                break missingId;
            }

            id = R.id.rounded_progress_bar;
            ProgressBar roundedProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (roundedProgressBar == null) {
                break missingId;
            }

            ConstraintLayout roundedProgressBarLayout = (ConstraintLayout) rootView;

            return new LayoutRoundedProgressBarBinding((ConstraintLayout) rootView,
                    progressTextOverlay, roundedProgressBar, roundedProgressBarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
