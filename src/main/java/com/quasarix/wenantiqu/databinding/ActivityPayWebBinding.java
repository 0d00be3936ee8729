/*
 * Binds activity_pay_web: inflate creates the view tree, and bind finds two buttons, a loading
 * image, a WebView and a hint text inside it, in a fixed order. The private constructor stores
 * them as final fields, and a missing view ends bind with a NullPointerException that names its
 * id.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityPayWebBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout must start with one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnErr;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivLoading;

  /**
   * The WebView is held like any other view; this binding neither configures it nor loads content
   * into it.
   */
  @NonNull
  public final WebView payWeb;

  @NonNull
  public final TextView tvHint;

  private ActivityPayWebBinding(@NonNull RelativeLayout rootView, @NonNull Button btnErr,
      @NonNull Button btnOk, @NonNull ImageView ivLoading, @NonNull WebView payWeb,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnErr = btnErr;
    this.btnOk = btnOk;
    this.ivLoading = ivLoading;
    this.payWeb = payWeb;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true the root is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWebBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return, and id is left holding the view that was
    // not found, checked from btn_err through tv_hint.
    missingId: {
      id = R.id.btn_err;
      Button btnErr = rootView.findViewById(id);
      if (btnErr == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.pay_web;
      WebView payWeb = rootView.findViewById(id);
      if (payWeb == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityPayWebBinding((RelativeLayout) rootView, btnErr, btnOk, ivLoading, payWeb,
          tvHint);
    }
    // The resource name of that id makes the error message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
