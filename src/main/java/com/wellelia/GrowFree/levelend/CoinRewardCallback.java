/*
 * Credits a pending coin reward to a result screen once its coin counter is due to change. execute
 * adds GameConfig.pendingCount to the owner's coin total and shows the new total on the counter
 * label. It then spawns a particle at the counter showing the amount gained, and plays the coin
 * sound.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.effects.ParticleFactory;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;

final class CoinRewardCallback implements Command
{
	private ResultScreen owner;
	
	CoinRewardCallback(ResultScreen newOwner)
	{
		owner = newOwner;
	}
	
	@Override
	public void execute()
	{
		// pendingCount is read but not cleared here, so each further execute adds the same amount
		// again.
		owner.coins += GameConfig.pendingCount;
		((Label)owner.coinCounter.getDrawable()).setValue(owner.coins);
		
		//Coin particle.
		Actor counter1 = ParticleFactory.createParticle(owner.coinCounter.position.x, owner.coinCounter.position.y, 1500, 1000, 25, 0.8f, Label.coinType);
		counter1.visible = true;
		((Label)counter1.getDrawable()).setValue(GameConfig.pendingCount);
		// The particle is registered with both the global entity layer and the owner's own sprite
		// group.
		Globals.entityLayer.handleEvent(counter1);
		owner.sprites.handleEvent(counter1);
		//Play the coin sound.
		Globals.soundManager.play(Globals.soundCache.getClip(R.raw.coin), false);
	}
}
