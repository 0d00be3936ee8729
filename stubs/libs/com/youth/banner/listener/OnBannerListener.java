/*
 * Stand-in for the Banner 1.4 library (com.youth.banner), which the registry does not serve in its 1.4 API.
 * Only the members the app calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
