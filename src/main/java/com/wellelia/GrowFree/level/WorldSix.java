/*
 * Builds a horizontally repeating shore level four screen heights wide. setUp fixes the area and
 * adds a default spawner with an extra update action, plus one layered scenery spawner each for
 * the island, the mountain, the plants and the foreground pieces. createLayers registers the sky,
 * the water, a ship and two sand strips with the entity layer and starts an ocean loop, and update
 * fades that loop with the camera's distance from y 140. Actors are clamped and then pinned to the
 * bottom edge.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.effects.BehaviorPresets;
import com.wellelia.GrowFree.effects.EmitterConfig;
import com.wellelia.GrowFree.effects.ExecuteAction;
import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.game.TiledBackground;
import com.wellelia.GrowFree.util.Vector2;

public final class WorldSix extends FollowWorld {
   /**
    * Holds the id of the ocean loop started in createLayers; it is -1 until then.
    */
   private int oceanSoundId = -1;
   private Vector2 focus;

   public WorldSix() {
      this.focus = new Vector2();
   }

   @Override
   public final void update() {
      super.update();
      if(Globals.updater.timer500.isDone() && Globals.soundManager.isEnabled()) {
         // The ambient loop fades with the vertical distance from the focus point.
         float volume = Math.min(1.0F, Math.max(0.1F, 1.0F - Math.abs(Globals.camera.position.y - this.focus.y) / 400.0F));
         // A camera at y -60 gives 1 - 200 / 400 = 0.5; at y -300 the raw value is -0.1, which is
         // raised to 0.1.
         Globals.soundManager.setVolume(this.oceanSoundId, volume);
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
      // A screen height of 480 gives a width of 1920, so the plain bounds run from -960 to 960.
      int worldWidth = Globals.screen.height * 4;
      this.repeatX = true;
      this.setSize(worldWidth, 400.0F);
      // A half height of 200 around y -20 puts the top at 180 and the bottom at -220.
      this.setCenter(0.0F, -20.0F);
      // A top inset of 120 and a bottom inset of 20 give a padded top of 300 and a padded bottom
      // of -240; left and right stay at the plain bounds.
      this.setInsets(0, 0, 120, 20);
      // Only the vertical margin takes 5000, which gives a clip top of 5180 and a clip bottom of
      // -5220, while the clip left and right stay at the plain bounds.
      this.setClipMargin(5000);
      this.focus.y = 140.0F;
      Spawner spawner = BehaviorPresets.createDefault();
      // Besides the default behavior, this spawner also runs an ExecuteAction as an update effect.
      spawner.addUpdateEffect(new ExecuteAction());
      this.addSpawner(spawner);
      FrameSprite plant3 = TextureLoader.load(R.drawable.world_six_plant3);
      FrameSprite threePlant3 = TextureLoader.load(R.drawable.world_three_plant3);
      FrameSprite threePlant5 = TextureLoader.load(R.drawable.world_three_plant5);
      FrameSprite threePlant6 = TextureLoader.load(R.drawable.world_three_plant6);
      FrameSprite plant1 = TextureLoader.load(R.drawable.world_six_plant1);
      FrameSprite plant2 = TextureLoader.load(R.drawable.world_six_plant2);
      FrameSprite island = TextureLoader.load(R.drawable.world_six_island);
      FrameSprite rock1 = TextureLoader.load(R.drawable.world_six_fgrock1);
      FrameSprite rock2 = TextureLoader.load(R.drawable.world_six_fgrock2);
      FrameSprite mountain = TextureLoader.load(R.drawable.world_six_bgmountain);
      // Each scenery layer gets its own spawner, and the second argument to createWithPaths
      // differs per layer: 2 for the island and the mountain, 8 for the four plants and 4 for the
      // four foreground pieces.
      EmitterConfig[] islandLayer = new EmitterConfig[]{new EmitterConfig(island, 1.0F, 0.5F, 350.0F, 19)};
      this.addSpawner(BehaviorPresets.createWithPaths(islandLayer, 2));
      EmitterConfig[] mountainLayer = new EmitterConfig[]{new EmitterConfig(mountain, 2.0F, 0.6F, -80.0F, 14)};
      this.addSpawner(BehaviorPresets.createWithPaths(mountainLayer, 2));
      EmitterConfig[] plantLayer = new EmitterConfig[]{new EmitterConfig(plant3, 0.667F, 0.85F, -160.0F, 9), new EmitterConfig(threePlant3, 0.667F, 0.85F, -160.0F, 9), new EmitterConfig(threePlant5, 0.8F, 0.85F, -170.0F, 9), new EmitterConfig(threePlant6, 1.0F, 0.85F, -100.0F, 9)};
      this.addSpawner(BehaviorPresets.createWithPaths(plantLayer, 8));
      // The foreground entries pass -1 as their last value, where the farther layers pass positive
      // values.
      EmitterConfig[] foregroundLayer = new EmitterConfig[]{new EmitterConfig(rock1, 1.0F, 1.2F, -220.0F, -1), new EmitterConfig(rock2, 1.0F, 1.2F, -220.0F, -1), new EmitterConfig(plant1, 1.0F, 1.2F, -240.0F, -1), new EmitterConfig(plant2, 1.0F, 1.2F, -230.0F, -1)};
      this.addSpawner(BehaviorPresets.createWithPaths(foregroundLayer, 4));
   }

   @Override
   public final void createLayers() {
      // Each background is configured, marked inactive and handed to the entity layer. The
      // parallax is 0.5 for the sky, 1.0 for the water, 0.65 for the ship, and 0.75 and 0.9 for
      // the two sand strips.
      TiledBackground sky = new TiledBackground();
      sky.flipX = true;
      sky.flipY = false;
      sky.parallax = 0.5F;
      sky.clock.setBase(2.0F);
      sky.scale = 1.0F;
      sky.setDrawable(TextureLoader.load(R.drawable.world_six_bg));
      sky.setY(0.0F);
      sky.angle = 19.0F;
      sky.active = false;
      Globals.entityLayer.handleEvent(sky);
      TiledBackground water = new TiledBackground();
      water.flipX = true;
      water.flipY = false;
      water.parallax = 1.0F;
      water.clock.setBase(3.0F);
      water.scale = 1.0F;
      water.setDrawable(TextureLoader.load(R.drawable.world_six_water1));
      water.setY(0.0F);
      water.angle = 14.0F;
      water.active = false;
      Globals.entityLayer.handleEvent(water);
      SimpleEntity ship = new SimpleEntity();
      // The ship is a single entity rather than a tiled strip: it is placed at (200, -150) and its
      // clock gets an offset instead of a base.
      ship.clock.addOffset(0.767F);
      ship.setDrawable(TextureLoader.load(R.drawable.world_six_bgship));
      ship.angle = 14.0F;
      ship.position.x = 200.0F;
      ship.position.y = -150.0F;
      ship.parallax = 0.65F;
      ship.active = false;
      Globals.entityLayer.handleEvent(ship);
      TiledBackground blueSand = new TiledBackground();
      blueSand.flipX = true;
      blueSand.flipY = false;
      blueSand.parallax = 0.75F;
      blueSand.clock.setBase(1.0F);
      blueSand.scale = 1.0F;
      blueSand.setY(-200.0F);
      blueSand.angle = 9.0F;
      blueSand.setDrawable(TextureLoader.load(R.drawable.world_six_bluesand));
      blueSand.active = false;
      Globals.entityLayer.handleEvent(blueSand);
      TiledBackground sand = new TiledBackground();
      sand.flipX = true;
      sand.flipY = false;
      sand.parallax = 0.9F;
      sand.clock.setBase(1.0F);
      sand.scale = 1.0F;
      sand.setDrawable(TextureLoader.load(R.drawable.world_six_sand));
      sand.setY(-300.0F);
      sand.angle = 4.0F;
      sand.active = false;
      Globals.entityLayer.handleEvent(sand);
      // The parent's layer setup runs only after all backgrounds exist.
      super.createLayers();
      // The id is kept so update can set this loop's volume later.
      this.oceanSoundId = Globals.soundManager.play(Globals.soundCache.getClip(R.raw.ocean_wave), true);
   }

   @Override
   public final void resetAll() {
      super.resetAll();
   }

   @Override
   public final void updateActor(GameObject actor) {
      // After clampToBounds, y is forced to bounds[3], which is -220 with this setup, so each call
      // leaves the actor on the bottom edge.
      this.clampToBounds(actor);
      actor.position.y = this.bounds[3];
   }
}
