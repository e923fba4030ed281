/*
 * Draws a single RenderItem frame and sizes itself from that frame. It stores the inherited
 * vertices as (x, y, x2, y2). The GL path passes those vertices to the frame. The Canvas path
 * draws only BitmapRenderItem frames and takes horizontal flipping from the first vertex.
 */
package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Canvas;

public class FrameSprite extends AbstractRenderable {

    public RenderItem frame;

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }


    @Override
    public final void setFlip(boolean flipX, boolean flipY) {
        if (frame != null) {
            // For a 32x16 frame with no flip the vertices are (0,16,32,16), the same as setFrame
            // sets. With flipX they become (32,16,-32,16), and with flipY they become
            // (0,0,32,-16). Nothing changes while no frame is set.
            final int x = !flipX?0:frame.width;
            final int y = flipY?0:frame.height;
            final int x2 = flipX? -frame.width:frame.width;
            final int y2 = flipY? -frame.height:frame.height;
            setVertices(x, y, x2, y2);
        }
    }

    @Override
    public final void drawGl(float x, float y, float scaleX, float scaleY, float rotation, float alpha, int frameX, int frameY) {
        if (frame != null) {
            frame.drawTransformed(x, y, scaleX, scaleY, rotation, alpha, frameX, frameY, vertices);
        }
    }

    @Override
    public final void drawCanvas(float x, float y, float scaleX, float scaleY, float alpha, int unused, Canvas canvas)
    {
        if (frame != null && frame instanceof BitmapRenderItem) {
            // vertices[0] is nonzero only after setFlip was called with flipX on a frame of
            // nonzero width. That is the case that mirrors the bitmap.
            frame.drawToCanvas(x, y, scaleX, scaleY, alpha, vertices[0] != 0, canvas);
        }
    }

    @Override
    public final void update() {
        // noop
    }

    @Override
    public final void onRecycle() {
        // noop
    }

    public final void setFrame(RenderItem item) {
        // A null item is ignored, so the previous frame and size are kept.
        if (item != null) {
            frame = item;
            width = item.width;
            height = item.height;
            setSize(item.width, item.height);
            setVertices(0, height, width, height);
        }
    }
}
