/*
 * Binds the views of the activity_video_main layout to typed public fields so callers reach them
 * without repeated lookups. Both inflate overloads create the layout and hand its root to bind,
 * and a caller already holding the root can call bind directly. bind looks up the thirteen child
 * ids in a fixed order and builds the binding only when every one is found; otherwise it throws.
 * Each instance is immutable and tied to the single view tree it was built from.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityVideoMainBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the view it is given to FrameLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llGetAudioFromVideo;

  @NonNull
  public final LinearLayout llGetImageText;

  @NonNull
  public final LinearLayout llGetMd5;

  @NonNull
  public final LinearLayout llGetText;

  @NonNull
  public final LinearLayout llGetTextFromNative;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final LinearLayout llToolsSpeek;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLeftBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvRight;

  /**
   * Private so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityVideoMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llGetAudioFromVideo, @NonNull LinearLayout llGetImageText,
      @NonNull LinearLayout llGetMd5, @NonNull LinearLayout llGetText,
      @NonNull LinearLayout llGetTextFromNative, @NonNull LinearLayout llTools,
      @NonNull LinearLayout llToolsSpeek, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvBaseTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llGetAudioFromVideo = llGetAudioFromVideo;
    this.llGetImageText = llGetImageText;
    this.llGetMd5 = llGetMd5;
    this.llGetText = llGetText;
    this.llGetTextFromNative = llGetTextFromNative;
    this.llTools = llTools;
    this.llToolsSpeek = llToolsSpeek;
    this.rlContainer = rlContainer;
    this.rlLeftBack = rlLeftBack;
    this.rlTop = rlTop;
    this.tvBaseTitle = tvBaseTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ActivityVideoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually keeps root pointing at the
    // layout's top view; with true the inflater would return the parent, which bind would then try
    // to cast to FrameLayout.
    View root = inflater.inflate(R.layout.activity_video_main, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets any failed lookup jump past the constructor with id still holding the
   * id being searched. For example, if ll_get_md5 is absent, the first three lookups succeed, id
   * equals R.id.ll_get_md5 at the break, and the message names that resource; with several ids
   * missing, only the first in this order is reported.
   */
  @NonNull
  public static ActivityVideoMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_left;
      // findViewById searches the root and all its descendants, so the id may sit at any depth.
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_get_audio_from_video;
      LinearLayout llGetAudioFromVideo = rootView.findViewById(id);
      if (llGetAudioFromVideo == null) {
        break missingId;
      }

      id = R.id.ll_get_image_text;
      LinearLayout llGetImageText = rootView.findViewById(id);
      if (llGetImageText == null) {
        break missingId;
      }

      id = R.id.ll_get_md5;
      LinearLayout llGetMd5 = rootView.findViewById(id);
      if (llGetMd5 == null) {
        break missingId;
      }

      id = R.id.ll_get_text;
      LinearLayout llGetText = rootView.findViewById(id);
      if (llGetText == null) {
        break missingId;
      }

      id = R.id.ll_get_text_from_native;
      LinearLayout llGetTextFromNative = rootView.findViewById(id);
      if (llGetTextFromNative == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = rootView.findViewById(id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.ll_tools_speek;
      LinearLayout llToolsSpeek = rootView.findViewById(id);
      if (llToolsSpeek == null) {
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

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      return new ActivityVideoMainBinding((FrameLayout) rootView, ivLeft, llGetAudioFromVideo,
          llGetImageText, llGetMd5, llGetText, llGetTextFromNative, llTools, llToolsSpeek,
          rlContainer, rlLeftBack, rlTop, tvBaseTitle, tvRight);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
