/*
 * Binds the activity_native_from_media layout, whose root must be a LinearLayout, to typed fields
 * for its child views. These are an image view, two linear layouts, a frame layout, a progress
 * bar, a RecyclerView, a title text view and a nested LayoutEmptyBinding. Both inflate overloads
 * inflate the layout and hand its root to bind. bind finds the eight children by id in declaration
 * order, wraps layout_nodate in its own binding, and throws on the first id it cannot find.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityNativeFromMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LayoutEmptyBinding layoutNodate;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ProgressBar pbTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBaseTitle;

  private ActivityNativeFromMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LayoutEmptyBinding layoutNodate, @NonNull LinearLayout llTips,
      @NonNull LinearLayout llTitle, @NonNull FrameLayout loading, @NonNull ProgressBar pbTips,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBaseTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.layoutNodate = layoutNodate;
    this.llTips = llTips;
    this.llTitle = llTitle;
    this.loading = loading;
    this.pbTips = pbTips;
    this.recyclerView = recyclerView;
    this.tvBaseTitle = tvBaseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeFromMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeFromMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes the layout params. The addView
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_native_from_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeFromMediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Setting id before every findViewById makes a break leave id on the failed lookup. With
    // iv_left found but layout_nodate absent, the exception names layout_nodate and nothing later
    // is checked.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.layout_nodate;
      View layoutNodate = rootView.findViewById(id);
      if (layoutNodate == null) {
        break missingId;
      }
      // layout_nodate is kept as a LayoutEmptyBinding rather than a bare view, so its children are
      // reached through layoutNodate.
      LayoutEmptyBinding binding_layoutNodate = LayoutEmptyBinding.bind(layoutNodate);

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pb_tips;
      ProgressBar pbTips = rootView.findViewById(id);
      if (pbTips == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      TextView tvBaseTitle = rootView.findViewById(id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivityNativeFromMediaBinding((LinearLayout) rootView, ivLeft, binding_layoutNodate,
          llTips, llTitle, loading, pbTips, recyclerView, tvBaseTitle);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
