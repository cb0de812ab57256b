/*
 * Binds the focus-time dialog layout: a save button, a radio group with five radio buttons, a seek
 * bar and a minute text view. Both inflate overloads build the view tree and pass it to bind,
 * which looks up all nine children by id in a fixed order. Only when every lookup succeeds does
 * bind call the private constructor, so a returned binding never holds a null view; the first
 * missing id stops the search and is reported in a NullPointerException.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.warkiz.widget.IndicatorSeekBar;
import com.zendeza.progress.R;

public final class LayoutChooseFocusTimeDialogBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, narrowing the View return type of the interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbSave;

  /**
   * A platform RadioGroup, unlike the custom group type used by the other choice dialogs in this
   * package.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The ids rb_1 to rb_5 map to rb1 to rb5 in the same order, and bind requires all five.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final TextView tvMinute;

  /**
   * Private; bind is the only caller and has null-checked every argument.
   */
  private LayoutChooseFocusTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbSave, @NonNull RadioGroup radioGroup, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioButton rb4,
      @NonNull RadioButton rb5, @NonNull IndicatorSeekBar seekBar, @NonNull TextView tvMinute) {
    this.rootView = rootView;
    this.mbSave = mbSave;
    this.radioGroup = radioGroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.seekBar = seekBar;
    this.tvMinute = tvMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseFocusTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseFocusTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned root is the inflated view itself; the
    // optional add follows, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choose_focus_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseFocusTimeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in field order and the first null breaks out with id still set to it: if
    // rb_4 is missing, mb_save, radioGroup and rb_1 to rb_3 are found, id holds R.id.rb_4, and
    // seekBar and tv_minute are never searched.
    missingId: {
      id = R.id.mb_save;
      MaterialButton mbSave = ViewBindings.findChildViewById(rootView, id);
      if (mbSave == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb_5;
      RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The seek bar's declared type must match the view in the layout, or the assignment from the
      // generic lookup throws ClassCastException.
      IndicatorSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutChooseFocusTimeDialogBinding((LinearLayout) rootView, mbSave, radioGroup,
          rb1, rb2, rb3, rb4, rb5, seekBar, tvMinute);
    }
    // Converts the failing numeric id into its "package:id/name" text so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
