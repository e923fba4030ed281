/*
 * Holds plain spawn settings in public fields. The constructor marks unset ints and the delay with
 * -1, sets counts and times to 0, and sets every flag to false.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.util.ObjectPool;

public final class SpawnParams 
{
	public ObjectPool model;
	public int layer;
	public SpawnParams2 mover;
	public int group;
	public int variant;
	public float delay;
	/**
	 * speed is the only field the constructor leaves at its Java default of 0.
	 */
	public float speed;
	public boolean active;
	public boolean visible;
	public boolean solid;
	public boolean locked;
	public boolean hidden;
	public boolean dirty;
	public boolean paused;
	public int frameIndex;
	public int repeatCount;
	public int kind;
	public int stepCount;
	public long startTime;
	public float timer;	
	
	public SpawnParams()
	{
		model = null;
		layer = -1;
		mover = null;
		group = -1;
		variant = -1;
		delay = -1;
		active = false;
		visible = false;
		solid = false;
		locked = false;
		hidden = false;
		dirty = false;
		paused = false;
		frameIndex = -1;
		repeatCount = 0;
		kind = -1;
		stepCount = 0;
		startTime = 0L;
		timer = 0f;
	}
}
