/*
 * Declares two no-argument callbacks, onImmutable and reclaim, for implementers.
 */
package com.quasarix.wenantiqu.adapter;

public interface IScrollStateListener {

    void onImmutable();

    void reclaim();
}
