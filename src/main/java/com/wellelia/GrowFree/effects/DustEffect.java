/*
 * Updater that gives each object the dust image, either as a loaded texture or, when animated, as
 * a new reversed frame animation advanced by 700. The only constructor sets animated to false, so
 * the loaded-texture branch is the one taken.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;

public final class DustEffect extends Updater {

    private int imageId; 
    private boolean animated;

    public DustEffect() {
        imageId = R.drawable.dust;
        animated = false;
    }

    @Override
    public final void update(GameObject gameobject) {
        AbstractRenderable texture;

        if (animated) {
            // A new animation per object gives each one its own playback position.
            FrameAnimation animation = Globals.animationCache.createAnimation(imageId);
            texture = animation;
            animation.reverse = true;
            animation.advanceTime(700L);
        } else {
            texture = Globals.textureLoader.load(imageId);
        }

        gameobject.setDrawable(texture);
    }
}
