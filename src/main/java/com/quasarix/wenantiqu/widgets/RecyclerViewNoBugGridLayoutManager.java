package com.quasarix.wenantiqu.widgets;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that survives RecyclerView's "Inconsistency detected" crash: when the list is
 * changed without a matching notify call, the IndexOutOfBoundsException of a layout pass is logged
 * and dropped instead of killing the app.
 */
public class RecyclerViewNoBugGridLayoutManager extends GridLayoutManager {

    public RecyclerViewNoBugGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only an IndexOutOfBoundsException is caught, and that layout pass is dropped; any
            // other exception still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("RecyclerViewNoBug", "onLayoutChildren", e);
        }
    }
}
