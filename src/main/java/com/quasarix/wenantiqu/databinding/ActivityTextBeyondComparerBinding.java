/*
 * Holds typed references to the views of the activity_text_beyond_comparer layout, so callers
 * avoid repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required view by ID, checks that it is present, and hands them all to
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. The
 * resulting object never changes, and its root and the lytSplash field are the same RelativeLayout
 * instance.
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

public final class ActivityTextBeyondComparerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes this same object again as lytSplash.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClean;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llClear2;

  @NonNull
  public final LinearLayout llResult;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout lytSplash;

  @NonNull
  public final EditText mEditText;

  @NonNull
  public final EditText mEditText2;

  @NonNull
  public final RelativeLayout rl2;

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
  public final TextView tvClear2;

  @NonNull
  public final TextView tvComparerResult;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvContentCount2;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTxt;

  /**
   * Private, so instances come only from bind, after every view argument has passed its null
   * check; the constructor just stores the references.
   */
  private ActivityTextBeyondComparerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClean,
      @NonNull Button btnCopy, @NonNull Button btnGet, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llClear2, @NonNull LinearLayout llResult,
      @NonNull RelativeLayout lytSplash, @NonNull EditText mEditText, @NonNull EditText mEditText2,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlEtTop, @NonNull RelativeLayout rlLeftBack,
      @NonNull RelativeLayout rlResult, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvBaseTitle, @NonNull TextView tvClear, @NonNull TextView tvClear2,
      @NonNull TextView tvComparerResult, @NonNull TextView tvContentCount,
      @NonNull TextView tvContentCount2, @NonNull TextView tvIntro, @NonNull TextView tvRight,
      @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.btnCopy = btnCopy;
    this.btnGet = btnGet;
    this.ivLeft = ivLeft;
    this.llClear = llClear;
    this.llClear2 = llClear2;
    this.llResult = llResult;
    this.lytSplash = lytSplash;
    this.mEditText = mEditText;
    this.mEditText2 = mEditText2;
    this.rl2 = rl2;
    this.rlContainer = rlContainer;
    this.rlEtTop = rlEtTop;
    this.rlLeftBack = rlLeftBack;
    this.rlResult = rlResult;
    this.rlTop = rlTop;
    this.tvBaseTitle = tvBaseTitle;
    this.tvClear = tvClear;
    this.tvClear2 = tvClear2;
    this.tvComparerResult = tvComparerResult;
    this.tvContentCount = tvContentCount;
    this.tvContentCount2 = tvContentCount2;
    this.tvIntro = tvIntro;
    this.tvRight = tvRight;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, the top of the inflated tree, not any parent
    // it was attached to.
    return rootView;
  }

  @NonNull
  public static ActivityTextBeyondComparerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters from a container and the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBeyondComparerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. The parent, when given, only supplies layout parameters
    // for the root. Attachment is done separately below, because inflate with attachment returns
    // the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_text_beyond_comparer, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBeyondComparerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each lookup first stores its resource ID in id, so a break leaves id naming
    // the first absent view, in the order listed here. Only the final return leaves the block
    // normally.
    missingId: {
      id = R.id.btn_clean;
      // findViewById searches the root and its descendants. If a view with this ID exists but is
      // not a Button, the implicit generic cast throws ClassCastException before the null check is
      // reached.
      Button btnClean = rootView.findViewById(id);
      if (btnClean == null) {
        break missingId;
      }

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

      id = R.id.ll_clear2;
      LinearLayout llClear2 = rootView.findViewById(id);
      if (llClear2 == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or a ClassCastException is thrown here, but
      // only after the seven lookups above have succeeded.
      RelativeLayout lytSplash = (RelativeLayout) rootView;

      id = R.id.mEditText;
      EditText mEditText = rootView.findViewById(id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.mEditText2;
      EditText mEditText2 = rootView.findViewById(id);
      if (mEditText2 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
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

      id = R.id.tv_clear2;
      TextView tvClear2 = rootView.findViewById(id);
      if (tvClear2 == null) {
        break missingId;
      }

      id = R.id.tv_comparer_result;
      TextView tvComparerResult = rootView.findViewById(id);
      if (tvComparerResult == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = rootView.findViewById(id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_content_count2;
      TextView tvContentCount2 = rootView.findViewById(id);
      if (tvContentCount2 == null) {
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

      // Reached only when all 24 lookups found a view; the root is cast again for the rootView
      // field, the same object as lytSplash.
      return new ActivityTextBeyondComparerBinding((RelativeLayout) rootView, btnClean, btnCopy,
          btnGet, ivLeft, llClear, llClear2, llResult, lytSplash, mEditText, mEditText2, rl2,
          rlContainer, rlEtTop, rlLeftBack, rlResult, rlTop, tvBaseTitle, tvClear, tvClear2,
          tvComparerResult, tvContentCount, tvContentCount2, tvIntro, tvRight, tvTxt);
    }
    // Turns the numeric ID into its full resource name (package:id/entry), so the message names
    // the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so it propagates to whoever called inflate or bind; no partial binding
    // object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
