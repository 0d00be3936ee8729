/*
 * Binds the item_image_result layout: a RelativeLayout root holding a card and two image views,
 * ivContent and ivSelect. inflate creates the tree and passes it to bind, which finds each view by
 * id and throws on the first missing one, and the constructor stores them in final fields.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ItemImageResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id under the root. It is never the root itself, since the root must pass the
   * RelativeLayout cast.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivSelect;

  private ItemImageResultBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvRoot,
      @NonNull ImageView ivContent, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivContent = ivContent;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only when attachToParent is true. A non-null parent is
    // needed for that, but even when not attaching, the parent lends layout params to the root.
    View root = inflater.inflate(R.layout.item_image_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cv_root;
      CardView cvRoot = rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemImageResultBinding((RelativeLayout) rootView, cvRoot, ivContent, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
