/*
 * A plain RecyclerView view holder that adds nothing beyond wrapping the given item view.
 */
package com.quasarix.wenantiqu.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(@NonNull View view) {
        super(view);
    }
}
