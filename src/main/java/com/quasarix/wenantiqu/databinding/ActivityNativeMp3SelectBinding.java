/*
 * Binds the activity_native_mp3_select layout, whose root must be a LinearLayout, to typed fields
 * for its child views. These are an image view, two linear layouts, a frame layout, a progress
 * bar, a RecyclerView, a title text view and a nested LayoutEmptyBinding. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up eight children by id in
 * declaration order, wraps layout_nodate in its own binding, and throws naming the first id that
 * has no view.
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

public final class ActivityNativeMp3SelectBinding implements ViewBinding {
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

  /**
   * Private, so the only way to get an instance is through bind, which calls this after all eight
   * lookups succeed.
   */
  private ActivityNativeMp3SelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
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
  public static ActivityNativeMp3SelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeMp3SelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the parent only supplies layout params.
    // attachToParent true then adds the root itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_native_mp3_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeMp3SelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // The id variable is updated before each lookup, so when a check fails it still holds that id.
    // If recycler_view is the first absent view, the six lookups before it pass and tv_base_title
    // is never searched.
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
      // The layout_nodate view becomes a LayoutEmptyBinding, so its children are reached through
      // the layoutNodate field.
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

      // The root is cast rather than looked up; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityNativeMp3SelectBinding((LinearLayout) rootView, ivLeft, binding_layoutNodate,
          llTips, llTitle, loading, pbTips, recyclerView, tvBaseTitle);
    }
    // The failing numeric id is converted to its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
