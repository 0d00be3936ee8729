/*
 * Shows image items in a grid or list, loading each picture with Glide and marking it with a
 * selected or unselected icon. On every bind it rebuilds the list of selected image paths from the
 * whole data list and passes it to OnSelectListener, so the listener always gets the full current
 * selection, not only the row being bound. Tapping a row only reports its position to
 * OnItemClickListener. The adapter never flips isSelected itself, so the caller must update the
 * items and rebind for the icon and the selection list to change.
 */
package com.quasarix.wenantiqu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.util.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagesResultAdapter extends RecyclerView.Adapter<ImagesResultAdapter.ViewHolder> {

    private List<ImageItem> datas;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnSelectListener {
        void onSelect(List<String> imgs);
    }

    private OnSelectListener onSelectListener;
    private List<String> selectImgs = new ArrayList<>();

    public ImagesResultAdapter(List<ImageItem> datas, OnSelectListener onSelectListener) {
        this.datas = datas;
        this.onSelectListener = onSelectListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ImageItem imageItem = datas.get(position);
        // Glide's timeout is in milliseconds, so 1000 * 60 allows 60 seconds per load, and disk
        // caching is turned off for these images.
        Glide.with(holder.itemView.getContext()).load(imageItem.getImagePath()).timeout(1000 * 60).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_content);
        if (imageItem.isSelected()) {
            holder.iv_select.setImageResource(R.mipmap.tools_selected);
        } else {
            holder.iv_select.setImageResource(R.mipmap.tools_unselected);
        }
        if (datas != null) {
           // Clearing first makes the list a fresh snapshot of all selected paths rather than an
           // accumulation across binds.
           selectImgs.clear();
            for (ImageItem item : datas) {
                if (item.isSelected()) {
                    selectImgs.add(item.getImagePath());
                }else {
                    selectImgs.remove(item.getImagePath());
                }
            }
        }
        // The same list instance is passed on every bind, so a listener that keeps the reference
        // will see it change on later binds; with ten rows bound, the listener is called ten
        // times.
        onSelectListener.onSelect(selectImgs);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is captured at bind time, so it is the index this row had when it
                    // was last bound.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.isEmpty() ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_content, iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_content = (ImageView) itemView.findViewById(R.id.iv_content);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
