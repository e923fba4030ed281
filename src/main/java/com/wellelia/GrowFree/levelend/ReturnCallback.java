package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.effects.ParticleFactory;
import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;

// It just needs a reference to the summary screen.
final class ReturnCallback implements Command{
	private SurvivalOverScreen screen;
	
	/**
	 * Holds the summary screen whose coin total, labels and phase this command updates.
	 */
	ReturnCallback(SurvivalOverScreen screen){
		this.screen = screen;
	}
	
	@Override
	public final void execute() {
		// The same pendingCount amount is added to the total and shown in the floating label.
		screen.coinCount += GameConfig.pendingCount;
		((Label)screen.coinsValue.getDrawable()).setValue(screen.coinCount);
		
		//Play coin catch effect
		Actor label = ParticleFactory.createParticle(screen.coinsValue.position.x, screen.coinsValue.position.y, 1500, 1000, 25, .8f, Label.defaultStyle);
		label.visible = true;
		((Label)label.getDrawable()).setValue(GameConfig.pendingCount);
		
		// The label is registered with the effect manager and also added to the screen's sprites.
		Globals.entityLayer.handleEvent(label);
		screen.sprites.handleEvent(label);
		Globals.soundManager.play(Globals.soundCache.getClip(R.raw.coin), false);	
		// Advance to the next phase
		screen.phaseCounter.count = 6;
	}
}
