package com.cs.bd.commerce.util.imagemanager;

import android.graphics.Bitmap;

/**
 * The types that describe one image load of AsyncImageManager.
 */
public final class AsyncImageLoader {

    /**
     * The size the image is scaled to. With fitXY the image fills width x height exactly; without,
     * it keeps its aspect ratio and fits inside them.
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
            float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            return fitXY ? Bitmap.createScaledBitmap(bitmap, width, height, true)
                    : Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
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
