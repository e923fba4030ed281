/*
 * Each isActive call ticks the Timer by one frame and reports whether it has finished, so polling
 * twice in a frame counts two ticks. reset restarts the timer.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.util.Timer;

public final class TimerCondition extends Condition {

    private Timer timer;

    public TimerCondition(int interval) {
        timer = new Timer(interval);
    }

    @Override
    public final boolean isActive() {
        timer.tickFrame();
        return timer.isDone();
    }

    @Override
    public final void reset() {
        timer.reset();
    }
}
