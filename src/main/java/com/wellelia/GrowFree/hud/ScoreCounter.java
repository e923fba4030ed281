/*
 * Keeps an integer score and mirrors it into a pooled numeric Label drawable. addScore multiplies
 * by the current multiplier before adding and returns the applied amount, e.g. 10 at multiplier 3
 * adds and returns 30; increment adds a fixed 5. onRecycle zeroes the count and refreshes the
 * label when a drawable exists.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;

public final class ScoreCounter extends Sprite {
    private int count;

    public ScoreCounter() {
        super();
        Label pNum = (Label) Globals.gameState.labelPool.obtain();
        pNum.setValue(0);
        pNum.setValue(Label.STYLE_BLACK);
        pNum.numeric = true;
        this.setDrawable(pNum);
        this.clock.setBase(0.65f);
        // Runs last, so a new counter starts at zero with its label refreshed.
        this.onRecycle();
    }

    @Override
    public final void updateBehaviors() {
        super.updateBehaviors();
    }

    public final int addScore(int n) {
        n *= GameConfig.multiplierDisplay.getMultiplier();
        this.count += n;
        ((Label) this.getDrawable()).setValue(this.count);
        return n;
    }

    public final void increment() {
        this.count += 5;
        ((Label) this.getDrawable()).setValue(this.count);
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public final void onRecycle() {
        this.count = 0;
        if (this.getDrawable() == null) return;
        ((Label) this.getDrawable()).setValue(this.count);
    }
}
