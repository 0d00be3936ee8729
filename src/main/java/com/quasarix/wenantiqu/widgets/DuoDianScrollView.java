/*
 * A NestedScrollView with only the two standard constructors and no behaviour of its own.
 */
package com.quasarix.wenantiqu.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling container of the Me tab.
 */
public class DuoDianScrollView extends NestedScrollView {
    public DuoDianScrollView(Context context) {
        this(context, null);
    }

    public DuoDianScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
