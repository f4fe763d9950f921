package com.cs.bd.commerce.util.imagemanager;

import android.graphics.Bitmap;

/**
 * The types that describe one image load of AsyncImageManager.
 */
public final class AsyncImageLoader {

    /**
     * The size the image is scaled to: it fills width x height exactly (fitXY, as its caller asks).
     */
    public static final class ImageScaleConfig {
        public final int width;
        public final int height;
        public final boolean fitXY;

        public ImageScaleConfig(int width, int height, boolean fitXY) {
            this.width = width;
            this.height = height;
            this.fitXY = fitXY;
        }

        Bitmap scale(Bitmap bitmap) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
    }

    /** Works on the fetched, scaled image before it is handed on. */
    public interface AsyncNetBitmapOperator {
        Bitmap operateBitmap(Bitmap bitmap);
    }

    /** Gets the loaded image, on the main thread. */
    public interface SimpleImageLoadResultCallBack {
        void imageLoadSuccess(String key, Bitmap bitmap, String imgUrl);
    }
}
