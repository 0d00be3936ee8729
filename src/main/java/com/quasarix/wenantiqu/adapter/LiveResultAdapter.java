/*
 * Shows live items as rows, each playing its video in a VideoView that starts when prepared and
 * restarts when it finishes, so playback loops. Like the image adapter, every bind rebuilds the
 * list of selected paths from the whole data list and hands it to OnSelectListener. Taps on the
 * row or on its selection icon both report the position to OnItemClickListener. The selection
 * state itself is changed only by the caller, which must rebind rows for the icon and the reported
 * list to follow.
 */
package com.quasarix.wenantiqu.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.util.entity.LiveItem;

import java.util.ArrayList;
import java.util.List;

public class LiveResultAdapter extends RecyclerView.Adapter<LiveResultAdapter.ViewHolder> {

    private List<LiveItem> datas;
    private LiveResultAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(LiveResultAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnSelectListener {
        void onSelect(List<String> imgs);
    }

    private LiveResultAdapter.OnSelectListener onSelectListener;
    private List<String> selectImgs = new ArrayList<>();

    public LiveResultAdapter(List<LiveItem> datas, LiveResultAdapter.OnSelectListener onSelectListener) {
        this.datas = datas;
        this.onSelectListener = onSelectListener;
    }

    @Override
    public LiveResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_result, parent, false);
        return new LiveResultAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LiveResultAdapter.ViewHolder holder, final int position) {
        final LiveItem liveItem = datas.get(position);

        // Setting the URI starts preparing the video; playback begins only once the prepared
        // callback below runs.
        holder.videoView.setVideoURI(Uri.parse(liveItem.getLivePath()));
        holder.videoView.setOnPreparedListener(mp -> {
            holder.videoView.start();
        });
        // Restarting on completion keeps each row's video looping for as long as the row is bound.
        holder.videoView.setOnCompletionListener(mp -> {
            holder.videoView.start();
        });
        // Returning false leaves the error unhandled, so VideoView falls back to its own default
        // error handling.
        holder.videoView.setOnErrorListener((mp, what, extra) -> {
            return false;
        });

        if (liveItem.isSelected()) {
            holder.iv_select.setImageResource(R.mipmap.tools_selected);
            selectImgs.add(liveItem.getLivePath());
        } else {
            holder.iv_select.setImageResource(R.mipmap.tools_unselected);
            selectImgs.remove(liveItem.getLivePath());
        }

        if (datas != null) {
            // Clearing and scanning all of datas makes the reported list a full snapshot of
            // selected paths, whatever the loop above added or removed.
            selectImgs.clear();
            for (LiveItem item : datas) {
                if (item.isSelected()) {
                    selectImgs.add(item.getLivePath());
                }else {
                    selectImgs.remove(item.getLivePath());
                }
            }
        }
        // The listener receives the same list instance on every bind, so a kept reference reflects
        // later binds too.
        onSelectListener.onSelect(selectImgs);

        // One listener is shared by the row and the icon so both report the same position. The
        // outer field is reached through LiveResultAdapter.this because this local variable has
        // the same name.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveResultAdapter.this.listener != null) {
                    LiveResultAdapter.this.listener.onItemClick(position);
                }
            }
        };
        holder.itemView.setOnClickListener(listener);
        holder.iv_select.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return datas.isEmpty() ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public VideoView videoView;
        public ImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            videoView = (VideoView) itemView.findViewById(R.id.videoView);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
