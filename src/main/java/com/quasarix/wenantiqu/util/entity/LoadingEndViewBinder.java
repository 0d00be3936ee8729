/*
 * Maps LoadingEndBean items to the fixed item_loading_end layout. The bean carries no data, so
 * binding has nothing to set and the holder only wraps the inflated view.
 */
package com.quasarix.wenantiqu.util.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.adapter.multitype.ItemViewBinder;

public class LoadingEndViewBinder extends ItemViewBinder<LoadingEndBean, LoadingEndViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_loading_end, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing to bind: the bean has no fields and the holder keeps no child views, so every end
     * row looks as the layout defines it.
     */
    @Override
    protected void onBindViewHolder(@NonNull LoadingEndViewBinder.ViewHolder holder, @NonNull LoadingEndBean gallery) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
