/*
 * Builds pooled Debris actors drawn with the small bubble texture. Each one gets an edge-fall
 * steering plus a removal steering. createBubble uses a plain remove steering and fixed forces.
 * createTimedBubble uses a delayed remove started with the caller's time and a delay of 250, and
 * it takes forceB and scale from the caller. In both methods speed and clock share one base value,
 * and the start point is written straight into position.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.RenderItem;
import com.wellelia.GrowFree.behavior.DelayedRemoveSteering;
import com.wellelia.GrowFree.behavior.EdgeFallSteering;
import com.wellelia.GrowFree.behavior.RemoveSteering;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Debris;

public final class BubbleFactory 
{	
	/**
	 * The texture handle is looked up once per factory and then reloaded for each bubble through
	 * the texture loader.
	 */
	private RenderItem bubbleTexture = Globals.textureCache.getOrCreate(R.drawable.bubble_small);
	
	private int alpha = 128;

	public final Actor createBubble(float x, float y, float speed)
	{		
		Debris debris = (Debris) Globals.gameState.debrisPool.obtain();
		debris.setDrawable(Globals.textureLoader.load(bubbleTexture));

		EdgeFallSteering fall = (EdgeFallSteering) Globals.gameState.edgeFallPool.obtain();
		RemoveSteering remove = (RemoveSteering) Globals.gameState.removePool.obtain();
		debris.addMovement(fall);
		debris.addMovement(remove);
		
		debris.alive2 = false;

		debris.forceA.setValue(500);
		debris.forceB.setValue(500);
		debris.forceC.setValue(0.015f);
		debris.forceD.setValue(0.01f);
		
		debris.speed.setBase(speed);
		debris.clock.setBase(speed);

		debris.scale = 1f;
		// The start point is written through position, not setPosition.
		debris.position.x = x;
		debris.position.y = y;

		return debris;
	}
	
	public final Actor createTimedBubble(float x, float y, float speed, float forceB, float scale, long time)
	{		
		Debris debris = (Debris) Globals.gameState.debrisPool.obtain();
		debris.setDrawable(Globals.textureLoader.load(bubbleTexture));
		EdgeFallSteering fall = (EdgeFallSteering) Globals.gameState.edgeFallPool.obtain();
		DelayedRemoveSteering remove = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
		// The removal countdown takes the caller's value, and a fixed delay of 250 is set after
		// it.
		remove.start(time);
		remove.setDelay(250);
		debris.addMovement(fall);
		debris.addMovement(remove);
		
		debris.alive2 = false;

		debris.forceA.setValue(50);
		debris.forceB.setValue(forceB);
		debris.forceC.setValue(0.015f);
		debris.forceD.setValue(0.01f);

		debris.speed.setBase(speed);
		debris.clock.setBase(speed);

		debris.scale = scale;
		debris.position.x = x;
		debris.position.y = y;

		return debris;
	}
}
