/*
 * Binds the activity_paragraph_contiue_main layout: inflate builds the tree, and bind finds an
 * image, three relative layouts, a sliding tab layout, two text views and a ViewPager inside it,
 * stopping at the first one absent. The views then reach callers through public final fields, and
 * the root through getRoot. The binding holds nothing but these references.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quasarix.wenantiqu.R;

public final class ActivityParagraphContiueMainBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout whose top element is another type fails
   * with ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLeftBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ViewPager viewPager;

  private ActivityParagraphContiueMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeft, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTop,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvBaseTitle, @NonNull TextView tvRight,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rlContainer = rlContainer;
    this.rlLeftBack = rlLeftBack;
    this.rlTop = rlTop;
    this.tabLayout = tabLayout;
    this.tvBaseTitle = tvBaseTitle;
    this.tvRight = tvRight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParagraphContiueMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParagraphContiueMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attaching is done by hand below; attachToParent
    // set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_paragraph_contiue_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParagraphContiueMainBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the return and fall through to the throw below, with
    // id still set to the id that was not found.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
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

      id = R.id.tabLayout;
      // The generic findViewById result is assigned to SlidingTabLayout, so a view with this id
      // but of another class throws ClassCastException here rather than breaking out.
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityParagraphContiueMainBinding((RelativeLayout) rootView, ivLeft, rlContainer,
          rlLeftBack, rlTop, tabLayout, tvBaseTitle, tvRight, viewPager);
    }
    // The numeric id becomes a resource name for the message, so the error shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
