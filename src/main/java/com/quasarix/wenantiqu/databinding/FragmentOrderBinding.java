/*
 * Binds the fragment_order layout, whose root must be a LinearLayout, to an image view, a
 * RecyclerView, a SwipeRefreshLayout, three RelativeLayouts, two TextViews and a nested
 * LayoutEmptyBinding. inflate builds the tree and hands its root to bind. bind looks up nine IDs
 * in order, wraps the layout_nodate view in its own binding, and then calls the private
 * constructor. If a lookup fails, a NullPointerException names that ID. If the nested bind throws,
 * its exception leaves this method unchanged.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Holds a binding object, not a view. Its children are reached through this field rather than
   * through lookups made here.
   */
  @NonNull
  public final LayoutEmptyBinding layoutNodate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLeftBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so instances come only from bind, after every view lookup has been null-checked and
   * the nested binding has been built.
   */
  private FragmentOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LayoutEmptyBinding layoutNodate, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvBaseTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.layoutNodate = layoutNodate;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlContainer = rlContainer;
    this.rlLeftBack = rlLeftBack;
    this.rlTop = rlTop;
    this.tvBaseTitle = tvBaseTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and has no container layout parameters. The
   * caller must place getRoot in a hierarchy.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create suitable layout parameters. Attachment
    // is left to addView because an attaching inflate would return the parent, not the root bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // A break skips the return and reaches the throw, with id holding the failed lookup. For
    // example, if refresh_layout is absent, id is R.id.refresh_layout and the later lookups are
    // skipped.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.layout_nodate;
      // Looked up as a plain View because only its nested binding is stored, so no concrete widget
      // type is needed.
      View layoutNodate = rootView.findViewById(id);
      if (layoutNodate == null) {
        break missingId;
      }
      // Called only after the null check above. Any exception it throws propagates directly
      // instead of going through the missingId message, and the lookups after this line are not
      // attempted.
      LayoutEmptyBinding binding_layoutNodate = LayoutEmptyBinding.bind(layoutNodate);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_left_back;
      RelativeLayout rlLeftBack = rootView.findViewById(id);
      if (rlLeftBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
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

      return new FragmentOrderBinding((LinearLayout) rootView, ivLeft, binding_layoutNodate,
          recyclerView, refreshLayout, rlContainer, rlLeftBack, rlTop, tvBaseTitle, tvRight);
    }
    // Reached only after a break. getResourceName returns package:type/entry, so a missing
    // tv_right produces a message ending in id/tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
