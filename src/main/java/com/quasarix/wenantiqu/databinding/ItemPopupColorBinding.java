/*
 * Binds the item_popup_color layout: a LinearLayout root holding one ColorCircleView found under
 * the id ivCircle. inflate creates the tree and bind either returns the binding or throws naming
 * the missing id.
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
import com.quasarix.wenantiqu.widgets.ColorCircleView;

public final class ItemPopupColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorCircleView ivCircle;

  private ItemPopupColorBinding(@NonNull LinearLayout rootView,
      @NonNull ColorCircleView ivCircle) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving the root no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked. That case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_popup_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupColorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivCircle;
      ColorCircleView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      return new ItemPopupColorBinding((LinearLayout) rootView, ivCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
