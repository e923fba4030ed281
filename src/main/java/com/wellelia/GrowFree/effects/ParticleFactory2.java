/*
 * Static helpers that take an entity from a pool, set its drawable, position and sizing, and hand
 * it to the entity layer. createMover builds pinned debris with flags cleared, zero offsets and
 * force values of 10; createFader builds a simple entity with only its clock set.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Debris;
import com.wellelia.GrowFree.game.SimpleEntity;

public final class ParticleFactory2 {
	/**
	 * The scale argument sets both the speed and clock base, and the time argument becomes the
	 * drawn scale.
	 */
	public static Actor createMover(final AbstractRenderable renderable, final float x, final float y, final float angle, final float scale, final float time) {
		final Debris m = (Debris) Globals.gameState.debrisPool.obtain();
		m.setDrawable(renderable);
		m.alive2 = false;
		m.active = false;
		m.parallax = 1.0f;
		m.offsetX = 0.0f;
		m.offsetY = 0.0f;
		m.forceC.setValue(10.0f);
		m.forceD.setValue(10.0f);
		m.pinned = true;
		m.setPosition(x, y);
		m.angle = angle;
		m.parallax = 1.0f;
		m.speed.setBase(scale);
		m.clock.setBase(scale);
		m.scale = time;
		// The entity is fully configured before the layer receives it.
		Globals.entityLayer.handleEvent(m);
		return m;
	}

	/**
	 * Pooled SimpleEntity added to the entity layer. parallax starts at 1 and is then replaced by the
	 * argument; only clock is set, never speed.
	 */
	public static SimpleEntity createFader(final AbstractRenderable renderable, final float x, final float y, final float angle, final float alpha, final float clockRate, final float scaleX) {
		final SimpleEntity se = (SimpleEntity) Globals.gameState.simpleEntityPool.obtain();
		se.setDrawable(renderable);
		se.active = false;
		se.parallax = 1.0f;
		se.setPosition(x, y);
		se.angle = angle;
		se.parallax = alpha;
		se.clock.setBase(clockRate);
		// scaleX sets the single drawn scale field.
		se.scale = scaleX;
		se.active = false;
		Globals.entityLayer.handleEvent(se);
		return se;
	}
}
