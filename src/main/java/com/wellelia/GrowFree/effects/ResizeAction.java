/*
 * The constructor chooses the mode: the no-argument form sets scaleFactor to 2 and doubles the
 * actor's scaled forceA and forceB, while the four-argument form keeps the factor at 1 and writes
 * its four stored values directly.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.game.Actor;

public final class ResizeAction extends EffectBase {

    private int forceA;
    private int forceB;
    private float forceC;
    private float forceD;
    private float scaleFactor = 1.0f;

    public ResizeAction() {
        scaleFactor = 2.0f;
    }

    public ResizeAction(int forceA, int forceB, float forceC, float forceD) {
        this.forceA = forceA;
        this.forceB = forceB;
        this.forceC = forceC;
        this.forceD = forceD;
    }

    @Override
    public final void applyEffect(Actor actor) {
        // Exact comparison with 1.0: in scaling mode a scaled forceA of 30 becomes 60, and forceC
        // and forceD are left as they are.
        if (scaleFactor != 1.0f) {
            actor.forceA.setValue(actor.forceA.getScaled() * scaleFactor);
            actor.forceB.setValue(actor.forceB.getScaled() * scaleFactor);
        } else {
            actor.forceA.setValue(forceA);
            actor.forceB.setValue(forceB);
            actor.forceC.setValue(forceC);
            actor.forceD.setValue(forceD);
        }
    }
}
