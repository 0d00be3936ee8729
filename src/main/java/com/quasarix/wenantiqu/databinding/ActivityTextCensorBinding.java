/*
 * Binds the activity_text_censor layout: inflate builds the tree, and bind resolves each required
 * view by ID into a final field of one binding object. The object keeps the root both as the value
 * returned by getRoot and as the public lytSplash field. The first missing ID aborts binding with
 * a NullPointerException that names it.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityTextCensorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGet;

  /**
   * Typed as Button; bind assigns whatever view carries R.id.iv_clean, so that view must be a
   * Button or the assignment throws ClassCastException.
   */
  @NonNull
  public final Button ivClean;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llCopy;

  /**
   * Same instance as rootView; bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout lytSplash;

  @NonNull
  public final EditText mEditText;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlEtTop;

  @NonNull
  public final RelativeLayout rlLeftBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvRight;

  /**
   * Reachable only through bind, which passes the root twice, as rootView and as lytSplash.
   */
  private ActivityTextCensorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGet,
      @NonNull Button ivClean, @NonNull ImageView ivLeft, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llCopy, @NonNull RelativeLayout lytSplash, @NonNull EditText mEditText,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlEtTop,
      @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvBaseTitle, @NonNull TextView tvClear, @NonNull TextView tvContentCount,
      @NonNull TextView tvCopy, @NonNull TextView tvIntro, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.ivClean = ivClean;
    this.ivLeft = ivLeft;
    this.llClear = llClear;
    this.llCopy = llCopy;
    this.lytSplash = lytSplash;
    this.mEditText = mEditText;
    this.rlContainer = rlContainer;
    this.rlEtTop = rlEtTop;
    this.rlLeftBack = rlLeftBack;
    this.rlTop = rlTop;
    this.tvBaseTitle = tvBaseTitle;
    this.tvClear = tvClear;
    this.tvContentCount = tvContentCount;
    this.tvCopy = tvCopy;
    this.tvIntro = tvIntro;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextCensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the root has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextCensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root even when a
    // parent is given. A parent passed with attachToParent false still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_text_censor, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextCensorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the lookup, so breaking out leaves the ID of the first view not
    // found. Of the 16 lookups, btn_get is checked first and tv_right last.
    missingId: {
      id = R.id.btn_get;
      Button btnGet = rootView.findViewById(id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      Button ivClean = rootView.findViewById(id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = rootView.findViewById(id);
      if (llCopy == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise a ClassCastException is thrown
      // here, once the five lookups above have succeeded.
      RelativeLayout lytSplash = (RelativeLayout) rootView;

      id = R.id.mEditText;
      EditText mEditText = rootView.findViewById(id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_et_top;
      RelativeLayout rlEtTop = rootView.findViewById(id);
      if (rlEtTop == null) {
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

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = rootView.findViewById(id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // Only reached when every lookup returned a non-null view of the expected type.
      return new ActivityTextCensorBinding((RelativeLayout) rootView, btnGet, ivClean, ivLeft,
          llClear, llCopy, lytSplash, mEditText, rlContainer, rlEtTop, rlLeftBack, rlTop,
          tvBaseTitle, tvClear, tvContentCount, tvCopy, tvIntro, tvRight);
    }
    // Resolves the failing ID to its resource name for the error text; reached only through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
