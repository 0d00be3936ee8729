/*
 * Binds the activity_text_fanyi layout, giving typed access to its inputs, buttons, selector rows
 * and result views. inflate builds the tree without attaching it and then optionally adds it to
 * the parent. It passes the root to bind, which finds each required view by ID and builds the
 * object through the private constructor. Unlike the other bindings, this one has no field that
 * aliases the root; the root is reachable only through getRoot. The first absent ID stops binding
 * with a NullPointerException naming that resource.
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

public final class ActivityTextFanyiBinding implements ViewBinding {
  /**
   * Root of the tree, set once by bind; no public field holds it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final EditText etSrc;

  /**
   * Declared as Button, so the view with ID iv_clean in this layout must be a Button.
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

  @NonNull
  public final LinearLayout llSelectDst;

  @NonNull
  public final LinearLayout llSelectSrc;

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
  public final TextView textExchangeLangTextView;

  @NonNull
  public final LinearLayout textSpinnerSetLinearLayout;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvDst;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSrc;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvWait;

  /**
   * Private and only called from bind after all 26 lookups succeed; it just stores the references,
   * so any later change to a view's state goes through the view objects themselves.
   */
  private ActivityTextFanyiBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnGet, @NonNull EditText etSrc, @NonNull Button ivClean,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llClear, @NonNull LinearLayout llMinganci,
      @NonNull LinearLayout llResult, @NonNull LinearLayout llSelectDst,
      @NonNull LinearLayout llSelectSrc, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlEtTop, @NonNull RelativeLayout rlLeftBack,
      @NonNull RelativeLayout rlResult, @NonNull RelativeLayout rlTop,
      @NonNull TextView textExchangeLangTextView,
      @NonNull LinearLayout textSpinnerSetLinearLayout, @NonNull TextView tvBaseTitle,
      @NonNull TextView tvClear, @NonNull TextView tvContentCount, @NonNull TextView tvDst,
      @NonNull TextView tvIntro, @NonNull TextView tvRight, @NonNull TextView tvSrc,
      @NonNull TextView tvTxt, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnGet = btnGet;
    this.etSrc = etSrc;
    this.ivClean = ivClean;
    this.ivLeft = ivLeft;
    this.llClear = llClear;
    this.llMinganci = llMinganci;
    this.llResult = llResult;
    this.llSelectDst = llSelectDst;
    this.llSelectSrc = llSelectSrc;
    this.rlContainer = rlContainer;
    this.rlEtTop = rlEtTop;
    this.rlLeftBack = rlLeftBack;
    this.rlResult = rlResult;
    this.rlTop = rlTop;
    this.textExchangeLangTextView = textExchangeLangTextView;
    this.textSpinnerSetLinearLayout = textSpinnerSetLinearLayout;
    this.tvBaseTitle = tvBaseTitle;
    this.tvClear = tvClear;
    this.tvContentCount = tvContentCount;
    this.tvDst = tvDst;
    this.tvIntro = tvIntro;
    this.tvRight = tvRight;
    this.tvSrc = tvSrc;
    this.tvTxt = tvTxt;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, not the parent given to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityTextFanyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextFanyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the layout's own root view. The parent, if
    // any, still provides the layout parameters it would generate for the root.
    View root = inflater.inflate(R.layout.activity_text_fanyi, parent, false);
    // Attachment happens before bind. A missing view therefore still throws after the root is
    // already in the parent, and a null parent with true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextFanyiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block used as an early exit: id always holds the ID of the lookup in progress, so
    // after a break it identifies exactly which view was absent. Lookups run in the order shown,
    // so only the first absent view is reported.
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

      id = R.id.et_src;
      // A view with this ID that is not an EditText makes the generic findViewById assignment
      // throw ClassCastException rather than return null.
      EditText etSrc = rootView.findViewById(id);
      if (etSrc == null) {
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

      id = R.id.ll_select_dst;
      LinearLayout llSelectDst = rootView.findViewById(id);
      if (llSelectDst == null) {
        break missingId;
      }

      id = R.id.ll_select_src;
      LinearLayout llSelectSrc = rootView.findViewById(id);
      if (llSelectSrc == null) {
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

      id = R.id.text_exchange_lang_text_view;
      TextView textExchangeLangTextView = rootView.findViewById(id);
      if (textExchangeLangTextView == null) {
        break missingId;
      }

      id = R.id.text_spinner_set_linear_layout;
      LinearLayout textSpinnerSetLinearLayout = rootView.findViewById(id);
      if (textSpinnerSetLinearLayout == null) {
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

      id = R.id.tv_dst;
      TextView tvDst = rootView.findViewById(id);
      if (tvDst == null) {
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

      id = R.id.tv_src;
      TextView tvSrc = rootView.findViewById(id);
      if (tvSrc == null) {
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

      // This is the only place the root is cast. A root that is not a RelativeLayout therefore
      // throws ClassCastException only after all 26 lookups have passed.
      return new ActivityTextFanyiBinding((RelativeLayout) rootView, btnCopy, btnGet, etSrc,
          ivClean, ivLeft, llClear, llMinganci, llResult, llSelectDst, llSelectSrc, rlContainer,
          rlEtTop, rlLeftBack, rlResult, rlTop, textExchangeLangTextView,
          textSpinnerSetLinearLayout, tvBaseTitle, tvClear, tvContentCount, tvDst, tvIntro, tvRight,
          tvSrc, tvTxt, tvWait);
    }
    // Maps the integer ID back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name in its message; nothing is logged or recovered here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
