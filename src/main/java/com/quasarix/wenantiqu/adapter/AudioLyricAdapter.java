/*
 * Binds a list of LrcRow entries to rows that show a time and a line of text, both drawn in the
 * selected colour when the row's select flag is set and in black otherwise. Clicks are reported
 * through onItemClickListener with the bind-time position, plus a flag that is true only when the
 * content text itself was tapped. The payload overload lets callers change just the text or just
 * the colours without a full rebind. The text size set through setTextSize is applied only on a
 * full bind, so it shows on existing rows only after they are fully rebound.
 */
package com.quasarix.wenantiqu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.util.CommonUtil;
import com.quasarix.wenantiqu.util.entity.LrcRow;

import java.util.List;

public class AudioLyricAdapter extends RecyclerView.Adapter<AudioLyricAdapter.TextViewHolder> {

    public interface onItemClickListener {
        void onClick(int pos, boolean isContent);
    }

    private List<LrcRow> data;
    private onItemClickListener clickListener;
    private float textSize = 16f;

    public AudioLyricAdapter(List<LrcRow> data) {
        this.data = data;
    }

    public void setClickListener(onItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lyric, viewGroup, false);
        return new TextViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder viewHolder, int i) {

        Context context = viewHolder.itemView.getContext();

        LrcRow lrcRow = data.get(i);

        // The time shown is the row's end time divided by 1000, then formatted by
        // CommonUtil.formatSeconds.
        viewHolder.tvTime.setText(CommonUtil.formatSeconds(lrcRow.getEndTime() / 1000));
        viewHolder.tvContent.setText(lrcRow.getContent());

        viewHolder.tvContent.setTextSize(textSize);

        viewHolder.tvTime.setTextColor(lrcRow.getSelect() ? ContextCompat.getColor(context, R.color.color_font_selected) : Color.BLACK);
        viewHolder.tvContent.setTextColor(lrcRow.getSelect() ? ContextCompat.getColor(context, R.color.color_font_selected) : Color.BLACK);

        // Each lambda captures i from this bind, so the reported position is the one this holder
        // had when it was last fully bound.
        viewHolder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(i, false);
            }
        });

        // Tapping the time sets its own listener, so it needs one here to report the same result
        // as tapping the rest of the row (isContent false).
        viewHolder.tvTime.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(i, false);
            }
        });

        // Only a tap on the content text reports isContent true.
        viewHolder.tvContent.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(i, true);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int i, @NonNull List<Object> payloads) {
        Context context = holder.itemView.getContext();
        // An empty payload list means a full update, so it falls back to the full bind above.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, i);
        } else {
            // Only the first payload is looked at; any further payloads in the same update are
            // ignored.
            Object obj = payloads.get(0);
            // An LrcRow payload replaces only the content text, taken from the payload object
            // rather than from data, and leaves colours and time as they were.
            if (obj instanceof LrcRow) {
                LrcRow lrcRow = ((LrcRow) obj);
                holder.tvContent.setText(lrcRow.getContent());
            } else {
                // Any other payload type is treated as a selection change: the select flag is
                // re-read from data and both colours are reapplied.
                LrcRow lrcRow = data.get(i);
                holder.tvTime.setTextColor(lrcRow.getSelect() ? ContextCompat.getColor(context, R.color.color_font_selected) : Color.BLACK);
                holder.tvContent.setTextColor(lrcRow.getSelect() ? ContextCompat.getColor(context, R.color.color_font_selected) : Color.BLACK);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvContent;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }

    }
}
