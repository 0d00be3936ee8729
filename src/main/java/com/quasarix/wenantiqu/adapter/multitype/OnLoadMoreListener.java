package com.quasarix.wenantiqu.adapter.multitype;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that calls onLoadMore() once each time a scroll comes to rest with the list's
 * last item on screen. Works with LinearLayoutManager and its subclasses (GridLayoutManager).
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only an idle state counts, so a fling calls onLoadMore once when it stops, not on every
        // frame.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // On an empty list, getItemCount() - 1 is -1, which equals NO_POSITION. The first check
        // keeps that case from calling onLoadMore.
        if (last != RecyclerView.NO_POSITION && last == manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
