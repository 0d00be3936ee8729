/*
 * Binds activity_password_change_first: inflate builds the tree, and bind finds a text view, a
 * button and four edit texts, plus the included ll_title view. That view is passed to
 * LayoutBaseTitleBinding.bind, so its own children are reached through a nested binding. Callers
 * read every view from the final fields, and the root from both getRoot and the public root field.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityPasswordChangeFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetsms;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordComfirm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  /**
   * A nested binding rather than a view; its children are resolved by LayoutBaseTitleBinding.bind,
   * which runs only after the ll_title lookup here succeeds.
   */
  @NonNull
  public final LayoutBaseTitleBinding llTitle;

  /**
   * The same object as rootView, exposed as a public field, so it gives the same LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityPasswordChangeFirstBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetsms, @NonNull Button btnNext, @NonNull EditText etPassword,
      @NonNull EditText etPasswordComfirm, @NonNull EditText etPhone, @NonNull EditText etSms,
      @NonNull LayoutBaseTitleBinding llTitle, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnGetsms = btnGetsms;
    this.btnNext = btnNext;
    this.etPassword = etPassword;
    this.etPasswordComfirm = etPasswordComfirm;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.llTitle = llTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordChangeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordChangeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout parameters apply to the root without attaching it; when
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_password_change_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordChangeFirstBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so only the earliest missing id in this order is reported,
    // even if later ones are missing too.
    missingId: {
      id = R.id.btn_getsms;
      TextView btnGetsms = rootView.findViewById(id);
      if (btnGetsms == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_comfirm;
      EditText etPasswordComfirm = rootView.findViewById(id);
      if (etPasswordComfirm == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = rootView.findViewById(id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // Found as a plain View, since only the nested binding below needs its concrete type.
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      LayoutBaseTitleBinding binding_llTitle = LayoutBaseTitleBinding.bind(llTitle);

      // A top element that is not a LinearLayout throws ClassCastException here, after every
      // lookup has already passed.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityPasswordChangeFirstBinding((LinearLayout) rootView, btnGetsms, btnNext,
          etPassword, etPasswordComfirm, etPhone, etSms, binding_llTitle, root);
    }
    // The message carries the resource name of the id left in id by the last lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
