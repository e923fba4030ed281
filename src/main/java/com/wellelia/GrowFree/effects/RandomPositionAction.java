/*
 * Applies a randomly chosen EmitterConfig to an actor: its image, scale, parallax, angle and one
 * coordinate placed by the config's side. lastIndex keeps the previous pick so that it can be
 * avoided. Side 0 puts x at one of two bounds, side 1 does the same for y, side 3 takes y from
 * margin.y, side 2 takes x from margin.x, and any other side leaves position unchanged.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.level.Scene;
import com.wellelia.GrowFree.util.RandomUtil;

public final class RandomPositionAction extends EffectBase {
	private EmitterConfig[] choices;
	private int lastIndex;

	public RandomPositionAction(final EmitterConfig[] choices) {
		this.lastIndex = 0;
		this.choices = choices;
	}

	@Override
	public final void applyEffect(final Actor effect) {
		int randomInt;
		// Avoid repeating the previous choice when more than two are available
		for (randomInt = RandomUtil.randomInt(0, this.choices.length); randomInt == this.lastIndex && this.choices.length > 2; randomInt = RandomUtil.randomInt(0, this.choices.length)) {}
		this.lastIndex = randomInt;
		final EmitterConfig emitterConfig = this.choices[randomInt];
		effect.setDrawable(emitterConfig.image);
		effect.alive2 = false;
		effect.active = false;
		effect.parallax = 1.0f;
		effect.offsetX = 0.0f;
		effect.offsetY = 0.0f;
		effect.forceC.setValue(10.0f);
		effect.forceD.setValue(10.0f);
		effect.pinned = true;
		effect.clock.setBase(emitterConfig.scale);
		effect.parallax = emitterConfig.offset;
		final Scene scene = GameConfig.scene;
		switch (emitterConfig.side) {
			case 0: {
				if (RandomUtil.coinFlip()) {
					// Inset by half the width so the sprite stays inside: bounds[1] 800, half
					// width 50 and margin.x 0 give x = 750.
					effect.position.x = scene.bounds[1] - effect.getHalfWidth() - emitterConfig.margin.x;
					break;
				}
				effect.position.x = scene.bounds[0] + effect.getHalfWidth() + emitterConfig.margin.x;
				break;
			}
			case 1: {
				if (RandomUtil.coinFlip()) {
					// The same inset rule for y, stepping down from bounds[2] or up from
					// bounds[3].
					effect.position.y = scene.bounds[2] - effect.getHalfHeight() - emitterConfig.margin.y;
					break;
				}
				effect.position.y = scene.bounds[3] + effect.getHalfHeight() + emitterConfig.margin.y;
				break;
			}
			case 3: {
				effect.position.y = emitterConfig.margin.y;
				break;
			}
			case 2: {
				effect.position.x = emitterConfig.margin.x;
				break;
			}
		}
		// layer becomes the angle, rotation becomes scale, and offset becomes parallax.
		effect.angle = emitterConfig.layer;
		// Speed and clock base both take the config scale; parallax and active are set again after
		// placement.
		effect.speed.setBase(emitterConfig.scale);
		effect.clock.setBase(emitterConfig.scale);
		effect.scale = emitterConfig.rotation;
		effect.parallax = emitterConfig.offset;
		effect.active = false;
	}
}
