/*
 * Binds HistoryEntity rows to the item_local_float_window layout, showing each entry's text and
 * time with a floating-prompt button and a delete button. A tap on the whole row opens
 * WenAnHistoryDetailActivity with the entity attached under the extra key "obj", but only when
 * PreventDoubleClickUtil.noDoubleClick() returns true. The two buttons forward the entity to the
 * ClickInterface passed to setOnclick and do nothing while none is set.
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

public class HistoryEntityFloatWindowViewBinder extends ItemViewBinder<HistoryEntity, HistoryEntityFloatWindowViewBinder.ViewHolder> {
    private ClickInterface clickInterface;

    public void setOnclick(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_local_float_window, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final HistoryEntity localEntity) {
        // The context comes from the row view, so the detail activity is started from whatever
        // context hosts this list.
        final Context context = holder.itemView.getContext();
        holder.tv_wenancontent.setText(localEntity.getWenanContent());
        holder.tv_time.setText(localEntity.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(context, WenAnHistoryDetailActivity.class);
                    // putExtra with an object compiles only for Serializable or Parcelable values,
                    // so HistoryEntity must be one of these for this line to build.
                    intent.putExtra("obj", localEntity);
                    context.startActivity(intent);
                }
            }
        });
        holder.btn_floating_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    // Position is passed as the constant 0 rather than the adapter position, so
                    // the callback has to identify the row by the entity.
                    clickInterface.onFloatingPromptClick(0, localEntity);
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
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_wenancontent;
        private TextView tv_time;
        private Button btn_floating_prompt;
        private Button btn_delete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_wenancontent = itemView.findViewById(R.id.tv_wenancontent);
            tv_time = itemView.findViewById(R.id.tv_time);
            btn_floating_prompt = itemView.findViewById(R.id.btn_floating_prompt);
            btn_delete = itemView.findViewById(R.id.btn_delete);
        }
    }

    /**
     * Every call in this binder passes 0 as the position; only the entity tells rows apart.
     */
    public interface ClickInterface {
        void onFloatingPromptClick(int position, HistoryEntity entity);
        void onDeleteClick(int position, HistoryEntity entity);
    }
}
