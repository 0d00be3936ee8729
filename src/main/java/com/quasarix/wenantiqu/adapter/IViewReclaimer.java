/*
 * Declares one callback that is handed a View to reclaim.
 */
package com.quasarix.wenantiqu.adapter;

import android.view.View;

public interface IViewReclaimer {
    void reclaimView(View view);
}
