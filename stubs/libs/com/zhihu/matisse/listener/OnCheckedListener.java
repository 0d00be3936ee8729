/*
 * Stand-in for Matisse (com.zhihu.matisse), which the registry does not serve; only the members the app calls.
 * Told when the "original size" box in the picker is ticked or cleared.
 */
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
