// Stand-in for ImageViewer (com.king.image.imageviewer): only what this app calls.
package com.king.image.imageviewer.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the viewer's images (URLs, paths, Uris ...) with Glide.
 */
public class GlideImageLoader {

    public void loadImage(Context context, ImageView imageView, Object data) {
        Glide.with(context).load(data).into(imageView);
    }
}
