/*
 * Builds a sea scene of five layers, five spawners and a looping ocean_wave sound. setUp sets
 * followX, size, offset, bounds and time limit, records focus.y and adds the spawners.
 * createLayers hands the layers to Globals.entityLayer and stores the sound id. update then uses
 * that id to set the ocean volume from the camera's vertical distance to focus.y. New actors enter
 * just outside the left or right bound, and updateActor clamps existing ones instead of re-placing
 * them.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.effects.BehaviorPresets;
import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.effects.EmitterConfig;
import com.wellelia.GrowFree.effects.ExecuteAction;
import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.game.TiledBackground;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.util.RandomUtil;

/**
 * Scene with five parallax layers and an ocean sound whose volume tracks the vertical distance
 * between Globals.camera and focus.y.
 */
public final class WorldSix extends Scene {

	/**
	 * Stays -1 until createLayers stores the id returned by play; update passes it to setVolume.
	 */
	private int oceanSoundId = -1;

	/**
	 * Only y is used, and setUp sets it to 140.
	 */
	private Vector2 focus = new Vector2();

	@Override
	public final void update() {
		super.update();
		if (Globals.updater.gate.isReady()) {
			if (Globals.soundManager.isPlaying()) {
				// the ocean fades out with vertical distance from the focus
				float volume = 1.0F - Math.abs(Globals.camera.position.y
						- focus.y) / 400;
				volume = Math.max(0.1F, volume);
				volume = Math.min(1.0F, volume);
				Globals.soundManager.setVolume(oceanSoundId, volume);
			}
		}
	}

	@Override
	public final void preloadTextures() {
		Globals.textureCache.getOrCreate(R.drawable.world_six_bg);
		Globals.textureCache.getOrCreate(R.drawable.world_six_sand);
		Globals.textureCache.getOrCreate(R.drawable.world_six_bluesand);
		Globals.textureCache.getOrCreate(R.drawable.world_six_bgmountain);
		Globals.textureCache.getOrCreate(R.drawable.world_six_bgship);
		Globals.textureCache.getOrCreate(R.drawable.world_six_island);
		Globals.textureCache.getOrCreate(R.drawable.world_six_plant1);
		Globals.textureCache.getOrCreate(R.drawable.world_six_plant2);
		Globals.textureCache.getOrCreate(R.drawable.world_six_plant3);
		Globals.textureCache.getOrCreate(R.drawable.world_six_water1);
		Globals.textureCache.getOrCreate(R.drawable.world_three_plant3);
		Globals.textureCache.getOrCreate(R.drawable.world_three_plant5);
		Globals.textureCache.getOrCreate(R.drawable.world_three_plant6);
		Globals.textureCache.getOrCreate(R.drawable.world_six_fgrock1);
		Globals.textureCache.getOrCreate(R.drawable.world_six_fgrock2);

		super.preloadTextures();
	}

	@Override
	public final void setUp() {
		super.setUp();
		followX = true;

		setSize(600.0F, 400.0F);
		setOffset(0.0F, -20.0F);
		setBounds(0, 0, 120, 20);
		setTimeLimit(5000);
		focus.y = 140.0F;

		Spawner sp;
		// The default spawner also gets an ExecuteAction as an update effect.
		sp = BehaviorPresets.createDefault();
		ExecuteAction ex = new ExecuteAction();
		sp.addUpdateEffect(ex);
		addSpawner(sp);

		FrameSprite plant3 = TextureLoader.load(R.drawable.world_six_plant3);
		FrameSprite plant3b = TextureLoader
				.load(R.drawable.world_three_plant3);
		FrameSprite plant5b = TextureLoader
				.load(R.drawable.world_three_plant5);
		FrameSprite plant6b = TextureLoader
				.load(R.drawable.world_three_plant6);
		FrameSprite plant1 = TextureLoader.load(R.drawable.world_six_plant1);
		FrameSprite plant2 = TextureLoader.load(R.drawable.world_six_plant2);
		FrameSprite island = TextureLoader.load(R.drawable.world_six_island);
		FrameSprite fgRock1 = TextureLoader.load(R.drawable.world_six_fgrock1);
		FrameSprite fgRock2 = TextureLoader.load(R.drawable.world_six_fgrock2);

		FrameSprite bgmt = TextureLoader.load(R.drawable.world_six_bgmountain);

		// Each createWithPaths call takes its own group of sprites. The island and the mountain
		// each stand alone, and the last two groups hold four sprites each.
		sp = BehaviorPresets.createWithPaths(new EmitterConfig[] {
				new EmitterConfig(island, 1.0F, 0.5F, 350, 19), }, 1);
		addSpawner(sp);
		sp = BehaviorPresets.createWithPaths(new EmitterConfig[] {
				new EmitterConfig(bgmt, 2.0F, 0.6F, -80, 14), }, 1);
		addSpawner(sp);
		sp = BehaviorPresets.createWithPaths(new EmitterConfig[] {
				new EmitterConfig(plant3, 0.667F, 0.85F, -160, 9),
				new EmitterConfig(plant3b, 0.667F, 0.85F, -160, 9),
				new EmitterConfig(plant5b, 0.8F, 0.85F, -170, 9),
				new EmitterConfig(plant6b, 1.0F, 0.85F, -100, 9), }, 4);
		addSpawner(sp);
		sp = BehaviorPresets.createWithPaths(new EmitterConfig[] {
				new EmitterConfig(fgRock1, 1.000F, 1.2F, -220, -1),
				new EmitterConfig(fgRock2, 1.000F, 1.2F, -220, -1),
				new EmitterConfig(plant1, 1.00F, 1.2F, -240, -1),
				new EmitterConfig(plant2, 1.00F, 1.2F, -230, -1), }, 2);
		addSpawner(sp);

	}

	@Override
	public final void createLayers() {
		TiledBackground bgLayer;
		TiledBackground waterLayer;
		SimpleEntity bgShip;
		TiledBackground sandBlueLayer;
		TiledBackground sandLayer;

		bgLayer = new TiledBackground();

		bgLayer.flipX = true;
		bgLayer.flipY = false;
		bgLayer.parallax = 0.5F;
		// Each layer is inactive and goes straight to Globals.entityLayer. Parallax is 0.5 for bg,
		// 1.0 for water, 0.65 for the ship, 0.75 for blue sand and 0.90 for sand, and all are
		// added before super.createLayers.
		bgLayer.scaleGauge.setValue(2.0F);
		bgLayer.scale = 1.0F;
		FrameSprite sprite = TextureLoader.load(R.drawable.world_six_bg);
		bgLayer.setDrawable(sprite);
		bgLayer.setY(0);
		bgLayer.angle = 19.0F;
		bgLayer.active = false;
		Globals.entityLayer.handleEvent(bgLayer);

		waterLayer = new TiledBackground();
		waterLayer.flipX = true;
		waterLayer.flipY = false;
		waterLayer.parallax = 1.0F;
		waterLayer.scaleGauge.setValue(3.0F);
		waterLayer.scale = 1.0F;
		sprite = TextureLoader.load(R.drawable.world_six_water1);
		waterLayer.setDrawable(sprite);
		waterLayer.setY(0);
		waterLayer.angle = 14.0F;
		waterLayer.active = false;
		Globals.entityLayer.handleEvent(waterLayer);

		bgShip = new SimpleEntity();
		// The ship changes its scaleGauge with addValue, while the tiled layers call setValue.
		bgShip.scaleGauge.addValue(0.767F);
		sprite = TextureLoader.load(R.drawable.world_six_bgship);
		bgShip.setDrawable(sprite);
		bgShip.angle = 14.0F;
		bgShip.position.x = 200;
		bgShip.position.y = -150;
		bgShip.parallax = 0.65F;

		bgShip.active = false;
		Globals.entityLayer.handleEvent(bgShip);

		sandBlueLayer = new TiledBackground();
		sandBlueLayer.flipX = true;
		sandBlueLayer.flipY = false;
		sandBlueLayer.parallax = 0.75F;
		sandBlueLayer.scaleGauge.setValue(1.0F);
		sandBlueLayer.scale = 1.0F;
		// The sand layers sit lower as parallax rises: blue sand at -200, sand at -300.
		sandBlueLayer.setY(-200);
		sandBlueLayer.angle = 9.0F;
		sprite = TextureLoader.load(R.drawable.world_six_bluesand);
		sandBlueLayer.setDrawable(sprite);
		sandBlueLayer.active = false;
		Globals.entityLayer.handleEvent(sandBlueLayer);

		sandLayer = new TiledBackground();
		sandLayer.flipX = true;
		sandLayer.flipY = false;
		sandLayer.parallax = 0.90F;
		sandLayer.scaleGauge.setValue(1.0F);
		sandLayer.scale = 1.0F;

		sprite = TextureLoader.load(R.drawable.world_six_sand);
		sandLayer.setDrawable(sprite);

		sandLayer.setY(-300);
		sandLayer.angle = 4.0F;
		sandLayer.active = false;
		Globals.entityLayer.handleEvent(sandLayer);

		super.createLayers();
		// The sound starts last, and its id is kept for the volume changes in update.
		oceanSoundId = Globals.soundManager.play(
				Globals.soundCache.load(R.raw.ocean_wave), true);

	}

	@Override
	public final void updateActor(GameObject actor) {
		// Existing actors go through clampActor rather than placeActor, so they are not re-placed
		// at random.
		clampActor(actor);
	}

	@Override
	public final void placeActor(GameObject actor) {
		float width = actor.getWidth();
		float height = actor.getHeight();

		// enter from a random side, just outside the bounds
		if (RandomUtil.coinFlip()) {
			// Example: width 40 and bounds[0] 0 give x -20, half a width outside the left bound;
			// on the other side, bounds[1] 1000 gives 1020.
			actor.position.x = width / 2 + (bounds[0] - width);
		} else {
			actor.position.x = bounds[1] + width - (width / 2);
		}
		// y is kept one actor height inside bounds[3] and bounds[2].
		actor.position.y = RandomUtil.randomRange(bounds[3] + height, bounds[2]
				- height);
	}

}
