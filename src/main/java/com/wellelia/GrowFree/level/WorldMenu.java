/*
 * Builds the menu backdrop from stacked layers, spawns bubbles below the view, and creates seven
 * fish that wander and follow Globals.camera. setUp loads the layers, sizes the scene and loads
 * the three fish frames last. It must run before createLayers, which reads fishFrames. update runs
 * the superclass update first. Then, each time Globals.updater.timer500 reports done, it creates
 * one bubble near the camera and hands it to Globals.entityLayer.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.RenderEngine.RenderItem;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.effects.BubbleFactory;
import com.wellelia.GrowFree.effects.ParticleFactory2;
import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.TiledBackground;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.behavior.WanderSteering;
import com.wellelia.GrowFree.behavior.FollowBehavior;
import com.wellelia.GrowFree.util.ObjectStack;
import com.wellelia.GrowFree.util.RandomUtil;

/**
 * Menu scene with a layered backdrop, bubbles spawned below the view, and seven fish that follow
 * Globals.camera.
 */
public final class WorldMenu extends Scene {

	/**
	 * Reused for each of the three tiled layers; after setUp it refers to the foreground.
	 */
	private TiledBackground currentBackground;
	private BubbleFactory spawner;
	/**
	 * Filled at the end of setUp; every fish animation in createLayers shares this one array.
	 */
	private RenderItem[] fishFrames;

	public WorldMenu() {
		entities = new ObjectStack(6);
	}

	@Override
	public final void update() {
		super.update();
		Camera looker = Globals.camera;
		float w = Globals.screen.width / 2.0F;
		if (Globals.updater.timer500.isDone()) {
			// Both spawner, created in setUp, and the camera must exist, so no bubble appears
			// before setUp has run.
			if (spawner != null && looker != null) {

				// x lies within half a screen width of the camera, and y is 30 below the bottom of
				// a view centered on 0. Example: width 800 and camera x 100 give x in -300..500.
				float x = RandomUtil.randomRange(looker.position.x - w,
						looker.position.x + w);
				float y = -Globals.screen.height / 2 - 30;
				// Each bubble gets a random scale of 1.0–1.3 times TextureCache.cacheSize.
				float spawnScale = RandomUtil.randomRange(1.0F, 1.3F)
						* TextureCache.cacheSize;
				Actor a = spawner.createBubble(x, y, spawnScale);
				a.angle = 4.0F;
				a.active = false;
				Globals.entityLayer.handleEvent(a);
			}
		}
	}

	@Override
	public final void preloadTextures() {

		Globals.textureCache.getOrCreate(R.drawable.bubble_small);
	}

	@Override
	public final void setUp() {
		super.setUp();
		spawner = new BubbleFactory();

		SimpleEntity actor;

		FrameSprite sprite = TextureLoader.load(R.drawable.world_menu_bg);
		currentBackground = new TiledBackground();
		currentBackground.flipX = true;
		currentBackground.flipY = true;
		currentBackground.parallax = 0.5F;

		// The clock base is the ratio of screen width to sprite width: 800 / 400 gives 2.
		currentBackground.clock.setBase((float) Globals.screen.width
				/ sprite.getWidth());

		currentBackground.setDrawable(sprite);
		addEntity(currentBackground);

		FrameSprite branch = TextureLoader.load(R.drawable.world_menu_deadbranch);
		actor = new SimpleEntity();
		actor.parallax = 0.5F;
		actor.clock.setBase(2.0F);
		actor.setDrawable(branch);
		addEntity(actor);

		sprite = TextureLoader.load(R.drawable.world_menu_mg);
		currentBackground = new TiledBackground();
		currentBackground.flipX = true;
		currentBackground.flipY = false;
		currentBackground.parallax = 0.5F;

		currentBackground.clock.setBase((float) Globals.screen.width
				/ sprite.getWidth());
		// The midground and foreground layers both sit lowered by the screen height / 2.5.
		currentBackground.setY(-Globals.screen.height / 2.5F);
		currentBackground.setDrawable(sprite);
		addEntity(currentBackground);

		FrameSprite plant3b = TextureLoader.load(R.drawable.world_three_plant6);
		actor = new SimpleEntity();
		actor.parallax = 0.5F;
		actor.clock.setBase(1.334F);
		// The plant sits left of 0 by the screen width / 2.2.
		actor.setPosition(-Globals.screen.width / 2.2F, -Globals.screen.height
				/ 2.0F + actor.getHeight() + Globals.screen.height / 3.0F);
		actor.setDrawable(plant3b);
		addEntity(actor);

		sprite = TextureLoader.load(R.drawable.world_menu_plant);
		actor = new SimpleEntity();
		actor.parallax = 1.0F;
		actor.clock.setBase(0.667F * TextureCache.cacheSize);
		actor.setPosition(Globals.screen.width * 1.3F, -Globals.screen.height
				/ 2.0F + actor.getHeight() + Globals.screen.height / 2.0F);
		actor.setDrawable(sprite);
		addEntity(actor);

		sprite = TextureLoader.load(R.drawable.world_menu_fg);
		currentBackground = new TiledBackground();
		currentBackground.flipX = true;
		currentBackground.flipY = false;
		currentBackground.parallax = 1.0F;

		currentBackground.clock.setBase((float) Globals.screen.width
				/ sprite.getWidth());
		currentBackground.setY(-Globals.screen.height / 2.5F);
		currentBackground.setDrawable(sprite);
		addEntity(currentBackground);

		// The scene spans four screen widths by two screen heights, and its center is half the
		// screen size.
		setSize(Globals.screen.width * 4, Globals.screen.height * 2);
		setInsets(150, 150, 50, 50);
		setClipMargin(50);
		setCenter(Globals.screen.width / 2, Globals.screen.height / 2);
		fishFrames = new RenderItem[3];
		fishFrames[0] = Globals.textureCache.getOrCreate(R.drawable.normalfish_1_1);
		fishFrames[1] = Globals.textureCache.getOrCreate(R.drawable.normalfish_1_2);
		fishFrames[2] = Globals.textureCache.getOrCreate(R.drawable.normalfish_1_3);

	}

	@Override
	public final void placeActor(GameObject actor) {
		placeRandomly(actor);
	}

	@Override
	public final void createLayers() {
		Actor a;
		float w = Globals.screen.width / 2.0F;

		// Each fish spawns within the inner half of bounds, with a random size of 0.5–0.8 times
		// cacheSize.
		for (int i = 0; i < 7; i++) {
			FrameAnimation visual = new FrameAnimation();
			visual.setFrames(fishFrames);
			a = ParticleFactory2.createMover(visual, RandomUtil.randomRange(
					bounds[0] / 2, bounds[1] / 2),
					RandomUtil.randomRange(bounds[3] / 2, bounds[2] / 2),
					4.0F, RandomUtil.randomRange(0.5F, 0.8F)
							* TextureCache.cacheSize, 1.0F);
			a.forceA.setValue(200.0F);
			a.forceB.setValue(200.0F);
			a.forceC.setValue(0.1F);
			a.forceD.setValue(0.1F);
			a.active = false;

			FollowBehavior f;
			f = new FollowBehavior();
			WanderSteering s;
			s = new WanderSteering();
			a.addMovement(s);
			a.addMovement(f);
			// The ranges scale with the screen: width 800 gives w 400, exitRange 800 and
			// enterRange 200.
			f.exitRange = w * 2;
			f.enterRange = w * 0.5F;
			// Every fish follows the same target, Globals.camera.
			f.setTarget(Globals.camera);
		}

		// super.createLayers runs only after all seven fish are built.
		super.createLayers();
	}

}
