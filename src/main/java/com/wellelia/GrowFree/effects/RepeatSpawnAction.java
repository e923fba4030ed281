/*
 * Gives the actor to a linked action as its target, then asks the source spawner for alternate
 * spawns and passes each one to the entity layer. The ShakeAction gets the actor when present; the
 * ParticleSpawnAction path runs only without one, and the constructor leaves it null. Both
 * branches cast the actor to Projectile.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Projectile;

public final class RepeatSpawnAction extends EffectBase {
	private Spawner source;
	private int count;
	private ShakeAction sprite;
	private ParticleSpawnAction spawnAction;

	public RepeatSpawnAction(final Spawner source, final ShakeAction spriteEmitterAction) {
		this.source = source;
		this.sprite = spriteEmitterAction;
		this.spawnAction = null;
		this.count = 7;
	}

	@Override
	public final void applyEffect(final Actor effect) {
		if (this.sprite != null) {
			this.sprite.sprite = (Projectile) effect;
		} else if (this.spawnAction != null) {
			this.spawnAction.target = (Projectile) effect;
		}
		// count is read once per call; the constructor fixes it at 7.
		for (int intValue = this.count, i = 0; i < intValue; ++i) {
			Globals.entityLayer.handleEvent((GameEntity) this.source.spawnAlt());
		}
	}
}
