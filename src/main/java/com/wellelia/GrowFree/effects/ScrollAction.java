/*
 * The offset is shared by every object this instance updates, so successive updates get successive
 * slots along a diagonal. With width 800 and 4 parts, x runs 0, 200, 400, 600 from bounds[0] and
 * then wraps back to 0.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.engine.GameConfig;

public final class ScrollAction extends Updater {

    private int parts = 0;
    private Vector2 offset;

    public ScrollAction(int parts) {
        this.parts = parts;
        offset = new Vector2();
        offset.x = 0.0f;
        offset.y = 0.0f;
    }

    // Steps each placed object a fixed fraction across the screen, wrapping at the edges.
    @Override
    public final void update(GameObject gameobject)
    {
    	float lengthHorizontal = GameConfig.scene.width;
    	float lengthVertical = GameConfig.scene.height;
    	float dX = (float) (lengthHorizontal / parts);
    	float dY = (float) (lengthVertical / parts);
    	
    	// The position is taken before the offset advances, so the first object lands on the
    	// bounds origin of bounds[0] and bounds[3].
    	gameobject.position.x =  (offset.x % lengthHorizontal) + GameConfig.scene.bounds[0];
    	offset.x =  offset.x + dX;
    	gameobject.position.y =  (offset.y % lengthVertical) + GameConfig.scene.bounds[3];
    	offset.y =  offset.y + dY;
     }
}
