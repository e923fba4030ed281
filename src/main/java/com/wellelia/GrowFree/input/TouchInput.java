/*
 * Routes Android touch events to a fixed pool of two TouchPoint trackers and creates the
 * TiltSensor. On a down event the new pointer id goes to the first point not held, then every
 * point sees the event and updates itself.
 */
package com.wellelia.GrowFree.input;

import android.view.MotionEvent;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.ObjectStack;

// <editor-fold defaultstate="collapsed" desc="Touch Input">
public final class TouchInput {
    public ObjectStack pointers;
    public TiltSensor tilt;
    private TouchBase pointerDefault = new TouchBase();

    public TouchInput() {
        initPointers();
    }

    private void initPointers() {
        pointers = new ObjectStack(2);

        for (int i = 0; i < pointers.getCapacity(); i++) {
            pointers.push(new TouchPoint());
        }

        // Globals.screen.context must already be set when TouchInput is constructed.
        this.tilt = new TiltSensor(Globals.screen.context);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int actionType = action & MotionEvent.ACTION_MASK;

        Object[] points = this.pointers.getItems();

        if (actionType == MotionEvent.ACTION_DOWN || actionType == MotionEvent.ACTION_POINTER_DOWN) {
            // Determine the id of the pointer that went down
            int downPointerId = (actionType == MotionEvent.ACTION_POINTER_DOWN) ? event.getPointerId((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) : event.getPointerId(0);

            int length = points.length;

            for (int i = 0; i < length; i++) {
                TouchPoint point = (TouchPoint)points[i];

                // With both points held, a third pointer is not tracked.
                if (!point.held) {
                    point.beginTouch(downPointerId);
                    break;
                }
            }
        }

        // Runs after the assignment, so the point just given an id reads its start position from
        // this same down event.
        for (Object p : points) {
            ((TouchPoint)p).onTouchEvent(event);
        }

        return true;
    }
}
// </editor-fold>
