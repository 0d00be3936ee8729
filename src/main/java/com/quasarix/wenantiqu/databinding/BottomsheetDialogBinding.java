/*
 * Binds the bottomsheet_dialog layout to typed final fields. The layout has a RelativeLayout root
 * with two buttons, an image view, two layouts, four seek bars and four text views. inflate
 * produces the tree and returns bind's result for its root. bind looks up all thirteen ids in
 * alphabetical resource order and builds the binding only if every lookup succeeds. No listeners,
 * ranges or text are set here; the binding only holds references.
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

public final class BottomsheetDialogBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView dialogBottomsheetManger;

  @NonNull
  public final RelativeLayout dialogBottomsheetRlTitle;

  @NonNull
  public final LinearLayout llBg;

  /**
   * The four seek bars are plain references; bind checks only that they exist, not their max or
   * progress.
   */
  @NonNull
  public final SeekBar sbMusic;

  @NonNull
  public final SeekBar sbPitch;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvMusicVolumeValue;

  @NonNull
  public final TextView tvPitch;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvVolume;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private BottomsheetDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDefault,
      @NonNull Button btnSave, @NonNull ImageView dialogBottomsheetManger,
      @NonNull RelativeLayout dialogBottomsheetRlTitle, @NonNull LinearLayout llBg,
      @NonNull SeekBar sbMusic, @NonNull SeekBar sbPitch, @NonNull SeekBar sbSpeed,
      @NonNull SeekBar sbVolume, @NonNull TextView tvMusicVolumeValue, @NonNull TextView tvPitch,
      @NonNull TextView tvSpeed, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.btnDefault = btnDefault;
    this.btnSave = btnSave;
    this.dialogBottomsheetManger = dialogBottomsheetManger;
    this.dialogBottomsheetRlTitle = dialogBottomsheetRlTitle;
    this.llBg = llBg;
    this.sbMusic = sbMusic;
    this.sbPitch = sbPitch;
    this.sbSpeed = sbSpeed;
    this.sbVolume = sbVolume;
    this.tvMusicVolumeValue = tvMusicVolumeValue;
    this.tvPitch = tvPitch;
    this.tvSpeed = tvSpeed;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView is called on it. The
   * inflater never attaches, so bind always wraps the layout root whichever branch runs.
   */
  @NonNull
  public static BottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block turns each null lookup into a jump to the error path. For example, if the
   * layout lacked sb_speed and tv_pitch, the first seven lookups would succeed, id would hold
   * R.id.sb_speed at the break, and only that name would appear in the message.
   */
  @NonNull
  public static BottomsheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_default;
      Button btnDefault = rootView.findViewById(id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dialog_bottomsheet_manger;
      ImageView dialogBottomsheetManger = rootView.findViewById(id);
      if (dialogBottomsheetManger == null) {
        break missingId;
      }

      id = R.id.dialog_bottomsheet_rl_title;
      RelativeLayout dialogBottomsheetRlTitle = rootView.findViewById(id);
      if (dialogBottomsheetRlTitle == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.sb_music;
      SeekBar sbMusic = rootView.findViewById(id);
      if (sbMusic == null) {
        break missingId;
      }

      id = R.id.sb_pitch;
      SeekBar sbPitch = rootView.findViewById(id);
      if (sbPitch == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      SeekBar sbSpeed = rootView.findViewById(id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = rootView.findViewById(id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tv_music_volume_value;
      TextView tvMusicVolumeValue = rootView.findViewById(id);
      if (tvMusicVolumeValue == null) {
        break missingId;
      }

      id = R.id.tv_pitch;
      TextView tvPitch = rootView.findViewById(id);
      if (tvPitch == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups; the RelativeLayout cast can still throw
      // ClassCastException if the root is another type.
      return new BottomsheetDialogBinding((RelativeLayout) rootView, btnDefault, btnSave,
          dialogBottomsheetManger, dialogBottomsheetRlTitle, llBg, sbMusic, sbPitch, sbSpeed,
          sbVolume, tvMusicVolumeValue, tvPitch, tvSpeed, tvVolume);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
