/*
 * Binds HistoryEntity rows to the item_local layout with the entry's text, its time and four
 * action buttons: copy, delete, export and floating prompt. Tapping the row body opens
 * WenAnHistoryDetailActivity with the entity under the extra "obj", gated by
 * PreventDoubleClickUtil.noDoubleClick() so the activity starts only when that check passes. Each
 * button forwards the entity to the matching method of the ClickInterface set through setOnclick,
 * and each click is ignored while no interface has been set. The ViewHolder caches the six child
 * views once per inflated row.
 */
package com.quasarix.wenantiqu.util.entity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.adapter.multitype.ItemViewBinder;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;

public class HistoryEntityViewBinder extends ItemViewBinder<HistoryEntity, HistoryEntityViewBinder.ViewHolder> {
    private ClickInterface clickInterface;

    public void setOnclick(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_local, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final HistoryEntity localEntity) {
        final Context context = holder.itemView.getContext();
        holder.tv_wenancontent.setText(localEntity.getWenanContent());
        holder.tv_time.setText(localEntity.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only when noDoubleClick() returns true, so a repeated
                // tap it rejects starts no second activity.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(context, WenAnHistoryDetailActivity.class);
                    // The entity travels as an object extra, which compiles only if HistoryEntity
                    // is Serializable or Parcelable; the detail activity has to read it back under
                    // the same "obj" key.
                    intent.putExtra("obj", localEntity);
                    context.startActivity(intent);
                }
            }
        });
        holder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    // The constant 0 is sent as the position here and in the other three button
                    // handlers, so callbacks must act on the entity, not on an index.
                    clickInterface.onCopyClick(0, localEntity);
                }
            }
        });
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.onDeleteClick(0, localEntity);
                }
            }
        });

        holder.btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.onExportClick(0, localEntity);
                }
            }
        });

        holder.btn_floating_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.onFloatingPromptClick(0, localEntity);
                }
            }
        });
    }

    /**
     * Holds the two text views and four buttons found once per inflated row, so binding only sets
     * text and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_wenancontent;
        private TextView tv_time;
        private Button btn_copy;
        private Button btn_delete;
        private Button btn_export;
        private Button btn_floating_prompt;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_wenancontent = itemView.findViewById(R.id.tv_wenancontent);
            tv_time = itemView.findViewById(R.id.tv_time);
            btn_copy = itemView.findViewById(R.id.btn_copy);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            btn_export = itemView.findViewById(R.id.btn_export);
            btn_floating_prompt = itemView.findViewById(R.id.btn_floating_prompt);
        }
    }

    /**
     * All four methods receive 0 as position from this binder; the entity is the only real
     * identifier of the row.
     */
    public interface ClickInterface {
        void onCopyClick(int position, HistoryEntity entity);
        void onDeleteClick(int position, HistoryEntity entity);
        void onExportClick(int position, HistoryEntity entity);
        void onFloatingPromptClick(int position, HistoryEntity entity);
    }
}
