/*
 * Holds typed references to the views of the activity_base_rewrite layout, so callers reach them
 * as fields instead of looking each one up. Callers either inflate the layout through one of the
 * inflate methods, which hands the new tree to bind, or call bind directly on a tree they already
 * have. bind resolves all twenty-one child views by id before it builds the object, so a returned
 * instance never holds a null field. If any lookup fails, bind throws instead of returning.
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

public final class ActivityBaseRewriteBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts whatever
   * view it is given to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final Button ivClean;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llMinganci;

  @NonNull
  public final LinearLayout llResult;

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
  public final RelativeLayout rlResult;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvWait;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; it only stores the references.
   */
  private ActivityBaseRewriteBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnGet, @NonNull Button ivClean, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llMinganci,
      @NonNull LinearLayout llResult, @NonNull RelativeLayout lytSplash,
      @NonNull EditText mEditText, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlEtTop, @NonNull RelativeLayout rlLeftBack,
      @NonNull RelativeLayout rlResult, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvBaseTitle, @NonNull TextView tvClear, @NonNull TextView tvContentCount,
      @NonNull TextView tvIntro, @NonNull TextView tvRight, @NonNull TextView tvTxt,
      @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnGet = btnGet;
    this.ivClean = ivClean;
    this.ivLeft = ivLeft;
    this.llClear = llClear;
    this.llMinganci = llMinganci;
    this.llResult = llResult;
    this.lytSplash = lytSplash;
    this.mEditText = mEditText;
    this.rlContainer = rlContainer;
    this.rlEtTop = rlEtTop;
    this.rlLeftBack = rlLeftBack;
    this.rlResult = rlResult;
    this.rlTop = rlTop;
    this.tvBaseTitle = tvBaseTitle;
    this.tvClear = tvClear;
    this.tvContentCount = tvContentCount;
    this.tvIntro = tvIntro;
    this.tvRight = tvRight;
    this.tvTxt = tvTxt;
    this.tvWait = tvWait;
  }

  /**
   * Satisfies ViewBinding by returning the root that was passed to bind, typed as RelativeLayout
   * rather than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout_ attributes against a container,
   * so they take effect only once the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityBaseRewriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's layout parameters, and attach stays false
    // so that inflate returns the new root rather than the parent; any attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_base_rewrite, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseRewriteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Labelled block: each lookup first records its id in id, so when a break leaves the block, id
    // names the view that was not found and the statements after the block report it. Lookups run
    // in the order written and stop at the first missing view.
    missingId: {
      id = R.id.btn_copy;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view that has this id but a different class therefore fails with a
      // ClassCastException, not with the missing-view error.
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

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

      id = R.id.ll_minganci;
      LinearLayout llMinganci = rootView.findViewById(id);
      if (llMinganci == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.lyt_splash;
      RelativeLayout lytSplash = rootView.findViewById(id);
      if (lytSplash == null) {
        break missingId;
      }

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

      id = R.id.rl_result;
      RelativeLayout rlResult = rootView.findViewById(id);
      if (rlResult == null) {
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

      id = R.id.tv_txt;
      TextView tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded; the cast also requires the root
      // itself to be a RelativeLayout.
      return new ActivityBaseRewriteBinding((RelativeLayout) rootView, btnCopy, btnGet, ivClean,
          ivLeft, llClear, llMinganci, llResult, lytSplash, mEditText, rlContainer, rlEtTop,
          rlLeftBack, rlResult, rlTop, tvBaseTitle, tvClear, tvContentCount, tvIntro, tvRight,
          tvTxt, tvWait);
    }
    // Example: if btn_copy and btn_get exist but iv_clean does not, id holds R.id.iv_clean at the
    // break. Its resource name, not the bare integer, then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
