/*
 * Turns a spawned Bubble into a power-up carrier. The bubble gets the large bubble sprite, an edge
 * fall, a place in the scene, random matching forces and a slide motion, and it starts hidden. A
 * Follower taken from its pool carries one pooled affect and its icon, chosen at random from the
 * type list passed in, and that follower is attached to the bubble. Each affect takes its duration
 * and level from GameConfig.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.affect.SlowBehavior;
import com.wellelia.GrowFree.affect.TimedEffectBehavior;
import com.wellelia.GrowFree.affect.LureAffect;
import com.wellelia.GrowFree.affect.SpeedAffect;
import com.wellelia.GrowFree.affect.BurstSpawnBehavior;
import com.wellelia.GrowFree.behavior.Behavior;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Bubble;
import com.wellelia.GrowFree.game.Follower;
import com.wellelia.GrowFree.game.Mover;
import com.wellelia.GrowFree.physics.SlideMotion;

import java.util.ArrayList;

public final class PowerUpSpawnEffect extends EffectBase 
{
	/**
	 * Holds Integer type codes, and the switch below handles codes 0 to 4.
	 */
	private ArrayList powerUpTypes = null;
	public PowerUpSpawnEffect(ArrayList powerUpTypes)
	{
		this.powerUpTypes = powerUpTypes;
	}
	
	public final void applyEffect(Actor actor)
	{
		Bubble bubble = (Bubble) actor;
		FrameSprite bubbleSprite = Globals.textureLoader.load(R.drawable.bubble_80);
		bubble.setDrawable(bubbleSprite);

		Behavior fall = (Behavior) Globals.gameState.edgeFallPool.obtain();
		bubble.addMovement(fall);
		
		GameConfig.scene.placeActor(bubble);

		// forceA takes one random value and forceB copies it, so both forces match.
		bubble.forceA.setValue(RandomUtil.randomRange(10, 29));
		bubble.forceB.setValue(bubble.forceA.getValue());
		bubble.forceC.setValue(0.015f);
		bubble.forceD.setValue(0.015f);
		
		bubble.speed.setBase(0.667f);
		bubble.clock.setBase(0.667f);

		SlideMotion motion = (SlideMotion) Globals.gameState.items.obtain();
		// The slide motion margin for these bubbles is fixed at 28.
		motion.start(bubble, 0, 0, 28);
		bubble.render.addMotion(motion);
		
		bubble.scale = 0.7f;
		bubble.visible = false;
		
		// Pick one of the allowed power-up types for the icon inside the bubble
		final int type = (Integer) powerUpTypes.get(RandomUtil.randomInt(0, powerUpTypes.size()));
		
		// The icon follower starts hidden at full scale with the default Mover kind, while the
		// bubble itself is drawn at 0.7.
		Follower follower = (Follower) Globals.gameState.followerPool.obtain();
		FrameSprite powerup;
		follower.setKind(Mover.defaultKind);
		follower.scale = 1f;
		follower.visible = false;
		
		// Any code outside 0 to 4 leaves the follower with no affect or icon, and it is still
		// attached to the bubble below.
		switch (type)
		{
			case 0:
				TimedEffectBehavior grow = (TimedEffectBehavior) Globals.gameState.timedEffectPool.obtain();
				powerup = Globals.textureLoader.load(R.drawable.powerup_icon_grow);
				follower.attach(grow, powerup);
				grow.setDuration(GameConfig.growDuration); 
				// Only the grow affect also gets a fraction, here 0.2.
				grow.setFraction(0.2f);
				grow.level = GameConfig.growLevel;
				break;
			case 1:
				LureAffect lure = (LureAffect) Globals.gameState.lureAffectPool.obtain();
				powerup = Globals.textureLoader.load(R.drawable.powerup_icon_lure);
				follower.attach(lure, powerup);
				lure.setDuration(GameConfig.lureDuration); 
				lure.level = GameConfig.lureLevel;
				break;
			case 2:
				SpeedAffect speedboost =  (SpeedAffect) Globals.gameState.speedPool.obtain();
				powerup = Globals.textureLoader.load(R.drawable.powerup_icon_speed);
				follower.attach(speedboost, powerup);
				speedboost.setDuration(GameConfig.speedDuration); 
				speedboost.level = GameConfig.speedLevel;
				break;
			case 3:
				SlowBehavior ghost = (SlowBehavior) Globals.gameState.slowPool.obtain();
				powerup = Globals.textureLoader.load(R.drawable.powerup_icon_ghost);
				follower.attach(ghost, powerup);
				ghost.setDuration(GameConfig.ghostDuration); 
				ghost.level = GameConfig.ghostLevel;
				break;
			case 4:
				BurstSpawnBehavior stun = (BurstSpawnBehavior) Globals.gameState.burstSpawnPool.obtain();
				powerup = Globals.textureLoader.load(R.drawable.powerup_icon_stun);
				follower.attach(stun, powerup);
				stun.setDuration(GameConfig.stunDuration); 
				stun.level = GameConfig.stunLevel;
				break;
		}
		
		// The follower becomes the bubble's attached object, with whatever the switch attached to
		// it.
		bubble.setAttached(follower);
	}
}
