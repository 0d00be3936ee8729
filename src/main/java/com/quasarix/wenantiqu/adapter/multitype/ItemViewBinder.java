package com.quasarix.wenantiqu.adapter.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes and fills the rows of one item class for a MultiTypeAdapter.
 *
 * @param <T>  the item class this binder shows
 * @param <VH> the view holder of its rows
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    /**
     * Called only when the RecyclerView needs a new row view.
     */
    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * Called on every bind of a recycled row, so it must set every view it uses.
     */
    protected abstract void onBindViewHolder(VH holder, T item);
}
