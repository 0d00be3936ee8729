/*
 * Gives typed access to the nineteen child views of the activity_from_share layout, whose root is
 * a LinearLayout; they include a SeekBar, a Button, two ImageViews and nine TextViews. The inflate
 * overloads create the tree and pass it to bind. bind looks up each view by id in a fixed order.
 * It either returns an instance with every field filled or throws a NullPointerException naming
 * the first view it could not find. Every field is final and set once, in the private constructor.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityFromShareBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts its argument to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final LinearLayout llGoNext;

  @NonNull
  public final LinearLayout llMusicInfo;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llStartAudio2txt;

  @NonNull
  public final RelativeLayout rlResult;

  /**
   * A plain SeekBar reference; no listener or range is set here, so the holder of the binding
   * handles all progress changes.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout settingsTop;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAudio2txt;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvGoNext;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvOnlyHigh;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTxt;

  /**
   * Only bind calls this, after every argument has passed its null check, which is what allows the
   * fields to be marked NonNull.
   */
  private ActivityFromShareBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
      @NonNull ImageView ivBack, @NonNull ImageView ivPlayer, @NonNull LinearLayout llGoNext,
      @NonNull LinearLayout llMusicInfo, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llStartAudio2txt, @NonNull RelativeLayout rlResult,
      @NonNull SeekBar seekBar, @NonNull RelativeLayout settingsTop, @NonNull TextView tvAction,
      @NonNull TextView tvAudio2txt, @NonNull TextView tvEnd, @NonNull TextView tvGoNext,
      @NonNull TextView tvLine, @NonNull TextView tvOnlyHigh, @NonNull TextView tvStart,
      @NonNull TextView tvTitle, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.ivBack = ivBack;
    this.ivPlayer = ivPlayer;
    this.llGoNext = llGoNext;
    this.llMusicInfo = llMusicInfo;
    this.llResult = llResult;
    this.llStartAudio2txt = llStartAudio2txt;
    this.rlResult = rlResult;
    this.seekBar = seekBar;
    this.settingsTop = settingsTop;
    this.tvAction = tvAction;
    this.tvAudio2txt = tvAudio2txt;
    this.tvEnd = tvEnd;
    this.tvGoNext = tvGoNext;
    this.tvLine = tvLine;
    this.tvOnlyHigh = tvOnlyHigh;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until the caller
   * places the view in a container.
   */
  @NonNull
  public static ActivityFromShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFromShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attach stays false so that inflate
    // returns the new root instead of the parent.
    View root = inflater.inflate(R.layout.activity_from_share, parent, false);
    // parent must be non-null here; a null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFromShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Labelled block: every lookup writes its id into id before checking the result, so a break
    // from any of them leaves the missing view's id for the error report after the block. Later
    // lookups are skipped once one fails.
    missingId: {
      id = R.id.btn_copy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = rootView.findViewById(id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ll_go_next;
      LinearLayout llGoNext = rootView.findViewById(id);
      if (llGoNext == null) {
        break missingId;
      }

      id = R.id.ll_music_info;
      LinearLayout llMusicInfo = rootView.findViewById(id);
      if (llMusicInfo == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_start_audio2txt;
      LinearLayout llStartAudio2txt = rootView.findViewById(id);
      if (llStartAudio2txt == null) {
        break missingId;
      }

      id = R.id.rl_result;
      RelativeLayout rlResult = rootView.findViewById(id);
      if (rlResult == null) {
        break missingId;
      }

      // As with every lookup, a view with this id but another class fails the typed assignment
      // with a ClassCastException, not with the missing-view message.
      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.settings_top;
      RelativeLayout settingsTop = rootView.findViewById(id);
      if (settingsTop == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_audio2txt;
      TextView tvAudio2txt = rootView.findViewById(id);
      if (tvAudio2txt == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_go_next;
      TextView tvGoNext = rootView.findViewById(id);
      if (tvGoNext == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_only_high;
      TextView tvOnlyHigh = rootView.findViewById(id);
      if (tvOnlyHigh == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass; the cast requires rootView itself to be a
      // LinearLayout.
      return new ActivityFromShareBinding((LinearLayout) rootView, btnCopy, ivBack, ivPlayer,
          llGoNext, llMusicInfo, llResult, llStartAudio2txt, rlResult, seekBar, settingsTop,
          tvAction, tvAudio2txt, tvEnd, tvGoNext, tvLine, tvOnlyHigh, tvStart, tvTitle, tvTxt);
    }
    // Example: if every view up to seek_bar exists but settings_top does not, id holds
    // R.id.settings_top, and that resource's name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
