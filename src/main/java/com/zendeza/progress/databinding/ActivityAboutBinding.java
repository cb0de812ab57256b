/*
 * Wraps the views of the activity_about layout so callers reach them through typed fields instead
 * of repeated lookups. A caller gets an instance from one of the two inflate methods, which both
 * end in bind, or passes an already inflated root straight to bind. bind looks up thirteen child
 * views by id in a fixed order. It either hands them all to the private constructor or throws on
 * the first one that is absent. Instances hold no state beyond these final references.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zendeza.progress.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final MaterialButton mbCheckUpdate;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvErrorLog;

  @NonNull
  public final TextView tvOpenSource;

  @NonNull
  public final TextView tvTermAndPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only path that builds an instance, and it does so only after every
   * lookup succeeded; each field is therefore set and non-null.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivRed, @NonNull MaterialButton mbCheckUpdate,
      @NonNull RelativeLayout rlUpdate, @NonNull Toolbar toolbar, @NonNull TextView tvBeian,
      @NonNull TextView tvContactUs, @NonNull TextView tvCopyright, @NonNull TextView tvErrorLog,
      @NonNull TextView tvOpenSource, @NonNull TextView tvTermAndPolicy,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivRed = ivRed;
    this.mbCheckUpdate = mbCheckUpdate;
    this.rlUpdate = rlUpdate;
    this.toolbar = toolbar;
    this.tvBeian = tvBeian;
    this.tvContactUs = tvContactUs;
    this.tvCopyright = tvCopyright;
    this.tvErrorLog = tvErrorLog;
    this.tvOpenSource = tvOpenSource;
    this.tvTermAndPolicy = tvTermAndPolicy;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the layout root, which is the view to put on screen or attach elsewhere; every child
   * field refers to a descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. Attaching is
    // always left false here and done by hand below, so attachToParent true with a null parent
    // throws a NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing, the exception comes only after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup. When a lookup returns null and breaks out of this
    // block, id still names the missing view, and the lookups after it never run.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.mb_checkUpdate;
      MaterialButton mbCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mbCheckUpdate == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_beian;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tv_contactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvErrorLog;
      TextView tvErrorLog = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLog == null) {
        break missingId;
      }

      id = R.id.tv_openSource;
      TextView tvOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSource == null) {
        break missingId;
      }

      id = R.id.tv_term_and_policy;
      TextView tvTermAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermAndPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ActivityAboutBinding((ConstraintLayout) rootView, ivLogo, ivRed, mbCheckUpdate,
          rlUpdate, toolbar, tvBeian, tvContactUs, tvCopyright, tvErrorLog, tvOpenSource,
          tvTermAndPolicy, tvTitle, tvVersion);
    }
    // getResourceName turns the numeric id into the form package:id/name, so a layout lacking
    // tv_version throws with a message ending in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
