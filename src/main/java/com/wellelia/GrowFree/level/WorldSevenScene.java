/*
 * Builds an underwater level whose actors are placed through placeActor. setUp makes a 512-wide
 * world four screen heights tall that repeats vertically. It then adds a screen-wide background,
 * two back rocks at parallax 0.75, two front rocks at parallax 1, and a bubble spawner whose
 * particles get a range scale and an execute action each update. update ticks a timer and, when it
 * finishes, plays the underwater noise clip and rearms the timer with a random interval between
 * 5000 and 8000. preloadTextures caches this level's five textures before calling the parent.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.effects.BehaviorPresets;
import com.wellelia.GrowFree.effects.ExecuteAction;
import com.wellelia.GrowFree.effects.RangeScaleAction;
import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.game.TiledBackground;

public final class WorldSevenScene extends FollowWorld {

	@Override
	public final void updateActor(GameObject go) {
		placeActor(go);
	}
	
	/**
	 * Starts with a new Timer's default interval; a random interval is set only after the first
	 * firing.
	 */
	private Timer noiseTimer = new Timer();

	@Override
    public final void update() {
		super.update();
		// Ticking before the isDone check lets a timer that finishes on this frame play the sound
		// on the same frame.
		noiseTimer.tickFrame();
		// Plays the underwater noise again after a random interval
		if (noiseTimer.isDone()) {
			Globals.soundManager.play(Globals.soundCache.getClip(R.raw.underwater_noise), false, 0, 0.9f);
			noiseTimer.reset();
			noiseTimer.setInterval(RandomUtil.randomInt(5000, 8000));
		}
	}
	
	@Override
	public final void preloadTextures() {
		Globals.textureCache.getOrCreate(R.drawable.world_seven_bg);
		Globals.textureCache.getOrCreate(R.drawable.world_seven_bgrockleft);
		Globals.textureCache.getOrCreate(R.drawable.world_seven_bgrockright);
		Globals.textureCache.getOrCreate(R.drawable.world_seven_fgrockleft);
		Globals.textureCache.getOrCreate(R.drawable.world_seven_fgrockright);
		super.preloadTextures();
	}
	
	@Override
	public final void setUp() {
		super.setUp();
		// One vector is reused for all four rocks: each block overwrites x and y, passes the
		// vector to the camera helper, then reads it back for setPosition.
		final Vector2 position = new Vector2();
		// World height is four screen heights, e.g. a 480-pixel-tall screen gives 1920.
		final float scale = Globals.screen.height * 4;
		
		repeatY = true;
		setSize(512, scale);
		setClipMargin(0);
		setInsets(40, 40, 0, 0);
		setCenter(0, 0);
		
		SimpleEntity bg = new SimpleEntity();
		FrameSprite bgSprite = TextureLoader.load(R.drawable.world_seven_bg);
		bg.setDrawable(bgSprite);
		// Base is the screen width divided by the sprite width, e.g. 720 / 360 gives 2.
		bg.clock.setBase((float) Globals.screen.width / bgSprite.getWidth());
		bg.visible = true;
		// Centered horizontally; y is the screen height minus the sprite's half height times the
		// screen scale, e.g. 480 - 100 * 1.5 = 330.
		bg.setPosition(Globals.screen.centerX, Globals.screen.height - bg.getHalfHeight() * Globals.screen.scale);
		addEntity(bg);
		
		position.x = -120;
		position.y = 85;
		
		TiledBackground bgRockL = new TiledBackground();
		bgRockL.flipY = true;
		bgRockL.parallax = 0.75f;
		bgRockL.clock.setBase(1);
		bgRockL.scale = 1;
		bgRockL.setDrawable(TextureLoader.load(R.drawable.world_seven_bgrockleft));
		// The back rocks use Camera.zoomIn with their 0.75 parallax, while the front rocks below
		// use Camera.zoomOut with parallax 1.
		Camera.zoomIn(position, bgRockL.parallax, Globals.camera);
		bgRockL.setPosition(position.x, position.y);
		addEntity(bgRockL);
		
		position.x = 120;
		position.y = 0;
				
		TiledBackground bgRockR = new TiledBackground();
		bgRockR.flipY = true;
		bgRockR.parallax = 0.75f;
		bgRockR.clock.setBase(1);
		bgRockR.scale = 1;
		bgRockR.setDrawable(TextureLoader.load(R.drawable.world_seven_bgrockright));
		Camera.zoomIn(position, bgRockR.parallax, Globals.camera);
		bgRockR.setPosition(position.x, position.y);
		addEntity(bgRockR);
		
		position.x = -200;
		position.y = 0;
		
		TiledBackground fgRockL = new TiledBackground();
		fgRockL.flipY = true;
		fgRockL.parallax = 1;
		fgRockL.clock.setBase(1);
		fgRockL.scale = 1;
		fgRockL.setDrawable(TextureLoader.load(R.drawable.world_seven_fgrockleft));
		Camera.zoomOut(position, fgRockL.parallax, Globals.camera);
		fgRockL.setPosition(position.x, position.y);
		addEntity(fgRockL);
		
		position.x = 200;
		position.y = 0;
				
		TiledBackground fgRockR = new TiledBackground();
		fgRockR.flipY = true;
		fgRockR.parallax = 1;
		fgRockR.clock.setBase(1);
		fgRockR.scale = 1;
		fgRockR.setDrawable(TextureLoader.load(R.drawable.world_seven_fgrockright));
		Camera.zoomOut(position, fgRockR.parallax, Globals.camera);
		fgRockR.setPosition(position.x, position.y);
		addEntity(fgRockR);
		
		Spawner bubbles = BehaviorPresets.createDefault();
		// Effects are added in this order, the range scale with bounds 0.4 and 1.2 before the
		// execute action.
		bubbles.addUpdateEffect(new RangeScaleAction(0.4f, 1.2f));
		bubbles.addUpdateEffect(new ExecuteAction());
		addSpawner(bubbles);
		
	}

}
