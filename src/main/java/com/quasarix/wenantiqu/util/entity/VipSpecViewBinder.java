/*
 * Binds one purchasable VIP plan per row and reports taps to a registered listener. Each bind
 * prices the row from the entity's specsMoney through AmountUtil.changeF2Y. It chooses between a
 * lifetime label with a discount badge and a per-day price by the plan's name, and picks the
 * background from the entity's isSelected flag. Changing the selection is left to the listener,
 * which receives the tapped entity; the row's look only changes when it is bound again.
 */
package com.quasarix.wenantiqu.util.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.adapter.multitype.ItemViewBinder;
import com.quasarix.wenantiqu.util.AmountUtil;

public class VipSpecViewBinder extends ItemViewBinder<VipSpecsEntity, VipSpecViewBinder.ViewHolder> {
    /*************************************************************************
     * HEAD
     */
    @Override
    protected VipSpecViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_vip_payment, parent, false);
        return new VipSpecViewBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull  ViewHolder holder, @NonNull  VipSpecsEntity temp) {
        Context context = holder.itemView.getContext();
        holder.tv_pay_value.setText(AmountUtil.changeF2Y(context, String.valueOf(temp.getSpecsMoney())));
        // The second amount is always twice the plan money, e.g. 1990 becomes 3980 before
        // conversion.
        holder.tv_value_desc2.setText(AmountUtil.changeF2Y(context, String.valueOf(temp.getSpecsMoney() * 2)));
        // The name is trimmed before comparing against the two lifetime names, so surrounding
        // spaces still match; those plans show the fixed text and the discount view instead of a
        // per-day price.
        if ("永久会员".equals(temp.getSpecsName().trim()) || "终身会员".equals(temp.getSpecsName().trim())) {
            holder.tv_value_desc1.setText("终身永久使用");
            holder.tv_discount.setVisibility(View.VISIBLE);
        } else {
            holder.tv_discount.setVisibility(View.GONE);
            // The per-day price is the money divided by the days before conversion, e.g. 3000 over
            // 30 days gives 100.
            holder.tv_value_desc1.setText("仅需" + AmountUtil.changeF2Y(context, String.valueOf(temp.getSpecsMoney() / temp.getSpecsDay())) + "元/天");
        }
        holder.tv_pay_title.setText(temp.getSpecsName());
        // Both branches set the background, so a recycled holder never keeps the previous row's
        // selection look.
        if (temp.isSelected) {
            holder.cs_pay.setBackgroundResource(R.drawable.shape_vip_payment_selected);
        } else {
            holder.cs_pay.setBackgroundResource(R.drawable.shape_vip_payment);
        }
        // A new listener is set on each bind and captures this row's entity, so a recycled view
        // reports the entity it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onupdate(temp);
            }
        });
    }

    /**
     * Set by the owner through setItemClickListener; onupdate receives the tapped plan.
     */
    private VipSpecViewBinder.onItemClickListener itemClickListener;

    public VipSpecViewBinder.onItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(VipSpecViewBinder.onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onItemClickListener {
        void onupdate(VipSpecsEntity temp);
    }

    /*************************************************************************
     * VIEW_HOLDER
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_pay_value, tv_value_desc1, tv_pay_title, tv_value_desc2, tv_discount;
        private ConstraintLayout cs_pay;

        ViewHolder(View itemView) {
            super(itemView);
            tv_pay_value = itemView.findViewById(R.id.tv_pay_value);
            tv_value_desc1 = itemView.findViewById(R.id.tv_value_desc1);
            tv_pay_title = itemView.findViewById(R.id.tv_pay_title);
            tv_value_desc2 = itemView.findViewById(R.id.tv_value_desc2);
            cs_pay = itemView.findViewById(R.id.cs_pay);
            tv_discount = itemView.findViewById(R.id.tv_discount);
        }
    }
}
