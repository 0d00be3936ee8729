/*
 * Binds one zhubo row with a name, an intro, a head image, a play/stop control and a use button,
 * and forwards taps to an optional onItemClickListener. onCreateViewHolder inflates the row
 * layout, and ViewHolder caches its views. onBindViewHolder fills the views from ZhuBoEntity,
 * reads the selected id from SharedPreferencesSettings to style the use button, and installs fresh
 * click handlers that capture the bound entity. Playback state lives on the entity's isPlaying
 * flag, which is toggled here on tap and read back on the next bind, so the icon changes only when
 * the row is bound again.
 */
package com.quasarix.wenantiqu.util.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.adapter.multitype.ItemViewBinder;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

public class ZhuBoViewBinder extends ItemViewBinder<ZhuBoEntity, ZhuBoViewBinder.ViewHolder> {
    /*************************************************************************
     * HEAD
     */

    private SharedPreferencesSettings sps;
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_zhubo_with_collect, parent, false);
        return new ZhuBoViewBinder.ViewHolder(view);
    }



    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, final @NonNull ZhuBoEntity temp) {
        Context context = holder.itemView.getContext();
        // A fresh settings object is made on each bind; the field is read later in this same call
        // to check the selected id.
        sps = new SharedPreferencesSettings(context);
        // 主播名 ，语录，头像
        holder.tv_zhubo_name.setText(temp.getZhuboName());
        holder.tv_zhubo_intro.setText(temp.getZhuboIntro());
        // 获取图片
        Glide.with(context)
                    .load(temp.getZhuboImageUrl())
                    .into(holder.iv_head);
        // 设置监听器，点击时间 || 播放时间
        holder.btn_change_zhubo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onUseClick(temp);
                }
            }
        });
        holder.tv_zhubo_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.tv_zhubo_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The icon follows the entity flag: false shows the start image and true the stop image.
        // Both branches set it, so recycled rows don't keep an old icon.
        if (!temp.isPlaying()){
            holder.iv_player.setImageResource(R.drawable.ic_start_play);
        } else {
            holder.iv_player.setImageResource(R.drawable.ic_stop_play);
        }

        // The flag is flipped before the listener runs, so onPauseClick and onPlayerClick see the
        // new state; the icon is not changed here. Exceptions from the listener are printed and
        // swallowed, and the flag stays flipped.
        holder.iv_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (temp.isPlaying()){
                        temp.setPlaying(false);
                        if (itemClickListener != null) {
                            itemClickListener.onPauseClick(temp);
                        }
                    } else {
                        temp.setPlaying(true);
                        if (itemClickListener != null) {
                            itemClickListener.onPlayerClick(temp);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The stored value, read with 0 as the default, and the entity id are both turned into
        // strings and compared. For example, a stored 5 and an id of 5 give "5" equals "5" and the
        // used style. The else branch resets background, color and text, so a recycled button
        // loses the used look.
        if ((sps.getPreferenceValue("selectedZhuBoId", 0) + "").equals("" + temp.getId())) {
            holder.btn_change_zhubo.setBackgroundResource(R.drawable.shape_blue);
            holder.btn_change_zhubo.setTextColor(context.getResources().getColor(R.color.white));
            holder.btn_change_zhubo.setText(context.getString(R.string.used));
        } else {
            holder.btn_change_zhubo.setBackgroundResource(R.drawable.shape_blue_white);
            holder.btn_change_zhubo.setTextColor(context.getResources().getColor(R.color.de_title_bg));
            holder.btn_change_zhubo.setText(context.getString(R.string.useing));
        }
    }


    /**
     * Optional: every call site in onBindViewHolder checks it for null before use.
     */
    private ZhuBoViewBinder.onItemClickListener itemClickListener;

    public ZhuBoViewBinder.onItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ZhuBoViewBinder.onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * onUseClick comes from the button; onPlayerClick or onPauseClick comes from the play control,
     * depending on the flag before the tap.
     */
    public interface onItemClickListener {
        void onUseClick(ZhuBoEntity temp);
        void onPlayerClick(ZhuBoEntity temp);
        void onPauseClick(ZhuBoEntity temp);
    }

    /*************************************************************************
     * VIEW_HOLDER
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_zhubo_name, tv_zhubo_intro;
        private Button btn_change_zhubo;
        private ImageView iv_player;
        private RelativeLayout rl_zhubo_item;
        ViewHolder(View itemView) {
            super(itemView);
            rl_zhubo_item = itemView.findViewById(R.id.rl_zhubo_item);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_zhubo_name  = itemView.findViewById(R.id.tv_zhubo_name);
            tv_zhubo_intro = itemView.findViewById(R.id.tv_zhubo_intro);
            btn_change_zhubo = itemView.findViewById(R.id.btn_change_zhubo);
            iv_player = itemView.findViewById(R.id.iv_player);
        }
    }

}
