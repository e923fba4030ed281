/*
 * Base for levels that occupy a rectangle given by a center and a size, from which three integer
 * rectangles are derived: the plain bounds, the bounds pushed outward by per-side insets, and the
 * bounds pushed outward by clip margins. Each rectangle is stored as left, right, top, bottom,
 * with y growing upward. setSize and setCenter rebuild all three, while setInsets and
 * setClipMargin rebuild only their own, so the arrays match the latest values whatever order the
 * setters run in. Each frame, update runs the spawners and then every entity's behaviors, and
 * lateUpdate runs every entity's check.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.game.TiledBackground;
import com.wellelia.GrowFree.util.ObjectStack;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;

public abstract class Scene extends SpawnerGroup {
   public boolean repeatX = false;
   public boolean repeatY = false;
   protected ObjectStack entities = new ObjectStack(5);
   /**
    * Index 0 is left x, 1 right x, 2 top y and 3 bottom y; a center of (0, 0) and a size of 940 by
    * 250 give [-470, 470, 125, -125].
    */
   public int[] bounds = new int[4];
   /**
    * Plain bounds widened by the insets: insets 40, 30, 100, 25 turn [-470, 470, 125, -125] into
    * [-510, 500, 225, -150].
    */
   public int[] paddedBounds = new int[4];
   /**
    * Plain bounds widened by clipMarginX on the left and right and by clipMarginY above and below.
    */
   public int[] clipBounds = new int[4];
   public float centerX = 0.0F;
   public float centerY = 0.0F;
   public float width = 0.0F;
   public float height = 0.0F;
   private Vector2 insetStart = new Vector2();
   private Vector2 insetEnd = new Vector2();
   private float halfWidth = 0.0F;
   private float halfHeight = 0.0F;
   /**
    * Both margins stay at 5000 until setClipMargin replaces them.
    */
   private int clipMarginX = 5000;
   private int clipMarginY = 5000;

   public final void setCenter(float centerX, float centerY) {
      this.centerX = centerX;
      this.centerY = centerY;
      this.updateBounds(-this.halfWidth, this.halfWidth, this.halfHeight, -this.halfHeight);
      this.updatePaddedBounds(-this.halfWidth, this.halfWidth, this.halfHeight, -this.halfHeight);
      this.updateClipBounds(-this.halfWidth, this.halfWidth, this.halfHeight, -this.halfHeight);
   }

   public final void setSize(float width, float height) {
      this.width = width;
      this.height = height;
      // The halves are kept so the rectangles can be rebuilt when only the center, an inset or a
      // margin changes.
      this.halfWidth = width / 2.0F;
      this.halfHeight = height / 2.0F;
      this.updateBounds(-this.halfWidth, this.halfWidth, this.halfHeight, -this.halfHeight);
      this.updatePaddedBounds(-this.halfWidth, this.halfWidth, this.halfHeight, -this.halfHeight);
      this.updateClipBounds(-this.halfWidth, this.halfWidth, this.halfHeight, -this.halfHeight);
   }

   public final void setClipMargin(int margin) {
      // Only the vertical margin takes the argument and the horizontal one becomes 0, so
      // clipBounds keeps the plain left and right edges.
      this.clipMarginX = 0;
      this.clipMarginY = margin;
      this.updateClipBounds(-this.halfWidth, this.halfWidth, this.halfHeight, -this.halfHeight);
   }

   /**
    * Left and right go into insetStart and top and bottom into insetEnd; positive values move each
    * padded edge outward.
    */
   public final void setInsets(int left, int right, int top, int bottom) {
      this.insetStart.x = left;
      this.insetStart.y = right;
      this.insetEnd.x = top;
      this.insetEnd.y = bottom;
      this.updatePaddedBounds(-this.halfWidth, this.halfWidth, this.halfHeight, -this.halfHeight);
   }

   private void updateBounds(float left, float right, float top, float bottom) {
      // The casts truncate toward zero: a center x of 0.5 with a half width of 470 gives a left of
      // -469 and a right of 470.
      this.bounds[0] = (int)(this.centerX + left);
      this.bounds[1] = (int)(this.centerX + right);
      this.bounds[2] = (int)(this.centerY + top);
      this.bounds[3] = (int)(this.centerY + bottom);
   }

   private void updatePaddedBounds(float left, float right, float top, float bottom) {
      this.paddedBounds[0] = (int)(this.centerX + left - this.insetStart.x);
      this.paddedBounds[1] = (int)(this.centerX + right + this.insetStart.y);
      this.paddedBounds[2] = (int)(this.centerY + top + this.insetEnd.x);
      this.paddedBounds[3] = (int)(this.centerY + bottom - this.insetEnd.y);
   }

   private void updateClipBounds(float left, float right, float top, float bottom) {
      this.clipBounds[0] = (int)(this.centerX + left - this.clipMarginX);
      this.clipBounds[1] = (int)(this.centerX + right + this.clipMarginX);
      this.clipBounds[2] = (int)(this.centerY + top + this.clipMarginY);
      this.clipBounds[3] = (int)(this.centerY + bottom - this.clipMarginY);
   }

   public final void addEntity(SimpleEntity entity) {
      this.entities.push(entity);
   }

   @Override
   public void update() {
      // Spawners check their exits before any entity behavior runs.
      super.update();
      Object[] items = this.entities.getItems();
      // The size is read once, so entities pushed during this loop are first updated on the next
      // frame.
      int count = this.entities.getSize();

      for(int i = 0; i < count; ++i) {
         ((SimpleEntity)items[i]).updateBehaviors();
      }

   }

   public void updateActor(GameObject actor) {
      // The default puts the actor at a random x on the bottom edge; subclasses may override this.
      this.placeAtBottom(actor);
   }

   public final void clampInside(Vector2 point, int margin) {
      // Each coordinate on or past a plain edge is moved margin units back inside it. With bounds
      // [-470, 470, 125, -125] and a margin of 10, an x of -500 becomes -460, while a point
      // already inside is left unchanged.
      if(point.x <= this.bounds[0]) {
         point.x = this.bounds[0] + margin;
      }

      if(point.x >= this.bounds[1]) {
         point.x = this.bounds[1] - margin;
      }

      if(point.y <= this.bounds[3]) {
         point.y = this.bounds[3] + margin;
      }

      if(point.y >= this.bounds[2]) {
         point.y = this.bounds[2] - margin;
      }

   }

   public final void placeRandomly(GameObject actor) {
      // x is picked between left and right and y between bottom and top of the plain bounds.
      actor.setPosition(RandomUtil.randomRange(this.bounds[0], this.bounds[1]), RandomUtil.randomRange(this.bounds[3], this.bounds[2]));
   }

   public final void placeAtBottom(GameObject actor) {
      actor.setPosition(RandomUtil.randomRange(this.bounds[0], this.bounds[1]), this.bounds[3]);
   }

   public final void lateUpdate() {
      // This pass runs only the entity checks; spawners are not touched here.
      int count = this.entities.getSize();
      Object[] items = this.entities.getItems();

      for(int i = 0; i < count; ++i) {
         ((SimpleEntity)items[i]).onUpdateCheck();
      }

   }

   /**
    * Loads the effect textures shared by all scenes; the subclasses load their own first and then
    * call this.
    */
   public void preloadTextures() {
      Globals.textureCache.getOrCreate(R.drawable.bubble_80);
      Globals.textureCache.getOrCreate(R.drawable.bubble_small);
      Globals.textureCache.getOrCreate(R.drawable.fishbone_01);
      Globals.textureCache.getOrCreate(R.drawable.dust);
      Globals.textureCache.getOrCreate(R.drawable.spark);
      Globals.textureCache.getOrCreate(R.drawable.spark2);
   }

   @Override
   public void resetAll() {
      int count = this.entities.getSize();
      Object[] items = this.entities.getItems();

      for(int i = 0; i < count; ++i) {
         GameObject entity = (GameObject)items[i];
         // Only tiled backgrounds are recycled here; other entities keep their state before every
         // spawner is reset through SpawnerGroup.
         if(entity instanceof TiledBackground) {
            entity.onRecycle();
         }
      }

      super.resetAll();
   }

   /**
    * Each subclass decides where a new actor is put.
    */
   public abstract void placeActor(GameObject actor);
}
