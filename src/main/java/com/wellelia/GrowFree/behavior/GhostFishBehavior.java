/*
 * Gives the owner a periodic triggered effect when the player stays close. The player must stay
 * within 60 + 130 times the owner's speed for the whole delay, and the cooldown must be done. Then
 * a pooled TimedEffectBehavior running an ApplyEffectsCommand for 2500 is attached, the owner's
 * frames switch, and the cooldown becomes 9000. The owner must be a Projectile whose drawable is a
 * FrameAnimation.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.affect.TimedEffectBehavior;
import com.wellelia.GrowFree.commands.ApplyEffectsCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Projectile;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;

public class GhostFishBehavior extends Behavior {

	private Timer cooldownTimer;
	private Timer delayTimer;
	private boolean active = false;
	private ApplyEffectsCommand effect;
	
	private static long duration = 450;
	
	public GhostFishBehavior()
	{
		// duration is static, so each construction overwrites it for all instances: 650 on
		// difficulty 0, otherwise 450.
		duration = (GameConfig.difficulty == 0) ? 650 : 450;
		cooldownTimer = new Timer();
		delayTimer = new Timer(duration);
		effect = new ApplyEffectsCommand();
	}
	
	@Override
	public void update() 
	{
		// The cooldown ticks before the pause check, so it keeps running while the player eats or
		// is frozen.
		cooldownTimer.tickFrame();
		
		boolean paused = GameConfig.player.isEating() || GameConfig.player.frozen || ((Projectile)owner).spent;
		if (paused)
			return;
		
		if (active || !RandomUtil.entitiesOverlap(owner, GameConfig.player, 60f + 130f * owner.speed.getTotal()))
		{
			// Any frame out of range, or while active, resets the delay, so the delay must pass
			// without a break in range.
			delayTimer.reset();
			if (cooldownTimer.isDone() && active)
				active = false;
		}
		else
		{
			delayTimer.tickFrame();
			if (cooldownTimer.isDone() && delayTimer.isDone())
			{
				active = true;
				TimedEffectBehavior tfx = (TimedEffectBehavior)Globals.gameState.timedEffectPool.obtain();
				effect.init(owner, Globals.animationCache.getFrames(R.drawable.ghostfish_1_1));
				tfx.setCallback(effect);
				tfx.setDuration(2500L);
				owner.attach(tfx);
				((FrameAnimation)owner.getDrawable()).setFrames(Globals.animationCache.getFrames(R.drawable.ghostfish_2_1));
				
				cooldownTimer.setInterval(9000L);
				cooldownTimer.reset();
			}
		}
	}

	@Override
	public void onRecycle() 
	{
		// After recycle the first trigger waits a cooldown of 1500 rather than the 9000 used after
		// each trigger.
		delayTimer.setInterval(duration);
		delayTimer.reset();
		cooldownTimer.setInterval(1500L);
		cooldownTimer.reset();
		active = false;
	}

}
