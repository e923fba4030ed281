/*
 * A projectile that breaks only when struck with hit code 0 by a faster actor. It then shows
 * effects and spawns a spread of coins around its position before recycling. Its onCollide adds a
 * 250 ms shake.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.effects.CoinSpawner;
import com.wellelia.GrowFree.effects.TrackedSpawn;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.util.RandomUtil;

public class Gem
  extends Projectile
{
  public boolean magnetic = false;
  public boolean doubled = false;
  
  @Override
  public final void updateBehaviors()
  {
    super.updateBehaviors();
  }
  
  @Override
  public final void onHit(Actor paramActor, byte paramByte)
  {
    // Equal total speeds do not count. The hitting actor must also be a Projectile, since it is
    // cast below.
    if ((paramByte == 0) && (paramActor.speed.getTotal() > this.speed.getTotal()))
    {
      if ((this.component != null) && ((this.component instanceof TrackedSpawn))) {
        ((TrackedSpawn)this.component).activeCount += 1;
      }
      FrameStats.countFrame();
      ((Projectile)paramActor).onCollide(this);
      Globals.effectPools.alphaPool.spawn(this, false);
      // The coin count is base speed times 14, capped at 10, then doubled if doubled is set: base
      // 0.5 gives 7 or 14, and base 1.0 gives 10 or 20.
      int j = Math.min((int)(this.speed.getBase() * 14.0F), 10);
      int i = j;
      if (this.doubled) {
        i = j * 2;
      }
      CoinSpawner localCoinSpawner = Globals.effectPools.textPool;
      float f1 = this.position.x;
      float f2 = this.position.y;
      // Only spawn coins while few enough are already active
      if ((localCoinSpawner.count <= 45) && ((GameConfig.profileId != 5) || (GameConfig.sessionId != 6) || (localCoinSpawner.count <= 20))) {
        for (int k = 0; k < i; k++)
        {
          Coin localCoin = (Coin)localCoinSpawner.createCoin();
          localCoin.offsetX = RandomUtil.randomRange(-55.0F, 55.0F);
          // A larger sideways offset lowers the height: x = 40 gives y between 30 and 40, and a
          // coin flip mirrors that to between -10 and 0.
          localCoin.offsetY = (RandomUtil.randomRange(70.0F, 80.0F) - Math.abs(localCoin.offsetX));
          if (RandomUtil.coinFlip()) {
            localCoin.offsetY = (-localCoin.offsetY + 30.0F);
          }
          localCoin.position.x = f1;
          localCoin.position.y = f2;
        }
      }
      Globals.effectPools.trailPool.spawnBurst(this);
      recycle();
    }
  }
  
  @Override
  public final void onCollide(Projectile paramProjectile)
  {
    ShakeAction localShakeAction = (ShakeAction)Globals.gameState.shakePool.obtain();
    localShakeAction.setDuration(250L);
    addAction(localShakeAction);
  }
  
  @Override
  public final void recycle()
  {
    // Removed from FrameStats before the base recycle runs.
    FrameStats.remove(this);
    super.recycle();
  }
}
