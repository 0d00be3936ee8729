/*
 * Stand-in for Matisse (com.zhihu.matisse), which the registry does not serve; only the members the app calls.
 * Told when the selection in the picker changes.
 */
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
