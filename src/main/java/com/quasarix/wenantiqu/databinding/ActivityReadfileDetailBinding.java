/*
 * Binds the fourteen views of the activity_readfile_detail layout, whose root is a FrameLayout
 * rather than a LinearLayout, to final public fields. Callers either inflate the layout through
 * one of the two inflate methods or pass an existing view tree to bind. Both paths end in bind,
 * which resolves ids in a fixed sequence and throws on the first one missing. The private
 * constructor runs only after all lookups succeed.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityReadfileDetailBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns that type and bind requires the root passed in to be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llGoNext;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLeftBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvGoNext;

  @NonNull
  public final TextView tvGoRewrite;

  @NonNull
  public final TextView tvRight;

  /**
   * Declared as an EditText, so the user can change its text and callers can read it back with
   * getText.
   */
  @NonNull
  public final EditText tvTxt;

  private ActivityReadfileDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnCopy,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llGoNext, @NonNull LinearLayout llResult,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvBaseTitle, @NonNull TextView tvGoNext,
      @NonNull TextView tvGoRewrite, @NonNull TextView tvRight, @NonNull EditText tvTxt) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.ivLeft = ivLeft;
    this.llGoNext = llGoNext;
    this.llResult = llResult;
    this.progressBar = progressBar;
    this.rlContainer = rlContainer;
    this.rlLeftBack = rlLeftBack;
    this.rlTop = rlTop;
    this.rlVideo = rlVideo;
    this.tvBaseTitle = tvBaseTitle;
    this.tvGoNext = tvGoNext;
    this.tvGoRewrite = tvGoRewrite;
    this.tvRight = tvRight;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root. With true it would return the parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_readfile_detail, parent, false);
    // When attachToParent is true, parent must not be null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadfileDetailBinding bind(@NonNull View rootView) {
    // Records which lookup is running so the code after the labeled block can report it.
    int id;
    // Checks run in sequence and each sets id first. If btn_copy is absent the block exits at once
    // and the message names btn_copy, even if ll_result or tv_txt are also missing. Only the first
    // gap is reported.
    missingId: {
      id = R.id.btn_copy;
      Button btnCopy = (Button) rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_go_next;
      LinearLayout llGoNext = (LinearLayout) rootView.findViewById(id);
      if (llGoNext == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = (LinearLayout) rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_left_back;
      RelativeLayout rlLeftBack = (RelativeLayout) rootView.findViewById(id);
      if (rlLeftBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = (RelativeLayout) rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      TextView tvBaseTitle = (TextView) rootView.findViewById(id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_next;
      TextView tvGoNext = (TextView) rootView.findViewById(id);
      if (tvGoNext == null) {
        break missingId;
      }

      id = R.id.tv_go_rewrite;
      TextView tvGoRewrite = (TextView) rootView.findViewById(id);
      if (tvGoRewrite == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      // Cast to EditText: a view with this id but of another class throws ClassCastException
      // before the null check.
      EditText tvTxt = (EditText) rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      // All fourteen views were found; the root must be a FrameLayout here, or this cast fails.
      return new ActivityReadfileDetailBinding((FrameLayout) rootView, btnCopy, ivLeft, llGoNext,
          llResult, progressBar, rlContainer, rlLeftBack, rlTop, rlVideo, tvBaseTitle, tvGoNext,
          tvGoRewrite, tvRight, tvTxt);
    }
    // Converts the recorded id into its full resource name, such as one ending in id/btn_copy, so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view; a binding with null fields is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
