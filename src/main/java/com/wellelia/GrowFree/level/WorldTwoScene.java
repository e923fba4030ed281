/*
 * Builds an aquarium level at a scale of 1.547. setUp adds a background, counter and tank, sizes
 * the scene and sets the bubble spawn point. createLayers then places a castle, a plant and two
 * rocks relative to the tank's bottom edge before starting a looping bubble-machine sound. Because
 * createLayers reads tank, it needs setUp to have run first. update emits a hidden bubble near
 * leftSpawn when timer1000 is done. When timer500 is done, it adjusts the loop volume by camera
 * distance and emits another bubble.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.effects.BehaviorPresets;
import com.wellelia.GrowFree.effects.BubbleFactory;
import com.wellelia.GrowFree.effects.ParticleFactory2;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.SimpleEntity;

public final class WorldTwoScene extends Scene {

	private SimpleEntity tank;
	private BubbleFactory bubbleEmitter;
	
	/**
	 * 420 * 1.547 = 649.74 and 230 * 1.547 = 355.81 become the scene size in setUp.
	 */
	private float scale = 1.547f;
	
	@Override
	public final void placeActor(GameObject go) {
		placeRandomly(go);
	}
	
	@Override
	public final void setUp() {
		super.setUp();
		bubbleEmitter = new BubbleFactory();
		SimpleEntity bg = new SimpleEntity();
		bg.active = false;
		bg.setDrawable(TextureLoader.load(R.drawable.world_two_bg));
		bg.angle = 10;
		bg.parallax = 0.55f;
		bg.clock.setBase(1.6f);
		addEntity(bg);
		
		SimpleEntity counter = new SimpleEntity();
		counter.active = false;
		counter.setDrawable(TextureLoader.load(R.drawable.world_two_counter));
		counter.position.y = -272;
		counter.angle = 10;
		counter.parallax = 1;
		counter.clock.setBase(2);
		addEntity(counter);
		
		tank = new SimpleEntity();
		tank.active = false;
		tank.setDrawable(TextureLoader.load(R.drawable.world_two_tank));
		tank.angle = 10;
		tank.parallax = 1;
		tank.clock.setBase(scale);
		addEntity(tank);
		
		setSize(420 * scale, 230 * scale);
		setInsets(60, 60, 200, 100);
		setCenter(0, -20 * scale);
		addSpawner(BehaviorPresets.createDefault());
		// 150 * 1.547 = 232.05; bubbles start between this x and 20 to its right, at the same y of
		// -400.
		leftSpawn.x = 150 * scale;
		leftSpawn.y = -400;
	}
	
	@Override
	public final void createLayers() {
		SimpleEntity castle = ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_two_castle), -103 * scale, 0, 1, 1, 0.667f * scale, 1);
		// Puts the castle's lower edge (y minus half height) at the tank's lower edge plus 111.1 *
		// 1.547 ≈ 171.9, so the castle keeps its place if the tank moves.
		castle.position.y = tank.position.y - tank.getHalfHeight() + castle.getHalfHeight() + 111.1f * scale;
		
		// The plant uses a 116.7 offset, about 180.5 after scaling, slightly more than the rocks
		// and castle.
		SimpleEntity plant1 = ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_two_plant2), 161 * scale, 0, 2, 1, 0.741f * scale, 0.9f);
		plant1.position.y = tank.position.y - tank.getHalfHeight() + plant1.getHalfHeight() + 116.7f * scale;
		// The rock sits 10 to the right of the plant's x.
		SimpleEntity rock = ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_two_rock), plant1.position.x + 10, 0, -1, 1, 0.3705f * scale, 1);
		rock.position.y = tank.position.y - tank.getHalfHeight() + rock.getHalfHeight() + 111.1f * scale;
		
		// This rock's x is the castle's left edge plus 50.
		SimpleEntity rock1 = ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_two_rock), castle.position.x - castle.getHalfWidth() + 50, 0, -1, 1, 0.3705f * scale, 1);
		rock1.position.y = tank.position.y - tank.getHalfHeight() + rock1.getHalfHeight() + 111.1f * scale;
		super.createLayers();
		bubbleSoundId = Globals.soundManager.play(Globals.soundCache.getClip(R.raw.bubble_machine), true);
	}
	
	@Override
	public final void update() {
		super.update();
		
		if (Globals.updater.timer1000.isDone()) {
			// bubbleEmitter is null until setUp runs, so updates before that emit nothing.
			if (bubbleEmitter != null) {
				Actor bubble = bubbleEmitter.createTimedBubble(RandomUtil.randomRange(leftSpawn.x, leftSpawn.x + 20), -400.0f, RandomUtil.randomRange(0.18f, 0.4f), 500, 1, 1500);
				// A null from the factory skips that emission.
				if (bubble != null) {
					bubble.visible = false;
					Globals.entityLayer.handleEvent(bubble);
				}
			}
		}
		
		if (Globals.updater.timer500.isDone()) {
			if (bubbleEmitter != null) {
				// Bubble machine gets louder the closer the player is to it
				if (Globals.soundManager.isEnabled()) {
					// Divisor is 2 * 232.05 = 464.1. The volume is 2 at the spawn point, 1 at
					// distance 232.05, and 0.1 from about 440.9 onward.
					final float mult = Math.min(1, Math.max(0.05f, 1 - Vector2.distance(Globals.camera.position, leftSpawn) / (leftSpawn.x * 2))) * 2;
					Globals.soundManager.setVolume(bubbleSoundId, mult);
				}
				
				Actor bubble = bubbleEmitter.createTimedBubble(RandomUtil.randomRange(leftSpawn.x, leftSpawn.x + 20), -400.0f, RandomUtil.randomRange(0.18f, 0.4f), 500, 1, 1500);
				if (bubble != null) {
					bubble.visible = false;
					Globals.entityLayer.handleEvent(bubble);
				}
			}
			
			
		}
	}
	
	/**
	 * Holds -1 until createLayers stores the id returned by play.
	 */
	private int bubbleSoundId = -1;
	private Vector2 leftSpawn = new Vector2();
	@Override
	public final void resetAll() {
		super.resetAll();
	}
	
	@Override
	public final void preloadTextures() {
		Globals.textureCache.getOrCreate(R.drawable.world_two_bg);
		Globals.textureCache.getOrCreate(R.drawable.world_two_counter);
		Globals.textureCache.getOrCreate(R.drawable.world_two_tank);
		Globals.textureCache.getOrCreate(R.drawable.world_two_castle);
		Globals.textureCache.getOrCreate(R.drawable.world_two_plant1);
		Globals.textureCache.getOrCreate(R.drawable.world_two_plant2);
		Globals.textureCache.getOrCreate(R.drawable.world_two_rock);
		Globals.textureCache.getOrCreate(R.drawable.bubble_small);
		super.preloadTextures();
	}
}
