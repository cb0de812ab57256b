/*
 * Binds layout_upgrade_vip, whose root LinearLayout is exposed both through getRoot and as
 * llParent, plus one required TextView, mbUpgradePremium. inflate builds the tree, and bind checks
 * for that child before constructing the binding.
 */
package com.zendeza.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendeza.progress.R;

public final class LayoutUpgradeVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView mbUpgradePremium;

  private LayoutUpgradeVipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llParent,
      @NonNull TextView mbUpgradePremium) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.mbUpgradePremium = mbUpgradePremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpgradeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpgradeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_upgrade_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpgradeVipBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The root doubles as llParent. This cast sits inside the labeled block but cannot trigger
      // the break, only a ClassCastException if the root is not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.mbUpgradePremium;
      // mbUpgradePremium is typed TextView, so whichever TextView subclass the layout declares is
      // reachable here only through TextView members.
      TextView mbUpgradePremium = ViewBindings.findChildViewById(rootView, id);
      if (mbUpgradePremium == null) {
        break missingId;
      }

      return new LayoutUpgradeVipBinding((LinearLayout) rootView, llParent, mbUpgradePremium);
    }
    // Only a missing mbUpgradePremium reaches this line, so the message always names that id's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
