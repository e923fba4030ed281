/*
 * Adds GameConfig.pendingCount to the level-end scene's coin total and shows the new value on its
 * coin label. It then spawns a particle label carrying the amount at that counter's position,
 * plays the coin sound, and sets the scene's phase count to 6.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.effects.ParticleFactory;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;

final class CoinRewardListener implements Command
{
    private LevelEndScene screen;

    CoinRewardListener(LevelEndScene screen)
    {
        this.screen = screen;
    }

    @Override
    public final void execute()
    {
    	LevelEndScene screen = this.screen;
    	// The total grows by pendingCount on each execute, so running the command twice adds the
    	// amount twice.
    	screen.coins = screen.coins + GameConfig.pendingCount;
    	((Label) this.screen.coinsValue.getDrawable()).setValue(this.screen.coins);

        Actor actor = ParticleFactory.createParticle(this.screen.coinsValue.position.x, this.screen.coinsValue.position.y,
                1500, 1000, 25, 0.8f, Label.COLOR_HIGHLIGHT);
        actor.visible = true;
        ((Label) actor.getDrawable()).setValue(GameConfig.pendingCount);
        Globals.entityLayer.handleEvent(actor);
        // The particle is registered with both the global entity layer and this scene's own sprite
        // group.
        this.screen.sprites.handleEvent(actor);
        
        Globals.soundManager.play(Globals.soundCache.getClip(R.raw.coin), false);
        
        this.screen.phase.count = 6;
    }
}
