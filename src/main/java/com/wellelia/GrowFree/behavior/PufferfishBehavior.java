/*
 * Makes the owner warn and then charge when the player is near and their speeds are close. Within
 * 100 + 180 times the owner's speed, once the attack timer is done and the speed test passes, a
 * shaking warning decal appears below the owner. If the warning lasts 700 uninterrupted, it is
 * cleared and a pooled boost effect is attached for 1700 using tolerance as its fraction. Then the
 * frames switch and the attack timer becomes 8500. Every unpaused frame also updates a red top
 * overlay from the speed comparison. The owner must be a Projectile with a FrameAnimation
 * drawable.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.affect.TimedEffectBehavior;
import com.wellelia.GrowFree.commands.ApplyEffectsCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Projectile;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;

public class PufferfishBehavior extends Behavior {

	private Timer attackTimer;
	private Timer warningTimer;
	private ShakeAction warning;
	private ApplyEffectsCommand chargeEffect;
	private boolean charging = false;
	private float tolerance = 0.25f;
	
	public PufferfishBehavior()
	{
		attackTimer = new Timer();
		warningTimer = new Timer();
		warningTimer.setInterval(700L);
		chargeEffect = new ApplyEffectsCommand();
	}
	
	public final void setTolerance(float t)
	{
		tolerance = t;
	}
	
	@Override
	public void update() 
	{
		attackTimer.tickFrame();
		
		// The attack timer has already ticked for this frame, so it runs even while paused.
		boolean paused = GameConfig.player.isEating() || GameConfig.player.frozen || ((Projectile)owner).spent;
		if (paused)
			return;
		
		if (charging || !RandomUtil.entitiesOverlap(owner, GameConfig.player, 100f + 180f * owner.speed.getTotal()))
		{
			clearWarning();
			warningTimer.setInterval(700L);
			warningTimer.reset();
			if (attackTimer.isDone() && charging)
				charging = false;
		}
		else
		{
			if (attackTimer.isDone())
			{
				if ((owner.spawnIndex > 0) || (owner.speed.getBase() <= GameConfig.player.speed.getTotal()))
				{
					// With tolerance 0.25 and base speed 4, the warning shows only when the
					// player's total speed is at least 4 and below 5. A positive spawnIndex skips
					// both speed tests.
					if ((owner.spawnIndex > 0) || (owner.speed.getBase() * (1.0f + tolerance) > GameConfig.player.speed.getTotal()))
					{
						if (warning == null)
						{
							// The warning is built once and reused until clearWarning drops it, so
							// the decal and shake are not added again each frame.
							warning = (ShakeAction)Globals.gameState.shakePool.obtain();
							warning.repeatCount = -1;
							warning.setStrength(0.55f);
							warning.setDuration(350L);
							((Projectile)owner).attachBottom(Globals.textureLoader.load(R.drawable.warning));
							owner.addAction(warning);
						}
						
						// This timer only advances on frames that pass every check above. Leaving
						// range resets it to 700.
						warningTimer.tickFrame();
						if (warningTimer.isDone())
						{
							clearWarning();
							charging = true;
							
							TimedEffectBehavior tfx = (TimedEffectBehavior)Globals.gameState.boostPool.obtain();
							chargeEffect.init(owner, Globals.animationCache.getFrames(R.drawable.pufferfish_1_1));
							tfx.setCallback(chargeEffect);
							tfx.setDuration(1700L);
							tfx.setFraction(tolerance);
							owner.attach(tfx);
							((FrameAnimation)owner.getDrawable()).setFrames(Globals.animationCache.getFrames(R.drawable.pufferfish_2_1));
							
							attackTimer.setInterval(8500L);
							attackTimer.reset();
							warningTimer.setInterval(700L);
							warningTimer.reset();
						}
					}
					else
						clearWarning();
				}
				else
				{
					clearWarning();
				}
			}
		}

		
		// The top overlay is removed whenever the owner is slower than the player. Otherwise it is
		// attached only while no bottom decal is present.
		if (owner.speed.getTotal() < GameConfig.player.speed.getTotal())
			((Projectile)owner).clearTop();
		else if (((Projectile)owner).bottomDecal == null)
			((Projectile)owner).attachTop(Globals.textureLoader.load(R.drawable.red_overlay));

	}
	
	/**
	 * Does nothing when no warning exists, so repeated calls have no effect.
	 */
	private void clearWarning()
	{
		if (warning != null)
		{
			warning.stop();
			warning = null;
			((Projectile)owner).clearBottom();
		}
	}

	@Override
	public void onRecycle() 
	{
		// After recycle the first warning can start after 1500 rather than the 8500 used after a
		// charge.
		attackTimer.setInterval(1500L);
		attackTimer.reset();
		warningTimer.setInterval(700L);
		warningTimer.reset();
		charging = false;
		warning = null;
	}

}
