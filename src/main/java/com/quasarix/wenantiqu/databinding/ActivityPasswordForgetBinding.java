/*
 * Binds activity_password_forget: the inflate methods create the tree, and bind collects a text
 * view, a button and four edit texts, and wraps the included ll_title view in a
 * LayoutBaseTitleBinding. Lookups run in a fixed order and end at the first view not found, which
 * becomes a NullPointerException. On success the private constructor stores each view, and the
 * root is reachable both by getRoot and by the public root field.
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

public final class ActivityPasswordForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetsms;

  @NonNull
  public final Button btnPasswordForget;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordNew;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  /**
   * The title block is held as its own binding, built from the ll_title view by
   * LayoutBaseTitleBinding.bind, so its children are reached through this field.
   */
  @NonNull
  public final LayoutBaseTitleBinding llTitle;

  /**
   * Refers to the same LinearLayout as rootView; it gives public field access to what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityPasswordForgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetsms, @NonNull Button btnPasswordForget,
      @NonNull EditText etPassword, @NonNull EditText etPasswordNew, @NonNull EditText etPhone,
      @NonNull EditText etSms, @NonNull LayoutBaseTitleBinding llTitle, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnGetsms = btnGetsms;
    this.btnPasswordForget = btnPasswordForget;
    this.etPassword = etPassword;
    this.etPasswordNew = etPasswordNew;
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
  public static ActivityPasswordForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root is neither
    // measured against a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call and done below by addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_password_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordForgetBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so after a break id names the first view found missing; for
    // example, if et_phone and et_sms are both absent, only et_phone is reported.
    missingId: {
      id = R.id.btn_getsms;
      TextView btnGetsms = rootView.findViewById(id);
      if (btnGetsms == null) {
        break missingId;
      }

      id = R.id.btn_password_forget;
      Button btnPasswordForget = rootView.findViewById(id);
      if (btnPasswordForget == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_new;
      EditText etPasswordNew = rootView.findViewById(id);
      if (etPasswordNew == null) {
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
      // Only a View is needed here, because the nested binding resolves this view's own children.
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      LayoutBaseTitleBinding binding_llTitle = LayoutBaseTitleBinding.bind(llTitle);

      // This cast needs a LinearLayout top element, otherwise a ClassCastException is thrown even
      // though every child was found.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityPasswordForgetBinding((LinearLayout) rootView, btnGetsms, btnPasswordForget,
          etPassword, etPasswordNew, etPhone, etSms, binding_llTitle, root);
    }
    // getResourceName maps the id to a name, so the exception tells which required view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
