/*
 * Binds the activity_main_login layout, whose root must be a RelativeLayout, to typed fields for
 * its buttons, text views, image and layouts, plus a nested title binding. Both inflate overloads
 * inflate that layout and delegate to bind. bind finds each child by id in the order the fields
 * are declared, turns the ll_title view into a LayoutBaseTitleBinding, and throws on the first id
 * it cannot find. The login-layout field and getRoot share the same root object.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityMainLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSms;

  @NonNull
  public final LayoutBaseTitleBinding llTitle;

  @NonNull
  public final TextView shanyanViewAuthorityFinish;

  @NonNull
  public final Button shanyanViewBtOneKeyLogin;

  @NonNull
  public final ImageView shanyanViewLogImage;

  @NonNull
  public final RelativeLayout shanyanViewLoginBoby;

  /**
   * Always the same object as rootView, since bind fills it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout shanyanViewLoginLayout;

  @NonNull
  public final TextView shanyanViewTvPerCode;

  /**
   * Private, so instances only come from bind, after every required view has been found.
   */
  private ActivityMainLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnSms, @NonNull LayoutBaseTitleBinding llTitle,
      @NonNull TextView shanyanViewAuthorityFinish,
      @NonNull Button shanyanViewBtOneKeyLogin, @NonNull ImageView shanyanViewLogImage,
      @NonNull RelativeLayout shanyanViewLoginBoby, @NonNull RelativeLayout shanyanViewLoginLayout,
      @NonNull TextView shanyanViewTvPerCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSms = btnSms;
    this.llTitle = llTitle;
    this.shanyanViewAuthorityFinish = shanyanViewAuthorityFinish;
    this.shanyanViewBtOneKeyLogin = shanyanViewBtOneKeyLogin;
    this.shanyanViewLogImage = shanyanViewLogImage;
    this.shanyanViewLoginBoby = shanyanViewLoginBoby;
    this.shanyanViewLoginLayout = shanyanViewLoginLayout;
    this.shanyanViewTvPerCode = shanyanViewTvPerCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the parent only supplies layout params. When
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing id. Only the first
    // missing view, in this order, is reported.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      Button btnSms = rootView.findViewById(id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.ll_title;
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      // The found ll_title view is handed to LayoutBaseTitleBinding.bind, so its own children are
      // reached through the llTitle field.
      LayoutBaseTitleBinding binding_llTitle = LayoutBaseTitleBinding.bind(llTitle);

      id = R.id.shanyan_view_authority_finish;
      TextView shanyanViewAuthorityFinish = rootView.findViewById(id);
      if (shanyanViewAuthorityFinish == null) {
        break missingId;
      }

      id = R.id.shanyan_view_bt_one_key_login;
      Button shanyanViewBtOneKeyLogin = rootView.findViewById(id);
      if (shanyanViewBtOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.shanyan_view_log_image;
      ImageView shanyanViewLogImage = rootView.findViewById(id);
      if (shanyanViewLogImage == null) {
        break missingId;
      }

      id = R.id.shanyan_view_login_boby;
      RelativeLayout shanyanViewLoginBoby = rootView.findViewById(id);
      if (shanyanViewLoginBoby == null) {
        break missingId;
      }

      // There is no lookup here: the root view plays this role, so this step can never break out.
      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout shanyanViewLoginLayout = (RelativeLayout) rootView;

      id = R.id.shanyan_view_tv_per_code;
      TextView shanyanViewTvPerCode = rootView.findViewById(id);
      if (shanyanViewTvPerCode == null) {
        break missingId;
      }

      return new ActivityMainLoginBinding((RelativeLayout) rootView, btnLogin, btnSms,
          binding_llTitle, shanyanViewAuthorityFinish, shanyanViewBtOneKeyLogin, shanyanViewLogImage,
          shanyanViewLoginBoby, shanyanViewLoginLayout, shanyanViewTvPerCode);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
