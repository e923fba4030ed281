/*
 * Defines a small scene. preloadTextures caches its textures. setUp adds four inactive layers,
 * sizes the scene and adds a default spawner. createLayers adds a jar fader and starts the
 * water_jar sound. Actors are placed by the superclass's random placement.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.effects.BehaviorPresets;
import com.wellelia.GrowFree.effects.ParticleFactory2;
import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.game.SimpleEntity;

public final class WorldOne extends Scene {

	@Override
	public final void preloadTextures() {
		// These textures go into Globals.textureCache before the superclass's own preload runs.
		Globals.textureCache.getOrCreate(R.drawable.world_one_bg);
		Globals.textureCache.getOrCreate(R.drawable.world_one_window);
		Globals.textureCache.getOrCreate(R.drawable.world_one_jar);
		Globals.textureCache.getOrCreate(R.drawable.world_one_counter);

		Globals.textureCache.getOrCreate(R.drawable.powerup_icon_grow);

		Globals.textureCache.getOrCreate(R.drawable.bubble_80);

		super.preloadTextures();
	}

	@Override
	public final void setUp() {
		super.setUp();

		SimpleEntity actor;
		FrameSprite sprite;

		// Each layer is inactive with angle 10. Parallax rises from 0.55 for the background to 0.8
		// for the window and 1.0 for the counter and water.
		actor = new SimpleEntity();
		actor.active = false;

		sprite = TextureLoader.load(R.drawable.world_one_bg);
		actor.setDrawable(sprite);
		actor.angle = 10.0F;
		actor.parallax = 0.55F;
		actor.clock.setBase(1.6F);
		addEntity(actor);

		actor = new SimpleEntity();
		actor.active = false;
		sprite = TextureLoader.load(R.drawable.world_one_window);
		actor.setDrawable(sprite);
		// The window sits 50 below the origin and the counter 384 below.
		actor.position.y = -50;
		actor.angle = 10.0F;
		actor.parallax = 0.8F;
		actor.clock.setBase(1.6F);
		addEntity(actor);

		actor = new SimpleEntity();
		actor.active = false;
		sprite = TextureLoader.load(R.drawable.world_one_counter);
		actor.setDrawable(sprite);
		actor.position.y = -384;
		actor.angle = 10.0F;
		actor.parallax = 1.0F;
		actor.clock.setBase(2.0F);
		addEntity(actor);

		actor = new SimpleEntity();
		FrameAnimation anim = Globals.animationCache.createAnimation(R.drawable.world_one_water1);
		anim.looping = true;
		// Advancing by 170 starts the looping water animation partway in instead of at its first
		// frame.
		anim.advanceTime(170L);
		actor.active = false;
		actor.setDrawable(anim);
		actor.angle = 10.0F;
		actor.parallax = 1.0F;
		actor.clock.setBase(1.8F);
		addEntity(actor);

		// This gives a 477 × 396 scene whose center lies 125 below the origin.
		setSize(477.0F, 396.0F);
		setInsets(150, 150, 200, 100);
		setCenter(0, -125);
		addSpawner(BehaviorPresets.createDefault());

	}

	@Override
	public final void placeActor(GameObject actor) {
		placeRandomly(actor);
	}

	@Override
	public final void createLayers() {
		// The jar fader is created before super.createLayers, and the sound starts only after it.
		ParticleFactory2.createFader(TextureLoader
				.load(R.drawable.world_one_jar), 0.0F, 0.0F, -10.0F, 1.0F,
				1.8F, 1.0F);

		super.createLayers();
		Globals.soundManager
				.play(Globals.soundCache.getClip(R.raw.water_jar), true);

	}

	@Override
	public final void resetAll() {
		super.resetAll();
	}
}
