/*
 * A single-line text view that scrolls its text without end and always reports focus.
 */
package com.quasarix.wenantiqu.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line notice that scrolls its text sideways (marquee).
 */
public class ScrollTextView extends AppCompatTextView {
    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // A marquee only runs while the view is focused or selected, so claiming focus keeps it
        // scrolling when another view has real focus.
        return true;
    }
}
