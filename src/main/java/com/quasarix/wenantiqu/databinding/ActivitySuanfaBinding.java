/*
 * Holds typed references to the activity_suanfa layout's back icon, body, top bar and text rows.
 * The static inflate overloads build the view tree and pass it to bind. bind looks up fourteen
 * child ids in a fixed order under the root and returns a binding only when each one is found. At
 * the first absent id it throws a NullPointerException naming that id. The root is kept in a
 * private field and returned by getRoot.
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
 * The constructor is private, so bind is the way to create an instance; the public final fields
 * are then read directly.
 */
public final class ActivitySuanfaBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout in its return statement, so a root of another
   * class throws ClassCastException only after every lookup succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * findViewById's result is cast to this type on assignment, so a view with id ll_body of another
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBody;

  @NonNull
  public final RelativeLayout settingsTop;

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
  public final TextView tvGoSearch;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvPrivateSetting;

  @NonNull
  public final TextView tvSuanfa;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views that bind resolved, with no checks of its own.
   */
  private ActivitySuanfaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llBody, @NonNull RelativeLayout settingsTop,
      @NonNull TextView tvAction, @NonNull TextView tvAgreement,
      @NonNull TextView tvChangePassword, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvGoSearch, @NonNull TextView tvIcp,
      @NonNull TextView tvPrivate, @NonNull TextView tvPrivateSetting, @NonNull TextView tvSuanfa,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBody = llBody;
    this.settingsTop = settingsTop;
    this.tvAction = tvAction;
    this.tvAgreement = tvAgreement;
    this.tvChangePassword = tvChangePassword;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvGoSearch = tvGoSearch;
    this.tvIcp = tvIcp;
    this.tvPrivate = tvPrivate;
    this.tvPrivateSetting = tvPrivateSetting;
    this.tvSuanfa = tvSuanfa;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to take the root's layout parameters.
   */
  @NonNull
  public static ActivitySuanfaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuanfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the call returns the layout's root rather than the parent. The
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_suanfa, parent, false);
    // If attachToParent is true and parent is null, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants only, so ids are resolved within this
   * subtree.
   */
  @NonNull
  public static ActivitySuanfaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the view that
    // was not found.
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

      id = R.id.tv_go_search;
      TextView tvGoSearch = rootView.findViewById(id);
      if (tvGoSearch == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = rootView.findViewById(id);
      if (tvIcp == null) {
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

      // This is reached only after all fourteen lookups succeeded.
      return new ActivitySuanfaBinding((LinearLayout) rootView, ivBack, llBody, settingsTop,
          tvAction, tvAgreement, tvChangePassword, tvCurrentVersion, tvDeleteAccount, tvGoSearch,
          tvIcp, tvPrivate, tvPrivateSetting, tvSuanfa, tvTitle);
    }
    // Example: if the first eight views are found but tv_go_search is not, id holds
    // R.id.tv_go_search, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
