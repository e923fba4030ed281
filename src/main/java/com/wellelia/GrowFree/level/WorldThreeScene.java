/*
 * Runs a tank level at a scale of 0.75, with a looping bubble-machine sound whose volume follows
 * the camera. createLayers builds fader layers in two groups around a dark full-screen panel,
 * calls the parent, then starts the loop and keeps its id. update checks Globals.updater.timer1000
 * twice. When that timer is done, each check emits a hidden, inactive bubble at y -350, one at x
 * 250–300 and one at x -200 to -190. On timer500 it sets the loop volume from the camera's
 * distance to leftSpawn. setUp sizes the scene and adds a default spawner, and placeActor places
 * each actor at random.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.effects.BehaviorPresets;
import com.wellelia.GrowFree.effects.BubbleFactory;
import com.wellelia.GrowFree.effects.ParticleFactory2;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.SimpleEntity;

public final class WorldThreeScene extends Scene {

	private BubbleFactory bubbleEmitter;
	/**
	 * Shared factor for the scene size and layer offsets, e.g. 680 * 0.75 = 510 in setUp and -330
	 * * 0.75 = -247.5 for the front rock.
	 */
	private float scale = 0.75f;
	
	@Override
	public final void update() {
		super.update();
		// Both checks read the same timer in one update, so when it is done both bubbles are
		// emitted on that frame.
		if (Globals.updater.timer1000.isDone()) {
			Actor bubble = bubbleEmitter.createTimedBubble(RandomUtil.randomRange(250.0f, 300.0f), -350.0f, RandomUtil.randomRange(0.5f, 1.1f), 300, 0.75f, 3000);
			bubble.visible = false;
			bubble.active = false;
			bubble.angle = 7;
			Globals.entityLayer.handleEvent(bubble);
		}
		
		if (Globals.updater.timer1000.isDone()) {
			Actor bubble = bubbleEmitter.createTimedBubble(RandomUtil.randomRange(-200.0f, -190.0f), -350.0f, RandomUtil.randomRange(0.6f, 1.2f), 300, 0.7f, 3000);
			bubble.angle = 7;
			bubble.active = false;
			bubble.visible = false;
			Globals.entityLayer.handleEvent(bubble);
		}
		
		if (Globals.updater.timer500.isDone()) {
			// Bubble machine gets louder the closer the player is to it
			if (Globals.soundManager.isEnabled()) {
				// leftSpawn.x is 275, so the divisor is 550. At distance 0 the volume is 1 * 2 =
				// 2. At 275 it is 0.5 * 2 = 1. From 522.5 onward the 0.05 floor holds it at 0.1.
				final float mult = Math.min(1, Math.max(0.05f, 1 - Vector2.distance(Globals.camera.position, leftSpawn) / (leftSpawn.x * 2))) * 2;
				Globals.soundManager.setVolume(bubbleSoundId, mult);
			}
		}
	}
	
	/**
	 * Holds -1 until createLayers stores the id returned by play, and update passes whatever value
	 * it holds to setVolume.
	 */
	private int bubbleSoundId = -1;
	/**
	 * leftSpawn is the point the volume distance is measured from, and its x also sets the falloff
	 * range.
	 */
	private Vector2 leftSpawn = new Vector2(), rightSpawn = new Vector2();
	
	public WorldThreeScene() {
		leftSpawn.x = 275;
		leftSpawn.y = -350;
		rightSpawn.x = -195;
		rightSpawn.y = -350;
	}
	
	@Override
	public final void setUp() {
		super.setUp();
		bubbleEmitter = new BubbleFactory();
		// 680 * 0.75 truncates to 510 for both sides, making the scene square.
		final int width = (int) (680 * scale);
		final int height = (int) (680 * scale);
		setCenter(0, 0);
		setSize(width, height);
		setInsets(50, 50, 50, 60);
		addSpawner(BehaviorPresets.createDefault());
	}
	
	@Override
	public final void placeActor(GameObject go) {
		placeRandomly(go);
	}
	
	@Override
	public final void preloadTextures() {
		Globals.textureCache.getOrCreate(R.drawable.world_three_fgrock);
		Globals.textureCache.getOrCreate(R.drawable.world_three_fgborder);
		Globals.textureCache.getOrCreate(R.drawable.world_three_bg);
		Globals.textureCache.getOrCreate(R.drawable.world_three_mg1);
		Globals.textureCache.getOrCreate(R.drawable.world_three_mg2);
		Globals.textureCache.getOrCreate(R.drawable.world_three_plant1);
		Globals.textureCache.getOrCreate(R.drawable.world_three_plant2);
		Globals.textureCache.getOrCreate(R.drawable.world_three_plant3);
		Globals.textureCache.getOrCreate(R.drawable.world_three_plant4);
		Globals.textureCache.getOrCreate(R.drawable.world_three_plant5);
		Globals.textureCache.getOrCreate(R.drawable.world_three_plant6);
		Globals.textureCache.getOrCreate(R.drawable.world_three_rock);
		Globals.textureCache.getOrCreate(R.drawable.bubble_small);
		super.preloadTextures();
	}
	
	@Override
	public final void createLayers() {
		// Faders created before the panel form the back group and those after it form the front
		// group, so moving a call across the panel changes its group.
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_fgrock), 0, -330 * scale, -1, 1, scale, 1);
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_fgborder), 0, 0, -1, 1, 1.75f * scale, 1);
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_bg), 0, -100 * scale, 10, 0.55f, 1.75f * scale, 1);
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_plant1), -350 * scale, -80 * scale, 11, 0.6f, 2 * scale, 1);
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_plant2), -300 * scale, -80 * scale, 11, 0.7f, 1 * scale, 1);
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_plant3), 10 * scale, -100 * scale, 11, 0.7f, 1 * scale, 1);
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_mg1), 0, -200 * scale, 11, 0.7f, 2 * scale, 1);
		
		// Dark translucent panel over the whole screen between the back and front layers
		final float centerX = Globals.screen.centerX;
		final float centerY = Globals.screen.centerY;
		SimpleEntity panel = new SimpleEntity();
		FrameSprite panelSprite = TextureLoader.load(R.drawable.panel_black);
		panel.position.x = centerX;
		panel.position.y = centerY;
		panel.angle = 4;
		panel.setDrawable(panelSprite);
		panel.visible = true;
		panel.clock.setBase((float) Globals.screen.width / panelSprite.getWidth());
		panel.active = false;
		panel.scale = 0.3f;
		// The panel goes straight to the entity layer rather than through addEntity, with a base
		// set to screen width over sprite width.
		Globals.entityLayer.handleEvent(panel);
		
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_plant4), -350 * scale, -170 * scale, 1, 0.9f, 1 * scale, 1);
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_rock), 150 * scale, -210 * scale, 1, 0.9f, 1 * scale, 1);
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_plant5), 350 * scale, -210 * scale, 1, 0.9f, 1 * scale, 1);
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_plant6), 250 * scale, -200 * scale, 1, 0.9f, 1 * scale, 1);
		ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_three_mg2), 0, -350 * scale, 1, 0.9f, scale, 1);
		// The sound starts after all layers exist, and the returned id is the handle update's
		// volume step adjusts.
		super.createLayers();
		bubbleSoundId = Globals.soundManager.play(Globals.soundCache.getClip(R.raw.bubble_machine), true);
	}
	
}
