/*
 * Binds AudioEntity rows in a RecyclerView: onCreateViewHolder inflates item_audio and caches its
 * child views in the nested ViewHolder, and onBindViewHolder fills the title, length and path
 * texts and wires two click targets. The use button and the play icon both hand the bound item to
 * the onItemClickListener given to setItemClickListener, and each call is skipped while that
 * listener is null. The play icon flips the entity's own playing flag before reporting, so play
 * state lives on the entity and later binds read it to pick the icon.
 */
package com.quasarix.wenantiqu.util.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.adapter.multitype.ItemViewBinder;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;

public class AudioEntityViewBinder extends ItemViewBinder<AudioEntity, AudioEntityViewBinder.ViewHolder> {
    private SharedPreferencesSettings sps;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_audio, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final AudioEntity item) {
        final Context context = holder.itemView.getContext();
        // A new SharedPreferencesSettings is built from the row's context on every bind and
        // overwrites the field, so the field always holds the one made by the latest bind.
        sps = new SharedPreferencesSettings(context);
        holder.tv_name.setText(item.getTitle());
        holder.tv_size.setText(item.getFileLength());
        holder.tv_path.setText(item.getFilePath());
        holder.btn_right_now_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUseClick(item);
                }
            }
        });

        // The icon is chosen from the playing flag only here at bind time; the click handler below
        // flips the flag but sets no image, so the icon shows the new state only after the row is
        // bound again.
        if (!item.isPlaying()) {
            holder.iv_player.setImageResource(R.drawable.ic_start_play);
        } else {
            holder.iv_player.setImageResource(R.drawable.ic_stop_play);
        }
        holder.iv_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag is changed before the listener runs, so the callback sees the item
                    // already in its new state: a playing item is set to false and then passed to
                    // onPauseClick.
                    if (item.isPlaying()) {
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up the five child views once per inflated row, so rebinding a recycled row does not
     * repeat findViewById.
     */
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
     * Host-supplied callbacks: onUseClick comes from the button, and onPlayerClick or onPauseClick
     * from the play icon depending on the flag before the click.
     */
    public interface onItemClickListener {
        void onUseClick(AudioEntity audioEntity);
        void onPlayerClick(AudioEntity audioEntity);
        void onPauseClick(AudioEntity audioEntity);
    }
}
