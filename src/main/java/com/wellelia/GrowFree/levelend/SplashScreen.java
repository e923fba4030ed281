/*
 * Shows the logo over a full-screen white button, then slides both away and unloads itself. After
 * 500 ms the button is enabled, and either a tap on it or the end of the 4000 ms timer calls
 * onAction(0). That starts a chain in which each finished 250 ms move calls the next index, 0 then
 * 2 then 1, and index 1 unloads the screen.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.SpriteGroup;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class SplashScreen extends MenuScreen
{
	private Sprite logo;
	private TiltKnob tiltKnob;
	private Timer timer;
	/**
	 * Guards index 0, so a tap and the timer running out start the exit chain only once.
	 */
	private boolean started;

	public SplashScreen()
	{
		sprites = new SpriteGroup(5);
		setPersistent(true);
		timer = new Timer(4000L);
		started = false;
	}
	
	@Override
	public final void load()
	{
		// The active flag keeps load and unload from adding or removing the screen twice.
		if (!active)
		{
			active = true;

			Globals.actorManager.addActor(this);
		}
	}
	
	@Override
	public final void unload()
	{
		if (active)
		{
			active = false;

			Globals.actorManager.removeActor(this);
		}
	}
	
	@Override
	public final void update()
	{
		timer.tickFrame();
		
		// Taps in the first 500 ms are ignored because the button stays disabled until then.
		if (timer.getElapsed() >= 500L)
		{
			tiltKnob.enabled = true;
		}
		
		if (timer.isDone() && !started)
		{
			onAction(0);
		}
		
		sprites.pause();
	}
	
	@Override
	public final void draw()
	{
		sprites.clear();
	}
	
	@Override
	public final void buildLayout()
	{
		sprites.items.clear();
		
		tiltKnob = new TiltKnob((byte) 0);
		FrameSprite textures[] = new FrameSprite[4];
		textures[0] = TextureLoader.load(R.drawable.whitescreen);
		textures[1] = textures[0];
		textures[2] = textures[0];
		textures[3] = textures[0];
		tiltKnob.setFrames(textures);
		// The base is the screen width divided by the knob's width, so the white texture spans the
		// full width of the screen.
		tiltKnob.clock.setBase((float)Globals.screen.width / tiltKnob.getWidth());
		tiltKnob.setPosition(Globals.screen.centerX, Globals.screen.centerY);
		tiltKnob.setListener(new SelectCommand(this, 0));
		tiltKnob.visible = true;
		tiltKnob.scale = 1.0f;
		tiltKnob.enabled = false;
		tiltKnob.playSound = false;
		
		sprites.handleEvent(tiltKnob);
		
		logo = new Sprite();
		logo.setDrawable(TextureLoader.load(Globals.textureCache.getOrCreate(R.drawable.wellelia_logo)));
		logo.setPosition(Globals.screen.centerX, Globals.screen.centerY);
		logo.visible = true;
		logo.clock.setBase((float)1.334f);
		
		sprites.handleEvent(logo);
	}

	@Override
	public final void releaseTextures()
	{
		Globals.textureCache.release(R.drawable.wellelia_logo);
		
		// After this, buildLayout must run again before update, which dereferences tiltKnob.
		tiltKnob = null;
		logo = null;
	}
	
	@Override
	public final boolean onBack()
	{
		return true;
	}
	
	@Override
	public final void onAction(int index)
	{
		MoveYAction moveAction;
		
		switch (index)
		{
			case 0:
				{
					if (!started)
					{
						started = true;
						
						moveAction = new MoveYAction();
						moveAction = new MoveYAction();
						moveAction.setTargetValue( (float)0);
						moveAction.setDuration(250L);
						// When the logo's move ends, index 2 starts the knob's move.
						moveAction.setListener(new SelectCommand(this, 2));
						logo.addAction(moveAction);
					}
				}
				break;

			case 1:
				{
					unload();
				}
				break;
				
			case 2:
				{
					moveAction = new MoveYAction();
					moveAction.setTargetValue( (float)0);
					moveAction.setDuration(250L);
					moveAction.setListener(new SelectCommand(this, 1));
					// The knob is enabled here as well, in case the exit chain started before the
					// 500 ms mark.
					tiltKnob.enabled = true;
					tiltKnob.addAction(moveAction);
				}
				break;

			default:
				break;
		}
	}

	@Override
	public final void onRecycle()
	{
	}
}
