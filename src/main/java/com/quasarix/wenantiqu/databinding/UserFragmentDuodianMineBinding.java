/*
 * Binds the user_fragment_duodian_mine layout, which has 23 child views under a RelativeLayout
 * root. Among them are a Button, a DuoDianLayout, a DuoDianScrollView, a CircleImageView and a
 * RoundImageView, plus plain image views, containers and seven text views. inflate builds the tree
 * and passes its root to bind. bind checks all 23 ids in field order and calls the constructor
 * only when every one is present. The first missing id ends binding with an exception that names
 * it, so callers never see a binding with null fields.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.widgets.CircleImageView;
import com.quasarix.wenantiqu.widgets.DuoDianLayout;
import com.quasarix.wenantiqu.widgets.DuoDianScrollView;
import com.quasarix.wenantiqu.widgets.RoundImageView;

public final class UserFragmentDuodianMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRecharge;

  /**
   * Typed as DuoDianLayout, so the view under change_lin must be that class or a subclass.
   * Otherwise bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final DuoDianLayout changeLin;

  /**
   * Must be a CircleImageView in the layout. A plain ImageView with this id would fail the cast in
   * bind.
   */
  @NonNull
  public final CircleImageView circleImageViewMyImg;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * csOpenedVip is a RelativeLayout while csVip is a LinearLayout, despite the shared prefix. Each
   * field's type must match the element actually used in the layout.
   */
  @NonNull
  public final RelativeLayout csOpenedVip;

  @NonNull
  public final LinearLayout csVip;

  @NonNull
  public final FrameLayout flVip;

  /**
   * The view under iv_ad must be a RoundImageView for bind to succeed.
   */
  @NonNull
  public final RoundImageView ivAd;

  @NonNull
  public final ImageView ivChangepassword;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivVip;

  /**
   * llChangepassword and llEdit are ConstraintLayouts even though their names start with ll. bind
   * casts by the field type, not by the name.
   */
  @NonNull
  public final ConstraintLayout llChangepassword;

  @NonNull
  public final ConstraintLayout llEdit;

  /**
   * The scroll container is the custom DuoDianScrollView, so replacing it in the layout with a
   * plain ScrollView breaks bind.
   */
  @NonNull
  public final DuoDianScrollView mainScroll;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView textViewMyName;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewVips;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipHint;

  @NonNull
  public final TextView tvVipTips;

  /**
   * Takes 24 references, the root followed by the 23 children in field order. bind passes them by
   * position, so swapping two parameters of the same type would silently swap views without a
   * compile error.
   */
  private UserFragmentDuodianMineBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRecharge, @NonNull DuoDianLayout changeLin,
      @NonNull CircleImageView circleImageViewMyImg, @NonNull ConstraintLayout clHeader,
      @NonNull RelativeLayout csOpenedVip, @NonNull LinearLayout csVip, @NonNull FrameLayout flVip,
      @NonNull RoundImageView ivAd, @NonNull ImageView ivChangepassword, @NonNull ImageView ivEdit,
      @NonNull ImageView ivVip, @NonNull ConstraintLayout llChangepassword,
      @NonNull ConstraintLayout llEdit, @NonNull DuoDianScrollView mainScroll,
      @NonNull RelativeLayout rlLogout, @NonNull RelativeLayout rlTop,
      @NonNull TextView textViewMyName, @NonNull TextView textViewPhone,
      @NonNull TextView textViewVips, @NonNull TextView tvEdit, @NonNull TextView tvVersion,
      @NonNull TextView tvVipHint, @NonNull TextView tvVipTips) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.changeLin = changeLin;
    this.circleImageViewMyImg = circleImageViewMyImg;
    this.clHeader = clHeader;
    this.csOpenedVip = csOpenedVip;
    this.csVip = csVip;
    this.flVip = flVip;
    this.ivAd = ivAd;
    this.ivChangepassword = ivChangepassword;
    this.ivEdit = ivEdit;
    this.ivVip = ivVip;
    this.llChangepassword = llChangepassword;
    this.llEdit = llEdit;
    this.mainScroll = mainScroll;
    this.rlLogout = rlLogout;
    this.rlTop = rlTop;
    this.textViewMyName = textViewMyName;
    this.textViewPhone = textViewPhone;
    this.textViewVips = textViewVips;
    this.tvEdit = tvEdit;
    this.tvVersion = tvVersion;
    this.tvVipHint = tvVipHint;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentDuodianMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied until a caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentDuodianMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's RelativeLayout and not the
    // parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.user_fragment_duodian_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentDuodianMineBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow this order. If btn_recharge and tv_version are both missing, only
      // btn_recharge is reported.
      id = R.id.btn_recharge;
      Button btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.change_lin;
      DuoDianLayout changeLin = rootView.findViewById(id);
      if (changeLin == null) {
        break missingId;
      }

      // The id name mixes camel case and underscores, and it must match the layout's id exactly.
      id = R.id.circleImageView_my_img;
      CircleImageView circleImageViewMyImg = rootView.findViewById(id);
      if (circleImageViewMyImg == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cs_opened_vip;
      RelativeLayout csOpenedVip = rootView.findViewById(id);
      if (csOpenedVip == null) {
        break missingId;
      }

      id = R.id.cs_vip;
      LinearLayout csVip = rootView.findViewById(id);
      if (csVip == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = rootView.findViewById(id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      RoundImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_changepassword;
      ImageView ivChangepassword = rootView.findViewById(id);
      if (ivChangepassword == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_changepassword;
      ConstraintLayout llChangepassword = rootView.findViewById(id);
      if (llChangepassword == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      ConstraintLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.main_scroll;
      // findViewById also searches rootView itself. The scroll view is therefore found wherever it
      // sits in the tree, as long as it carries this id.
      DuoDianScrollView mainScroll = rootView.findViewById(id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = rootView.findViewById(id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.textView_my_name;
      TextView textViewMyName = rootView.findViewById(id);
      if (textViewMyName == null) {
        break missingId;
      }

      id = R.id.textView_phone;
      TextView textViewPhone = rootView.findViewById(id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textView_vips;
      TextView textViewVips = rootView.findViewById(id);
      if (textViewVips == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      TextView tvVipHint = rootView.findViewById(id);
      if (tvVipHint == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      // This is the last of the 23 checks. Passing it means every field below is non-null.
      TextView tvVipTips = rootView.findViewById(id);
      if (tvVipTips == null) {
        break missingId;
      }

      // The last seven arguments are all TextViews, so their order here must match the constructor
      // exactly, or the text views are bound to the wrong fields.
      return new UserFragmentDuodianMineBinding((RelativeLayout) rootView, btnRecharge, changeLin,
          circleImageViewMyImg, clHeader, csOpenedVip, csVip, flVip, ivAd, ivChangepassword, ivEdit,
          ivVip, llChangepassword, llEdit, mainScroll, rlLogout, rlTop, textViewMyName,
          textViewPhone, textViewVips, tvEdit, tvVersion, tvVipHint, tvVipTips);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name, so the
    // message says which of the 23 views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
