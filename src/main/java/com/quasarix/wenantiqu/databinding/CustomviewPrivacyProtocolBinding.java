/*
 * Gathers the child views of the customview_privacy_protocol layout into one object, so callers
 * reach each one through a final field instead of repeated lookups. Both inflate overloads end in
 * bind, which searches the given root for every required child. If one cannot be found, bind
 * throws a NullPointerException naming the first absent id; otherwise it passes all the views to
 * the private constructor. The root must be a LinearLayout, and the layout field is that same root
 * rather than a separate child.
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

public final class CustomviewPrivacyProtocolBinding implements ViewBinding {
  /**
   * Holds the exact object bind received, cast to LinearLayout; getRoot hands it out so callers
   * can place the whole hierarchy in a window or container.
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
   * Not looked up by id: bind assigns the root itself here, so this is the same instance as
   * rootView.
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
   * Only bind calls this, and only after every lookup has returned non-null, which is what backs
   * the NonNull annotations on the fields.
   */
  private CustomviewPrivacyProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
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
  public static CustomviewPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to be resolved
    // against; use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent for layout params and returns
    // the inflated root itself, which is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.customview_privacy_protocol, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewPrivacyProtocolBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // The lookups run in a fixed order, and id is overwritten before each one, so after a break it
    // holds the first absent id; a view of the wrong class fails its cast with ClassCastException
    // instead of breaking out.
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

      // Cast directly, not searched, so this step can never break out; a root that is not a
      // LinearLayout throws ClassCastException here.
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

      // Reached only when all seven searched views were found.
      return new CustomviewPrivacyProtocolBinding((LinearLayout) rootView, cancel, content,
          content3, layout, llLayout, privacyProtocolContent1, privacyProtocolContent2, title,
          yes);
    }
    // getResourceName gives the full package:type/entry form, so an absent yes view yields a
    // message ending in :id/yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
