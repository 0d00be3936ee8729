/*
 * Binds the show_toolbar layout: a RelativeLayout root with a LinearLayout, a ProgressBar, an
 * ImageView and three text views. inflate produces the tree, and bind resolves six child ids in
 * order before building the binding. A missing id raises an exception that names it. The root is
 * exposed twice, through getRoot() and through toolbarRoot, and both are the same object.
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
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ShowToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ProgressBar pbTips;

  @NonNull
  public final ImageView returnIndex;

  @NonNull
  public final TextView titleRight;

  /**
   * The same object that getRoot() returns. bind takes it from its root argument instead of from
   * an id lookup.
   */
  @NonNull
  public final RelativeLayout toolbarRoot;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and toolbarRoot receive the same view, so any change made through either field
   * affects one view.
   */
  private ShowToolbarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTips,
      @NonNull ProgressBar pbTips, @NonNull ImageView returnIndex, @NonNull TextView titleRight,
      @NonNull RelativeLayout toolbarRoot, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTips = llTips;
    this.pbTips = pbTips;
    this.returnIndex = returnIndex;
    this.titleRight = titleRight;
    this.toolbarRoot = toolbarRoot;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the toolbar root rather than the parent.
    // Attaching is done below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.show_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowToolbarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_tips;
      // Each lookup casts to its field type, so a view with this id that is not a LinearLayout
      // throws ClassCastException rather than breaking out.
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.pb_tips;
      ProgressBar pbTips = rootView.findViewById(id);
      if (pbTips == null) {
        break missingId;
      }

      id = R.id.return_index;
      ImageView returnIndex = rootView.findViewById(id);
      if (returnIndex == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      // No lookup or null check is needed because the argument is the root itself. This cast fails
      // only when the root is not a RelativeLayout. id still holds title_right here, but nothing
      // breaks out before id is reassigned, so no wrong id can be reported.
      RelativeLayout toolbarRoot = (RelativeLayout) rootView;

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as toolbarRoot.
      return new ShowToolbarBinding((RelativeLayout) rootView, llTips, pbTips, returnIndex,
          titleRight, toolbarRoot, tvTips, tvTitle);
    }
    // Reached only by a break. id names the first of the six child ids that was missing, for
    // example tv_tips when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
