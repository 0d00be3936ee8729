/*
 * Maps the activity_ai_write_contiue layout onto final fields so an activity can work with its
 * buttons, two EditText inputs, containers and text views directly. Both inflate overloads end in
 * bind, which looks up each child by resource ID in a fixed order and exits the labelled block at
 * the first null, reporting that ID's resource name in a NullPointerException. When every lookup
 * succeeds, bind builds the binding through the private constructor. The root view must be a
 * RelativeLayout and is stored twice: as the root and as lytSplash.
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

public final class ActivityAiWriteContiueBinding implements ViewBinding {
  /**
   * The same RelativeLayout that bind also stores in lytSplash; getRoot hands it out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnGet;

  /**
   * Looked up as an EditText under et_count, separate from the mEditText field.
   */
  @NonNull
  public final EditText etCount;

  /**
   * The layout element under iv_clean must be a Button or a subclass, because bind assigns the
   * lookup to a Button and the implied cast fails otherwise.
   */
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

  /**
   * bind does not search for this view; it receives the cast root, so lytSplash and getRoot always
   * return one object.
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
   * Reached only from bind, and only after every lookup has returned non-null, so none of these
   * fields can be null.
   */
  private ActivityAiWriteContiueBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnGet, @NonNull EditText etCount, @NonNull Button ivClean,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llClear, @NonNull LinearLayout llMinganci,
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
    this.etCount = etCount;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiWriteContiueBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiWriteContiueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing true there would make inflate
    // return parent rather than the layout root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_ai_write_contiue, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this line throws a NullPointerException.
      parent.addView(root);
    }
    // Runs after the optional addView, so if a view is missing the exception comes after the root
    // is already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAiWriteContiueBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    // Each step stores the next ID in id before looking it up, so a break leaves id pointing at
    // the first view that was not found. For example, if btn_copy, btn_get and et_count are found
    // but iv_clean is not, the message names iv_clean.
    missingId: {
      id = R.id.btn_copy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_get;
      Button btnGet = rootView.findViewById(id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.et_count;
      EditText etCount = rootView.findViewById(id);
      if (etCount == null) {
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

      // The root is cast, not searched for. A root that is not a RelativeLayout throws a
      // ClassCastException here, after the eight earlier lookups have passed.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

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

      // rootView and rootView_ are the same view, so the first and tenth constructor arguments are
      // one object.
      return new ActivityAiWriteContiueBinding((RelativeLayout) rootView, btnCopy, btnGet, etCount,
          ivClean, ivLeft, llClear, llMinganci, llResult, rootView_, mEditText, rlContainer,
          rlEtTop, rlLeftBack, rlResult, rlTop, tvBaseTitle, tvClear, tvContentCount, tvIntro,
          tvRight, tvTxt, tvWait);
    }
    // Resolves the failing id to its full resource name; an id with no resource entry makes this
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so no partly filled binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
