/*
 * Collects the child views of the customview_sms_privacy_protocol layout into one object, whose
 * final fields replace repeated lookups. The two inflate overloads build the hierarchy and end in
 * bind. bind searches the given root for each required child and throws a NullPointerException
 * naming the first id it cannot find; if all are present, it passes them to the private
 * constructor. The root has to be a LinearLayout, and the layout field points at that root itself
 * rather than at a child.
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

public final class CustomviewSmsPrivacyProtocolBinding implements ViewBinding {
  /**
   * Keeps the object given to bind, cast to LinearLayout; getRoot returns it so the whole tree can
   * be added to a window or parent in one step.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content3;

  /**
   * bind sets this to the root view rather than finding it by id, so it is identical to rootView.
   */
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
   * Private so that instances come only from bind, after it has confirmed that each view exists.
   */
  private CustomviewSmsPrivacyProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView content, @NonNull TextView content3,
      @NonNull LinearLayout layout, @NonNull LinearLayout llLayout,
      @NonNull TextView privacyProtocolContent1, @NonNull TextView privacyProtocolContent2,
      @NonNull TextView title, @NonNull TextView yes) {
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
  public static CustomviewSmsPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout_ attributes from the XML without a container
    // to resolve against; prefer the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewSmsPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the return value is the inflated root and not the parent;
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.customview_sms_privacy_protocol, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewSmsPrivacyProtocolBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Because id is reassigned right before each search, a break leaves it set to the first absent
    // view in this order; for example, if both title and yes were absent, only title is reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = (TextView) rootView.findViewById(id);
      if (content3 == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for, so this cannot break out of the
      // block; a root of another class throws ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.ll_layout;
      LinearLayout llLayout = (LinearLayout) rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_content1;
      TextView privacyProtocolContent1 = (TextView) rootView.findViewById(id);
      if (privacyProtocolContent1 == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_content2;
      TextView privacyProtocolContent2 = (TextView) rootView.findViewById(id);
      if (privacyProtocolContent2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = (TextView) rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // Only reached once every searched view has been found.
      return new CustomviewSmsPrivacyProtocolBinding((LinearLayout) rootView, cancel, content,
          content3, layout, llLayout, privacyProtocolContent1, privacyProtocolContent2, title,
          yes);
    }
    // Turns the numeric id into its package:type/entry name, so the exception message reads as a
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
