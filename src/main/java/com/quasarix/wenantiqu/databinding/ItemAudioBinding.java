/*
 * Binds the item_audio layout to typed fields. inflate builds the view tree from that layout and
 * hands it to bind, which looks up each child by id and fails on the first one missing. The
 * private constructor then stores the results, so callers reach the button, the image and the
 * three text views without calling findViewById themselves. The root is a RelativeLayout that also
 * serves as rlMusicItem. Every field is final, so one instance stays tied to the single tree it
 * was built from.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ItemAudioBinding implements ViewBinding {
  /**
   * The top view of the bound tree, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRightNowUse;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child. Changing its layout or listeners therefore affects the whole item.
   */
  @NonNull
  public final RelativeLayout rlMusicItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  private ItemAudioBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRightNowUse,
      @NonNull ImageView ivPlayer, @NonNull RelativeLayout rlMusicItem, @NonNull TextView tvName,
      @NonNull TextView tvPath, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnRightNowUse = btnRightNowUse;
    this.ivPlayer = ivPlayer;
    this.rlMusicItem = rlMusicItem;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that one tree can go to bind, while a non-null parent still
    // supplies layout params for the root. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order: button, image, name, path, size. It stops at the first
   * missing id. For example, if iv_player is absent, tv_name and the later ids are never checked
   * and the message names iv_player. A root that is not a RelativeLayout fails the cast with a
   * ClassCastException.
   */
  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_right_now_use;
      Button btnRightNowUse = rootView.findViewById(id);
      if (btnRightNowUse == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = rootView.findViewById(id);
      if (ivPlayer == null) {
        break missingId;
      }

      RelativeLayout rlMusicItem = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemAudioBinding((RelativeLayout) rootView, btnRightNowUse, ivPlayer, rlMusicItem,
          tvName, tvPath, tvSize);
    }
    // Turns the numeric id into its full resource name, so the message says which view is absent
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
