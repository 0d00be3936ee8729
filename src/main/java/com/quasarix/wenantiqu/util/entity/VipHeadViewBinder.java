/*
 * Binds the single header row of a VIP payment list from values kept in SharedPreferencesSettings
 * rather than from the bound VipHeadEntity, which onBindViewHolder never reads. onCreateViewHolder
 * inflates the header layout, and ViewHolder looks up the avatar and two text views once. Each
 * bind then fills the nickname, the phone line and the avatar from the stored values.
 */
package com.quasarix.wenantiqu.util.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.adapter.multitype.ItemViewBinder;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.widgets.CircleImageView;

public class VipHeadViewBinder extends ItemViewBinder<VipHeadEntity, VipHeadViewBinder.ViewHolder> {
    /*************************************************************************
     * HEAD
     */
    @Override
    protected VipHeadViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_vip_pay_header, parent, false);
        return new VipHeadViewBinder.ViewHolder(view);
    }

    /**
     * Replaced with a new instance on every bind, built from the holder's context, so it always
     * reads the preferences as they are at bind time.
     */
    SharedPreferencesSettings sps;
    @Override
    protected void onBindViewHolder( ViewHolder holder,  VipHeadEntity temp) {
        Context context = holder.itemView.getContext();
        sps = new SharedPreferencesSettings(context);
        String userName = sps.getPreferenceValue("userName", "");
        // The literal text "null" and an empty value are both reduced to an empty name, so the
        // fallback below applies to either.
        if (userName.equals("null") || userName == null || TextUtils.isEmpty(userName)) {
            userName = "";
        }
        String userCode = sps.getPreferenceValue("userCode", "");
        if (TextUtils.isEmpty(userName)) {
            // With no usable name, the nickname becomes the app name string followed by the stored
            // userCode, e.g. the app name with "1024" appended for code 1024.
            holder.tv_nick.setText(context.getResources().getString(R.string.app_name) + userCode);
        } else {
            holder.tv_nick.setText(userName);
        }
        // 电话
        String userPhone = sps.getPreferenceValue("userPhone", "");
        holder.tv_vip_hint.setText(userPhone);
        // 用戶头像
        String userAvatarUrl = sps.getPreferenceValue("userUrl", "");
        // Glide loads the stored avatar URL center-cropped and cached on disk in all forms, and
        // shows the default head image if loading fails; an exception while building the request
        // is printed, and the row keeps its text.
        try {
            RequestOptions headOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.icd_mine_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(userAvatarUrl)
                    .apply(headOptions)
                    .into(holder.iv_avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*************************************************************************
     * VIEW_HOLDER
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView iv_avatar;
        private TextView tv_nick, tv_vip_hint;
        ViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_nick = itemView.findViewById(R.id.tv_nick);
            tv_vip_hint = itemView.findViewById(R.id.tv_vip_hint);
        }
    }
}
