/*
 * Binds the activity_peiyin layout, the largest set among these bindings. The inflate methods
 * build the tree, and bind resolves twenty-two views by id (buttons, images, linear and relative
 * layouts, an edit text and text views) before handing them to the private constructor. A caller
 * inflates or binds once, then works through the public final fields. The object stores nothing
 * but these references and the root that getRoot returns.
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

public final class ActivityPeiyinBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the root to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeZhubo;

  @NonNull
  public final Button btnMake;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivSoundSet;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llRightContainer;

  @NonNull
  public final LinearLayout llZhuboInfo;

  @NonNull
  public final EditText mEditText;

  @NonNull
  public final RelativeLayout rlEtTop;

  @NonNull
  public final RelativeLayout rlLeftBack;

  @NonNull
  public final RelativeLayout rlSoundSet;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvMajor;

  @NonNull
  public final TextView tvPeiyinApp;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvZhuboIntro;

  @NonNull
  public final TextView tvZhuboName;

  /**
   * Private, so bind is the only way to build an instance; bind reaches this call only after every
   * lookup returned non-null, so each field is non-null as annotated.
   */
  private ActivityPeiyinBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangeZhubo,
      @NonNull Button btnMake, @NonNull ImageView ivHead, @NonNull ImageView ivLeft,
      @NonNull ImageView ivSoundSet, @NonNull LinearLayout llClear, @NonNull LinearLayout llPause,
      @NonNull LinearLayout llRightContainer, @NonNull LinearLayout llZhuboInfo,
      @NonNull EditText mEditText, @NonNull RelativeLayout rlEtTop,
      @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlSoundSet,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvBaseTitle, @NonNull TextView tvClear,
      @NonNull TextView tvContentCount, @NonNull TextView tvMajor, @NonNull TextView tvPeiyinApp,
      @NonNull TextView tvWait, @NonNull TextView tvZhuboIntro, @NonNull TextView tvZhuboName) {
    this.rootView = rootView;
    this.btnChangeZhubo = btnChangeZhubo;
    this.btnMake = btnMake;
    this.ivHead = ivHead;
    this.ivLeft = ivLeft;
    this.ivSoundSet = ivSoundSet;
    this.llClear = llClear;
    this.llPause = llPause;
    this.llRightContainer = llRightContainer;
    this.llZhuboInfo = llZhuboInfo;
    this.mEditText = mEditText;
    this.rlEtTop = rlEtTop;
    this.rlLeftBack = rlLeftBack;
    this.rlSoundSet = rlSoundSet;
    this.rlTop = rlTop;
    this.tvBaseTitle = tvBaseTitle;
    this.tvClear = tvClear;
    this.tvContentCount = tvContentCount;
    this.tvMajor = tvMajor;
    this.tvPeiyinApp = tvPeiyinApp;
    this.tvWait = tvWait;
    this.tvZhuboIntro = tvZhuboIntro;
    this.tvZhuboName = tvZhuboName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root has no layout parameters from a container
   * and is not attached.
   */
  @NonNull
  public static ActivityPeiyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeiyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only; attachment is a separate
    // step so that bind runs on the root view itself, not on a parent.
    View root = inflater.inflate(R.layout.activity_peiyin, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeiyinBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw below, and id
    // still holds the id of the lookup that failed.
    missingId: {
      // First of twenty-two checks; they stop at the first null, so if btn_change_zhubo and
      // tv_wait were both absent, only btn_change_zhubo would be reported.
      id = R.id.btn_change_zhubo;
      Button btnChangeZhubo = rootView.findViewById(id);
      if (btnChangeZhubo == null) {
        break missingId;
      }

      id = R.id.btn_make;
      Button btnMake = rootView.findViewById(id);
      if (btnMake == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_sound_set;
      ImageView ivSoundSet = rootView.findViewById(id);
      if (ivSoundSet == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_pause;
      LinearLayout llPause = rootView.findViewById(id);
      if (llPause == null) {
        break missingId;
      }

      id = R.id.ll_right_container;
      LinearLayout llRightContainer = rootView.findViewById(id);
      if (llRightContainer == null) {
        break missingId;
      }

      id = R.id.ll_zhubo_info;
      LinearLayout llZhuboInfo = rootView.findViewById(id);
      if (llZhuboInfo == null) {
        break missingId;
      }

      // Ids are used as written in R.id, so this one is mEditText, matching the field name, unlike
      // the snake_case ids around it.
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

      id = R.id.rl_left_back;
      RelativeLayout rlLeftBack = rootView.findViewById(id);
      if (rlLeftBack == null) {
        break missingId;
      }

      id = R.id.rl_sound_set;
      RelativeLayout rlSoundSet = rootView.findViewById(id);
      if (rlSoundSet == null) {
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

      id = R.id.tv_major;
      TextView tvMajor = rootView.findViewById(id);
      if (tvMajor == null) {
        break missingId;
      }

      id = R.id.tv_peiyin_app;
      TextView tvPeiyinApp = rootView.findViewById(id);
      if (tvPeiyinApp == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.tv_zhubo_intro;
      TextView tvZhuboIntro = rootView.findViewById(id);
      if (tvZhuboIntro == null) {
        break missingId;
      }

      // Last check; getting past it means every required view exists under the root.
      id = R.id.tv_zhubo_name;
      TextView tvZhuboName = rootView.findViewById(id);
      if (tvZhuboName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the cast throws
      // ClassCastException if the top element is not a LinearLayout, even though every child was
      // found.
      return new ActivityPeiyinBinding((LinearLayout) rootView, btnChangeZhubo, btnMake, ivHead,
          ivLeft, ivSoundSet, llClear, llPause, llRightContainer, llZhuboInfo, mEditText, rlEtTop,
          rlLeftBack, rlSoundSet, rlTop, tvBaseTitle, tvClear, tvContentCount, tvMajor, tvPeiyinApp,
          tvWait, tvZhuboIntro, tvZhuboName);
    }
    // getResourceName converts the stored id to its resource name, so the NullPointerException
    // message states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
