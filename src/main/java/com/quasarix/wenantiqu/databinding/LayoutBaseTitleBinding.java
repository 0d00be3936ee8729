/*
 * Binds a title bar: an image, a RelativeLayout container and two text views under a LinearLayout
 * root. inflate passes its tree to bind. LayoutEditInfoBinding also calls bind on the view it
 * finds under ll_title, so all four ids must exist wherever this layout is included. The first
 * absent id is thrown as a NullPointerException naming it.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class LayoutBaseTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvRight;

  private LayoutBaseTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvBaseTitle,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rlContainer = rlContainer;
    this.tvBaseTitle = tvBaseTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied, so this overload suits
    // views that get their params from the code that adds them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the title root itself; the addView that follows attaches it
    // only when requested.
    View root = inflater.inflate(R.layout.layout_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these four ids, not only on a fresh inflation;
   * LayoutEditInfoBinding passes it the view found under ll_title.
   */
  @NonNull
  public static LayoutBaseTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rl_container;
      // The container is resolved by id like the other children, unlike bindings that reuse their
      // root, so it must be a descendant carrying rl_container.
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      TextView tvBaseTitle = rootView.findViewById(id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout; in the included case that root is the view with id
      // ll_title, so a different type there throws ClassCastException from
      // LayoutEditInfoBinding.bind.
      return new LayoutBaseTitleBinding((LinearLayout) rootView, ivLeft, rlContainer, tvBaseTitle,
          tvRight);
    }
    // A missing tv_right, for instance, produces "Missing required view with ID:
    // <package>:id/tv_right", naming no outer layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
