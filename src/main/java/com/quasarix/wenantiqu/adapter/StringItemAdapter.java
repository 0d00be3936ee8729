/*
 * Shows a list of strings, drawing the entry equal to defaultValue in the selected colour and
 * every other entry in black. Tapping a row hands that row's string to onItemClickListener.
 * defaultValue is fixed in the constructor, so changing the highlight means building a new
 * adapter. For example, with data ["A", "B", "A"] and defaultValue "A", rows 0 and 2 are
 * highlighted and tapping row 1 reports "B".
 */
package com.quasarix.wenantiqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;

import java.util.List;

public class StringItemAdapter extends RecyclerView.Adapter<StringItemAdapter.ViewHolder> {

    public interface onItemClickListener {
        void onItemClick(String item);
    }

    private List<String> data;
    private String defaultValue;
    private onItemClickListener itemClickListener;

    public StringItemAdapter(List<String> data, String defaultValue) {
        this.data = data;
        this.defaultValue = defaultValue;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public StringItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_string, viewGroup, false);
        return new StringItemAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StringItemAdapter.ViewHolder viewHolder, int i) {

        Context context = viewHolder.itemView.getContext();

        String str = data.get(i);

        viewHolder.tvItem.setText(str);
        // Matching uses equals on the entry, so every duplicate of defaultValue is highlighted,
        // and a null defaultValue highlights nothing.
        if (str.equals(defaultValue)) {
            viewHolder.tvItem.setTextColor(ContextCompat.getColor(context, R.color.color_font_selected));
        } else {
            viewHolder.tvItem.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The string is read from data when the tap happens, so it is whatever is at index
                // i at that moment, not necessarily what was shown when bound.
                itemClickListener.onItemClick(data.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
        }
    }
}
