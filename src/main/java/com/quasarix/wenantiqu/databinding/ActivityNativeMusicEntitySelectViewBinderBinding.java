/*
 * Binds the activity_native_music_entity_select_view_binder layout, whose root must be a
 * RelativeLayout, to typed fields for a button, an image view, three text views and the root
 * layout. Both inflate overloads inflate that layout and call bind. bind looks up five children by
 * id in declaration order, reuses the root for rlMusicItem, and throws on the first id it cannot
 * find.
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

public final class ActivityNativeMusicEntitySelectViewBinderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRightNowUse;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout rlMusicItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  private ActivityNativeMusicEntitySelectViewBinderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRightNowUse, @NonNull ImageView ivPlayer,
      @NonNull RelativeLayout rlMusicItem, @NonNull TextView tvName, @NonNull TextView tvPath,
      @NonNull TextView tvSize) {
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
  public static ActivityNativeMusicEntitySelectViewBinderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeMusicEntitySelectViewBinderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the parent only informs the layout params.
    // attachToParent true then relies on addView and a non-null parent.
    View root = inflater.inflate(R.layout.activity_native_music_entity_select_view_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeMusicEntitySelectViewBinderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was missing. If
    // tv_name is absent, tv_path and tv_size are never looked up.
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

      // This step has no null check because the root itself fills the field. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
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

      return new ActivityNativeMusicEntitySelectViewBinderBinding((RelativeLayout) rootView,
          btnRightNowUse, ivPlayer, rlMusicItem, tvName, tvPath, tvSize);
    }
    // The failing numeric id is turned into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
