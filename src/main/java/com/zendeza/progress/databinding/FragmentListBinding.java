/*
 * Gives typed access to the SwipeRecyclerView inside the fragment_list layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout without attaching it and then pass the
 * root to bind. bind looks the child up by resource id and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zendeza.progress.R;

public final class FragmentListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRecyclerView swipeRecyclerView;

    /**
     * Private, so the only instances come from bind, which checks the child for null first.
     */
    private FragmentListBinding(@NonNull FrameLayout rootView,
            @NonNull SwipeRecyclerView swipeRecyclerView) {
        this.rootView = rootView;
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, lets the inflater build layout params for the root; any
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        // Attaching with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before the lookup means a break leaves id naming the view that was not found.
        missingId: {
            id = R.id.swipeRecyclerView;
            SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (swipeRecyclerView == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other root type throws ClassCastException
            // here.
            return new FragmentListBinding((FrameLayout) rootView, swipeRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
