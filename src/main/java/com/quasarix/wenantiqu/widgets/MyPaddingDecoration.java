package com.quasarix.wenantiqu.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a list or grid the same padding on all four sides, so neighbouring items are
 * twice that apart.
 */
public class MyPaddingDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_PADDING_DP = 8;
    private final int padding;

    public MyPaddingDecoration(Context context) {
        this(context, DEFAULT_PADDING_DP);
    }

    /**
     * @param paddingDp padding of each side, in dp
     */
    public MyPaddingDecoration(Context context, int paddingDp) {
        // dp to pixels, e.g. 8 dp at density 2.75 is 22 px, so neighbouring items sit 44 px apart.
        padding = Math.round(paddingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The same on every side, the list's outer edges included.
        outRect.set(padding, padding, padding, padding);
    }
}
