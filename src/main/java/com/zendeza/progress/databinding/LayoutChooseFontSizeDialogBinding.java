/*
 * Binds the font-size dialog layout, holding its save button, four size radio buttons and their
 * group. inflate creates the view tree and passes it to bind, which finds each of the six children
 * by id and constructs the binding only if all exist. The radio buttons are looked up in field
 * order (default, large, medium, small) rather than by size, which decides which id is reported
 * when several are missing.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;
import com.zendeza.progress.widget.MyRadioGroup;

public final class LayoutChooseFontSizeDialogBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbSave;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final RadioButton rbLarge;

  @NonNull
  public final RadioButton rbMedium;

  @NonNull
  public final RadioButton rbSmall;

  /**
   * Looked up last, so its absence is reported only after the save button and all four radio
   * buttons were found.
   */
  @NonNull
  public final MyRadioGroup rgFontSize;

  /**
   * bind is the only caller and passes only views that passed its null checks.
   */
  private LayoutChooseFontSizeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbSave, @NonNull RadioButton rbDefault, @NonNull RadioButton rbLarge,
      @NonNull RadioButton rbMedium, @NonNull RadioButton rbSmall,
      @NonNull MyRadioGroup rgFontSize) {
    this.rootView = rootView;
    this.mbSave = mbSave;
    this.rbDefault = rbDefault;
    this.rbLarge = rbLarge;
    this.rbMedium = rbMedium;
    this.rbSmall = rbSmall;
    this.rgFontSize = rgFontSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseFontSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseFontSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_choose_font_size_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseFontSizeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the id of the first absent view survives the break: with
    // rb_default and rb_large present but rb_medium absent, the message ends in ":id/rb_medium"
    // and rb_small is not checked.
    missingId: {
      id = R.id.mb_save;
      MaterialButton mbSave = ViewBindings.findChildViewById(rootView, id);
      if (mbSave == null) {
        break missingId;
      }

      id = R.id.rb_default;
      RadioButton rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rb_large;
      RadioButton rbLarge = ViewBindings.findChildViewById(rootView, id);
      if (rbLarge == null) {
        break missingId;
      }

      id = R.id.rb_medium;
      RadioButton rbMedium = ViewBindings.findChildViewById(rootView, id);
      if (rbMedium == null) {
        break missingId;
      }

      id = R.id.rb_small;
      RadioButton rbSmall = ViewBindings.findChildViewById(rootView, id);
      if (rbSmall == null) {
        break missingId;
      }

      id = R.id.rg_fontSize;
      MyRadioGroup rgFontSize = ViewBindings.findChildViewById(rootView, id);
      if (rgFontSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutChooseFontSizeDialogBinding((LinearLayout) rootView, mbSave, rbDefault,
          rbLarge, rbMedium, rbSmall, rgFontSize);
    }
    // Turns the failing id number into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
