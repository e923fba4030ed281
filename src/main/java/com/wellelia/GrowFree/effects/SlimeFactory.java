/*
 * Creates a pooled Bullet that records the class of a tracked actor. A Player gives the player
 * slime texture and twice its total speed, and a Gem gives the enemy texture and 1.5 times its
 * speed. The bullet then gets a slide motion and fixed forces and is handed to the entity layer.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.RenderItem;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Bullet;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.physics.SlideMotion;

public final class SlimeFactory
{
	static private Vector2 sharedPosition;
	private RenderItem enemyTexture = Globals.textureCache.getOrCreate(R.drawable.slimeenemy);
	private RenderItem playerTexture = Globals.textureCache.getOrCreate(R.drawable.slimeplayer);
	
	public SlimeFactory()
	{
		// Each new factory replaces the static shared vector, so every instance sees the latest
		// one.
		sharedPosition = new Vector2();
	}
	
	public final Actor createSlime(Actor tracked)
	{
		Bullet bullet = (Bullet) Globals.gameState.bulletPool.obtain();
		bullet.setType(tracked.getClass());
		
		float speed = 0f;
		FrameSprite texture = null;
		if (tracked instanceof Player)
		{
			texture = Globals.textureLoader.load(playerTexture);
			speed = tracked.speed.getTotal() * 2.0f;
		}
		else if (tracked instanceof Gem)
		{
			texture = Globals.textureLoader.load(enemyTexture);
			speed = tracked.speed.getTotal() * 1.5f;
		}
		
		// For any other actor class the texture stays null and the speed stays 0, and both are
		// still applied.
		bullet.setDrawable(texture);
		
		bullet.speed.setBase(speed);
		bullet.clock.setBase(speed);
		
		bullet.alive2 = true;

		SlideMotion motion = (SlideMotion) Globals.gameState.items.obtain();
		// The collision margin is the slime sprite's half width.
		motion.start(bullet, 0, 0, bullet.getHalfWidth());
		bullet.render.addMotion(motion);

		bullet.forceA.setValue(4);
		bullet.forceB.setValue(7);
		bullet.forceC.setValue(0.016f);
		bullet.forceD.setValue(0.016f);
		
		Globals.entityLayer.handleEvent(bullet);
		return bullet;
	}
}
