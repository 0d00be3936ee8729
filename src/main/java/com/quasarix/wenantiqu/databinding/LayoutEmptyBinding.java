/*
 * Holds an image and a tip text inside a LinearLayout root, and also exposes that root as
 * llNoDataShow. inflate passes the new tree to bind, which looks up the two children and throws a
 * NullPointerException naming whichever id is absent first.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  /**
   * Same reference getRoot returns; bind takes it by casting the root rather than by id lookup.
   */
  @NonNull
  public final LinearLayout llNoDataShow;

  @NonNull
  public final TextView tvTips;

  private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llNoDataShow, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llNoDataShow = llNoDataShow;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped and the caller must supply
    // params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      // Reached only once iv_no_data exists; a root that is not a LinearLayout throws
      // ClassCastException here, so tv_tips is not checked.
      LinearLayout llNoDataShow = (LinearLayout) rootView;

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((LinearLayout) rootView, ivNoData, llNoDataShow, tvTips);
    }
    // Example: a layout without tv_tips reports "Missing required view with ID:
    // <package>:id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
