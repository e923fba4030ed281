/*
 * A game entity holding the position, size, animation frame, and transform values used to draw it
 * through its renderer.
 */
package com.wellelia.GrowFree.RenderEngine;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.util.Vector2;

public class RenderObject extends GameEntity {
    public int width;
    public int height;
    public int frameX;
    public int frameY;

    public float posX;
    public float posY;

    public AbstractRenderable renderer;

    public float rotation;
    public Vector2 transform;

    public float scaleX;
    public float scaleY;
    public float alpha;

    public boolean flipX;
    public boolean flipY;
    public boolean visible;

    {
        // Each object gets its own FrameSprite, identity scale, no rotation, and full opacity. It
        // starts hidden until visible is set.
        renderer = new FrameSprite();
        rotation = 0;
        transform = new Vector2();
        scaleX = 1.0f;
        scaleY = 1.0f;
        alpha = 1.0f;
        flipX = false;
        flipY = false;
        visible = false;
    }

    @Override
    public final void onRecycle() {
        // Noop
    }
}
