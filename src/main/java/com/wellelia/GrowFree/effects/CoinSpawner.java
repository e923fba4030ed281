/*
 * Spawns pooled Coin actors and counts them through the inherited Countdown fields. Each coin
 * drifts, is removed by a delayed remove steering, and gets an 800 slow affect, a slide motion and
 * fixed forces. It is then handed to the entity layer with this spawner as its component. The
 * magnet values are fixed at construction from GameConfig.coinMagnetRadius, so a later change to
 * that radius does not reach this spawner.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.RenderItem;
import com.wellelia.GrowFree.affect.Affect;
import com.wellelia.GrowFree.affect.HomingBehavior;
import com.wellelia.GrowFree.behavior.Behavior;
import com.wellelia.GrowFree.behavior.DelayedRemoveSteering;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Coin;
import com.wellelia.GrowFree.physics.SlideMotion;

public final class CoinSpawner extends Countdown
{
	private float attractStrength;
	/**
	 * With coinMagnetRadius 2 this is 125 + 500 = 625, the value later passed to setSpeed.
	 */
	private float attractRange = 125 + 250 * GameConfig.coinMagnetRadius;
	
	public CoinSpawner()
	{
		// Without the magnet upgrade the range is effectively unlimited
		if (GameConfig.coinMagnetRadius > 0)
			attractStrength = 25 + 40*GameConfig.coinMagnetRadius;
		else
			attractStrength = 100000;
		
		coinTexture = Globals.textureCache.getOrCreate(R.drawable.coin);
	}
	
	public final Actor createCoin()
	{
		Coin coin = (Coin) Globals.gameState.coinPool.obtain();
		coin.setDrawable(Globals.textureLoader.load(coinTexture));
		coin.scale = 1f;
		coin.speed.setBase(0.5f);
		coin.clock.setBase(0.5f);

		coin.scale = 1f;

		Behavior behavior = (Behavior) Globals.gameState.driftPool.obtain();
		coin.addMovement(behavior);
		DelayedRemoveSteering remover = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
		remover.start(5000);
		remover.setDelay(500);
		coin.addMovement(remover);
		
		Affect affect = (Affect) Globals.gameState.slowPool.obtain();
		affect.setDuration(800);
		coin.attach(affect);
		
		// Coins only home toward the player when the magnet radius is positive.
		if (GameConfig.coinMagnetRadius > 0)
		{
			HomingBehavior attractor = (HomingBehavior) Globals.gameState.homingPool.obtain();
			attractor.setSpeed(attractRange);
			attractor.setHomingTarget(GameConfig.player);
			// With radius 2 the constructor gives 25 + 80 = 105 here, the value passed to
			// setRange.
			attractor.setRange(attractStrength);
			coin.attach(attractor);
		}
		
		coin.alive2 = false;

		SlideMotion motion = (SlideMotion) Globals.gameState.items.obtain();
		motion.start(coin, 0, 0, 16);
		coin.render.addMotion(motion);

		coin.forceA.setValue(4);
		coin.forceB.setValue(7);
		coin.forceC.setValue(0.01f);
		coin.forceD.setValue(0.01f);

		Globals.entityLayer.handleEvent(coin);
		coin.component = this;
		
		// Both inherited counters rise by one for each coin created.
		limit++;
		count++;
		return coin;
	}

	private RenderItem coinTexture;
}
