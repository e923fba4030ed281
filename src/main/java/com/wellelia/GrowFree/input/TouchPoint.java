/*
 * Follows one pointer by id across touch events and stores its position with y measured as screen
 * height minus event y. TouchInput assigns the id through beginTouch(). After that, onTouchEvent()
 * sets the start and current position on the matching down and follows moves. It releases the
 * pointer on its own up, or when the pointer is missing from an event.
 */
package com.wellelia.GrowFree.input;

import android.view.MotionEvent;

import com.wellelia.GrowFree.Globals;

public final class TouchPoint extends TouchBase {
    /**
     * -1 means no pointer is tracked and events are ignored.
     */
    private int pointerId = -1;

    public boolean moved = false;
    public boolean ended = false;
    public boolean changed = false;
    public boolean cancelled = false;

    private float startX,
                startY;
    private boolean dragging = false;

    /**
     * Only records the id; held and the position are set when this point then processes the down
     * event.
     */
    protected final void beginTouch(int pointerId) {
        this.pointerId = pointerId;
        this.changed = true;
    }

    public final float getStartX() {
        return this.startX;
    }

    public final float getStartY() {
        return this.startY;
    }

    public final void setStart(float x, float y) {
        this.startX = x;
        this.startY = y;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        boolean tracking = (this.pointerId != -1);

        if (!tracking) {
            return true;
        }

        int pointerIndex = event.findPointerIndex(pointerId);
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        int id = 0;

        // For pointer up and down the id is that of the pointer at the action index, and for the primary down and
        // up it comes from the first pointer. A move leaves id at 0 and never reads it.
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_DOWN) {
            id = event.getPointerId(event.getActionIndex());
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            id = event.getPointerId(0);
        }

        this.moved = false;
        this.ended = false;
        this.dragging = false;

        if (pointerIndex < 0 || pointerIndex >= event.getPointerCount()) {
            // tracked pointer is not part of this event
            this.held = false;
            this.pointerId = -1;
            return true;
        }

        // The id comparison keeps another pointer's release from ending this one.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            if (id == this.pointerId) {
                this.held = false;
                this.changed = true;
                this.cancelled = false;
                this.pointerId = -1;
            }
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            if (id == this.pointerId) {
                // With a screen height of 800, a touch at event y 100 is stored as 700.
                this.setStart(event.getX(pointerIndex), Globals.screen.height - event.getY(pointerIndex));
                this.held = true;
                this.changed = true;
                this.setPosition(event.getX(pointerIndex), Globals.screen.height - event.getY(pointerIndex));
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // A move carries every active pointer, so each point reads its own index, and held is
            // set again here.
            this.setPosition(event.getX(pointerIndex), Globals.screen.height - event.getY(pointerIndex));
            held = true;
            this.dragging = true;
        }

        return true;
    }
}
