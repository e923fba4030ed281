/*
 * Base for a motion attached to an actor. velocityX, velocityY and drag are base values that
 * setScale() multiplies into offsetX, offsetY and margin. updateTarget() places the target at x, y
 * plus or minus the offset per axis. Subclasses set x and y, implement start() and applyMotion(),
 * and report extents through the min and max getters.
 */
package com.wellelia.GrowFree.physics;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.game.Actor;

// <editor-fold defaultstate="collapsed" desc="Physics: Motion">
//offset*scale = actual
public abstract class Motion extends GameEntity{
    protected float x;
    protected float y;
    protected float velocityX;
    protected float velocityY;
    protected float targetX;
    protected float targetY;
    protected float drag;
    protected boolean reverseX;
    protected boolean reverseY;

    protected float scale;
    protected float offsetX;
    protected float offsetY;
    protected float margin;

    public final void setReverseX( boolean reverse ){
        this.reverseX = reverse;
    }

    public final void setReverseY( boolean reverse ){
        this.reverseY = reverse;
    }

    /**
     * Velocity 10 with scale 1.5 gives offset 15; drag scales to margin the same way.
     */
    public final void setScale( float scale ){
        this.scale = scale;

        this.offsetX = this.velocityX * this.scale;

        this.offsetY = this.velocityY * this.scale;

        this.margin = this.drag * this.scale;
    }

    public final void updateTarget(){
        this.targetX = this.reverseX ? this.x - this.offsetX : this.x + this.offsetX;
        this.targetY = this.reverseY ? this.y - this.offsetY : this.y + this.offsetY;
    }

    public abstract void start( Actor d, float offsetX, float offsetY, float margin );

    public abstract void applyMotion( Actor d );

    public abstract float getMaxX();

    public abstract float getMaxY();

    public abstract float getMinX();

    public abstract float getMinY();
}
// </editor-fold>
