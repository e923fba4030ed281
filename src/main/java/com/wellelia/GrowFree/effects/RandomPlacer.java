package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.Globals;

public final class RandomPlacer extends Updater 
{
	private boolean randomX = false;
	
	/**
	 * This constructor pins y to bounds[3]; only x is random.
	 */
	public RandomPlacer()
	{
		randomX = true;
	}
	
	/**
	 * The byte is ignored; randomX stays false, so both x and y are random.
	 */
	public RandomPlacer(byte type)
	{
		
	}
	
	private Vector2 position = new Vector2();
	@Override
	public void update(GameObject target) 
	{
		float x1, x2, y1, y2;
		// Bounds span one screen around the center, so width 800 with center.x 400 gives x from 0
		// to 800.
		float midx=Globals.screen.width/2.0f;
		float midy=Globals.screen.height/2.0f;
		Vector2 center = Globals.camera.position;
		x2 = center.x + midx;
		x1 = center.x - midx;
		y1 = center.y - midy;
		y2 = center.y + midy;
		// Screen bounds around the center: left, right, top, bottom
		int[] bounds = {(int)x1, (int)x2 , (int)y2, (int)y1};
		
		position.x = RandomUtil.randomInt(bounds[0], bounds[1]);
		if (randomX)
			position.y = bounds[3];
		else
			position.y = RandomUtil.randomInt(bounds[3], bounds[2]);
		
		// The position is handed to touchInput.clampInside with the target's radius before the target
		// takes it.
		GameConfig.scene.clampInside(position, (int) target.getScaledHalfWidth());
		target.setPosition(position);
	}
}
