package com.quasarix.wenantiqu.adapter;

/**
 * Base type of the view holders a TAdapterDelegate picks per position.
 */
public abstract class TViewHolder {
}
