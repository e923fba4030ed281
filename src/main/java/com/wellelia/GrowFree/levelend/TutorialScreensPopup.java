/*
 * Shows two full-screen tutorial images in turn over a dimmed background. step tracks progress: 0
 * is inactive, 1 is the first image, 2 the second and 3 is closing. load fades the background in
 * and slides the first image to the centre. Tapping or going back advances through onAction, and
 * the last step slides the second image away and fades the background out. The fade listener then
 * triggers case 2, which unloads and advances the menu controller's queue if this popup is queued
 * there.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.SpriteGroup;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.actions.MoveToAction;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class TutorialScreensPopup extends MenuScreen
{
	private Sprite background;
	private TiltKnob screen1;
	private TiltKnob screen2;
	private byte step = 0;
	
	@Override
	public void load() 
	{
		if (!active)
		{
			// Set first because onBack reads step to decide which page to advance to.
			step = 1;
			MoveYAction fade;
			
			fade = new MoveYAction();
			fade.setTargetValue(0.75f);
			fade.setDuration(250);
			background.addAction(fade);
			
			MoveToAction move;
			move = new MoveToAction();
			move.setDestination(Globals.screen.centerX, Globals.screen.centerY);
			
			screen1.scale = 1;
			// Starts at y = -2 * centerY, one full screen height past the y = 0 edge, so the move
			// action slides it into the centre.
			screen1.setPosition(Globals.screen.centerX, (-Globals.screen.centerY * 2));
			screen1.addAction(move);
			screen1.enabled = true;
			
			screen2.scale = 0;
			screen2.setPosition(Globals.screen.centerX, Globals.screen.centerY);
			screen2.enabled = false;
			
			Globals.actorManager.addActor(this);
		}
	}
	
	@Override
	public void unload() 
	{	
		if (active)
		{
			step = 0;
			active = false;
			
			// Advancing the queue only when this popup is queued lets it also be shown outside the
			// menu queue.
			if (Globals.menuController.isQueued(this))
			{
				Globals.menuController.advanceQueue();
			}
			Globals.actorManager.removeActor(this);
		}
	}

	@Override
	public void onRecycle() 
	{
	}

	public TutorialScreensPopup()
	{
		// The group is sized 5 but buildLayout adds three sprites.
		sprites = new SpriteGroup(5);
		setPersistent(true);
	}

	@Override
	public void update() 
	{
		sprites.pause();
	}
	
	@Override
	public void draw() 
	{
		sprites.clear();
	}

	@Override
	public void buildLayout() 
	{
		sprites.items.pause();
		
		float uiScale = Globals.screen.scale;
		
		background = new Sprite();
		FrameSprite panelFrame = TextureLoader.load(R.drawable.panel_black);
		background.setDrawable(panelFrame);
		background.position.x = Globals.screen.centerX;
		background.position.y = Globals.screen.centerY;
		// Scales the black panel so its width matches the screen width.
		background.clock.setBase((float)Globals.screen.width / panelFrame.getWidth());
		background.visible = true;
		background.scale = 0;
		
		screen1 = new TiltKnob((byte) 0);
		FrameSprite[] buttons;
		buttons = new FrameSprite[4];
		buttons[0] = TextureLoader.load(Globals.textureCache.getOrCreate(R.drawable.tutorial_screen_1));
		buttons[1] = buttons[0];
		buttons[2] = buttons[0];
		buttons[3] = buttons[0];
		screen1.setListener(new SelectCommand(this, 0));
		screen1.setFrames(buttons);
		
		//Fit the screen image to the display, keeping its aspect ratio.
		float frameAspectRatio = (float) screen1.getWidth() / screen1.getHeight();
		float screenAspectRatio = (float) Globals.screen.width / Globals.screen.height;
		screen1.setPosition(Globals.screen.centerX, Globals.screen.centerY);
		// Fits the image inside the screen. A screen at least as wide in aspect as the image fits
		// by height, otherwise by width. For example, a 1920x1080 screen (1.78) and an 800x600
		// image (1.33) fit by height, giving a base of 1080/600 = 1.8 divided by uiScale.
		if (screenAspectRatio >= frameAspectRatio)
			screen1.clock.setBase((float)Globals.screen.height / screen1.getHeight() / uiScale);
		else
			screen1.clock.setBase((float)Globals.screen.width / screen1.getWidth() / uiScale);
		screen1.visible = true;
		screen1.scale = 0;
		
		
		
		screen2 = new TiltKnob((byte) 0);
		FrameSprite[] buttons2;
		buttons2 = new FrameSprite[4];
		buttons2[0] = TextureLoader.load(Globals.textureCache.getOrCreate(R.drawable.tutorial_screen_2));
		buttons2[1] = buttons2[0];
		buttons2[2] = buttons2[0];
		buttons2[3] = buttons2[0];
		screen2.setListener(new SelectCommand(this, 1));
		screen2.setFrames(buttons2);
		
		float frameAspectRatio2 = (float) screen2.getWidth() / screen2.getHeight();
		float screenAspectRatio2 = (float) Globals.screen.width / Globals.screen.height;
		screen2.setPosition(Globals.screen.centerX, Globals.screen.centerY);
		if (screenAspectRatio2 >= frameAspectRatio2)
			screen2.clock.setBase((float)Globals.screen.height / screen2.getHeight() / uiScale);
		else
			screen2.clock.setBase((float)Globals.screen.width / screen2.getWidth() / uiScale);
		screen2.visible = true;
		screen2.scale = 0;
		
		sprites.handleEvent(background);
		sprites.handleEvent(screen1);
		sprites.handleEvent(screen2);
	}

	@Override
	public void releaseTextures() 
	{
		Globals.textureCache.release(R.drawable.tutorial_screen_1);
		Globals.textureCache.release(R.drawable.tutorial_screen_2);
		// Nulling these means buildLayout must run again before the next load, which dereferences
		// all three.
		background = null;
		screen1 = null;
		screen2 = null;
	}
	
	@Override
	public boolean onBack()
	{		
		// At step 3 or 0 a back press does nothing, so the closing animation cannot be restarted;
		// false is returned in every case.
		if (step == 1)
			onAction(0);
		else if (step == 2)
			onAction(1);
		
		return false;
	}
	
	@Override
	public void onAction(int action)
	{
		switch (action)
		{
		case 0: //Show the second tutorial screen.
			step = 2;
			screen1.scale = 0;
			screen1.enabled = false;
			screen2.scale = 1;
			screen2.enabled = true;
			screen2.setPosition(Globals.screen.centerX, Globals.screen.centerY);
			break;
		case 1:
			// Step 3 blocks onBack while screen2 slides off and the background fades over 250 ms.
			// The fade's listener fires action 2 when it finishes.
			step = 3;
			MoveToAction move;
			move = new MoveToAction();
			move.setDestination(Globals.screen.centerX, (-Globals.screen.centerY * 2));
			screen2.addAction(move);
			screen1.scale = 0;
			MoveYAction fade;
			fade = new MoveYAction();
			fade.setTargetValue(0f);
			fade.setDuration(250);
			fade.setListener(new SelectCommand(this, 2));
			background.addAction(fade);
			break;
		case 2: //Fade finished, close the popup.
			unload();
			break;
		}
	}
}
