/*
 * Binds the activity_test layout to typed fields: a logo image, the root RelativeLayout under the
 * name lytSplash, a bottom RelativeLayout and a hint text view. inflate builds the tree and hands
 * it to bind, which finds three children by id and throws, naming the first absent one.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This is the same object as the root; bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout lytSplash;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvHint;

  private ActivityTestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout lytSplash, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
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
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned view is the layout root; with attachToParent true, a
    // null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The cast comes after the iv_logo lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once iv_logo was found.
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

      return new ActivityTestBinding((RelativeLayout) rootView, ivLogo, lytSplash, rlBottom,
          tvHint);
    }
    // Example: with iv_logo and rl_bottom found but tv_hint absent, id holds R.id.tv_hint, and the
    // message carries its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
