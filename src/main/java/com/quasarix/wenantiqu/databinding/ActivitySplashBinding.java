/*
 * Binds the activity_splash layout to typed fields: a refresh button, a logo image, two
 * RelativeLayouts and a hint text. inflate builds the tree and hands it to bind, which finds four
 * children by id and throws, naming the first absent one. lytSplash is not looked up but is the
 * root view itself, so the binding holds the root twice, as rootView and as lytSplash.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This is the same object as the root; bind assigns it from the cast root, not by id.
   */
  @NonNull
  public final RelativeLayout lytSplash;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvHint;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefresh,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout lytSplash, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivLogo = ivLogo;
    this.lytSplash = lytSplash;
    this.rlBottom = rlBottom;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the layout's top view. When attaching is
    // asked for, it is done by addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after btn_refresh and iv_logo were found. id is not changed, since
      // no lookup is made here.
      RelativeLayout lytSplash = (RelativeLayout) rootView;

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, btnRefresh, ivLogo, lytSplash,
          rlBottom, tvHint);
    }
    // Example: with btn_refresh and iv_logo present but rl_bottom absent, id holds R.id.rl_bottom
    // and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
