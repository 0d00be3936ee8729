/*
 * Maps each LoadingBean in the list to an item_loading row holding the progress_footer
 * ProgressBar. The bean has no data, so the row's look comes from the layout alone.
 */
package com.quasarix.wenantiqu.util.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.adapter.multitype.ItemViewBinder;

public class LoadingViewBinder extends ItemViewBinder<LoadingBean, LoadingViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder( LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_loading, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Bind is empty: the progress bar is kept in the holder but never changed here, so it keeps
     * whatever state the layout gives it.
     */
    @Override
    protected void onBindViewHolder( ViewHolder holder, LoadingBean gallery) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;

        ViewHolder(View loadingFootview) {
            super(loadingFootview);
            //这里的id就是布局中一个控件对应了
            progressBar = loadingFootview.findViewById(R.id.progress_footer);
        }

    }
}
