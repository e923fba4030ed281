/*
 * A background entity that draws one image through four child tiles sharing its clock, drawable,
 * parallax and scale. setDrawable derives the tile size from the image. On each timer100 tick,
 * updateBehaviors finds the grid cell under the camera and moves the tiles onto that cell and the
 * neighbours on the camera's side. flipX and flipY choose whether tiles repeat across, down or
 * both, and onUpdateCheck draws only the tiles that choice needs.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;

// Repeats its image in a 2x2 grid of tiles that follows the camera
public final class TiledBackground
  extends SimpleEntity
{
  public boolean flipX;
  public boolean flipY;
  /**
   * Cell and side from the last repositioning. A change in either moves the tiles again; otherwise
   * their positions are kept.
   */
  private boolean lastFlipX;
  private boolean lastFlipY;
  private int lastColumn = -1;
  private int lastRow = -1;
  private float halfWidth = 0.0F;
  private float halfHeight = 0.0F;
  private float tileWidth = 0.0F;
  private float tileHeight = 0.0F;
  private SimpleEntity tileA = new SimpleEntity();
  private SimpleEntity tileB = new SimpleEntity();
  private SimpleEntity tileC = new SimpleEntity();
  private SimpleEntity tileD = new SimpleEntity();
  /**
   * Aliases over the tiles: colA is the camera's cell, colB its horizontal neighbour, rowB its
   * vertical neighbour and rowA the diagonal one.
   */
  private SimpleEntity colA;
  private SimpleEntity colB;
  private SimpleEntity rowA;
  private SimpleEntity rowB;
  
  public TiledBackground()
  {
    // The tiles share this entity's clock object, so they animate in step with it.
    this.tileA.clock = this.clock;
    this.tileB.clock = this.clock;
    this.tileC.clock = this.clock;
    this.tileD.clock = this.clock;
    this.colA = this.tileA;
    this.colB = this.tileB;
    this.rowA = this.tileC;
    this.rowB = this.tileD;
  }
  
  @Override
  public final void setHeight(int paramInt)
  {
    this.height = paramInt;
    this.tileA.setHeight(this.height);
    this.tileB.setHeight(this.height);
    this.tileC.setHeight(this.height);
    this.tileD.setHeight(this.height);
  }
  
  @Override
  public final void setWidth(int paramInt)
  {
    this.width = paramInt;
    this.tileA.setWidth(this.width);
    this.tileB.setWidth(this.width);
    this.tileC.setWidth(this.width);
    this.tileD.setWidth(this.width);
  }
  
  @Override
  public final void setDrawable(AbstractRenderable paramAbstractRenderable)
  {
    super.setDrawable(paramAbstractRenderable);
    this.tileA.setDrawable(paramAbstractRenderable);
    this.tileB.setDrawable(paramAbstractRenderable);
    this.tileC.setDrawable(paramAbstractRenderable);
    this.tileD.setDrawable(paramAbstractRenderable);
    this.tileA.parallax = this.parallax;
    this.tileB.parallax = this.parallax;
    this.tileC.parallax = this.parallax;
    this.tileD.parallax = this.parallax;
    this.tileA.clock = this.clock;
    this.tileB.clock = this.clock;
    this.tileC.clock = this.clock;
    this.tileD.clock = this.clock;
    this.tileA.scale = this.scale;
    this.tileB.scale = this.scale;
    this.tileC.scale = this.scale;
    this.tileD.scale = this.scale;
    this.tileA.position.x = this.position.x;
    this.tileA.position.y = this.position.y;
    this.tileB.position.x = this.position.x;
    this.tileB.position.y = this.position.y;
    this.tileC.position.x = this.position.x;
    this.tileC.position.y = this.position.y;
    this.tileD.position.x = this.position.x;
    this.tileD.position.y = this.position.y;
    // The tile size comes from tileA's half-size divided by parallax, so parallax, scale and
    // position must be set before this call. Until it runs, tileWidth and tileHeight are 0, and
    // updateBehaviors divides by them.
    this.halfWidth = (this.tileA.getHalfWidth() / this.parallax);
    this.halfHeight = (this.tileA.getHalfHeight() / this.parallax);
    this.tileWidth = (this.halfWidth * 2.0F);
    this.tileHeight = (this.halfHeight * 2.0F);
  }
  
  @Override
  public final void onRecycle()
  {
    super.onRecycle();
  }
  
  @Override
  public final void updateBehaviors()
  {
    super.updateBehaviors();
    if (Globals.updater.timer100.isDone())
    {
      Object localObject = Globals.camera;
      float f2 = ((Camera)localObject).position.x;
      float f3 = ((Camera)localObject).position.y;
      // The cast truncates toward zero. With tileWidth 512 and origin 0, camera x = 1300 gives k =
      // 2 and a cell start of 1024, while camera x = -300 gives k = 0 and a cell start of 0, so
      // bool1 is what picks the side.
      int k = (int)((f2 - this.position.x) / this.tileWidth);
      int j = (int)((f3 - this.position.y) / this.tileHeight);
      float f4 = k * this.tileWidth + this.position.x;
      float f5 = j * this.tileHeight + this.position.y;
      float f1;
      boolean bool1;
      if (f2 > f4) {
        bool1 = true;
      } else {
        bool1 = false;
      }
      boolean bool2;
      if (f3 > f5) {
        bool2 = true;
      } else {
        bool2 = false;
      }
      // Move the neighbour tiles to the side of the grid cell the camera is on
      if (this.flipX) {
        if ((this.lastColumn != k) || (this.lastFlipX != bool1))
        {
          this.lastColumn = k;
          this.lastFlipX = bool1;
          this.colA.position.x = f4;
          this.rowB.position.x = f4;
          // A camera at 1300 is past 1024, so colB goes to 1536. A camera at -300 is before 0, so
          // colB goes to -512.
          if (bool1) {
            f1 = f4 + this.tileWidth;
          } else {
            f1 = f4 - this.tileWidth;
          }
          this.colB.position.x = f1;
          this.rowA.position.x = this.colB.position.x;
        }
      }
      if (this.flipY) {
        if ((this.lastRow != j) || (this.lastFlipY != bool2))
        {
          this.lastRow = j;
          this.lastFlipY = bool2;
          this.colA.position.y = f5;
          this.colB.position.y = f5;
          if (bool2) {
            f1 = f5 + this.tileHeight;
          } else {
            f1 = f5 - this.tileHeight;
          }
          this.rowB.position.y = f1;
          this.rowA.position.y = this.rowB.position.y;
        }
      }
    }
  }
  
  /**
   * Moves every tile to the same point. The cached cell is kept, so the tiles are spread out again
   * only when the camera's cell or side changes.
   */
  @Override
  public final void setPosition(float paramFloat1, float paramFloat2)
  {
    this.position.x = paramFloat1;
    this.tileA.position.x = paramFloat1;
    this.tileB.position.x = paramFloat1;
    this.tileC.position.x = paramFloat1;
    this.tileD.position.x = paramFloat1;
    setY(paramFloat2);
  }
  
  public final void setY(float paramFloat)
  {
    this.position.y = paramFloat;
    this.tileA.position.y = paramFloat;
    this.tileB.position.y = paramFloat;
    this.tileC.position.y = paramFloat;
    this.tileD.position.y = paramFloat;
  }
  
  @Override
  public final void onUpdateCheck()
  {
    this.colA.onUpdateCheck();
    // With neither flag only colA is drawn; flipX adds colB, flipY adds rowB, and both together
    // draw all four tiles.
    if (this.flipX) {
      this.colB.onUpdateCheck();
    }
    if (this.flipY) {
      this.rowB.onUpdateCheck();
    }
    if ((this.flipX) && (this.flipY)) {
      this.rowA.onUpdateCheck();
    }
  }
}
