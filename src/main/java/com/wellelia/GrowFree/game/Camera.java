/*
 * A camera actor that maps between world and screen coordinates: screen equals world times scale3,
 * plus the viewport centre, minus the camera position times scale3. It can follow another actor
 * and is clamped to the scene bounds on each update. apply and cull write screen positions into
 * render objects, and setViewport fixes the origin and render bounds from the current scale3.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.RenderEngine.RenderObject;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.physics.BodyPhysics;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;

public final class Camera
  extends Actor
{
  private Actor focus;
  public boolean shaking = false;
  public float scale3;
  public float originX;
  public float originY;
  
  public Camera()
  {
    setPosition(0.0F, 0.0F);
    this.scale3 = 1.0F;
    this.visible = true;
  }
  
  public final void randomize(Vector2 paramVector2)
  {
    // Picks random integer coordinates within 0 to width and 0 to height.
    paramVector2.x = RandomUtil.randomInt(0, this.width);
    paramVector2.y = RandomUtil.randomInt(0, this.height);
  }
  
  // World position to screen position
  public final void transform(Vector2 paramVector2)
  {
    // Example: scale3 2, origin (400, 240), camera at (100, 50) and world point (110, 50) give x =
    // 220 + 400 - 200 = 420. unproject turns 420 back into 110.
    float f3 = paramVector2.x * this.scale3;
    float f4 = paramVector2.y * this.scale3;
    float f1 = f3 + this.originX;
    float f2 = f4 + this.originY;
    f1 -= this.position.x * this.scale3;
    f2 -= this.position.y * this.scale3;
    paramVector2.x = f1;
    paramVector2.y = f2;
  }
  
  public static void applyTo(GameObject paramGameObject, Camera paramCamera)
  {
    float f3 = paramGameObject.position.x * paramCamera.scale3;
    float f4 = paramGameObject.position.y * paramCamera.scale3;
    float f1 = f3 + paramCamera.originX;
    float f2 = f4 + paramCamera.originY;
    // Unlike transform, the camera offset is multiplied by the object's parallax, so with parallax
    // 0.5 the object shifts half as far as the camera. The result overwrites the object's own
    // position.
    paramGameObject.setPosition(f1 - paramCamera.position.x * paramCamera.scale3 * paramGameObject.parallax, f2 - paramCamera.position.y * paramCamera.scale3 * paramGameObject.parallax);
  }
  
  /**
   * Divides the point's distance from the camera position by the factor, so with factor 2 a point
   * 10 units right of the camera ends 5 units right. zoomOut multiplies instead, giving 20.
   */
  public static Vector2 zoomIn(Vector2 paramVector2, float paramFloat, Camera paramCamera)
  {
    paramVector2.x = ((paramVector2.x - paramCamera.position.x) / paramFloat + paramCamera.position.x);
    paramVector2.y = ((paramVector2.y - paramCamera.position.y) / paramFloat + paramCamera.position.y);
    return paramVector2;
  }
  
  public static Vector2 zoomOut(Vector2 paramVector2, float paramFloat, Camera paramCamera)
  {
    paramVector2.x = ((paramVector2.x - paramCamera.position.x) * paramFloat + paramCamera.position.x);
    paramVector2.y = ((paramVector2.y - paramCamera.position.y) * paramFloat + paramCamera.position.y);
    return paramVector2;
  }
  
  @Override
  public final void updateBehaviors()
  {
    if (this.focus != null)
    {
      // The camera snaps to the focus and is clamped to the scene bounds before the actor update
      // runs.
      setPosition(this.focus.position.x, this.focus.position.y);
      BodyPhysics.keepInBounds(this, GameConfig.scene.bounds);
    }
    super.updateBehaviors();
  }
  
  @Override
  public final void onHit(Actor paramActor, byte paramByte) {}
  
  public final void follow(Actor paramActor)
  {
    this.focus = paramActor;
    setPosition(this.focus.position.x, this.focus.position.y);
  }
  
  public final void setViewport(int paramInt1, int paramInt2)
  {
    setWidth(paramInt1);
    setHeight(paramInt2);
    // The origin is the screen centre, where the camera position lands.
    this.originX = (paramInt1 / 2.0F);
    this.originY = (paramInt2 / 2.0F);
    // Render bounds are half the viewport in world units at the current scale3; for example, 800
    // by 480 at scale 1 gives x from -400 to 400 and y from -240 to 240. Changing scale3 later
    // needs another setViewport call.
    this.render.minY = (-paramInt2 / this.scale3 / 2.0F);
    this.render.maxY = (paramInt2 / this.scale3 / 2.0F);
    this.render.minX = (-paramInt1 / this.scale3 / 2.0F);
    this.render.maxX = (paramInt1 / this.scale3 / 2.0F);
    this.render.hasBounds = true;
  }
  
  // Screen position to world position
  public final void unproject(Vector2 paramVector2)
  {
    float f3 = paramVector2.x;
    float f4 = paramVector2.y;
    float f1 = f3 - this.originX;
    float f2 = f4 - this.originY;
    f1 += this.position.x * this.scale3;
    f2 += this.position.y * this.scale3;
    paramVector2.x = (f1 / this.scale3);
    paramVector2.y = (f2 / this.scale3);
  }
  
  public final void apply(RenderObject paramRenderObject)
  {
    float f5 = paramRenderObject.posX * this.scale3;
    float f6 = paramRenderObject.posY * this.scale3;
    // The alpha factor scales the offset from the camera position: 1 leaves the transform
    // unchanged, and 0 pins it to the camera position.
    paramRenderObject.transform.x = ((paramRenderObject.transform.x - this.position.x) * paramRenderObject.alpha + this.position.x);
    paramRenderObject.transform.y = ((paramRenderObject.transform.y - this.position.y) * paramRenderObject.alpha + this.position.y);
    float f4;
    float f1;
    float f2;
    // When visible is false, the transform is mapped through scale and origin with y negated.
    // Otherwise it is used as is, and y is flipped against the camera height. In both cases flipX
    // adds the scaled posX offset instead of subtracting it.
    if (!paramRenderObject.visible)
    {
      if (paramRenderObject.flipX) {
        f1 = f5 + paramRenderObject.transform.x * this.scale3;
      } else {
        f1 = paramRenderObject.transform.x * this.scale3 - f5;
      }
      f2 = -(paramRenderObject.transform.y * this.scale3) - f6;
      f4 = f1 + this.originX - this.position.x * this.scale3;
      f2 = f2 + this.originY + this.position.y * this.scale3;
    }
    else
    {
      if (paramRenderObject.flipX) {
        f1 = f5 + paramRenderObject.transform.x;
      } else {
        f1 = paramRenderObject.transform.x - f5;
      }
      f2 = this.height - paramRenderObject.transform.y - f6;
      f4 = f1;
    }
    paramRenderObject.scaleY *= this.scale3;
    paramRenderObject.transform.x = f4;
    paramRenderObject.transform.y = f2;
  }
  
  // Transforms the render object and tells whether it is on screen
  public final boolean cull(RenderObject paramRenderObject)
  {
    float f3 = paramRenderObject.posX * this.scale3;
    float f4 = paramRenderObject.posY * this.scale3;
    paramRenderObject.transform.x = ((paramRenderObject.transform.x - this.position.x) * paramRenderObject.alpha + this.position.x);
    paramRenderObject.transform.y = ((paramRenderObject.transform.y - this.position.y) * paramRenderObject.alpha + this.position.y);
    float f1;
    float f2;
    float f5;
    float f6;
    if (!paramRenderObject.visible)
    {
      f1 = paramRenderObject.transform.x * this.scale3 - f3;
      f2 = paramRenderObject.transform.y * this.scale3 - f4;
      f5 = this.originX;
      f6 = this.originY;
      f1 = f1 + f5 - this.position.x * this.scale3;
      f2 = f6 + f2 - this.position.y * this.scale3;
    }
    else
    {
      f5 = paramRenderObject.transform.x - f3;
      f6 = paramRenderObject.transform.y - f4;
      f2 = f6;
      f1 = f5;
    }
    paramRenderObject.scaleY *= this.scale3;
    paramRenderObject.transform.x = f1;
    paramRenderObject.transform.y = f2;
    // The object counts as off screen only when a box reaching twice the scaled posX and posY from
    // the result lies wholly left of or above 0, or starts past width or height. For example, with
    // posX times scale3 at 16, x = -40 gives -40 + 32 < 0, so the method returns false.
    return !(f3 * 2.0F + f1 + 0.0F < 0.0F) && !(f1 - 0.0F > this.width) && !(f4 * 2.0F + f2 + 0.0F < 0.0F) && !(f2 - 0.0F > this.height);
  }
  
  @Override
  public final void recycle()
  {
    super.recycle();
  }
}
