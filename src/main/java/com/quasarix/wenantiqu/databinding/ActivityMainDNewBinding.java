/*
 * Wraps an inflated activity_main_d_new layout in one object with twenty-two typed view
 * references, among them a Banner from the com.youth.banner library, plus the root LinearLayout.
 * inflate builds the tree and forwards it to bind. bind can also be called on an existing tree.
 * bind looks up the ids one at a time in a fixed order and returns a fully populated object only
 * when every lookup succeeds. Otherwise it throws a NullPointerException that names the earliest
 * missing id. Fields are final and public, so callers read the views directly after binding.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;
import com.youth.banner.Banner;

public final class ActivityMainDNewBinding implements ViewBinding {
  /**
   * The layout root, typed as LinearLayout because bind casts the root view to that type before
   * constructing; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the com.youth.banner library; it is resolved through the same findViewById path as
   * the plain views.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final LinearLayout llAi;

  @NonNull
  public final LinearLayout llCompare;

  @NonNull
  public final LinearLayout llContinueWrite;

  @NonNull
  public final LinearLayout llGetAudioFileText;

  @NonNull
  public final LinearLayout llGetFileText;

  @NonNull
  public final LinearLayout llGetFloatWindow;

  @NonNull
  public final LinearLayout llGetImageText;

  @NonNull
  public final LinearLayout llGetMd5;

  @NonNull
  public final LinearLayout llGetPeiyin;

  @NonNull
  public final LinearLayout llGetText;

  @NonNull
  public final LinearLayout llGetTextFromNative;

  @NonNull
  public final LinearLayout llGetVideo;

  @NonNull
  public final LinearLayout llToolsSpeek;

  @NonNull
  public final LinearLayout llTrans;

  @NonNull
  public final LinearLayout llVideoCut;

  @NonNull
  public final LinearLayout llWeijinci;

  @NonNull
  public final LinearLayout llWeiyuanchuang;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView tvTitleMark0;

  @NonNull
  public final TextView tvTitleMark1;

  /**
   * Private, so each instance comes from bind with all twenty-two views non-null.
   */
  private ActivityMainDNewBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flBg, @NonNull LinearLayout llAi, @NonNull LinearLayout llCompare,
      @NonNull LinearLayout llContinueWrite, @NonNull LinearLayout llGetAudioFileText,
      @NonNull LinearLayout llGetFileText, @NonNull LinearLayout llGetFloatWindow,
      @NonNull LinearLayout llGetImageText, @NonNull LinearLayout llGetMd5,
      @NonNull LinearLayout llGetPeiyin, @NonNull LinearLayout llGetText,
      @NonNull LinearLayout llGetTextFromNative, @NonNull LinearLayout llGetVideo,
      @NonNull LinearLayout llToolsSpeek, @NonNull LinearLayout llTrans,
      @NonNull LinearLayout llVideoCut, @NonNull LinearLayout llWeijinci,
      @NonNull LinearLayout llWeiyuanchuang, @NonNull RelativeLayout rlBanner,
      @NonNull TextView tvTitleMark0, @NonNull TextView tvTitleMark1) {
    this.rootView = rootView;
    this.banner = banner;
    this.flBg = flBg;
    this.llAi = llAi;
    this.llCompare = llCompare;
    this.llContinueWrite = llContinueWrite;
    this.llGetAudioFileText = llGetAudioFileText;
    this.llGetFileText = llGetFileText;
    this.llGetFloatWindow = llGetFloatWindow;
    this.llGetImageText = llGetImageText;
    this.llGetMd5 = llGetMd5;
    this.llGetPeiyin = llGetPeiyin;
    this.llGetText = llGetText;
    this.llGetTextFromNative = llGetTextFromNative;
    this.llGetVideo = llGetVideo;
    this.llToolsSpeek = llToolsSpeek;
    this.llTrans = llTrans;
    this.llVideoCut = llVideoCut;
    this.llWeijinci = llWeijinci;
    this.llWeiyuanchuang = llWeiyuanchuang;
    this.rlBanner = rlBanner;
    this.tvTitleMark0 = tvTitleMark0;
    this.tvTitleMark1 = tvTitleMark1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root unparented and without LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent, for
    // bind; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_main_d_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps past the return below with id holding the lookup that failed; reaching the
    // return means every view was found.
    missingId: {
      id = R.id.banner;
      // findViewById's generic result is cast to the declared type on assignment, so a view with
      // this id of a different class fails with ClassCastException, not the missing-view message.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.ll_ai;
      LinearLayout llAi = rootView.findViewById(id);
      if (llAi == null) {
        break missingId;
      }

      id = R.id.ll_compare;
      LinearLayout llCompare = rootView.findViewById(id);
      if (llCompare == null) {
        break missingId;
      }

      id = R.id.ll_continue_write;
      LinearLayout llContinueWrite = rootView.findViewById(id);
      if (llContinueWrite == null) {
        break missingId;
      }

      id = R.id.ll_get_audio_file_text;
      LinearLayout llGetAudioFileText = rootView.findViewById(id);
      if (llGetAudioFileText == null) {
        break missingId;
      }

      id = R.id.ll_get_file_text;
      LinearLayout llGetFileText = rootView.findViewById(id);
      if (llGetFileText == null) {
        break missingId;
      }

      id = R.id.ll_get_float_window;
      LinearLayout llGetFloatWindow = rootView.findViewById(id);
      if (llGetFloatWindow == null) {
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

      id = R.id.ll_get_peiyin;
      LinearLayout llGetPeiyin = rootView.findViewById(id);
      if (llGetPeiyin == null) {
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

      id = R.id.ll_get_video;
      LinearLayout llGetVideo = rootView.findViewById(id);
      if (llGetVideo == null) {
        break missingId;
      }

      id = R.id.ll_tools_speek;
      LinearLayout llToolsSpeek = rootView.findViewById(id);
      if (llToolsSpeek == null) {
        break missingId;
      }

      id = R.id.ll_trans;
      LinearLayout llTrans = rootView.findViewById(id);
      if (llTrans == null) {
        break missingId;
      }

      id = R.id.ll_video_cut;
      LinearLayout llVideoCut = rootView.findViewById(id);
      if (llVideoCut == null) {
        break missingId;
      }

      id = R.id.ll_weijinci;
      LinearLayout llWeijinci = rootView.findViewById(id);
      if (llWeijinci == null) {
        break missingId;
      }

      id = R.id.ll_weiyuanchuang;
      LinearLayout llWeiyuanchuang = rootView.findViewById(id);
      if (llWeiyuanchuang == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = rootView.findViewById(id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tv_title_mark0;
      TextView tvTitleMark0 = rootView.findViewById(id);
      if (tvTitleMark0 == null) {
        break missingId;
      }

      id = R.id.tv_title_mark1;
      // The last lookup; on success id is never read again, since the return below leaves the
      // method.
      TextView tvTitleMark1 = rootView.findViewById(id);
      if (tvTitleMark1 == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-two lookups, so a root that is not a
      // LinearLayout raises ClassCastException only when no id was missing.
      return new ActivityMainDNewBinding((LinearLayout) rootView, banner, flBg, llAi, llCompare,
          llContinueWrite, llGetAudioFileText, llGetFileText, llGetFloatWindow, llGetImageText,
          llGetMd5, llGetPeiyin, llGetText, llGetTextFromNative, llGetVideo, llToolsSpeek, llTrans,
          llVideoCut, llWeijinci, llWeiyuanchuang, rlBanner, tvTitleMark0, tvTitleMark1);
    }
    // Example: if the first twenty lookups succeed but tv_title_mark0 is absent, id is
    // R.id.tv_title_mark0 at the break, tv_title_mark1 is never checked, and the message ends with
    // id/tv_title_mark0; a layout missing several ids therefore reports only the earliest one in
    // this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
