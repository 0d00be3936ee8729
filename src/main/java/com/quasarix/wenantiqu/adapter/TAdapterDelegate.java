/*
 * Declares per-position view holder class, enabled state and view type count for an adapter.
 */
package com.quasarix.wenantiqu.adapter;

public interface TAdapterDelegate {

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);

    int getViewTypeCount();
}
