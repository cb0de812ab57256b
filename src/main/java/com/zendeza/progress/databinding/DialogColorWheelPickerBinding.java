/*
 * Binds the color wheel picker dialog layout to typed fields under a LinearLayout root. The fields
 * are a ColorPickerView, a BrightnessSlideBar and an AlphaTileView from the skydoves
 * colorpickerview library, plus an EditText, a LinearLayout and three TextViews. inflate reads the
 * layout and passes the root to bind. bind resolves all eight children in a fixed order and
 * creates the binding only when every one is present. On the first miss, bind throws a
 * NullPointerException whose message carries that view's resource name. The fields are assigned
 * once by the private constructor and never reassigned.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.zendeza.progress.R;

public final class DialogColorWheelPickerBinding implements ViewBinding {
  /**
   * Private root handed out by getRoot. It must be a LinearLayout because bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null in a constructed binding, since only a fully successful bind
   * reaches the constructor.
   */
  @NonNull
  public final BrightnessSlideBar brightnessSlideBar;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final AlphaTileView colorPreview;

  @NonNull
  public final LinearLayout colorPreviewContainer;

  @NonNull
  public final EditText etColorValue;

  @NonNull
  public final TextView tvTitle;

  private DialogColorWheelPickerBinding(@NonNull LinearLayout rootView,
      @NonNull BrightnessSlideBar brightnessSlideBar, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ColorPickerView colorPickerView,
      @NonNull AlphaTileView colorPreview, @NonNull LinearLayout colorPreviewContainer,
      @NonNull EditText etColorValue, @NonNull TextView tvTitle) {
    // Plain assignment with no checks. Non-null values are guaranteed by bind, the only caller.
    this.rootView = rootView;
    this.brightnessSlideBar = brightnessSlideBar;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.colorPickerView = colorPickerView;
    this.colorPreview = colorPreview;
    this.colorPreviewContainer = colorPreviewContainer;
    this.etColorValue = etColorValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorWheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a root with no container layout params and no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build layout params from it without attaching. A
    // true attachToParent then needs parent to be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_color_wheel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the returned binding refers to views already in the parent
    // when one was requested.
    return bind(root);
  }

  @NonNull
  public static DialogColorWheelPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.brightness_slide_bar;
      // The order of these eight lookups decides which id the error names. For example, if
      // color_picker_view and tv_title are both missing, the block is left at color_picker_view,
      // and that name is reported.
      BrightnessSlideBar brightnessSlideBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlideBar == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.color_preview;
      AlphaTileView colorPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorPreview == null) {
        break missingId;
      }

      id = R.id.color_preview_container;
      LinearLayout colorPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorPreviewContainer == null) {
        break missingId;
      }

      id = R.id.et_color_value;
      EditText etColorValue = ViewBindings.findChildViewById(rootView, id);
      if (etColorValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is the last step and throws ClassCastException if the root is not a LinearLayout,
      // even though all eight children were found.
      return new DialogColorWheelPickerBinding((LinearLayout) rootView, brightnessSlideBar,
          btnCancel, btnConfirm, colorPickerView, colorPreview, colorPreviewContainer, etColorValue,
          tvTitle);
    }
    // Gives the full resource name, for example com.zendeza.progress:id/et_color_value, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break from a failed lookup, never from the success path, which returns
    // before this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
