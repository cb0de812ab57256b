/*
 * Binds activity_main: a DrawerLayout root, nine views looked up beneath it, the root again as
 * drawerLayout, and a nested binding for the included left drawer. inflate creates the view tree
 * and hands it to bind. bind looks up each required view in field order, stops at the first one
 * missing and throws a NullPointerException naming it. The include is not kept as a plain view:
 * bind finds its root and wraps it in a LayoutLeftDrawerLayoutBinding, which is what the
 * leftLayout field holds.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.CustomBottomNavView;

/**
 * Holds the views of activity_main, whose root must be a DrawerLayout. The included left drawer
 * is bound as its own binding.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CustomBottomNavView bottomNav;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Typed as the include's binding rather than as a View, so this class keeps no direct field for
   * the include's root view.
   */
  @NonNull
  public final LayoutLeftDrawerLayoutBinding leftLayout;

  @NonNull
  public final LinearLayout llBottomEditView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final MaterialButton mbArchive;

  @NonNull
  public final MaterialButton mbDelete;

  @NonNull
  public final MaterialButton mbMoveToCategory;

  @NonNull
  public final MaterialButton mbMoveToParent;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull CustomBottomNavView bottomNav, @NonNull CheckBox checkAll,
      @NonNull DrawerLayout drawerLayout, @NonNull LayoutLeftDrawerLayoutBinding leftLayout,
      @NonNull LinearLayout llBottomEditView, @NonNull RelativeLayout main,
      @NonNull MaterialButton mbArchive, @NonNull MaterialButton mbDelete,
      @NonNull MaterialButton mbMoveToCategory, @NonNull MaterialButton mbMoveToParent,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.checkAll = checkAll;
    this.drawerLayout = drawerLayout;
    this.leftLayout = leftLayout;
    this.llBottomEditView = llBottomEditView;
    this.main = main;
    this.mbArchive = mbArchive;
    this.mbDelete = mbDelete;
    this.mbMoveToCategory = mbMoveToCategory;
    this.mbMoveToParent = mbMoveToParent;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so the returned view is the DrawerLayout root
    // itself, which bind needs for its casts. Attaching to a non-null parent is done by addView
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottomNav and checkAll are checked before the root is cast to DrawerLayout, so a wrong
      // root type surfaces as a ClassCastException only after these two are found.
      id = R.id.bottomNav;
      CustomBottomNavView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.checkAll;
      CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      // The root itself carries drawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The include is first found as a plain View, so a missing include reports leftLayout's ID
      // through the same break. Only then is it handed to the nested binding's bind, whose own
      // checks run outside this block.
      id = R.id.leftLayout;
      View leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }
      LayoutLeftDrawerLayoutBinding binding_leftLayout = LayoutLeftDrawerLayoutBinding.bind(leftLayout);

      id = R.id.llBottomEditView;
      LinearLayout llBottomEditView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomEditView == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mbArchive;
      MaterialButton mbArchive = ViewBindings.findChildViewById(rootView, id);
      if (mbArchive == null) {
        break missingId;
      }

      id = R.id.mbDelete;
      MaterialButton mbDelete = ViewBindings.findChildViewById(rootView, id);
      if (mbDelete == null) {
        break missingId;
      }

      id = R.id.mbMoveToCategory;
      MaterialButton mbMoveToCategory = ViewBindings.findChildViewById(rootView, id);
      if (mbMoveToCategory == null) {
        break missingId;
      }

      id = R.id.mbMoveToParent;
      MaterialButton mbMoveToParent = ViewBindings.findChildViewById(rootView, id);
      if (mbMoveToParent == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootView is cast a second time here, so getRoot and drawerLayout return the same
      // DrawerLayout. The remaining arguments follow the constructor's parameter order.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomNav, checkAll, drawerLayout,
          binding_leftLayout, llBottomEditView, main, mbArchive, mbDelete, mbMoveToCategory,
          mbMoveToParent, viewPager2);
    }
    // Because id is reassigned before each lookup, it names the lookup that failed. For example,
    // with only llBottomEditView missing, the earlier views are found and the message names
    // llBottomEditView. An exception thrown by the nested bind propagates directly and does not
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
