/*
 * Holds typed references to the views of the item_progress layout so callers need not look each
 * one up. The inflate methods build the view tree from that layout and pass its root to bind. bind
 * can also be called on a view tree that was inflated elsewhere. It resolves every required child
 * by ID and builds one instance. All fields are final and set once in the constructor, so an
 * instance stays tied to the views it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mackhartley.roundedprogressbar.RoundedProgressBar;
import com.zendeza.progress.R;

public final class ItemProgressBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it as the top of the bound
   * tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RoundedProgressBar progressBar;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Stores the views as given without checking them; bind is the path that ensures none of them is
   * null before this runs.
   */
  public ItemProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout container,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage, @NonNull ImageView seventhImage,
      @NonNull LinearLayout linearContainer, @NonNull RoundedProgressBar progressBar,
      @NonNull RelativeLayout firstRow, @NonNull RelativeLayout secondRow,
      @NonNull RelativeLayout thirdRow, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.container = container;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.linearContainer = linearContainer;
    this.progressBar = progressBar;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached and the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. Attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, which the error message then reports.
    int id;
    // Lookups run in a fixed order and leave the block at the first missing view. For example, if
    // second_image is absent, first_image has already been found, id equals R.id.second_image, and
    // no later lookup runs.
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = (ImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = (ImageView) rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.fifth_image;
      ImageView fifthImage = (ImageView) rootView.findViewById(id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.sixth_image;
      ImageView sixthImage = (ImageView) rootView.findViewById(id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.seventh_image;
      ImageView seventhImage = (ImageView) rootView.findViewById(id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = (LinearLayout) rootView.findViewById(id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundedProgressBar progressBar = (RoundedProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.first_row;
      RelativeLayout firstRow = (RelativeLayout) rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      RelativeLayout secondRow = (RelativeLayout) rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.third_row;
      RelativeLayout thirdRow = (RelativeLayout) rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast of rootView throws
      // ClassCastException if the given view is not a ConstraintLayout.
      return new ItemProgressBinding((ConstraintLayout) rootView, firstImage, secondImage,
          container, thirdImage, fourthImage, fifthImage, sixthImage, seventhImage,
          linearContainer, progressBar, firstRow, secondRow, thirdRow, firstText, secondText);
    }
    // Turns the failing numeric ID into its resource name, so the exception names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
