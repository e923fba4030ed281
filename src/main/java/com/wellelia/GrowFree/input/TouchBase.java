/*
 * Holds a 2D input value and a held flag; normalize divides the value by its length, or by the
 * given minimum when the length is smaller.
 */
package com.wellelia.GrowFree.input;

public class TouchBase{
    public float x;
    public float y;
    public boolean held;

    public final void setPosition(float x, float y){
        this.x = x;
        this.y = y;
    }

    public final void normalize(float sensitivity){
        float dist = (float)Math.sqrt(this.x*this.x + this.y*this.y);

        if( dist < sensitivity ){
            dist = sensitivity;
        }

        this.x /= dist;
        this.y /= dist;
    }
}
