/*
 * Holds direct references to the fourteen views of the activity_peiyin_result layout and to its
 * LinearLayout root, so callers read fields instead of searching the tree again. Both inflate
 * methods build the view tree and pass it to bind. bind finds each required view by id in a fixed
 * order and stops at the first one absent, then either constructs the binding or throws with the
 * missing id's name. All fields are final and are set only by the private constructor.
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

public final class ActivityPeiyinResultBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it, and it is never looked up by id because bind
   * receives it directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final LinearLayout llMusicInfo;

  @NonNull
  public final RelativeLayout rlLeftBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvShowContent;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitleDownload;

  /**
   * Private, so an instance can only come from bind or from the inflate methods that call it; bind
   * has already null-checked every argument.
   */
  private ActivityPeiyinResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnSave, @NonNull ImageView ivLeft, @NonNull ImageView ivPlayer,
      @NonNull LinearLayout llMusicInfo, @NonNull RelativeLayout rlLeftBack,
      @NonNull RelativeLayout rlTop, @NonNull SeekBar seekBar, @NonNull TextView tvBaseTitle,
      @NonNull TextView tvEnd, @NonNull TextView tvLine, @NonNull TextView tvShowContent,
      @NonNull TextView tvStart, @NonNull TextView tvTitleDownload) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnSave = btnSave;
    this.ivLeft = ivLeft;
    this.ivPlayer = ivPlayer;
    this.llMusicInfo = llMusicInfo;
    this.rlLeftBack = rlLeftBack;
    this.rlTop = rlTop;
    this.seekBar = seekBar;
    this.tvBaseTitle = tvBaseTitle;
    this.tvEnd = tvEnd;
    this.tvLine = tvLine;
    this.tvShowContent = tvShowContent;
    this.tvStart = tvStart;
    this.tvTitleDownload = tvTitleDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters and the root stays
   * detached.
   */
  @NonNull
  public static ActivityPeiyinResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeiyinResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With true,
    // inflate would return the parent rather than the new view, and bind needs the new view. Here
    // the parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_peiyin_result, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeiyinResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break out of the labeled block it names the
    // first view that was not found.
    int id;
    // Each step assigns id before searching, so any null result can break out and leave that id
    // behind. Lookups run in the listed order. If btn_copy, btn_save and iv_left are present but
    // iv_player is not, the block exits at the fourth check and the error names iv_player, even if
    // later views are absent too.
    missingId: {
      id = R.id.btn_copy;
      // findViewById searches rootView and its descendants. If the view with this id has a
      // different class, the cast throws ClassCastException before the null check is reached.
      Button btnCopy = (Button) rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = (ImageView) rootView.findViewById(id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ll_music_info;
      LinearLayout llMusicInfo = (LinearLayout) rootView.findViewById(id);
      if (llMusicInfo == null) {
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

      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      TextView tvBaseTitle = (TextView) rootView.findViewById(id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = (TextView) rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_show_content;
      TextView tvShowContent = (TextView) rootView.findViewById(id);
      if (tvShowContent == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title_download;
      TextView tvTitleDownload = (TextView) rootView.findViewById(id);
      if (tvTitleDownload == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root itself must be a LinearLayout
      // or this cast throws ClassCastException.
      return new ActivityPeiyinResultBinding((LinearLayout) rootView, btnCopy, btnSave, ivLeft,
          ivPlayer, llMusicInfo, rlLeftBack, rlTop, seekBar, tvBaseTitle, tvEnd, tvLine,
          tvShowContent, tvStart, tvTitleDownload);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // shows id/iv_player rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
