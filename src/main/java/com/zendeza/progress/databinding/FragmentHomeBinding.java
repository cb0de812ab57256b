/*
 * Binds the fragment_home layout: a RelativeLayout root and eighteen child views drawn from
 * AndroidX, Material components, the com.haibin.calendarview and com.aitsuki.swipe libraries, and
 * the project's own widget package. The inflate overloads build the tree and hand it to bind,
 * which looks each id up under the root. It builds the binding only when all eighteen are found;
 * otherwise it throws naming the first absent id. Several layout ids use underscores while their
 * fields are camelCase, as with cl_hide and clHide, so bind is where that mapping is fixed.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.DragFloatActionButton;
import com.zendeza.progress.widget.SearchLayout;

/**
 * A view binding class for the layout file: layout/fragment_home.xml.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * calendarLayout and calendarView both come from com.haibin.calendarview; this class sets
   * nothing on either and only holds the references.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Bound from the cl_hide id. dfbAdd, ivCategory, llTop, llTopView, searchLayout,
   * swipeRefreshLayout, tvDate and tvToToday also come from underscored ids, so search the layout
   * by the id spelling, not the field name.
   */
  @NonNull
  public final CoordinatorLayout clHide;

  /**
   * A project widget; its class must match the view carrying dfb_add, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final DragFloatActionButton dfbAdd;

  @NonNull
  public final ImageView homeIvBg;

  @NonNull
  public final ImageView ivArchive;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final SearchLayout searchLayout;

  /**
   * The field type is com.aitsuki.swipe's SwipeMenuRecyclerView, not a plain RecyclerView, so the
   * layout must declare that class under this id.
   */
  @NonNull
  public final SwipeMenuRecyclerView swipeRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCloseMenu;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvToToday;

  /**
   * Private; only bind calls it, after confirming that all nineteen views, root included, are
   * non-null.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull CoordinatorLayout clHide,
      @NonNull DragFloatActionButton dfbAdd, @NonNull ImageView homeIvBg,
      @NonNull ImageView ivArchive, @NonNull ImageView ivCategory, @NonNull ImageView ivMenuMore,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llTop, @NonNull LinearLayout llTopView,
      @NonNull SearchLayout searchLayout, @NonNull SwipeMenuRecyclerView swipeRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvCloseMenu,
      @NonNull TextView tvDate, @NonNull TextView tvToToday) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.clHide = clHide;
    this.dfbAdd = dfbAdd;
    this.homeIvBg = homeIvBg;
    this.ivArchive = ivArchive;
    this.ivCategory = ivCategory;
    this.ivMenuMore = ivMenuMore;
    this.ivSearch = ivSearch;
    this.llTop = llTop;
    this.llTopView = llTopView;
    this.searchLayout = searchLayout;
    this.swipeRecyclerView = swipeRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCloseMenu = tvCloseMenu;
    this.tvDate = tvDate;
    this.tvToToday = tvToToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout params are not generated from any parent, which suits
   * callers that add the view themselves or have no parent yet.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The view is attached by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views under rootView, not rootView itself, and stop at the first null. For
   * example, a layout lacking only search_layout passes the first twelve checks; then id equals
   * R.id.search_layout and the message ends in ":id/search_layout", the layout's spelling rather
   * than the field name.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_hide;
      CoordinatorLayout clHide = ViewBindings.findChildViewById(rootView, id);
      if (clHide == null) {
        break missingId;
      }

      id = R.id.dfb_add;
      DragFloatActionButton dfbAdd = ViewBindings.findChildViewById(rootView, id);
      if (dfbAdd == null) {
        break missingId;
      }

      id = R.id.homeIvBg;
      ImageView homeIvBg = ViewBindings.findChildViewById(rootView, id);
      if (homeIvBg == null) {
        break missingId;
      }

      id = R.id.ivArchive;
      ImageView ivArchive = ViewBindings.findChildViewById(rootView, id);
      if (ivArchive == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivMenuMore;
      ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_topView;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.swipeRecyclerView;
      SwipeMenuRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCloseMenu;
      TextView tvCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseMenu == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_toToday;
      TextView tvToToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToToday == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, appBarLayout, calendarLayout,
          calendarView, clHide, dfbAdd, homeIvBg, ivArchive, ivCategory, ivMenuMore, ivSearch,
          llTop, llTopView, searchLayout, swipeRecyclerView, swipeRefreshLayout, tvCloseMenu,
          tvDate, tvToToday);
    }
    // id holds the last id tried, which is the one that failed. The String named missingId
    // coexists with the block label because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
