/*
 * Binds the fragment_base_paragraph layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up fourteen child views by ID and passes them, together with the
 * root, to the private constructor. Callers therefore get either a binding whose fields are all
 * non-null or a NullPointerException that names the first ID not found. The root must be a
 * RelativeLayout because bind casts it. lytSplash is that same root object, not a child, so it and
 * getRoot return one view.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class FragmentBaseParagraphBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and set to the exact view that was passed to bind.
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
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llMinganci;

  @NonNull
  public final LinearLayout llResult;

  /**
   * Never looked up by ID. bind assigns the root view itself, so this field and rootView always
   * refer to the same object.
   */
  @NonNull
  public final RelativeLayout lytSplash;

  @NonNull
  public final EditText mEditText;

  @NonNull
  public final RelativeLayout rlEtTop;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvWait;

  /**
   * Private, so instances come only from bind. bind has already null-checked every child argument,
   * and rootView and lytSplash are both the root it was given.
   */
  private FragmentBaseParagraphBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnGet, @NonNull Button ivClean, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llMinganci, @NonNull LinearLayout llResult,
      @NonNull RelativeLayout lytSplash, @NonNull EditText mEditText,
      @NonNull RelativeLayout rlEtTop, @NonNull RelativeLayout rlResult, @NonNull TextView tvClear,
      @NonNull TextView tvContentCount, @NonNull TextView tvIntro, @NonNull TextView tvTxt,
      @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnGet = btnGet;
    this.ivClean = ivClean;
    this.llClear = llClear;
    this.llMinganci = llMinganci;
    this.llResult = llResult;
    this.lytSplash = lytSplash;
    this.mEditText = mEditText;
    this.rlEtTop = rlEtTop;
    this.rlResult = rlResult;
    this.tvClear = tvClear;
    this.tvContentCount = tvContentCount;
    this.tvIntro = tvIntro;
    this.tvTxt = tvTxt;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and is attached
   * nowhere. The caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentBaseParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters that suit it. Attach
    // is false because an attaching inflate returns the parent rather than the layout root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.fragment_base_paragraph, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseParagraphBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Any break skips the return and drops to the throw, with id still holding the lookup that
    // failed. For example, if tv_intro is absent, id equals R.id.tv_intro even though the ten
    // earlier lookups succeeded.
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

      id = R.id.iv_clean;
      Button ivClean = rootView.findViewById(id);
      if (ivClean == null) {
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

      // The root is used directly, so there is no lookup and no null check. A root that is not a
      // RelativeLayout fails here with a ClassCastException before any later ID is tried.
      RelativeLayout lytSplash = (RelativeLayout) rootView;

      id = R.id.mEditText;
      EditText mEditText = rootView.findViewById(id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.rl_et_top;
      RelativeLayout rlEtTop = rootView.findViewById(id);
      if (rlEtTop == null) {
        break missingId;
      }

      id = R.id.rl_result;
      RelativeLayout rlResult = rootView.findViewById(id);
      if (rlResult == null) {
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

      return new FragmentBaseParagraphBinding((RelativeLayout) rootView, btnCopy, btnGet, ivClean,
          llClear, llMinganci, llResult, lytSplash, mEditText, rlEtTop, rlResult, tvClear,
          tvContentCount, tvIntro, tvTxt, tvWait);
    }
    // Reached only after a break. getResourceName returns the package:type/entry form, so a
    // missing tv_wait produces a message ending in id/tv_wait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
