/*
 * Crops the image to the target size, then draws it through a bitmap shader as a rounded rectangle
 * on an ARGB_8888 bitmap, taken from the pool or newly made, so the corners outside the curve stay
 * transparent.
 */
package com.valvotra.shandianjizhanggj.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation that center-crops the image to the target size and rounds its corners.
 */
public class GlideCornersTransformUtil extends BitmapTransformation {

    private float radius;

    public GlideCornersTransformUtil(Context context) {
        super(context);
        // Six density-independent pixels; at density 3 the radius is 18 px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // With no bitmap to reuse, centerCrop allocates the crop, or returns the input itself when
        // it already has the target size.
        Bitmap source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Only the intermediate crop is handed back to the pool; the input bitmap stays with
        // Glide's caller. The crop is recycled when the pool declines it.
        if (source != toTransform && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The rounded pixel radius is part of the id so that Glide's cache keeps results of
        // different radii apart, for example the class name plus "18" at density 3.
        return getClass().getName() + Math.round(radius);
    }
}
