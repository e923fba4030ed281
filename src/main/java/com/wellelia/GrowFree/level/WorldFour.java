/*
 * Builds a pond level of fixed size. setUp sizes the area to 940 by 250 times scaleFactor, centers
 * it at the origin and adds a default spawner. createLayers adds layered fader images, ten
 * wandering fish and a looping water sound, and update rescales that sound's volume from the
 * camera's height. Actors are placed at random points inside the plain bounds.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.behavior.Behavior;
import com.wellelia.GrowFree.effects.BehaviorPresets;
import com.wellelia.GrowFree.effects.ParticleFactory2;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;

public final class WorldFour extends Scene {
   private float scaleFactor = 1.0F;
   /**
    * Holds the id returned when createLayers starts the water loop; it is -1 until then.
    */
   private int waterSoundId = -1;
   private Vector2 focus;

   public WorldFour() {
      this.focus = new Vector2();
   }

   @Override
   public final void update() {
      super.update();
      if(Globals.updater.timer500.isDone() && Globals.soundManager.isEnabled()) {
         // The water loop fades with the vertical distance from the focus point.
         float volume = Math.min(1.0F, Math.max(0.1F, 1.0F - Math.abs(Globals.camera.position.y - this.focus.y) / 100.0F));
         // With focus.y at 95, a camera at y 45 gives 1 - 50 / 100 = 0.5, while one 200 away gives
         // -1, which is raised to 0.1.
         Globals.soundManager.setVolume(this.waterSoundId, volume);
      }

   }

   @Override
   public final void preloadTextures() {
      Globals.textureCache.getOrCreate(R.drawable.world_four_water);
      Globals.textureCache.getOrCreate(R.drawable.world_four_bg);
      Globals.textureCache.getOrCreate(R.drawable.world_four_mg);
      Globals.textureCache.getOrCreate(R.drawable.world_four_lilly1);
      Globals.textureCache.getOrCreate(R.drawable.world_four_lilly2);
      Globals.textureCache.getOrCreate(R.drawable.world_four_rock1);
      Globals.textureCache.getOrCreate(R.drawable.world_four_rock2);
      Globals.textureCache.getOrCreate(R.drawable.world_four_rock3);
      super.preloadTextures();
   }

   @Override
   public final void setUp() {
      // The spawners are reset before this call adds a new default spawner, so that spawner is not
      // reset here, and each call appends another one.
      super.setUp();
      // With scaleFactor 1 this gives a half width of 470 and a half height of 125, so the plain
      // bounds are [-470, 470, 125, -125].
      this.setSize(940.0F * this.scaleFactor, 250.0F * this.scaleFactor);
      this.setClipMargin(0);
      // Insets of 40 left, 30 right, 100 top and 25 bottom give padded bounds [-510, 500, 225,
      // -150]; the zero clip margin leaves clipBounds equal to the plain bounds.
      this.setInsets(40, 30, 100, 25);
      this.setCenter(0.0F, 0.0F);
      this.addSpawner(BehaviorPresets.createDefault());
      // 125 - 30 = 95 with scaleFactor 1, the same y at which the lily pads are drawn.
      this.focus.y = this.height / 2.0F - 30.0F;
   }

   @Override
   public final void createLayers() {
      // Spawner conditions update before any layer is built.
      super.createLayers();
      ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_four_water), 0.0F, 0.0F, 10.0F, 1.0F, this.scaleFactor * 2.0F, 1.0F);
      ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_four_bg), -60.0F, 0.0F, 10.0F, 0.75F, this.scaleFactor, 1.0F);

      // Each fish starts at a random x between -100 and 100 and a random y between -400 and 300,
      // and gets a wander steering behavior taken from the shared pool.
      for(int fishIndex = 0; fishIndex < 10; ++fishIndex) {
         Actor fish = ParticleFactory2.createMover(Globals.textureLoader.load(R.drawable.bgfish_1_1), RandomUtil.randomRange(-100.0F, 100.0F), RandomUtil.randomRange(-400.0F, 300.0F), 10.0F, RandomUtil.randomRange(0.05F, 0.2F), 0.1F);
         fish.forceA.setValue(5.0F);
         fish.forceB.setValue(10.0F);
         fish.forceC.setValue(0.001F);
         fish.forceD.setValue(0.001F);
         Behavior movement = (Behavior)Globals.gameState.wanderSteeringPool.obtain();
         fish.addMovement(movement);
      }

      ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_four_mg), 0.0F, 0.0F, 5.0F, 1.0F, this.scaleFactor, 1.0F);
      ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_four_lilly1), 0.0F, 95.0F, -1.0F, 1.2F, 0.867F * this.scaleFactor, 1.0F);
      ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_four_lilly2), -250.0F, 95.0F, -1.0F, 1.2F, 0.867F * this.scaleFactor, 1.0F);
      ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_four_lilly2), 150.0F, 95.0F, -1.0F, 1.2F, 0.867F * this.scaleFactor, 1.0F);
      ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_four_lilly1), 300.0F, 95.0F, -1.0F, 1.2F, 0.867F * this.scaleFactor, 1.0F);
      ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_four_rock1), 0.0F, -120.0F, -1.0F, 1.2F, 1.0F * this.scaleFactor, 1.0F);
      ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_four_rock2), -250.0F, -120.0F, -1.0F, 1.2F, 1.0F * this.scaleFactor, 1.0F);
      ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_four_rock3), 250.0F, -120.0F, -1.0F, 1.2F, 1.0F * this.scaleFactor, 1.0F);
      // The id is kept so update can set this loop's volume later.
      this.waterSoundId = Globals.soundManager.play(Globals.soundCache.getClip(R.raw.water_paddle), true);
   }

   @Override
   public final void resetAll() {
      super.resetAll();
   }

   @Override
   public final void placeActor(GameObject actor) {
      // Places the actor at a random point in the plain bounds instead of the base class's random
      // point on the bottom edge.
      this.placeRandomly(actor);
   }
}
