/*
 * Condition driven by the global FrameStats.frames counter, either firing once per multiple of the
 * interval or staying on once the counter reaches it.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.engine.FrameStats;

public final class IntervalCondition extends Condition {

    private int lastFrame;
    private int interval = 10;
    private boolean repeating;

    public IntervalCondition(int interval) {
        this.interval = interval;
        repeating = false;
    }

    public IntervalCondition(int interval, boolean repeating) {
        this.interval = interval;
        this.repeating = repeating;
    }

    @Override
    public final boolean isActive() {
        boolean retval = false;

        if (repeating) {
            // fires once each time the frame counter reaches a new multiple of the interval
            if ((FrameStats.frames > 0.0f) && (FrameStats.frames % interval == 0.0f) && (lastFrame != (int) FrameStats.frames)) {
                retval = true;
            }
        } else if (FrameStats.frames >= interval) {
            retval = true;
        }

        // lastFrame is updated on every call, so a repeating condition polled twice in one frame
        // fires only once: with interval 10 at frame 20, the first call returns true and the
        // second false.
        lastFrame = (int) FrameStats.frames;

        return retval;
    }

    @Override
    public final void reset() {
        lastFrame = 0;
    }
}
