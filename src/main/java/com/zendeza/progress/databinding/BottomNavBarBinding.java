/*
 * Wraps the inflated bottom navigation layout so callers reach its views through typed fields
 * instead of looking each one up by id. Either inflate overload turns the layout resource into a
 * view tree and passes its root to bind. bind resolves each required child by id and builds an
 * instance only when every lookup succeeds, so a returned binding never holds a null view. The
 * root must be a LinearLayout because bind casts it. Code that already holds an inflated tree can
 * call bind directly, and all fields are assigned once in the private constructor and never
 * change.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendeza.progress.R;

public final class BottomNavBarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding interface hands back the
   * exact view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is non-null once an instance exists, because bind reaches
   * the constructor only after all nine lookups have returned a view.
   */
  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageButton first;

  @NonNull
  public final ImageButton fourth;

  @NonNull
  public final ImageButton second;

  @NonNull
  public final ImageButton third;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  private BottomNavBarBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fabAdd,
      @NonNull ImageButton first, @NonNull ImageButton fourth, @NonNull ImageButton second,
      @NonNull ImageButton third, @NonNull TextView tvFirst, @NonNull TextView tvFourth,
      @NonNull TextView tvSecond, @NonNull TextView tvThird) {
    // The constructor stores its arguments without checking them, so the guarantee that the fields
    // are non-null rests entirely on bind.
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.third = third;
    this.tvFirst = tvFirst;
    this.tvFourth = tvFourth;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which yields a detached root that gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach set to false, so it only shapes the root's
    // layout params, and attaching is done separately below. With attachToParent true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound only after any attaching is done, so the finished binding already points
    // into the live hierarchy.
    return bind(root);
  }

  @NonNull
  public static BottomNavBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.fab_add;
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // first one met. For example, with first and tv_third both missing, id still holds
      // R.id.first when the block is left, and the message names first.
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.first;
      ImageButton first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fourth;
      ImageButton fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.second;
      ImageButton second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      ImageButton third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_fourth;
      TextView tvFourth = ViewBindings.findChildViewById(rootView, id);
      if (tvFourth == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every lookup has already passed.
      return new BottomNavBarBinding((LinearLayout) rootView, fabAdd, first, fourth, second, third,
          tvFirst, tvFourth, tvSecond, tvThird);
    }
    // The resource name has the form package:id/entry, for example com.zendeza.progress:id/fab_add.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this line, so the message always names the one lookup that returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
