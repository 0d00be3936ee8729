/*
 * Binds the item_loading layout, whose RelativeLayout root holds one progress bar. inflate creates
 * the tree, and bind either finds progress_footer and builds the binding or throws naming the
 * missing id.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child this binding exposes. Other children of the layout, if any, are reached through
   * getRoot.
   */
  @NonNull
  public final ProgressBar progressFooter;

  private ItemLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressFooter) {
    this.rootView = rootView;
    this.progressFooter = progressFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving the root no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked. That case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.progress_footer;
      ProgressBar progressFooter = rootView.findViewById(id);
      if (progressFooter == null) {
        break missingId;
      }

      return new ItemLoadingBinding((RelativeLayout) rootView, progressFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
