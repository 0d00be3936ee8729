/*
 * Holds typed references to the views of the activity_settings layout, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up fifteen child ids in a fixed order under the root and returns a binding only when
 * each one is found. On the first absent id it throws a NullPointerException that names that id.
 * Fields are final and set once in the private constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

/**
 * Because the constructor is private, instances come only from bind, and the root is reachable
 * through getRoot.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout only after all child lookups succeed, so a
   * root of another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llBody;

  @NonNull
  public final RelativeLayout settingsTop;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvPrivateSetting;

  @NonNull
  public final TextView tvSuanfa;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views that bind has already found and checked, and does no lookup or check of its own.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llBody, @NonNull RelativeLayout settingsTop,
      @NonNull TextView tvAbout, @NonNull TextView tvAction, @NonNull TextView tvAgreement,
      @NonNull TextView tvChangePassword, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvIcp, @NonNull TextView tvLogout,
      @NonNull TextView tvPrivate, @NonNull TextView tvPrivateSetting, @NonNull TextView tvSuanfa,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBody = llBody;
    this.settingsTop = settingsTop;
    this.tvAbout = tvAbout;
    this.tvAction = tvAction;
    this.tvAgreement = tvAgreement;
    this.tvChangePassword = tvChangePassword;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvIcp = tvIcp;
    this.tvLogout = tvLogout;
    this.tvPrivate = tvPrivate;
    this.tvPrivateSetting = tvPrivateSetting;
    this.tvSuanfa = tvSuanfa;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to derive the root's layout
   * parameters.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout's own root rather than the
    // parent. When a parent is given, it only supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and its descendants, so a view with the same id outside
   * this subtree is not found.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // not found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_body;
      ConstraintLayout llBody = rootView.findViewById(id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.settings_top;
      RelativeLayout settingsTop = rootView.findViewById(id);
      if (settingsTop == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = rootView.findViewById(id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = rootView.findViewById(id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = rootView.findViewById(id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_private_setting;
      TextView tvPrivateSetting = rootView.findViewById(id);
      if (tvPrivateSetting == null) {
        break missingId;
      }

      id = R.id.tv_suanfa;
      TextView tvSuanfa = rootView.findViewById(id);
      if (tvSuanfa == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, ivBack, llBody, settingsTop,
          tvAbout, tvAction, tvAgreement, tvChangePassword, tvCurrentVersion, tvDeleteAccount,
          tvIcp, tvLogout, tvPrivate, tvPrivateSetting, tvSuanfa, tvTitle);
    }
    // Example: if iv_back, ll_body and settings_top are found but tv_about is not, id still holds
    // R.id.tv_about, and the message ends with the resource name of that id rather than its
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
