/*
 * Gives typed access to the views of the activity_float_windows layout, whose root is a
 * LinearLayout. Among these views are a RecyclerView, a SwipeRefreshLayout and a nested
 * LayoutEmptyBinding for the subtree under layout_nodate. The inflate overloads build the tree and
 * hand it to bind. bind resolves every view by id and fails with a NullPointerException naming the
 * first one missing. The nested binding is created from its own root view within that same
 * sequence of lookups.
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

public final class ActivityFloatWindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Holds a binding object for the subtree with id layout_nodate rather than a plain view, so that
   * subtree's children are reached through this field's members.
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

  private ActivityFloatWindowsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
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

  @NonNull
  public static ActivityFloatWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout parameters, and attachment happens below,
    // so the returned view is the new root. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.activity_float_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatWindowsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id in id before the null check, so any break leaves the id of the
    // missing view for the error report after the block.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.layout_nodate;
      // Fetched as a plain View because it is not stored directly; it is handed to
      // LayoutEmptyBinding.bind to build the nested binding.
      View layoutNodate = rootView.findViewById(id);
      if (layoutNodate == null) {
        break missingId;
      }
      // Runs only after the null check above and before the remaining lookups. The nested binding
      // is therefore built even when a later view turns out to be missing and the call then
      // throws.
      LayoutEmptyBinding binding_layoutNodate = LayoutEmptyBinding.bind(layoutNodate);

      id = R.id.recycler_view;
      // The result is cast to the declared type, so a view with this id but another class fails
      // with a ClassCastException rather than the missing-view message.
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

      // All nine lookups have succeeded here; the root must be a LinearLayout for this cast to
      // succeed.
      return new ActivityFloatWindowsBinding((LinearLayout) rootView, ivLeft, binding_layoutNodate,
          recyclerView, refreshLayout, rlContainer, rlLeftBack, rlTop, tvBaseTitle, tvRight);
    }
    // Example: if recycler_view is found but refresh_layout is not, id still holds
    // R.id.refresh_layout, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
