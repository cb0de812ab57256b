/*
 * Binds the activity_category layout's three required children, a LinearLayout, a
 * SwipeRecyclerView and a Toolbar, to typed fields. The inflate overloads inflate the layout and
 * pass it to bind. bind finds each child by id and either builds the binding or throws, naming the
 * first absent id. The root must itself be a LinearLayout because bind casts it to one.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zendeza.progress.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final SwipeRecyclerView srvCategory;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCreate,
      @NonNull SwipeRecyclerView srvCategory, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llCreate = llCreate;
    this.srvCategory = srvCategory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root rather than the parent,
    // then adds it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // These lookups use the underscore ids ll_create and srv_category; the camel-case field
      // names do not follow the XML ids.
      id = R.id.ll_create;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.srv_category;
      SwipeRecyclerView srvCategory = ViewBindings.findChildViewById(rootView, id);
      if (srvCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast of rootView throws
      // ClassCastException if the root is some other ViewGroup type.
      return new ActivityCategoryBinding((LinearLayout) rootView, llCreate, srvCategory, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
