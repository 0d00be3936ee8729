/*
 * Stand-in for Matisse (com.zhihu.matisse), which the registry does not serve; only the members the app calls.
 * Loads a picture of the media into a view.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
