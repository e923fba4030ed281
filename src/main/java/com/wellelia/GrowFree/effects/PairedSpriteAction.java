/*
 * Gives an actor its drawable and two slide motions taken from a SpawnParams2. When the params are
 * enabled it builds an animation from the id, set to run in reverse and advanced by 700; otherwise
 * it loads a static texture with that id. The motion started at the from point is added to the
 * actor's render, and the one started at the to point is tracked.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.physics.SlideMotion;

public final class PairedSpriteAction extends EffectBase {
	private SpawnParams2 params;

	public PairedSpriteAction(final SpawnParams2 params) {
		this.params = params;
	}

	@Override
	public final void applyEffect(final Actor effect) {
		AbstractRenderable renderable;
		if (this.params.enabled) {
			final FrameAnimation animation = Globals.animationCache.createAnimation(this.params.id);
			renderable = animation;
			animation.reverse = true;
			animation.advanceTime(700L);
		} else {
			renderable = Globals.textureLoader.load(this.params.id);
		}
		effect.setDrawable(renderable);
		// Two slide motions start, toward the from and to points. The from motion is the body and
		// the to motion is tracked, for eating.
		final SlideMotion b = (SlideMotion) Globals.gameState.items.obtain();
		// Both motions come from the same pool as separate objects, and each is started on the
		// actor before the render receives it.
		final SlideMotion b2 = (SlideMotion) Globals.gameState.items.obtain();
		b.start(effect, this.params.from.x, this.params.from.y, this.params.from.z);
		b2.start(effect, this.params.to.x, this.params.to.y, this.params.to.z);
		effect.render.addMotion(b);
		effect.render.trackMotion(b2);
	}
}
