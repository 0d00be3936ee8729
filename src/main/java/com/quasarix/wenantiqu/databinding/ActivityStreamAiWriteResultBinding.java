/*
 * Binds the activity_stream_ai_write_result layout, exposing its frames, linear rows, progress
 * bar, scroll view and text views as typed fields. inflate builds the tree and hands it to bind.
 * bind first casts the root, then looks up seventeen child ids in order, and either builds the
 * binding or throws naming the first missing id. flContainer is the root view cast to
 * RelativeLayout rather than a separate child, so it and getRoot() return the same object.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

/**
 * Fields are public and final, so callers read the views directly, and the private constructor
 * leaves bind as the way to get an instance.
 */
public final class ActivityStreamAiWriteResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is typed as RelativeLayout and set by bind to the root view; it is not found by id.
   */
  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final FrameLayout flCopy;

  @NonNull
  public final FrameLayout flCorrect;

  @NonNull
  public final FrameLayout flExport;

  @NonNull
  public final FrameLayout flTrans;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llButtonsContain;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final LinearLayout llRegenerate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLeftBack;

  @NonNull
  public final RelativeLayout rlRes;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * A NestedScrollView from androidx, which can take part in nested scrolling with parents or
   * children that support it.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRight;

  /**
   * Receives views that bind has already resolved and does no lookup or null check.
   */
  private ActivityStreamAiWriteResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flContainer, @NonNull FrameLayout flCopy,
      @NonNull FrameLayout flCorrect, @NonNull FrameLayout flExport, @NonNull FrameLayout flTrans,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llButtonsContain,
      @NonNull LinearLayout llRead, @NonNull LinearLayout llRegenerate,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlRes,
      @NonNull RelativeLayout rlTop, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvBaseTitle, @NonNull TextView tvContent, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flCopy = flCopy;
    this.flCorrect = flCorrect;
    this.flExport = flExport;
    this.flTrans = flTrans;
    this.ivLeft = ivLeft;
    this.llButtonsContain = llButtonsContain;
    this.llRead = llRead;
    this.llRegenerate = llRegenerate;
    this.progressBar = progressBar;
    this.rlContainer = rlContainer;
    this.rlLeftBack = rlLeftBack;
    this.rlRes = rlRes;
    this.rlTop = rlTop;
    this.scrollContent = scrollContent;
    this.tvBaseTitle = tvBaseTitle;
    this.tvContent = tvContent;
    this.tvRight = tvRight;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters derived from a container.
   */
  @NonNull
  public static ActivityStreamAiWriteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamAiWriteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind needs as its starting
    // point; a parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_stream_ai_write_result, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups are confined to rootView and its descendants, so a view with the same id elsewhere in
   * the window is not found.
   */
  @NonNull
  public static ActivityStreamAiWriteResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so the throw below names exactly the view that
    // was not found.
    missingId: {
      // This is the first step in the block: a root that is not a RelativeLayout throws
      // ClassCastException before any id lookup. id is assigned only by the later lookups, and no
      // break is reachable before the first of them.
      RelativeLayout flContainer = (RelativeLayout) rootView;

      id = R.id.fl_copy;
      FrameLayout flCopy = rootView.findViewById(id);
      if (flCopy == null) {
        break missingId;
      }

      id = R.id.fl_correct;
      FrameLayout flCorrect = rootView.findViewById(id);
      if (flCorrect == null) {
        break missingId;
      }

      id = R.id.fl_export;
      FrameLayout flExport = rootView.findViewById(id);
      if (flExport == null) {
        break missingId;
      }

      id = R.id.fl_trans;
      FrameLayout flTrans = rootView.findViewById(id);
      if (flTrans == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_buttons_contain;
      LinearLayout llButtonsContain = rootView.findViewById(id);
      if (llButtonsContain == null) {
        break missingId;
      }

      id = R.id.ll_read;
      LinearLayout llRead = rootView.findViewById(id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.ll_regenerate;
      LinearLayout llRegenerate = rootView.findViewById(id);
      if (llRegenerate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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

      id = R.id.rl_res;
      RelativeLayout rlRes = rootView.findViewById(id);
      if (rlRes == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      TextView tvBaseTitle = rootView.findViewById(id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held in flContainer.
      return new ActivityStreamAiWriteResultBinding((RelativeLayout) rootView, flContainer, flCopy,
          flCorrect, flExport, flTrans, ivLeft, llButtonsContain, llRead, llRegenerate, progressBar,
          rlContainer, rlLeftBack, rlRes, rlTop, scrollContent, tvBaseTitle, tvContent, tvRight);
    }
    // Example: if fl_copy through progressBar are found but rl_container is not, id holds
    // R.id.rl_container when the block is left, and the message carries the resource name of that
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
