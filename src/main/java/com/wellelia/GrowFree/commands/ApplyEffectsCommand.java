/*
 * When executed, replaces an owner's animation frames with the stored RenderItem array. The
 * owner's drawable must be a FrameAnimation or null, since it is cast before the null check. The
 * no-argument constructor leaves both fields null until init is called.
 */
package com.wellelia.GrowFree.commands;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.RenderEngine.RenderItem;

public final class ApplyEffectsCommand
                                 implements Command
{

	public ApplyEffectsCommand() {}

	
	
	public ApplyEffectsCommand(GameObject owner, RenderItem[] effects)
	{
		this.owner = owner;
		this.effects = effects;
	}

	
	
	public final void init(GameObject owner, RenderItem[] effects)
	{
		this.owner = owner;
		this.effects = effects;
	}
	
	
	@Override
	public final void execute()
	{
		FrameAnimation render = (FrameAnimation)owner.getDrawable();
		
		if(render != null)
		{
			render.setFrames(this.effects);
		}
	}
	
	
	private GameObject owner;
	private RenderItem[] effects;
}
