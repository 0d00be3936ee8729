/*
 * Binds the activity_md5 layout, whose root must be a FrameLayout, to typed fields for fifteen
 * child views. These include buttons, image views, text views, a progress bar, relative layouts
 * and a JCVideoPlayerStandard. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by id in declaration order, keeps the root itself as rootView,
 * and throws on the first id it cannot find.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public final class ActivityMd5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btMd5;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final JCVideoPlayerStandard playerstandard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button replay;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLeftBack;

  @NonNull
  public final RelativeLayout rlTipSelectVideo;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final Button selectVideo;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvNewMd5;

  @NonNull
  public final TextView tvOldMd5;

  @NonNull
  public final TextView tvRight;

  /**
   * Private; bind is the only path to an instance, and it calls this only once all fifteen lookups
   * have succeeded.
   */
  private ActivityMd5Binding(@NonNull FrameLayout rootView, @NonNull Button btMd5,
      @NonNull ImageView imageView, @NonNull ImageView ivLeft,
      @NonNull JCVideoPlayerStandard playerstandard, @NonNull ProgressBar progressBar,
      @NonNull Button replay, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTipSelectVideo,
      @NonNull RelativeLayout rlTop, @NonNull Button selectVideo, @NonNull TextView tvBaseTitle,
      @NonNull TextView tvNewMd5, @NonNull TextView tvOldMd5, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.btMd5 = btMd5;
    this.imageView = imageView;
    this.ivLeft = ivLeft;
    this.playerstandard = playerstandard;
    this.progressBar = progressBar;
    this.replay = replay;
    this.rlContainer = rlContainer;
    this.rlLeftBack = rlLeftBack;
    this.rlTipSelectVideo = rlTipSelectVideo;
    this.rlTop = rlTop;
    this.selectVideo = selectVideo;
    this.tvBaseTitle = tvBaseTitle;
    this.tvNewMd5 = tvNewMd5;
    this.tvOldMd5 = tvOldMd5;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMd5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMd5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root take layout params
    // suited to that parent. The manual addView then attaches it, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_md5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMd5Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Each step writes id before findViewById, so after a break id still holds the lookup that
    // failed. For example, if every view but tv_right is present, the fourteen earlier checks pass
    // and the exception names tv_right.
    missingId: {
      id = R.id.bt_md5;
      Button btMd5 = rootView.findViewById(id);
      if (btMd5 == null) {
        break missingId;
      }

      // Lookups search rootView and its descendants, so each id must occur somewhere under the
      // root. If an id occurs more than once, findViewById returns the first match it reaches.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.playerstandard;
      // The generic findViewById casts to the declared type. A view with this id that is not a
      // JCVideoPlayerStandard therefore fails with ClassCastException instead of reaching the null
      // check.
      JCVideoPlayerStandard playerstandard = rootView.findViewById(id);
      if (playerstandard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replay;
      Button replay = rootView.findViewById(id);
      if (replay == null) {
        break missingId;
      }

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

      id = R.id.rl_tip_select_video;
      RelativeLayout rlTipSelectVideo = rootView.findViewById(id);
      if (rlTipSelectVideo == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.selectVideo;
      Button selectVideo = rootView.findViewById(id);
      if (selectVideo == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      TextView tvBaseTitle = rootView.findViewById(id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_md5;
      TextView tvNewMd5 = rootView.findViewById(id);
      if (tvNewMd5 == null) {
        break missingId;
      }

      id = R.id.tv_old_md5;
      TextView tvOldMd5 = rootView.findViewById(id);
      if (tvOldMd5 == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new ActivityMd5Binding((FrameLayout) rootView, btMd5, imageView, ivLeft, playerstandard,
          progressBar, replay, rlContainer, rlLeftBack, rlTipSelectVideo, rlTop, selectVideo,
          tvBaseTitle, tvNewMd5, tvOldMd5, tvRight);
    }
    // Reached only by a break. The numeric id is turned into its package:type/entry resource name,
    // and the NullPointerException carries that name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
