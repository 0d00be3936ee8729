/*
 * Binds NativeMusicEntity rows with labelled name, duration and path texts, a use button and a
 * play/pause icon, all reporting to the onItemClickListener set through setItemClickListener. The
 * use button runs only when a listener is set and PreventDoubleClickUtil.noDoubleClick() passes,
 * then shows a toast and stops for audio longer than 15 minutes before calling onUseClick. The
 * play icon is gated by noDoubleClickPlayer() and flips the entity's playing flag before
 * reporting, so later binds read that flag to pick the icon.
 */
package com.quasarix.wenantiqu.util.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.adapter.multitype.ItemViewBinder;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

public class NativeMusicEntitySelectViewBinder extends ItemViewBinder<NativeMusicEntity, NativeMusicEntitySelectViewBinder.ViewHolder> {
    private  SharedPreferencesSettings sps;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.activity_native_music_entity_select_view_binder, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final NativeMusicEntity item) {
        final Context context = holder.itemView.getContext();
        // A new SharedPreferencesSettings is built from the row's context on each bind and
        // replaces the one stored by the previous bind.
        sps = new SharedPreferencesSettings(context);
        holder.tv_name.setText("文件名称:" + item.getFileName());
        holder.tv_size.setText("文件时长:" + item.getFileLength());
        holder.tv_path.setText("文件路径:" + item.getFilePath());
        holder.btn_right_now_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    if (PreventDoubleClickUtil.noDoubleClick()) {
                        // The length is read as a count of seconds with an optional "s" suffix;
                        // replace removes every "s" in the string, not only a trailing one, so
                        // "125s" becomes "125".
                        String time =  item.getFileLength();
                        if(time.contains("s")){
                            time =  time.replace("s","");
                        }
                        // parseLong then needs a string of digits only; for "125s" the value 125
                        // goes on to the limit check.
                        Long timested = Long.valueOf(Long.parseLong(time));
                        // The cap is 15*60 = 900 seconds: 900 passes, while 901 shows the toast
                        // and returns before onUseClick is called.
                        if(timested>(15*60)){
                            Toast.makeText(context, "超过15分钟音频时长限制", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        itemClickListener.onUseClick(item);
                    }
                }
            }
        });

        // The icon is set only at bind time; the click below changes the flag but not the image,
        // so the new icon appears only once the row is rebound.
        if (!item.isPlaying()) {
            holder.iv_player.setImageResource(R.drawable.ic_start_play);
        } else {
            holder.iv_player.setImageResource(R.drawable.ic_stop_play);
        }
        holder.iv_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This uses noDoubleClickPlayer, a gate separate from the use button's
                    // noDoubleClick; a tap it rejects leaves the flag and listener untouched.
                    if (PreventDoubleClickUtil.noDoubleClickPlayer()) {
                        if (item.isPlaying()) {
                            // The flag flips before the callback, so a playing item reaches
                            // onPauseClick already marked as not playing, and a stopped one
                            // reaches onPlayerClick already marked as playing.
                            item.setPlaying(false);
                            if (itemClickListener != null) {
                                itemClickListener.onPauseClick(item);
                            }
                        } else {
                            item.setPlaying(true);
                            if (itemClickListener != null) {
                                itemClickListener.onPlayerClick(item);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_size;
        private TextView tv_path;
        private Button btn_right_now_use;
        private ImageView iv_player;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_size = itemView.findViewById(R.id.tv_size);
            tv_path = itemView.findViewById(R.id.tv_path);
            btn_right_now_use = itemView.findViewById(R.id.btn_right_now_use);
            iv_player = itemView.findViewById(R.id.iv_player);
        }
    }

    private onItemClickListener itemClickListener;

    public onItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * onUseClick fires only for audio within the 900-second limit; onPlayerClick and onPauseClick
     * follow the flag as it was before the click.
     */
    public interface onItemClickListener {
        void onUseClick(NativeMusicEntity audioEntity);
        void onPlayerClick(NativeMusicEntity audioEntity);
        void onPauseClick(NativeMusicEntity audioEntity);
    }
}
