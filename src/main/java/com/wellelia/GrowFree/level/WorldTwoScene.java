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

/**
 * Tank scene. Layer placement is measured from the tank, and a looping bubble-machine sound is
 * louder near the bubble spawn point.
 */
public final class WorldTwoScene extends Scene {

	private SimpleEntity tank;
	private BubbleFactory bubbleEmitter;
	
	/**
	 * Multiplies the world size, offset, spawn point and layer positions, e.g. 420 * 1.547 ≈ 649.7
	 * wide.
	 */
	private float scale = 1.547f;
	
	@Override
	public final void render(GameObject go) {
		drawObject(go);
	}
	
	@Override
	public final void initialize() {
		super.initialize();
		bubbleEmitter = new BubbleFactory();
		SimpleEntity bg = new SimpleEntity();
		bg.active = false;
		bg.setSprite(TextureLoader.load(R.drawable.world_two_bg));
		bg.angle = 10;
		bg.parallax = 0.55f;
		bg.drawable.setScale(1.6f);
		addObject(bg);
		
		SimpleEntity counter = new SimpleEntity();
		counter.active = false;
		counter.setSprite(TextureLoader.load(R.drawable.world_two_counter));
		counter.pointerHandler.y = -272;
		counter.angle = 10;
		counter.parallax = 1;
		counter.drawable.setScale(2);
		addObject(counter);
		
		tank = new SimpleEntity();
		tank.active = false;
		tank.setSprite(TextureLoader.load(R.drawable.world_two_tank));
		tank.angle = 10;
		tank.parallax = 1;
		tank.drawable.setScale(scale);
		addObject(tank);
		
		setWorldSize(420 * scale, 230 * scale);
		setMargins(60, 60, 200, 100);
		setOffset(0, -20 * scale);
		addObject(BehaviorPresets.createDefault());
		// 150 * 1.547 ≈ 232.05, so bubbles appear between about 232 and 252 on x.
		leftSpawn.x = 150 * scale;
		leftSpawn.y = -400;
	}
	
	@Override
	public final void buildLayers() {
		// Reads tank, so initialize must have run first or tank is still null.
		SimpleEntity castle = ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_two_castle), -103 * scale, 0, 1, 1, 0.667f * scale, 1);
		// Tank y minus its half height is the tank's bottom; adding the castle's half height sets
		// the castle's bottom there, and 111.1 * scale ≈ 171.9 lifts it onto the tank floor.
		castle.pointerHandler.y = tank.pointerHandler.y - tank.getHalfHeight() + castle.getHalfHeight() + 111.1f * scale;
		
		SimpleEntity plant1 = ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_two_plant2), 161 * scale, 0, 2, 1, 0.741f * scale, 0.9f);
		plant1.pointerHandler.y = tank.pointerHandler.y - tank.getHalfHeight() + plant1.getHalfHeight() + 116.7f * scale;
		SimpleEntity rock = ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_two_rock), plant1.pointerHandler.x + 10, 0, -1, 1, 0.3705f * scale, 1);
		rock.pointerHandler.y = tank.pointerHandler.y - tank.getHalfHeight() + rock.getHalfHeight() + 111.1f * scale;
		
		// Rock positions follow the castle's left edge and the plant's x, so moving either moves
		// the rocks too.
		SimpleEntity rock1 = ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_two_rock), castle.pointerHandler.x - castle.getHalfWidth() + 50, 0, -1, 1, 0.3705f * scale, 1);
		rock1.pointerHandler.y = tank.pointerHandler.y - tank.getHalfHeight() + rock1.getHalfHeight() + 111.1f * scale;
		super.buildLayers();
		// The id stays -1 until this looped sound starts; update passes it to setVolume.
		bubbleSoundId = Globals.touchHandler.play(Globals.soundPlayer.load(R.raw.bubble_machine), true);
	}
	
	@Override
	public final void update() {
		super.update();
		
		if (Globals.updater.bubbleTimer.isDone()) {
			if (bubbleEmitter != null) {
				Actor bubble = bubbleEmitter.createTimedBubble(RandomUtil.randomRange(leftSpawn.x, leftSpawn.x + 20), -400.0f, RandomUtil.randomRange(0.18f, 0.4f), 500, 1, 1500);
				if (bubble != null) {
					bubble.screenSpace = false;
					Globals.entityLayer.add(bubble);
				}
			}
		}
		
		// Both timers can be done in the same frame, giving two bubbles at once.
		if (Globals.updater.volumeTimer.isDone()) {
			if (bubbleEmitter != null) {
				// Bubble machine gets louder the closer the player is to it
				if (Globals.touchHandler.isEnabled()) {
					// Distance is divided by 2 * leftSpawn.x ≈ 464.1, clamped to [0.05, 1] and
					// doubled, so volume ranges 0.1 to 2; a distance of 232 gives 1.0.
					final float mult = Math.min(1, Math.max(0.05f, 1 - Vector2.distance(Globals.tweenManager.position, leftSpawn) / (leftSpawn.x * 2))) * 2;
					Globals.touchHandler.setVolume(bubbleSoundId, mult);
				}
				
				Actor bubble = bubbleEmitter.createTimedBubble(RandomUtil.randomRange(leftSpawn.x, leftSpawn.x + 20), -400.0f, RandomUtil.randomRange(0.18f, 0.4f), 500, 1, 1500);
				if (bubble != null) {
					bubble.screenSpace = false;
					Globals.entityLayer.add(bubble);
				}
			}
			
			
		}
	}
	
	private int bubbleSoundId = -1;
	private Vector2 leftSpawn = new Vector2();
	@Override
	public final void release() {
		super.release();
	}
	
	@Override
	public final void loadResources() {
		Globals.drawManager.preload(R.drawable.world_two_bg);
		Globals.drawManager.preload(R.drawable.world_two_counter);
		Globals.drawManager.preload(R.drawable.world_two_tank);
		Globals.drawManager.preload(R.drawable.world_two_castle);
		Globals.drawManager.preload(R.drawable.world_two_plant1);
		Globals.drawManager.preload(R.drawable.world_two_plant2);
		Globals.drawManager.preload(R.drawable.world_two_rock);
		Globals.drawManager.preload(R.drawable.bubble_small);
		super.loadResources();
	}
}
