/*
 * Declares scene assembly: draw the scene to a canvas, attach a game context, create and add
 * render objects, and render a layer through a camera.
 */
package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Canvas;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.game.Camera;

public abstract class SceneBuilder {

    public abstract void drawScene(Canvas c);

    public abstract void attachContext(GameObject context);

    public abstract RenderObject createObject(FrameSprite sprite, GameObject context);

    public abstract void addObject(RenderObject obj);

    public abstract void renderLayer(RenderLayer layer, Camera camera);

}
