/*
 * Caches the seven child views of a payment item held in a FrameLayout root. inflate builds the
 * tree and hands it to bind. bind resolves the views one after another in field order and stops at
 * the first absent id, which it reports in a NullPointerException. Only when all seven resolve
 * does it build the holder, whose final fields callers then read without any further lookup.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ItemVipPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout csPay;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPayValue;

  @NonNull
  public final TextView tvValueDesc1;

  @NonNull
  public final TextView tvValueDesc2;

  private ItemVipPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout csPay, @NonNull LinearLayout llPrice,
      @NonNull TextView tvDiscount, @NonNull TextView tvPayTitle, @NonNull TextView tvPayValue,
      @NonNull TextView tvValueDesc1, @NonNull TextView tvValueDesc2) {
    this.rootView = rootView;
    this.csPay = csPay;
    this.llPrice = llPrice;
    this.tvDiscount = tvDiscount;
    this.tvPayTitle = tvPayTitle;
    this.tvPayValue = tvPayValue;
    this.tvValueDesc1 = tvValueDesc1;
    this.tvValueDesc2 = tvValueDesc2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater drops the root's own XML layout params, so a caller that adds
    // this view elsewhere later must supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below so that bind always receives the inflated
    // item root, not the parent; passing true to the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_vip_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Example: if cs_pay and ll_price exist but tv_discount does not, id holds R.id.tv_discount at
    // the break, and the four text views after it are never looked up.
    missingId: {
      id = R.id.cs_pay;
      // findViewById's generic result is cast to ConstraintLayout here, so a view with this id of
      // another type throws ClassCastException instead of reaching the missing-id path.
      ConstraintLayout csPay = rootView.findViewById(id);
      if (csPay == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = rootView.findViewById(id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_value;
      TextView tvPayValue = rootView.findViewById(id);
      if (tvPayValue == null) {
        break missingId;
      }

      id = R.id.tv_value_desc1;
      TextView tvValueDesc1 = rootView.findViewById(id);
      if (tvValueDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_value_desc2;
      TextView tvValueDesc2 = rootView.findViewById(id);
      if (tvValueDesc2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type throws ClassCastException only
      // after all seven children have resolved.
      return new ItemVipPaymentBinding((FrameLayout) rootView, csPay, llPrice, tvDiscount,
          tvPayTitle, tvPayValue, tvValueDesc1, tvValueDesc2);
    }
    // The message carries the full resource name, such as "<package>:id/tv_value_desc2" when only
    // that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
