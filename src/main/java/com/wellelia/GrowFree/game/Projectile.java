/*
 * Base for projectiles, adding hit-state flags and two optional decal sprites drawn with it.
 * bottomDecal is queued before the projectile's own render step and topDecal after it. Both decals
 * are recycled when the projectile recycles or is reset.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.RenderObject;
import com.wellelia.GrowFree.engine.GameConfig;

public abstract class Projectile
  extends Actor
{
  public FrameSprite topDecal;
  public FrameSprite bottomDecal;
  public boolean frozen = false;
  public boolean dying = false;
  public boolean spent = false;
  public float alpha = 0.5F;
  
  public final void clearTop()
  {
    if (this.bottomDecal != null)
    {
      this.bottomDecal.recycle();
      this.bottomDecal = null;
    }
  }
  
  /**
   * Stores into bottomDecal after clearTop recycles the old one. attachBottom likewise fills
   * topDecal by way of clearBottom.
   */
  public final void attachTop(FrameSprite paramFrameSprite)
  {
    clearTop();
    this.bottomDecal = paramFrameSprite;
  }
  
  public final void attachBottom(FrameSprite paramFrameSprite)
  {
    clearBottom();
    this.topDecal = paramFrameSprite;
  }
  
  public final void clearBottom()
  {
    if (this.topDecal != null)
    {
      // Dropping the top decal also puts alpha, the scaleX used when that decal is drawn, back to
      // 0.5.
      this.alpha = 0.5F;
      this.topDecal.recycle();
      this.topDecal = null;
    }
  }
  
  public abstract void onCollide(Projectile paramProjectile);
  
  @Override
  public void updateBehaviors()
  {
    super.updateBehaviors();
    // Animate faster the faster the projectile moves
    if ((this.drawable != null) && ((this.drawable instanceof FrameAnimation)) && (Globals.updater.timer50.isDone()))
    {
      // The frame step is 340 minus 1.2 times the summed offset magnitudes, floored at 50 ms:
      // offsets of 50 and 50 give 220, and a total of 300 gives 50.
      long l = (long)Math.max(340.0F - (Math.abs(this.offsetX) + Math.abs(this.offsetY)) * 1.2F, 50.0F);
      ((FrameAnimation)this.drawable).advanceTime(l);
    }
  }
  
  @Override
  public final void onUpdateCheck()
  {
    if (this.bottomDecal != null)
    {
      RenderObject localRenderObject = Globals.renderer.createObject(this.bottomDecal, this);
      if (localRenderObject != null)
      {
        float f;
        if (GameConfig.profileId == 6) {
          f = 0.75F;
        } else {
          f = 0.5F;
        }
        localRenderObject.scaleX = f;
        Globals.renderer.addObject(localRenderObject);
      }
    }
    super.onUpdateCheck();
    if (this.topDecal != null)
    {
      RenderObject localRenderObject = Globals.renderer.createObject(this.topDecal, this);
      if (localRenderObject != null)
      {
        localRenderObject.scaleX = this.alpha;
        Globals.renderer.addObject(localRenderObject);
      }
    }
  }
  
  @Override
  public void onRecycle()
  {
    this.frozen = false;
    this.dying = false;
    this.spent = false;
    clearBottom();
    clearTop();
    super.onRecycle();
  }
  
  @Override
  public void recycle()
  {
    clearTop();
    clearBottom();
    super.recycle();
  }
}
