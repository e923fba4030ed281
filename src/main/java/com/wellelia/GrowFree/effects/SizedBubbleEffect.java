/*
 * Adds a pursuit behavior from the pursuit pool to an actor. The behavior is locked and includes
 * flagged targets. Its chase range equals the radius, and its hold range is a quarter larger.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.behavior.PursuitBehavior;
import com.wellelia.GrowFree.game.Actor;

public final class SizedBubbleEffect extends SpriteAction 
{
	private int radius;
	private int bubbleType = 1;
	
	public SizedBubbleEffect(int radius)
	{
		super(Globals.gameState.pursuitPool);
		this.radius = radius;
	}

	@Override
	public void applyEffect(Actor actor)
	{
		PursuitBehavior attractor =  (PursuitBehavior) pool.obtain();
		attractor.maxLevel = bubbleType;
		attractor.includeFlagged = true;
		attractor.locked = true;
		attractor.strictRange = true;
		// For radius 40, the hold range is 40 + 10 = 50.
		attractor.holdRange = radius + radius/4f;
		attractor.chaseRange = radius;
		
		actor.addMovement(attractor);
	}
}
