/*
 * Gives typed access to the eight named views of the activity_peiyin_zhubo layout, including a
 * RecyclerView and a ProgressBar, under a LinearLayout root. Inflation and binding follow one
 * path. inflate builds the tree, and bind resolves every id in order. bind fails on the first
 * absent view and calls the private constructor only after all of them are found.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityPeiyinZhuboBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept as the layout's outermost view and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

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

  private ActivityPeiyinZhuboBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlLeftBack,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvBaseTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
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
  public static ActivityPeiyinZhuboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeiyinZhuboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new view itself, not the parent. Attaching,
    // if requested, happens on the next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_peiyin_zhubo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeiyinZhuboBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block with id still set to that view's id. For
    // example, if every view is present except rl_top, the sixth check breaks and the exception
    // names rl_top.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is stored as found; this class sets no adapter or layout manager on it.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_left_back;
      RelativeLayout rlLeftBack = (RelativeLayout) rootView.findViewById(id);
      if (rlLeftBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      TextView tvBaseTitle = (TextView) rootView.findViewById(id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityPeiyinZhuboBinding((LinearLayout) rootView, ivLeft, progressBar,
          recyclerView, rlContainer, rlLeftBack, rlTop, tvBaseTitle, tvRight);
    }
    // getResourceName yields the full name of the missing id, for example one ending in id/rl_top,
    // for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
