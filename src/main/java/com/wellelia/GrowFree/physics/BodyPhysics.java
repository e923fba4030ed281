/*
 * Advances an actor one frame. offsetX and offsetY serve as velocity, spin and scale2 as the
 * frame's accumulated push, and a drag that grows with velocity squared opposes motion.
 * updateBody() integrates velocity and position and clears the push. For objects not flagged
 * visible it then calls keepInBounds(), which recycles an actor that leaves a repeating axis and
 * otherwise clamps it; players and cameras are always clamped.
 */
package com.wellelia.GrowFree.physics;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.Player;

public final class BodyPhysics{
    public static void updateBody(Actor d){
        float c = Globals.updater.deltaSeconds;

        float vx_old = d.offsetX;
        float vy_old = d.offsetY;

        float toPow_x = vx_old * vx_old;
        float toPow_y = vy_old * vy_old;

        float sign_x = Math.signum(vx_old);
        float sign_y = Math.signum(vy_old);

        // Drag is -sign(v) * v² * force, so v 2 with force 1 gives -4.
        float vnet_x = -1 * sign_x * toPow_x * d.forceC.getValue();
        float vnet_y = -1 * sign_y * toPow_y * d.forceD.getValue();

        vnet_x += d.spin;

        vnet_y += d.scale2;

        float v0_x = vx_old + vnet_x * c;
        float v0_y = vy_old + vnet_y * c;

        // If drag alone would flip the velocity sign, velocity stops at zero. For example, v 2,
        // drag -4, push 0 and a one-second step give -2, which is reset to 0.
        if(Math.signum(d.spin) != Math.signum(vnet_x) && sign_x != Math.signum(v0_x)){
            v0_x = 0;
        }

        if(Math.signum(d.scale2) != Math.signum(vnet_y) && sign_y != Math.signum(v0_y)){
            v0_y = 0;
        }

        float av_x = (vx_old + v0_x) / 2;
        float av_y = (vy_old + v0_y) / 2;

        // Position uses the mean of old and new velocity, so 2 and 0 move 1 unit per second of
        // step.
        d.position.x += av_x * c;
        d.position.y += av_y * c;

        d.offsetX = v0_x;
        d.offsetY = v0_y;

        // The push lasts one step only and must be added again each frame.
        d.spin = 0;
        d.scale2 = 0;

        // Objects in screen space (the screen-space flag, visible) are not kept in the world bounds.
        if(!d.visible){
            if(d.isGhost){
                BodyPhysics.keepInBounds(d, GameConfig.scene.paddedBounds);
            }else{
                BodyPhysics.keepInBounds(d, GameConfig.scene.bounds);
            }
        }
    }

    /**
     * Bounds are read as {minX, maxX, maxY, minY}. Positions are compared after parallax about the
     * camera: camera x 100, position 300 and parallax 0.5 give 200. Clamping applies the inverse
     * to get back to world position.
     */
    public static void keepInBounds( Actor d, int[] bounds ){
        Camera camera = Globals.camera;

        // position after parallax relative to the camera
        float screenX = d.position.x;
        float screenY = d.position.y;

        screenX = (screenX - camera.position.x) * d.parallax + camera.position.x;
        screenY = (screenY - camera.position.y) * d.parallax + camera.position.y;

        float minX = bounds[0];
        float maxX = bounds[1];
        float minY = bounds[3];
        float maxY = bounds[2];

        boolean ignoreWrap = d instanceof Player || d instanceof Camera;			// player and camera are never recycled, only clamped

        if (GameConfig.scene.repeatX && !ignoreWrap) {
            if (screenX + d.render.maxX < minX || screenX + d.render.minX > maxX){
                d.recycle();
                // Returning here skips the Y check for an actor recycled on X.
                return;
            }
        } else {
            if( screenX + d.render.minX < minX ){
                d.position.x = (minX - d.render.minX - camera.position.x) / d.parallax + camera.position.x;
            }else if( screenX + d.render.maxX > maxX ){
                d.position.x = (maxX - d.render.maxX - camera.position.x) / d.parallax + camera.position.x;
            }
        }

        if (GameConfig.scene.repeatY && !ignoreWrap) {
            if (screenY + d.render.maxY < minY || screenY + d.render.minY > maxY) {
                d.recycle();
            }
        } else {
            if( screenY + d.render.minY < minY ){
                d.position.y = (minY - d.render.minY - camera.position.y) / d.parallax + camera.position.y;
            }else if( screenY + d.render.maxY > maxY ){
                d.position.y = (maxY - d.render.maxY - camera.position.y) / d.parallax + camera.position.y;
            }
        }
    }
}
