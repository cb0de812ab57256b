/*
 * Holds the views of the activity_archive layout: a search icon and SearchLayout, two lists, a
 * SmartRefreshLayout and a Toolbar inside a LinearLayout root. Callers get an instance from
 * inflate, which creates the layout and delegates, or from bind on an existing root. bind resolves
 * the six children by id in a fixed order. It fails fast with a NullPointerException on the first
 * one not present, so every public field of a returned instance is set.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.SearchLayout;

public final class ActivityArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  /**
   * recyclerView and rvClassify share a type, so only their ids, not their classes, tell them
   * apart when bound.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * 存档分类
   */
  @NonNull
  public final RecyclerView rvClassify;

  @NonNull
  public final SearchLayout searchLayout;

  /**
   * The view under this id must be a SmartRefreshLayout or a subclass. The lookup result is
   * assigned without a check, so a mismatch fails with a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final Toolbar toolbar;

  private ActivityArchiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvClassify,
      @NonNull SearchLayout searchLayout, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.rvClassify = rvClassify;
    this.searchLayout = searchLayout;
    this.smartRefresh = smartRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only. Attaching happens below, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one. After a break, id identifies
    // the missing view, for example R.id.searchLayout if the first three were found.
    missingId: {
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_classify;
      RecyclerView rvClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvClassify == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityArchiveBinding((LinearLayout) rootView, ivSearch, recyclerView, rvClassify,
          searchLayout, smartRefresh, toolbar);
    }
    // The message carries the resource name of that id, turning an integer into a readable
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
