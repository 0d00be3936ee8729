/*
 * Holds typed references to the three text views of the layout_vip_pay_footer layout, which has a
 * ConstraintLayout root, so callers can use those views without looking them up. Both inflate
 * methods build the view tree and pass its root to bind. bind resolves each view by id in a fixed
 * order and builds the instance only when all of them are found, so a missing view raises an
 * exception instead of producing a half-filled binding.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class LayoutVipPayFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHintTitle;

  /**
   * Private, so only bind creates instances, and bind has already checked that no view is null.
   */
  private LayoutVipPayFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgreement, @NonNull TextView tvDesc, @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvDesc = tvDesc;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's XML
    // layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root itself. The parent
    // only supplies layout params, and addView below throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.layout_vip_pay_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayFooterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first miss. If tv_desc and tv_hint_title are both absent, only tv_desc
      // is reported.
      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = rootView.findViewById(id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of any other type fails here with a
      // ClassCastException.
      return new LayoutVipPayFooterBinding((ConstraintLayout) rootView, tvAgreement, tvDesc,
          tvHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
