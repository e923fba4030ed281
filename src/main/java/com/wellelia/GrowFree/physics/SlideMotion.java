/*
 * Motion that sits at its actor's position, offset by a speed-scaled vector and mirrored per axis
 * by the actor's flip flags. start() stores base values, scales them by the base speed and applies
 * once so the target is valid immediately. applyMotion() then follows the actor each frame.
 */
package com.wellelia.GrowFree.physics;

import com.wellelia.GrowFree.game.Actor;

// <editor-fold defaultstate="collapsed" desc="Physics: Translate by Speed, extends Motion">
//offset*scale = actual
public class SlideMotion extends Motion{

    //<editor-fold defaultstate="collapsed" desc="Base Methods">
    @Override
    public final void start( Actor d, float offsetX, float offsetY, float margin ){
        this.velocityX = offsetX;
        this.velocityY = offsetY;
        this.drag = margin;

        this.setScale(d.speed.getBase());
        this.applyMotion(d);
    }

    @Override
    public final void onRecycle(){

    }

    @Override
    public final void applyMotion( Actor d ){
        this.x = d.position.x;
        this.y = d.position.y;

        this.setReverseX(d.flipX);
        this.setReverseY(d.flipY);

        if( this.scale != d.speed.getTotal() ){
            this.setScale(d.speed.getTotal());
        }

        super.updateTarget();
    }
    //</editor-fold>

    @Override
    public final float getMaxX(){
        // Extents are relative to the actor: offsetX 10 with margin 4, reversed, gives min -14 and
        // max -6.
        return (this.reverseX ? -this.offsetX : this.offsetX) + this.margin;
    }

    @Override
    public final float getMaxY(){
        return (this.reverseY ? -this.offsetY : this.offsetY) + this.margin;
    }

    @Override
    public final float getMinX(){
        return (this.reverseX ? -this.offsetX : this.offsetX) - this.margin;
    }

    @Override
    public final float getMinY(){
        return (this.reverseY ? -this.offsetY : this.offsetY) - this.margin;
    }
}
// </editor-fold>
