/*
 * Wraps an Android Bitmap as a RenderItem that can be drawn only on a Canvas, because
 * drawTransformed does nothing. setBitmap stores the image and copies its size into the inherited
 * width and height.
 */
package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class BitmapRenderItem extends RenderItem {

    private static Paint paint = new Paint();

    public Bitmap bitmap;

    @Override
    public final void drawToCanvas(float x, float y, float scaleX, float scaleY, float alpha, boolean flipX, Canvas c) {
        if(bitmap != null) {
            // The position is divided by the scale because the canvas is scaled before drawing.
            // For example, x=100 with scaleX=2 gives posX=50, which lands at 100 after scaling.
            // When flipX is set, negating both posX and scaleX puts the origin back at 100 and
            // mirrors the bitmap so it extends to the left of x.
            float posX = x / scaleX;
            float posY = y / scaleY;

            // Saving here and restoring afterwards keeps this scale from leaking into later draws
            // on the same canvas.
            c.save();
            if(flipX) {
                posX *= -1;
                scaleX *= -1;
            }
            // The paint is static and shared, so its alpha is set on every call.
            paint.setAlpha((int) (255 * alpha));
            c.scale(scaleX, scaleY);
            try {
                c.drawBitmap(bitmap, posX, posY, paint);
            }
            catch (Exception e) {

            }
            c.restore();

        }
    }

    @Override
    public final void drawTransformed(float x, float y, float scaleX, float scaleY, float rotation, float alpha, int animFrame, int direction, int[] vertices) {
    }

    public final void setBitmap(Bitmap bmp) {
        width = bmp.getWidth();
        height = bmp.getHeight();
        bitmap = bmp;
    }
}
