/*
 * A LinearLayout that is always vertical, whatever the layout XML sets before construction ends.
 */
package com.quasarix.wenantiqu.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical content column of the Me tab.
 */
public class DuoDianLayout extends LinearLayout {
    public DuoDianLayout(Context context) {
        this(context, null);
    }

    public DuoDianLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
