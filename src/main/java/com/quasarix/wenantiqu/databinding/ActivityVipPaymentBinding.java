/*
 * Binds the activity_vip_payment layout, a ConstraintLayout root with seven required children, to
 * typed fields. inflate creates the tree and forwards its root to bind. bind checks each child id
 * in turn and either builds the immutable binding or throws, naming the first id it could not
 * find. Callers then read the public fields instead of searching the tree themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityVipPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAlipay;

  /**
   * Typed as ConstraintLayout despite the ll prefix; bind assigns the lookup straight into a
   * ConstraintLayout variable, so the view with this id must be one.
   */
  @NonNull
  public final ConstraintLayout llPay;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWechat;

  /**
   * Only the RecyclerView reference is bound; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView recyclerviewPayment;

  @NonNull
  public final TextView tvTimeLimitValue;

  private ActivityVipPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAlipay, @NonNull ConstraintLayout llPay,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llWechat,
      @NonNull RecyclerView recyclerviewPayment, @NonNull TextView tvTimeLimitValue) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAlipay = llAlipay;
    this.llPay = llPay;
    this.llTitle = llTitle;
    this.llWechat = llWechat;
    this.recyclerviewPayment = recyclerviewPayment;
    this.tvTimeLimitValue = tvTimeLimitValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns bind's result for the inflated layout root even when attachToParent is true, since the
   * inflater is told not to attach and the view is added separately.
   */
  @NonNull
  public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so when a break leaves the labelled block the error
   * path reports the exact child that is missing. A root that is not a ConstraintLayout fails only
   * at the final cast, after all seven lookups succeed.
   */
  @NonNull
  public static ActivityVipPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      ConstraintLayout llPay = rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.recyclerview_payment;
      RecyclerView recyclerviewPayment = rootView.findViewById(id);
      if (recyclerviewPayment == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_value;
      TextView tvTimeLimitValue = rootView.findViewById(id);
      if (tvTimeLimitValue == null) {
        break missingId;
      }

      return new ActivityVipPaymentBinding((ConstraintLayout) rootView, ivBack, llAlipay, llPay,
          llTitle, llWechat, recyclerviewPayment, tvTimeLimitValue);
    }
    // Builds the NullPointerException message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
