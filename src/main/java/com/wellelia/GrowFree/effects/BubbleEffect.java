/*
 * Spawns pooled bubble debris around an actor in three patterns: a short burst that homes on a
 * target, a five-bubble drift and a ten-bubble rise scaled by player size. Every bubble is made by
 * createBubble, which registers it with the entity layer, sets this emitter as its component and
 * raises the inherited limit and count. burst and drift do nothing once count goes above 100, so
 * that inherited count throttles them; rise has no such check. Each bubble gets its own pooled
 * delayed-remove steering, which carries its removal timer.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.affect.PursuitAffect;
import com.wellelia.GrowFree.behavior.Behavior;
import com.wellelia.GrowFree.behavior.DelayedRemoveSteering;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Debris;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;

public final class BubbleEffect extends Countdown {
	/**
	 * Shared scratch vector reused by burst for the source-to-target direction, so no vector is
	 * allocated per call.
	 */
	private static Vector2 direction;

	public final void burst(final Actor src, final Actor target) {
		// The whole burst is skipped once more than 100 bubbles are counted; a count of exactly
		// 100 still passes.
		if (this.count <= 100) {
			BubbleEffect.direction = Vector2.normalizedDirection(src.position, target.position, BubbleEffect.direction);
			// The bubble count is random, drawn between the bounds 1 and 4 given to
			// RandomUtil.randomInt.
			final int mult = RandomUtil.randomInt(1, 4);
			final float x = src.position.x;
			final float y = src.position.y;
			// Source clock total relative to GameConfig.minScale, so larger actors spread bubbles
			// farther; a clock total twice minScale gives n3 = 2.
			final float n3 = src.clock.getTotal() / GameConfig.minScale;
			for (int i = 0; i < mult; ++i) {
				final Actor spawnBubble = this.spawnBubble(src);
				// Bubbles line up along the direction, 10 times n3 apart: with n3 = 2 the bubble
				// at i = 2 sits 40 units out, and the first sits on the source.
				spawnBubble.position.x = x + BubbleEffect.direction.x * 10.0f * i * n3;
				spawnBubble.position.y = y + BubbleEffect.direction.y * 10.0f * i * n3;
				// The offset leans 30 units toward the target, plus jitter of up to 85 times n3
				// either way.
				spawnBubble.offsetX = src.offsetX + BubbleEffect.direction.x * 30.0f + RandomUtil.randomRange(-85.0f, 85.0f) * n3;
				spawnBubble.offsetY = src.offsetY + BubbleEffect.direction.y * 30.0f + RandomUtil.randomRange(-85.0f, 85.0f) * n3;
				spawnBubble.forceC.setValue(0.02f);
				spawnBubble.forceD.setValue(0.02f);
				// A fresh steering is obtained per bubble, started at 1000 with a 500 delay, so
				// each bubble keeps its own timer.
				final DelayedRemoveSteering n4 = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
				n4.start(1000L);
				n4.setDelay(500L);
				spawnBubble.addMovement(n4);
				// Each bubble gets its own pooled pursuit affect, given the target and the bubble,
				// with a random scale between 1500 and 2200.
				final PursuitAffect homingAffector = (PursuitAffect) Globals.gameState.pursuitAffectPool.obtain();
				homingAffector.setTarget((GameObject) target);
				homingAffector.setTarget(spawnBubble);
				homingAffector.setScale(RandomUtil.randomInt(1500, 2200));
				spawnBubble.attach(homingAffector);
			}
		}
	}

	/**
	 * Emits five bubbles at the actor's position, each given a drift behavior and a delayed-remove
	 * steering started at 750 with a 250 delay; it uses the same 100-count throttle as burst.
	 */
	public final void drift(final Actor a) {
		if (this.count <= 100) {
			final float x = a.position.x;
			final float y = a.position.y;
			for (int i = 0; i < 5; ++i) {
				final Actor createBubble = this.createBubble();
				createBubble.offsetX = RandomUtil.randomRange(-100.0f, 100.0f);
				// offsetY is zero or negative and half the size of offsetX: an offsetX of 60 or
				// -60 gives -30.
				createBubble.offsetY = -Math.abs(createBubble.offsetX) / 2.0f;
				createBubble.position.x = x;
				createBubble.position.y = y;
				final DelayedRemoveSteering n = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
				n.start(750L);
				n.setDelay(250L);
				createBubble.addMovement(n);
				createBubble.addMovement((Behavior) Globals.gameState.driftPool.obtain());
				createBubble.forceC.setValue(0.015f);
				createBubble.forceD.setValue(0.01f);
				createBubble.forceA.setValue(200.0f);
				createBubble.forceB.setValue(200.0f);
			}
		}
	}

	/**
	 * Emits ten bubbles sized by the player's total speed; strength 1.5 gives a clock base of
	 * 2.25, offsets up to 750 either way, and 1200 for both the start and the delay.
	 */
	public final void rise(final Actor a) {
		final float strength = GameConfig.player.speed.getTotal();
		final float x = a.position.x;
		final float y = a.position.y;
		for (int i = 0; i < 10; ++i) {
			final Actor createBubble = this.createBubble();
			createBubble.clock.setBase(1.5f * strength);
			createBubble.offsetX = RandomUtil.randomRange(-1.0f, 1.0f) * 500.0f * strength;
			createBubble.offsetY = RandomUtil.randomRange(-1.0f, 1.0f) * 500.0f * strength;
			createBubble.position.x = x;
			createBubble.position.y = y;
			final DelayedRemoveSteering n = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
			n.start((long) (800.0f * strength));
			n.setDelay((long) (800.0f * strength));
			createBubble.addMovement(n);
			createBubble.forceC.setValue(0.015f);
			createBubble.forceD.setValue(0.01f);
			createBubble.forceA.setValue(200.0f);
			createBubble.forceB.setValue(200.0f);
		}
	}

	/**
	 * Bubble for burst, with speed and clock base set to one shared random factor between 0.08 and
	 * 0.18 times the source clock relative to minScale.
	 */
	private Actor spawnBubble(final Actor a) {
		final Actor createBubble = this.createBubble();
		final float n = RandomUtil.randomRange(0.08f, 0.18f) * a.clock.getTotal() / GameConfig.minScale;
		createBubble.speed.setBase(n);
		createBubble.clock.setBase(n);
		return createBubble;
	}

	private Actor createBubble() {
		final Debris m = (Debris) Globals.gameState.debrisPool.obtain();
		m.setDrawable(Globals.textureLoader.load(R.drawable.bubble_small));
		m.alive2 = false;
		m.active = false;
		m.angle = 3.0f;
		// Drawn scale is random between 0.5 and 1.0.
		m.scale = RandomUtil.randomRange(0.5f, 1.0f);
		Globals.entityLayer.handleEvent(m);
		// Links the bubble to this emitter, so the counters raised below belong to this Countdown.
		m.component = this;
		final Countdown countdown = this;
		// Both inherited counters rise once per bubble; count is the value burst and drift compare
		// with 100.
		++countdown.limit;
		final Countdown countdown2 = this;
		++countdown2.count;
		return m;
	}

	static {
		BubbleEffect.direction = new Vector2();
	}
}
