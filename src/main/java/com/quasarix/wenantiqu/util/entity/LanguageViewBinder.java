/*
 * Renders LanguageEntity rows as a language name with a check mark, and reports a tap on the row
 * to the onItemClickListener set through setItemClickListener. Selection state lives on the
 * entity, and the binder only reads isSelected. Changing which language shows the check mark
 * therefore means updating the entities and rebinding the rows.
 */
package com.quasarix.wenantiqu.util.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.adapter.multitype.ItemViewBinder;

public class LanguageViewBinder extends ItemViewBinder<LanguageEntity, LanguageViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_select_language, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final LanguageEntity item) {
        final Context context = holder.itemView.getContext();
        holder.tv_language_name.setText(item.getName());
        // Both branches set visibility because a recycled row keeps the previous item's state;
        // GONE removes the mark from the layout rather than just hiding it.
        if (item.isSelected()) {
            holder.iv_checked.setVisibility(View.VISIBLE);
        } else {
            holder.iv_checked.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setItemClickListener has to be
                // called before any row can be tapped.
                itemClickListener.onCheck(item);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_language_name;
        private ImageView iv_checked;
        private RelativeLayout rl_select_language;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_language_name = itemView.findViewById(R.id.tv_language_name);
            iv_checked = itemView.findViewById(R.id.iv_checked);
            rl_select_language = itemView.findViewById(R.id.rl_select_language);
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
     * One callback that receives the tapped entity; deciding which entity becomes selected is left
     * to the implementer.
     */
    public interface onItemClickListener {
        void onCheck(LanguageEntity item);
    }
}
