/*
 * Holds typed references to the views of the activity_audio_recognizer layout, including a Lottie
 * animation view and a ConstraintLayout, for use by the code that shows this screen. Inflation
 * goes through the inflate overloads into bind. bind finds each child by ID in a fixed order,
 * breaking out of a labelled block at the first null and throwing a NullPointerException that
 * names the missing resource. Only a fully resolved set of views reaches the private constructor.
 * The root must be a RelativeLayout, and it is kept as both rootView and lytSplash.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quasarix.wenantiqu.R;

public final class ActivityAudioRecognizerBinding implements ViewBinding {
  /**
   * The root that getRoot returns; bind stores this same object in lytSplash.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Lottie's LottieAnimationView, so the view under animation_view must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final ConstraintLayout clSay;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llGoNext;

  @NonNull
  public final LinearLayout llResult;

  /**
   * Filled from the cast root rather than by an ID lookup, so it is the same view as rootView.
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
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvGoNext;

  @NonNull
  public final TextView tvGoRewrite;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSend;

  /**
   * Despite the tv prefix this is held as an EditText, and bind assigns the tv_txt lookup to an
   * EditText, so the layout element must be one.
   */
  @NonNull
  public final EditText tvTxt;

  /**
   * Called only from bind once all lookups are non-null, so no field is ever null.
   */
  private ActivityAudioRecognizerBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnCopy,
      @NonNull ConstraintLayout clSay, @NonNull ImageView ivLeft, @NonNull LinearLayout llGoNext,
      @NonNull LinearLayout llResult, @NonNull RelativeLayout lytSplash,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlLeftBack,
      @NonNull RelativeLayout rlResult, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvBaseTitle, @NonNull TextView tvGoNext, @NonNull TextView tvGoRewrite,
      @NonNull TextView tvRight, @NonNull TextView tvSend, @NonNull EditText tvTxt) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCopy = btnCopy;
    this.clSay = clSay;
    this.ivLeft = ivLeft;
    this.llGoNext = llGoNext;
    this.llResult = llResult;
    this.lytSplash = lytSplash;
    this.rlContainer = rlContainer;
    this.rlLeftBack = rlLeftBack;
    this.rlResult = rlResult;
    this.rlTop = rlTop;
    this.tvBaseTitle = tvBaseTitle;
    this.tvGoNext = tvGoNext;
    this.tvGoRewrite = tvGoRewrite;
    this.tvRight = tvRight;
    this.tvSend = tvSend;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioRecognizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecognizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false so it returns the layout root instead of parent;
    // attachment, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_audio_recognizer, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioRecognizerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    // id is updated before each lookup, so on a break it still holds the ID that returned null.
    // For example, with animation_view found and btn_copy missing, the message names btn_copy.
    // Only the first missing view, in this order, is ever reported.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.cl_say;
      ConstraintLayout clSay = rootView.findViewById(id);
      if (clSay == null) {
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

      // The root is cast here; a root that is not a RelativeLayout throws a ClassCastException
      // once the six lookups above have succeeded.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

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

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      EditText tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      // The first argument and rootView_ are one view cast twice, filling both rootView and
      // lytSplash.
      return new ActivityAudioRecognizerBinding((RelativeLayout) rootView, animationView, btnCopy,
          clSay, ivLeft, llGoNext, llResult, rootView_, rlContainer, rlLeftBack, rlResult, rlTop,
          tvBaseTitle, tvGoNext, tvGoRewrite, tvRight, tvSend, tvTxt);
    }
    // Turns the numeric id into its full resource name, and throws Resources.NotFoundException if
    // id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ensures callers get either a complete binding or an exception, never null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
