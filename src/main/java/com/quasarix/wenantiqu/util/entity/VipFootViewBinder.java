/*
 * Draws the footer row from layout_vip_pay_footer for VipFootEntity items. Its only bound view is
 * an agreement text that is underlined on each bind and, when tapped, opens ProgressWebActivity
 * through its start method with the title 会员服务协议 and the value of ZZApplication.vipXieYi.
 */
package com.quasarix.wenantiqu.util.entity;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.ProgressWebActivity;
import com.quasarix.wenantiqu.adapter.multitype.ItemViewBinder;

public class VipFootViewBinder extends ItemViewBinder<VipFootEntity , VipFootViewBinder.ViewHolder> {
   // 垫底文字

    @Override
    protected VipFootViewBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_vip_pay_footer, parent, false);

        return new VipFootViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder( VipFootViewBinder.ViewHolder holder, VipFootEntity entity) {
        final Context context = holder.itemView.getContext();
        // The listener is attached on every bind, using the context taken from the row view to
        // start the activity.
        holder.tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressWebActivity.start(context ,"会员服务协议" ,ZZApplication.vipXieYi);
            }
        });
        // setFlags replaces the whole flag set with underline alone, which also drops
        // anti-aliasing; setAntiAlias must come after it, and swapping the two lines would leave
        // the text drawn without anti-aliasing.
        holder.tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.tv_agreement.getPaint().setAntiAlias(true);//抗锯齿
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_agreement;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_agreement = itemView.findViewById(R.id.tv_agreement);
        }
    }
}
