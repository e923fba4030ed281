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

/**
 * Scene that follows a target over a tall world, with parallax rock layers, a bubble spawner and
 * an underwater noise that repeats at random intervals.
 */
public final class WorldSevenScene extends FollowWorld {

	@Override
	public final void applyFollow(GameObject go) {
		follow(go);
	}
	
	private Timer noiseTimer = new Timer();

	@Override
    public final void updateFollow() {
		super.updateFollow();
		noiseTimer.tickFrame();
		// Plays the underwater noise again after a random interval
		if (noiseTimer.isDone()) {
			Globals.touchHandler.playWithVolume(Globals.soundPlayer.load(R.raw.underwater_noise), false, 0, 0.9f);
			noiseTimer.reset();
			// A new interval between 5000 and 8000 is drawn on every replay, after the reset, so
			// the gaps between noises vary.
			noiseTimer.setInterval(RandomUtil.randomInt(5000, 8000));
		}
	}
	
	@Override
	public final void loadResources() {
		Globals.drawManager.preload(R.drawable.world_seven_bg);
		Globals.drawManager.preload(R.drawable.world_seven_bgrockleft);
		Globals.drawManager.preload(R.drawable.world_seven_bgrockright);
		Globals.drawManager.preload(R.drawable.world_seven_fgrockleft);
		Globals.drawManager.preload(R.drawable.world_seven_fgrockright);
		super.loadResources();
	}
	
	@Override
	public final void initialize() {
		super.initialize();
		final Vector2 position = new Vector2();
		// The world is four screen heights tall; an 800-pixel-high screen gives 3200.
		final float scale = Globals.screen.height * 4;
		
		followEnabled = true;
		setWorldSize(512, scale);
		setMode(0);
		setMargins(40, 40, 0, 0);
		setOffset(0, 0);
		
		SimpleEntity bg = new SimpleEntity();
		FrameSprite bgSprite = TextureLoader.load(R.drawable.world_seven_bg);
		bg.setSprite(bgSprite);
		// Scaled so the sprite spans the full screen width, e.g. a 480-wide screen and a 240-wide
		// sprite give 2.
		bg.drawable.setScale((float) Globals.screen.width / bgSprite.getWidth());
		bg.screenSpace = true;
		// Lowering the centre by the scaled half height puts the sprite's top edge on the screen
		// top.
		bg.setPosition(Globals.screen.centerX, Globals.screen.top - bg.getHalfHeight() * Globals.screen.scaleFactor);
		addObject(bg);
		
		// One position vector is shared and passed to Camera before each layer reads it back, so
		// every layer sets both x and y afresh.
		position.x = -120;
		position.y = 85;
		
		TiledBackground bgRockL = new TiledBackground();
		bgRockL.flipY = true;
		bgRockL.parallax = 0.75f;
		bgRockL.drawable.setScale(1);
		bgRockL.scale = 1;
		bgRockL.setSprite(TextureLoader.load(R.drawable.world_seven_bgrockleft));
		// Back rocks use parallax 0.75 with Camera.zoomIn; front rocks use parallax 1 with
		// Camera.zoomOut.
		Camera.zoomIn(position, bgRockL.parallax, Globals.tweenManager);
		bgRockL.setPosition(position.x, position.y);
		addObject(bgRockL);
		
		position.x = 120;
		position.y = 0;
				
		TiledBackground bgRockR = new TiledBackground();
		bgRockR.flipY = true;
		bgRockR.parallax = 0.75f;
		bgRockR.drawable.setScale(1);
		bgRockR.scale = 1;
		bgRockR.setSprite(TextureLoader.load(R.drawable.world_seven_bgrockright));
		Camera.zoomIn(position, bgRockR.parallax, Globals.tweenManager);
		bgRockR.setPosition(position.x, position.y);
		addObject(bgRockR);
		
		position.x = -200;
		position.y = 0;
		
		TiledBackground fgRockL = new TiledBackground();
		fgRockL.flipY = true;
		fgRockL.parallax = 1;
		fgRockL.drawable.setScale(1);
		fgRockL.scale = 1;
		fgRockL.setSprite(TextureLoader.load(R.drawable.world_seven_fgrockleft));
		Camera.zoomOut(position, fgRockL.parallax, Globals.tweenManager);
		fgRockL.setPosition(position.x, position.y);
		addObject(fgRockL);
		
		position.x = 200;
		position.y = 0;
				
		TiledBackground fgRockR = new TiledBackground();
		fgRockR.flipY = true;
		fgRockR.parallax = 1;
		fgRockR.drawable.setScale(1);
		fgRockR.scale = 1;
		fgRockR.setSprite(TextureLoader.load(R.drawable.world_seven_fgrockright));
		Camera.zoomOut(position, fgRockR.parallax, Globals.tweenManager);
		fgRockR.setPosition(position.x, position.y);
		addObject(fgRockR);
		
		Spawner bubbles = BehaviorPresets.createDefault();
		bubbles.addUpdateEffect(new RangeScaleAction(0.4f, 1.2f));
		bubbles.addUpdateEffect(new ExecuteAction());
		addObject(bubbles);
		
	}

}
