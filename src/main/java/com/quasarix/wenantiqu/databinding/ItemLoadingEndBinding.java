/*
 * Wraps the item_loading_end layout, whose LinearLayout root is the only view kept. bind looks up
 * no children, so it fails only on a null root or a root of another type.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ItemLoadingEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemLoadingEndBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_loading_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingEndBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard. A null root throws with
    // the message rootView, and a root that is not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLoadingEndBinding((LinearLayout) rootView);
  }
}
