/*
 * Binds the widget settings layout to typed fields: one ImageView, nine LinearLayout sections and
 * a toolbar under a LinearLayout root. Both inflate methods delegate to bind. bind resolves the
 * eleven children one by one in a fixed order and builds the instance only after all are found, so
 * every public field is non-null for the life of the binding. The root is kept private and is
 * returned by getRoot, whose return type is narrowed to LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class ActivityWidgetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imge1;

  @NonNull
  public final LinearLayout llHowToAddWidget;

  @NonNull
  public final LinearLayout llListGeneral;

  @NonNull
  public final LinearLayout llListSimple;

  @NonNull
  public final LinearLayout llSetTodo;

  @NonNull
  public final LinearLayout llSingle1;

  @NonNull
  public final LinearLayout llWidgetSet1;

  @NonNull
  public final LinearLayout llWidgetSet2;

  @NonNull
  public final LinearLayout llWidgetSet3;

  @NonNull
  public final LinearLayout llWidgetSet4;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWidgetSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imge1,
      @NonNull LinearLayout llHowToAddWidget, @NonNull LinearLayout llListGeneral,
      @NonNull LinearLayout llListSimple, @NonNull LinearLayout llSetTodo,
      @NonNull LinearLayout llSingle1, @NonNull LinearLayout llWidgetSet1,
      @NonNull LinearLayout llWidgetSet2, @NonNull LinearLayout llWidgetSet3,
      @NonNull LinearLayout llWidgetSet4, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imge1 = imge1;
    this.llHowToAddWidget = llHowToAddWidget;
    this.llListGeneral = llListGeneral;
    this.llListSimple = llListSimple;
    this.llSetTodo = llSetTodo;
    this.llSingle1 = llSingle1;
    this.llWidgetSet1 = llWidgetSet1;
    this.llWidgetSet2 = llWidgetSet2;
    this.llWidgetSet3 = llWidgetSet3;
    this.llWidgetSet4 = llWidgetSet4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. When it is true, the root is added with
    // addView, which requires a non-null parent, and the binding still wraps the root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order here decides which id is reported when several views are missing; for
      // example, with both imge1 and toolbar absent, only imge1 is named.
      id = R.id.imge1;
      // The generic lookup casts to the declared type, so a view with this id that is not an
      // ImageView throws ClassCastException instead of breaking out.
      ImageView imge1 = ViewBindings.findChildViewById(rootView, id);
      if (imge1 == null) {
        break missingId;
      }

      id = R.id.ll_howToAddWidget;
      LinearLayout llHowToAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (llHowToAddWidget == null) {
        break missingId;
      }

      id = R.id.ll_list_general;
      LinearLayout llListGeneral = ViewBindings.findChildViewById(rootView, id);
      if (llListGeneral == null) {
        break missingId;
      }

      id = R.id.ll_list_simple;
      LinearLayout llListSimple = ViewBindings.findChildViewById(rootView, id);
      if (llListSimple == null) {
        break missingId;
      }

      id = R.id.ll_setTodo;
      LinearLayout llSetTodo = ViewBindings.findChildViewById(rootView, id);
      if (llSetTodo == null) {
        break missingId;
      }

      id = R.id.ll_single_1;
      LinearLayout llSingle1 = ViewBindings.findChildViewById(rootView, id);
      if (llSingle1 == null) {
        break missingId;
      }

      // The four widget-set sections have separate ids and are checked one at a time; each must
      // exist on its own, so finding the others does not satisfy this lookup.
      id = R.id.ll_widget_set_1;
      LinearLayout llWidgetSet1 = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetSet1 == null) {
        break missingId;
      }

      id = R.id.ll_widget_set_2;
      LinearLayout llWidgetSet2 = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetSet2 == null) {
        break missingId;
      }

      id = R.id.ll_widget_set_3;
      LinearLayout llWidgetSet3 = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetSet3 == null) {
        break missingId;
      }

      id = R.id.ll_widget_set_4;
      LinearLayout llWidgetSet4 = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetSet4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; rootView itself is not searched, only cast,
      // so a root other than a LinearLayout fails here.
      return new ActivityWidgetSettingBinding((LinearLayout) rootView, imge1, llHowToAddWidget,
          llListGeneral, llListSimple, llSetTodo, llSingle1, llWidgetSet1, llWidgetSet2,
          llWidgetSet3, llWidgetSet4, toolbar);
    }
    // id still holds the constant set just before the failed lookup, so getResourceName yields the
    // full package:id/entry name, for example package:id/ll_setTodo when that section is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
