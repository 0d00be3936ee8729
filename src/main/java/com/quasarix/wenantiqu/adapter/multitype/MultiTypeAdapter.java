package com.quasarix.wenantiqu.adapter.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a mixed list: each item is shown by the binder registered for its
 * class (or the nearest registered superclass). The view type of a row is the index of its binder.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private List<?> items = new ArrayList<>();

    /**
     * Registering a class again replaces its binder.
     */
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        // indexOf matches the exact class. A subclass registered on its own gets its own binder.
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            // Replacing in place keeps the index, so the view types of rows already shown stay
            // valid.
            binders.set(index, binder);
        } else {
            classes.add(clazz);
            binders.add(binder);
        }
    }

    /**
     * The adapter keeps the given list itself, so later changes to it show after a notify call.
     */
    public void setItems(List<?> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> clazz = items.get(position).getClass();
        // Walks superclasses only, not interfaces. The exact class is tried first, so the nearest
        // registered class wins.
        while (clazz != null) {
            int index = classes.indexOf(clazz);
            if (index >= 0) {
                return index;
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException("No ItemViewBinder registered for " + items.get(position).getClass().getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return binders.get(viewType).onCreateViewHolder(inflater, parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemViewBinder<Object, RecyclerView.ViewHolder>) binders.get(holder.getItemViewType());
        binder.onBindViewHolder(holder, items.get(position));
    }
}
