/*
 * Resolves the views of a LinearLayout-rooted form: a button, three RelativeLayout rows, an image,
 * an EditText, a CircleImageView and a text view. It also takes in an included title bar, which
 * becomes a nested LayoutBaseTitleBinding rather than a bare view. inflate hands the tree to bind,
 * which checks each id in field order. The title bar's own four views are checked by
 * LayoutBaseTitleBinding.bind partway through that sequence, so a failure there surfaces before
 * the later ids here are looked up.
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
import com.quasarix.wenantiqu.widgets.CircleImageView;

public final class LayoutEditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditSave;

  @NonNull
  public final RelativeLayout genderlayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivGo;

  /**
   * A nested binding, not a View: its getRoot gives the LinearLayout with id ll_title, and its
   * fields reach that bar's image, container and texts.
   */
  @NonNull
  public final LayoutBaseTitleBinding llTitle;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final RelativeLayout nicknameLayout;

  @NonNull
  public final CircleImageView srivEditHeader;

  @NonNull
  public final TextView tvEditGender;

  private LayoutEditInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditSave,
      @NonNull RelativeLayout genderlayout, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView ivGo, @NonNull LayoutBaseTitleBinding llTitle, @NonNull EditText nickname,
      @NonNull RelativeLayout nicknameLayout, @NonNull CircleImageView srivEditHeader,
      @NonNull TextView tvEditGender) {
    this.rootView = rootView;
    this.btnEditSave = btnEditSave;
    this.genderlayout = genderlayout;
    this.headerLayout = headerLayout;
    this.ivGo = ivGo;
    this.llTitle = llTitle;
    this.nickname = nickname;
    this.nicknameLayout = nicknameLayout;
    this.srivEditHeader = srivEditHeader;
    this.tvEditGender = tvEditGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unapplied until the caller attaches the
    // view with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always receives this layout's own root; attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditInfoBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, the code after this block knows exactly which
    // view was absent when a break occurs.
    missingId: {
      id = R.id.btn_edit_save;
      Button btnEditSave = rootView.findViewById(id);
      if (btnEditSave == null) {
        break missingId;
      }

      id = R.id.genderlayout;
      RelativeLayout genderlayout = rootView.findViewById(id);
      if (genderlayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // Found as a plain View because the included layout is bound separately below; only its
      // existence is checked here.
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      // Delegates to LayoutBaseTitleBinding.bind, which throws its own NullPointerException if,
      // say, tv_right is missing inside the bar; that message names tv_right, not ll_title, and
      // nickname and later ids are never checked.
      LayoutBaseTitleBinding binding_llTitle = LayoutBaseTitleBinding.bind(llTitle);

      id = R.id.nickname;
      EditText nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nicknameLayout;
      RelativeLayout nicknameLayout = rootView.findViewById(id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.sriv_edit_header;
      // CircleImageView is a project widget; the generic findViewById result is cast to it, so a
      // view with this id of another type throws ClassCastException.
      CircleImageView srivEditHeader = rootView.findViewById(id);
      if (srivEditHeader == null) {
        break missingId;
      }

      id = R.id.tv_edit_gender;
      TextView tvEditGender = rootView.findViewById(id);
      if (tvEditGender == null) {
        break missingId;
      }

      // The outer root must be a LinearLayout; the cast happens only after all nine lookups and
      // the nested bind succeed.
      return new LayoutEditInfoBinding((LinearLayout) rootView, btnEditSave, genderlayout,
          headerLayout, ivGo, binding_llTitle, nickname, nicknameLayout, srivEditHeader,
          tvEditGender);
    }
    // Example: with only sriv_edit_header absent, id holds R.id.sriv_edit_header and the message
    // ends with "<package>:id/sriv_edit_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
