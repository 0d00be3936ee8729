/*
 * Binds the views of the activity_register layout under a LinearLayout root. These are the
 * EditText inputs, a radio group with two radio buttons, a check box, two protocol texts and an
 * image view. The title area is held not as a plain view but as a nested LayoutBaseTitleBinding,
 * built by handing the found ll_title view to that class's bind. inflate creates the tree, and
 * bind resolves each id in order and stops at the first missing one. The root is exposed both
 * through getRoot and through the root field.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, not a Button, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView btnGetsms;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox checkBoxCheck;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordComfirm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final LinearLayout genderlayout;

  /**
   * Holds a binding object, not a view; the title's child views are reached through that binding's
   * own fields.
   */
  @NonNull
  public final LayoutBaseTitleBinding llTitle;

  @NonNull
  public final RadioButton rbNan;

  @NonNull
  public final RadioButton rbNv;

  @NonNull
  public final RadioGroup rgSexy;

  /**
   * The same LinearLayout as rootView and getRoot; bind takes it from the root itself, not by an
   * id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocol2;

  @NonNull
  public final ImageView vcCode;

  /**
   * Private; bind reaches it only after every required view and the nested title binding have been
   * obtained.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetsms,
      @NonNull Button btnRegister, @NonNull CheckBox checkBoxCheck, @NonNull EditText etCode,
      @NonNull EditText etNickname, @NonNull EditText etPassword,
      @NonNull EditText etPasswordComfirm, @NonNull EditText etPhone, @NonNull EditText etSms,
      @NonNull LinearLayout genderlayout, @NonNull LayoutBaseTitleBinding llTitle,
      @NonNull RadioButton rbNan, @NonNull RadioButton rbNv, @NonNull RadioGroup rgSexy,
      @NonNull LinearLayout root, @NonNull TextView tvProtocol, @NonNull TextView tvProtocol2,
      @NonNull ImageView vcCode) {
    this.rootView = rootView;
    this.btnGetsms = btnGetsms;
    this.btnRegister = btnRegister;
    this.checkBoxCheck = checkBoxCheck;
    this.etCode = etCode;
    this.etNickname = etNickname;
    this.etPassword = etPassword;
    this.etPasswordComfirm = etPasswordComfirm;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.genderlayout = genderlayout;
    this.llTitle = llTitle;
    this.rbNan = rbNan;
    this.rbNv = rbNv;
    this.rgSexy = rgSexy;
    this.root = root;
    this.tvProtocol = tvProtocol;
    this.tvProtocol2 = tvProtocol2;
    this.vcCode = vcCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root; with true it would return the
    // parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each check stores its id before searching, so a null result can break out with that id kept.
    // If the layout has every view up to et_password but no et_password_comfirm, the seventh check
    // breaks and the message names et_password_comfirm.
    missingId: {
      id = R.id.btn_getsms;
      // Cast to TextView; a Button with this id would also pass, since Button extends TextView.
      TextView btnGetsms = (TextView) rootView.findViewById(id);
      if (btnGetsms == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = (Button) rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.checkBox_check;
      CheckBox checkBoxCheck = (CheckBox) rootView.findViewById(id);
      if (checkBoxCheck == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = (EditText) rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_comfirm;
      EditText etPasswordComfirm = (EditText) rootView.findViewById(id);
      if (etPasswordComfirm == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = (EditText) rootView.findViewById(id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.genderlayout;
      LinearLayout genderlayout = (LinearLayout) rootView.findViewById(id);
      if (genderlayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // Looked up as a plain View because it is only needed as the root handed to the nested
      // binding below.
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      // Wraps the ll_title view in its own binding. This call runs before the remaining lookups,
      // so it has already run even when a later id turns out to be missing.
      LayoutBaseTitleBinding binding_llTitle = LayoutBaseTitleBinding.bind(llTitle);

      id = R.id.rb_nan;
      RadioButton rbNan = (RadioButton) rootView.findViewById(id);
      if (rbNan == null) {
        break missingId;
      }

      id = R.id.rb_nv;
      RadioButton rbNv = (RadioButton) rootView.findViewById(id);
      if (rbNv == null) {
        break missingId;
      }

      id = R.id.rg_sexy;
      RadioGroup rgSexy = (RadioGroup) rootView.findViewById(id);
      if (rgSexy == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is reused as the root field. The cast throws
      // ClassCastException for a non-LinearLayout root, and it does so before tv_protocol is
      // checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_protocol;
      TextView tvProtocol = (TextView) rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol2;
      TextView tvProtocol2 = (TextView) rootView.findViewById(id);
      if (tvProtocol2 == null) {
        break missingId;
      }

      id = R.id.vc_code;
      ImageView vcCode = (ImageView) rootView.findViewById(id);
      if (vcCode == null) {
        break missingId;
      }

      // rootView and root receive the same object, and binding_llTitle fills the llTitle slot.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnGetsms, btnRegister,
          checkBoxCheck, etCode, etNickname, etPassword, etPasswordComfirm, etPhone, etSms,
          genderlayout, binding_llTitle, rbNan, rbNv, rgSexy, root, tvProtocol, tvProtocol2,
          vcCode);
    }
    // id still holds the failed lookup, so getResourceName returns its full name, for example one
    // ending in id/et_password_comfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
