/*
 * Wraps an inflated activity_image_ocr layout in one object that holds typed references to sixteen
 * public view fields plus the root. Callers get an instance in one of two ways: inflate builds the
 * view tree and passes it to bind, or bind is called directly on a tree inflated elsewhere. bind
 * resolves every id before the private constructor runs, so a returned instance never holds a null
 * reference. The first id it cannot find becomes a NullPointerException instead. Every field is
 * final and set only once, in the constructor.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityImageOcrBinding implements ViewBinding {
  /**
   * Holds the same object as lytSplash and is what getRoot returns; its type is RelativeLayout
   * because bind casts the root view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llGoNext;

  @NonNull
  public final LinearLayout llResult;

  /**
   * Not looked up by id: bind assigns the root view itself here, so lytSplash and getRoot() refer
   * to the same instance.
   */
  @NonNull
  public final RelativeLayout lytSplash;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLeftBack;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final RelativeLayout rlTipSelectImage;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvGoNext;

  @NonNull
  public final TextView tvGoRewrite;

  @NonNull
  public final TextView tvOnlyHigh;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTxt;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the rootView and
   * lytSplash arguments are the same object.
   */
  private ActivityImageOcrBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCopy,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llGoNext, @NonNull LinearLayout llResult,
      @NonNull RelativeLayout lytSplash, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlResult,
      @NonNull RelativeLayout rlTipSelectImage, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvBaseTitle, @NonNull TextView tvGoNext, @NonNull TextView tvGoRewrite,
      @NonNull TextView tvOnlyHigh, @NonNull TextView tvRight, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.ivLeft = ivLeft;
    this.llGoNext = llGoNext;
    this.llResult = llResult;
    this.lytSplash = lytSplash;
    this.rlContainer = rlContainer;
    this.rlLeftBack = rlLeftBack;
    this.rlResult = rlResult;
    this.rlTipSelectImage = rlTipSelectImage;
    this.rlTop = rlTop;
    this.tvBaseTitle = tvBaseTitle;
    this.tvGoNext = tvGoNext;
    this.tvGoRewrite = tvGoRewrite;
    this.tvOnlyHigh = tvOnlyHigh;
    this.tvRight = tvRight;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not build LayoutParams for the root from its layout_
    // attributes, and the returned root has no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the parent supply LayoutParams, and
    // the inflater returns the layout root rather than the parent, which is what bind needs;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_image_ocr, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageOcrBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break leaves this block with id still naming the view that was not found; only a full
    // pass through all lookups reaches the return inside it.
    missingId: {
      id = R.id.btn_copy;
      // findViewById searches the root and its descendants, and the result is cast implicitly to
      // the declared type, so a view with this id of another class fails with ClassCastException
      // rather than the missing-view message.
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_go_next;
      LinearLayout llGoNext = rootView.findViewById(id);
      if (llGoNext == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      // This cast is outside the missing-id reporting: a root that is not a RelativeLayout raises
      // ClassCastException here, and only after btn_copy through ll_result were all found.
      RelativeLayout lytSplash = (RelativeLayout) rootView;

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

      id = R.id.rl_result;
      RelativeLayout rlResult = rootView.findViewById(id);
      if (rlResult == null) {
        break missingId;
      }

      id = R.id.rl_tip_select_image;
      RelativeLayout rlTipSelectImage = rootView.findViewById(id);
      if (rlTipSelectImage == null) {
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

      id = R.id.tv_go_next;
      TextView tvGoNext = rootView.findViewById(id);
      if (tvGoNext == null) {
        break missingId;
      }

      id = R.id.tv_go_rewrite;
      TextView tvGoRewrite = rootView.findViewById(id);
      if (tvGoRewrite == null) {
        break missingId;
      }

      id = R.id.tv_only_high;
      TextView tvOnlyHigh = rootView.findViewById(id);
      if (tvOnlyHigh == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      return new ActivityImageOcrBinding((RelativeLayout) rootView, btnCopy, ivLeft, llGoNext,
          llResult, lytSplash, rlContainer, rlLeftBack, rlResult, rlTipSelectImage, rlTop,
          tvBaseTitle, tvGoNext, tvGoRewrite, tvOnlyHigh, tvRight, tvTxt);
    }
    // Example: if btn_copy and iv_left resolve but ll_go_next does not, id holds R.id.ll_go_next
    // at the break, the later lookups never run, and getResourceName gives the full
    // package:type/entry name, so the message ends in id/ll_go_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
