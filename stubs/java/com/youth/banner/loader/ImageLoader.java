// Stand-in for the com.youth.banner 1.4 image loader, which no registry here serves: the banner
// hands each page's ImageView and image path to displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads the image at path into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
