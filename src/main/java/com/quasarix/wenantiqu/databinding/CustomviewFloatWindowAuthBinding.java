/*
 * Binds the customview_float_window_auth layout, a LinearLayout root with seven text views and one
 * inner layout, to typed fields. inflate forwards its root to bind. bind finds each required id in
 * turn and either builds the immutable binding or throws, naming the id that was not found. The
 * layout field is not looked up: it is the root itself, so layout and getRoot() return the same
 * object.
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

public final class CustomviewFloatWindowAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content3;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView privacyProtocolContent1;

  @NonNull
  public final TextView privacyProtocolContent2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yes;

  /**
   * Private; bind passes the root twice, once as rootView and once as layout.
   */
  private CustomviewFloatWindowAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull TextView content3, @NonNull LinearLayout layout,
      @NonNull LinearLayout llLayout, @NonNull TextView privacyProtocolContent1,
      @NonNull TextView privacyProtocolContent2, @NonNull TextView title, @NonNull TextView yes) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.content3 = content3;
    this.layout = layout;
    this.llLayout = llLayout;
    this.privacyProtocolContent1 = privacyProtocolContent1;
    this.privacyProtocolContent2 = privacyProtocolContent2;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewFloatWindowAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because addView is called on it. The inflater
   * itself never attaches, so bind always receives the layout root.
   */
  @NonNull
  public static CustomviewFloatWindowAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customview_float_window_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewFloatWindowAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = rootView.findViewById(id);
      if (content3 == null) {
        break missingId;
      }

      // The root is cast here, mid-sequence, without touching id. A root that is not a
      // LinearLayout throws ClassCastException before ll_layout and the later ids are searched,
      // and that failure never reaches the missing-id message.
      LinearLayout layout = (LinearLayout) rootView;

      // Lookups resume from here, and id again tracks the view being searched.
      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_content1;
      TextView privacyProtocolContent1 = rootView.findViewById(id);
      if (privacyProtocolContent1 == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_content2;
      TextView privacyProtocolContent2 = rootView.findViewById(id);
      if (privacyProtocolContent2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      return new CustomviewFloatWindowAuthBinding((LinearLayout) rootView, cancel, content,
          content3, layout, llLayout, privacyProtocolContent1, privacyProtocolContent2, title, yes);
    }
    // For example, with title absent, the six lookups before it and the cast succeed, id holds
    // R.id.title, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
