/*
 * Binds the six views of the layout_vip_pay_header layout to final fields under a ConstraintLayout
 * root: an inner ConstraintLayout, a CircleImageView, an ImageView, a LinearLayout and two text
 * views. inflate builds the tree and hands its root to bind. bind looks up each view by id in the
 * order the fields are declared and calls the constructor only when every lookup succeeds. Callers
 * then read the public fields directly, and the binding holds no other state.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.widgets.CircleImageView;

public final class LayoutVipPayHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csTop;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivQuanyi;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvVipHint;

  private LayoutVipPayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csTop, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivQuanyi, @NonNull LinearLayout ll1, @NonNull TextView tvNick,
      @NonNull TextView tvVipHint) {
    this.rootView = rootView;
    this.csTop = csTop;
    this.ivAvatar = ivAvatar;
    this.ivQuanyi = ivQuanyi;
    this.ll1 = ll1;
    this.tvNick = tvNick;
    this.tvVipHint = tvVipHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root rather than the
    // parent. The root is added to the parent explicitly only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_vip_pay_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cs_top;
      ConstraintLayout csTop = rootView.findViewById(id);
      if (csTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findViewById takes its result type from the target variable. If the view with this id is
      // of another class, the assignment throws ClassCastException instead of yielding null.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_quanyi;
      ImageView ivQuanyi = rootView.findViewById(id);
      if (ivQuanyi == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      TextView tvVipHint = rootView.findViewById(id);
      if (tvVipHint == null) {
        break missingId;
      }

      // The root is never looked up by id. It is cast to the ConstraintLayout type that getRoot()
      // returns.
      return new LayoutVipPayHeaderBinding((ConstraintLayout) rootView, csTop, ivAvatar, ivQuanyi,
          ll1, tvNick, tvVipHint);
    }
    // This point is reached only through a break, while id still holds the id that was not found.
    // For example, if the avatar was found but iv_quanyi was not, iv_quanyi is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
