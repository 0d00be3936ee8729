/*
 * Binds the fragment_video_result layout, whose root must be a RelativeLayout, to a save button, a
 * JCVideoPlayerStandard player and a RelativeLayout container. inflate builds the tree and passes
 * its root to bind. bind looks up btn_save, playerstandard and rl_video in that order, and either
 * constructs the binding or throws a NullPointerException naming the first missing ID. lytSplash
 * is the root itself, not a separate child.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public final class FragmentVideoResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Never looked up by ID. bind assigns the root view itself, so this field is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout lytSplash;

  @NonNull
  public final JCVideoPlayerStandard playerstandard;

  @NonNull
  public final RelativeLayout rlVideo;

  private FragmentVideoResultBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull RelativeLayout lytSplash, @NonNull JCVideoPlayerStandard playerstandard,
      @NonNull RelativeLayout rlVideo) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.lytSplash = lytSplash;
    this.playerstandard = playerstandard;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The root is attached by addView so that bind
    // gets it, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // A break leaves id at the failed lookup. If btn_save is found but playerstandard is not, the
    // message names playerstandard and rl_video is never looked up.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // Taken directly from the root, so there is no lookup and no null check. A root that is not
      // a RelativeLayout throws ClassCastException here, before playerstandard is looked up.
      RelativeLayout lytSplash = (RelativeLayout) rootView;

      id = R.id.playerstandard;
      JCVideoPlayerStandard playerstandard = rootView.findViewById(id);
      if (playerstandard == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      return new FragmentVideoResultBinding((RelativeLayout) rootView, btnSave, lytSplash,
          playerstandard, rlVideo);
    }
    // Runs only after a break. getResourceName gives package:type/entry, so the message ends with
    // an entry such as id/rl_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
