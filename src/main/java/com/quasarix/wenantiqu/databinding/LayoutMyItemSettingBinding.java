/*
 * Caches four LinearLayout rows under a FrameLayout root. inflate creates the tree and calls bind,
 * which resolves ll_customer_service, ll_location_setting, ll_setting and ll_share in that order.
 * The first missing id aborts binding with a NullPointerException naming it, and only full success
 * yields the immutable holder.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class LayoutMyItemSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llLocationSetting;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llShare;

  private LayoutMyItemSettingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llLocationSetting,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llShare) {
    this.rootView = rootView;
    this.llCustomerService = llCustomerService;
    this.llLocationSetting = llLocationSetting;
    this.llSetting = llSetting;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The null-parent overload drops the root's XML layout params, so callers attaching it later
    // must give params explicitly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached: the parent, when present, only supplies layout params, and the
    // optional addView below attaches it, throwing if parent is null.
    View root = inflater.inflate(R.layout.layout_my_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this labelled block report precisely which
    // row was missing when control breaks out.
    missingId: {
      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = rootView.findViewById(id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_location_setting;
      // The cast to LinearLayout happens on assignment from the generic findViewById, so a same-id
      // view of another type throws ClassCastException.
      LinearLayout llLocationSetting = rootView.findViewById(id);
      if (llLocationSetting == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      // The FrameLayout cast is applied to rootView only after every row lookup succeeds.
      return new LayoutMyItemSettingBinding((FrameLayout) rootView, llCustomerService,
          llLocationSetting, llSetting, llShare);
    }
    // If, for example, only ll_share is absent, id still holds R.id.ll_share and the message ends
    // with "<package>:id/ll_share".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
