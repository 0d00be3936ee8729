/*
 * Wraps an inflated activity_login layout in one object that holds typed view references, one
 * nested binding and the root. inflate creates the tree and then calls bind. bind finds each id
 * under the root in order and fails fast with a NullPointerException that names the first one
 * missing. The view under ll_title is not stored directly: it is handed to
 * LayoutBaseTitleBinding.bind, and the resulting binding is kept as llTitle.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkBoxCheck;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llSetPassword;

  /**
   * A nested binding rather than a view, built from the view found under ll_title; reach its inner
   * views through this object.
   */
  @NonNull
  public final LayoutBaseTitleBinding llTitle;

  /**
   * Aliases rootView: bind casts the root view and stores the same instance here and as the value
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvForgotPassword2;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocol2;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private; called only from bind once every lookup, including the nested title binding, has
   * succeeded.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox checkBoxCheck, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull LinearLayout llSetPassword, @NonNull LayoutBaseTitleBinding llTitle,
      @NonNull RelativeLayout root, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvForgotPassword2, @NonNull TextView tvProtocol,
      @NonNull TextView tvProtocol2, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkBoxCheck = checkBoxCheck;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.llSetPassword = llSetPassword;
    this.llTitle = llTitle;
    this.root = root;
    this.tvForgotPassword = tvForgotPassword;
    this.tvForgotPassword2 = tvForgotPassword2;
    this.tvProtocol = tvProtocol;
    this.tvProtocol2 = tvProtocol2;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root for bind even when a parent
    // is given; attaching happens afterwards, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkBox_check;
      CheckBox checkBoxCheck = rootView.findViewById(id);
      if (checkBoxCheck == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_set_password;
      LinearLayout llSetPassword = rootView.findViewById(id);
      if (llSetPassword == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // Kept as a plain View because it is only passed on to the nested binding's bind.
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      // The ll_title view was null-checked above like the others, but any exception thrown while
      // binding inside it comes from LayoutBaseTitleBinding.bind and propagates unchanged, not
      // through this method's missing-id message.
      LayoutBaseTitleBinding binding_llTitle = LayoutBaseTitleBinding.bind(llTitle);

      // Cast before the remaining lookups: a root that is not a RelativeLayout raises
      // ClassCastException here, after the title binding has already been built.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password2;
      TextView tvForgotPassword2 = rootView.findViewById(id);
      if (tvForgotPassword2 == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol2;
      TextView tvProtocol2 = rootView.findViewById(id);
      if (tvProtocol2 == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, checkBoxCheck, etPassword,
          etPhone, llSetPassword, binding_llTitle, root, tvForgotPassword, tvForgotPassword2,
          tvProtocol, tvProtocol2, tvRegister);
    }
    // Example: if tv_protocol is missing, id equals R.id.tv_protocol at the break, tv_protocol2
    // and tv_register are never looked up, and the message names only tv_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
