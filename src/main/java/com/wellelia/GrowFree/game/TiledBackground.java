package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;

// Repeats its image in a 2x2 grid of tiles that follows the camera
public final class TiledBackground
  extends SimpleEntity
{
  public boolean flipX;
  public boolean flipY;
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
  private SimpleEntity colA;
  private SimpleEntity colB;
  private SimpleEntity rowA;
  private SimpleEntity rowB;
  
  public TiledBackground()
  {
    // All four tiles share this clock. colA, colB, rowA and rowB are fixed aliases, with rowA the
    // tile diagonal to colA.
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
  public final void setTileHeight(int paramInt)
  {
    this.height = paramInt;
    this.tileA.setTileHeight(this.height);
    this.tileB.setTileHeight(this.height);
    this.tileC.setTileHeight(this.height);
    this.tileD.setTileHeight(this.height);
  }
  
  @Override
  public final void setTileWidth(int paramInt)
  {
    this.width = paramInt;
    this.tileA.setTileWidth(this.width);
    this.tileB.setTileWidth(this.width);
    this.tileC.setTileWidth(this.width);
    this.tileD.setTileWidth(this.width);
  }
  
  @Override
  public final void attachTo(AbstractRenderable paramAbstractRenderable)
  {
    // Parallax, clock, scale and position are copied only once here, so set them before attaching.
    super.attachTo(paramAbstractRenderable);
    this.tileA.attachTo(paramAbstractRenderable);
    this.tileB.attachTo(paramAbstractRenderable);
    this.tileC.attachTo(paramAbstractRenderable);
    this.tileD.attachTo(paramAbstractRenderable);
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
    this.tileA.pointerHandler.x = this.pointerHandler.x;
    this.tileA.pointerHandler.y = this.pointerHandler.y;
    this.tileB.pointerHandler.x = this.pointerHandler.x;
    this.tileB.pointerHandler.y = this.pointerHandler.y;
    this.tileC.pointerHandler.x = this.pointerHandler.x;
    this.tileC.pointerHandler.y = this.pointerHandler.y;
    this.tileD.pointerHandler.x = this.pointerHandler.x;
    this.tileD.pointerHandler.y = this.pointerHandler.y;
    // Tile size is in world units, divided by parallax, e.g. a half width of 256 at parallax 0.5
    // gives a 1024 tile.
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
    // The grid is re-laid only on ticks where tileTick is due.
    if (Globals.updater.tileTick.isDue())
    {
      Object localObject = Globals.tweenManager;
      float f2 = ((Camera)localObject).pointerHandler.x;
      float f3 = ((Camera)localObject).pointerHandler.y;
      // The int cast truncates toward zero, so cell 0 spans one tile on each side of the origin.
      // With 1024 tiles, camera x 1500 gives k 1 and colB at 2048. Camera x -300 gives k 0 and
      // colB at -1024.
      int k = (int)((f2 - this.pointerHandler.x) / this.tileWidth);
      int j = (int)((f3 - this.pointerHandler.y) / this.tileHeight);
      float f4 = k * this.tileWidth + this.pointerHandler.x;
      float f5 = j * this.tileHeight + this.pointerHandler.y;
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
        // Tiles move only when the cell, or the camera's side of it, changes.
        if ((this.lastColumn != k) || (this.lastFlipX != bool1))
        {
          this.lastColumn = k;
          this.lastFlipX = bool1;
          this.colA.pointerHandler.x = f4;
          this.rowB.pointerHandler.x = f4;
          if (bool1) {
            f1 = f4 + this.tileWidth;
          } else {
            f1 = f4 - this.tileWidth;
          }
          this.colB.pointerHandler.x = f1;
          // rowA copies colB's new x, so colB must be set first.
          this.rowA.pointerHandler.x = this.colB.pointerHandler.x;
        }
      }
      if (this.flipY) {
        if ((this.lastRow != j) || (this.lastFlipY != bool2))
        {
          this.lastRow = j;
          this.lastFlipY = bool2;
          this.colA.pointerHandler.y = f5;
          this.colB.pointerHandler.y = f5;
          if (bool2) {
            f1 = f5 + this.tileHeight;
          } else {
            f1 = f5 - this.tileHeight;
          }
          this.rowB.pointerHandler.y = f1;
          this.rowA.pointerHandler.y = this.rowB.pointerHandler.y;
        }
      }
    }
  }
  
  @Override
  public final void setPosition(float paramFloat1, float paramFloat2)
  {
    this.pointerHandler.x = paramFloat1;
    this.tileA.pointerHandler.x = paramFloat1;
    this.tileB.pointerHandler.x = paramFloat1;
    this.tileC.pointerHandler.x = paramFloat1;
    this.tileD.pointerHandler.x = paramFloat1;
    setY(paramFloat2);
  }
  
  public final void setY(float paramFloat)
  {
    this.pointerHandler.y = paramFloat;
    this.tileA.pointerHandler.y = paramFloat;
    this.tileB.pointerHandler.y = paramFloat;
    this.tileC.pointerHandler.y = paramFloat;
    this.tileD.pointerHandler.y = paramFloat;
  }
  
  @Override
  public final void onUpdateCheck()
  {
    this.colA.onUpdateCheck();
    // colB is drawn only with flipX and rowB only with flipY. The diagonal rowA is drawn only with
    // both.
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
