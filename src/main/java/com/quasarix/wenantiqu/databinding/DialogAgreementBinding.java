/*
 * Binds the dialog_agreement layout, exposing its buttons, title and two agreement texts as final
 * fields. The inflate overloads build the view tree and delegate to bind. bind looks up each child
 * in order, stops at the first one absent and throws a NullPointerException carrying that id's
 * resource name. The root must be a LinearLayout, and it also serves as the layout field.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class DialogAgreementBinding implements ViewBinding {
  /**
   * The root object passed to bind, returned as-is by getRoot for adding the dialog's content to a
   * window or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnNo;

  /**
   * Filled with the root view itself, not found by id, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Only bind constructs instances, and it does so only after every lookup succeeded.
   */
  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnNo, @NonNull LinearLayout layout, @NonNull LinearLayout llLayout,
      @NonNull TextView title, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnNo = btnNo;
    this.layout = layout;
    this.llLayout = llLayout;
    this.title = title;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order with id updated before each, so on a break id names the first
    // absent view; a view of the wrong class throws ClassCastException at its cast instead.
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = (TextView) rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_no;
      TextView btnNo = (TextView) rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      // A direct cast of the root that cannot break out; it throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.ll_layout;
      LinearLayout llLayout = (LinearLayout) rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = (TextView) rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = (TextView) rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new DialogAgreementBinding((LinearLayout) rootView, btnAgree, btnNo, layout, llLayout,
          title, tvPrivacyAgreement, tvUserAgreement);
    }
    // Resolves the id to its package:type/entry name, so an absent btn_no view gives a message
    // ending in :id/btn_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
