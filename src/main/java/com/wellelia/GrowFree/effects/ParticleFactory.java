/*
 * Builds a pooled Debris actor drawn with a pooled Label of the given type and places it at the
 * given point. It gives the actor an impulse from its forceB value and a delayed removal set from
 * life and fade, then hands it to the entity layer.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.behavior.DelayedRemoveSteering;
import com.wellelia.GrowFree.behavior.ImpulseBehavior;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Debris;

public final class ParticleFactory 
{
	
	public static Actor createParticle(float x, float y, int life, int fade, int forceB, float speed, byte type)
	{
		Debris debris = (Debris) Globals.gameState.debrisPool.obtain();

		Label label = (Label) Globals.gameState.labelPool.obtain();
		label.setStyle(Label.DEFAULT_STYLE);
		label.font = Label.DEFAULT_FONT;
		label.setType(type);
		debris.setDrawable(label);
		
		debris.alive2 = false;
		debris.setPosition(x, y);
		// The forceB argument sets both forceA and forceB.
		debris.forceA.setValue(forceB);
		debris.forceB.setValue(forceB);
		debris.forceC.setValue(0.045f);
		debris.forceD.setValue(0.045f);
		debris.offsetX = 0;
		debris.offsetY = 0;
		
		debris.speed.setBase(speed);
		debris.clock.setBase(speed);

		debris.scale = 1f;
		
		ImpulseBehavior impulse = (ImpulseBehavior) Globals.gameState.impulsePool.obtain();
		// The impulse is read back from forceB after that force is set, so it equals the forceB
		// argument.
		impulse.applyImpulse(debris.forceB.getValue());
		debris.addMovement(impulse);
		
		DelayedRemoveSteering remover = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
		remover.start(life);
		remover.setDelay(fade);
		debris.addMovement(remover);

		Globals.entityLayer.handleEvent(debris);
		return debris;
	}
}
