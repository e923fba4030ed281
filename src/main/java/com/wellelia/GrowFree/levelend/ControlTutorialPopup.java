/*
 * Runs a paused-game popup that offers to keep the current control mode or try another one. load
 * pauses the game, copies the control state into controlMode, picks the matching message and shows
 * the keep and try buttons while hiding the confirm button. The buttons route through
 * SelectCommand into onAction. "Keep it" runs the callback, saves the tutorial flag and swaps in
 * the confirm button. "Try it" switches the control style and closes, and confirm shakes the pause
 * caption and closes. unload resumes the game, and buildLayout must have run before load because
 * load dereferences messageText and the three buttons.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class ControlTutorialPopup extends MenuScreen
{
	private Sprite panel;
	private Sprite messageText;
	
	/**
	 * Only confirmButton or the keep/try pair is shown at a time; each is hidden with scale 0 and
	 * disabled together.
	 */
	private TiltKnob confirmButton;
	private TiltKnob keepItButton;
	private TiltKnob tryItButton;
	
	/**
	 * Copied from controls.state on each load. Case 2 of onAction cycles this copy, so a change
	 * lasts only until the next load reads controls.state again.
	 */
	private byte controlMode;
	
	//Executed when the player keeps the current control mode.
	private Command callback;	
	
	public ControlTutorialPopup()
	{
		super();
		setPersistent(true);
	}
	
	/**
	 * Sets the command executed when the current control mode is kept.
	 * @param newCallback the command to execute, may be null
	 */
	public void setCallback(Command newCallback)
	{
		callback = newCallback;
	}
	
	public Command getCallback()
	{
		return callback;
	}
	
	@Override
	public boolean onBack()
	{
		unload();
		return true;
	}
	
	@Override
	public void load() 
	{
		// Guarded so a repeated load neither pauses twice nor adds the overlay twice.
		if (!isActive())
		{
			active = true;
			GameConfig.game.pause();
			
			controlMode = GameConfig.game.controls.state;
			// Mode 1 gets the touch-move text. Mode 0 gets the tilt text only in debug builds and
			// the second joystick text otherwise. Any other value gets the plain joystick text.
			if (controlMode == 1)
			{
				messageText.setDrawable(TextureLoader.load(R.drawable.ui_text_trytouchmove));
			}
			else if (controlMode == 0)
			{
				if (GameConfig.isDebug)
				{
					messageText.setDrawable(TextureLoader.load(R.drawable.ui_text_trytilt));
				}
				else
				{
					messageText.setDrawable(TextureLoader.load(R.drawable.ui_text_tryjoystick2));
				}
			}
			else 
			{
				messageText.setDrawable(TextureLoader.load(R.drawable.ui_text_tryjoystick));
			}
			
			// Resets the buttons to the first stage, since a previous "Keep it" left the confirm
			// button showing.
			confirmButton.scale = 0;
			tryItButton.scale = 1;
			keepItButton.scale = 1;
			confirmButton.enabled = false;
			tryItButton.enabled = true;
			keepItButton.enabled = true;
			
			Globals.actorManager.addOverlay(this);
		}
	}
	
	@Override
	public void unload() 
	{
		// Resumes the game only if load had paused it, keeping pause and resume paired.
		if (isActive())
		{
			active = false;
			GameConfig.game.resume();
			Globals.actorManager.removeOverlay(this);
		}
	}

	@Override
	public void onRecycle() 
	{
	}

	@Override
	public void draw() 
	{
		sprites.clear();
	}

	@Override
	public void update() 
	{
		sprites.pause();
	}

	@Override
	public void buildLayout()
	{
		float uiScale = Globals.screen.scale;
		sprites.items.pause();
		
		panel = new Sprite();
		FrameSprite panelFrame = TextureLoader.load(R.drawable.ui_shop_diagpanel);
		panel.setDrawable(panelFrame);
		panel.clock.setBase(1);
		panel.scale = 1f;
		panel.scale = 1f;
		panel.visible = true;
		panel.position.x = Globals.screen.centerX;
		panel.position.y = Globals.screen.centerY;
		sprites.handleEvent(panel);
		
		messageText = new Sprite();
		messageText.clock.setBase(1.334f);
		messageText.scale = 1f;
		messageText.scale = 1f;
		messageText.visible = true;
		messageText.position.x = Globals.screen.centerX;
		messageText.position.y = Globals.screen.centerY + 20;
		sprites.handleEvent(messageText);
		
		keepItButton = new TiltKnob((byte) 0);
		FrameSprite[] buttons;
		buttons = new FrameSprite[4];
		buttons[0] = TextureLoader.load(R.drawable.ui_button_keepit);
		buttons[1] = buttons[0];
		buttons[2] = buttons[0];
		buttons[3] = buttons[0];
		keepItButton.clock.setBase(1.0005f);
		keepItButton.setFrames(buttons);
		keepItButton.setListener(new SelectCommand(this, 1));
		keepItButton.visible = true;
		keepItButton.scale = 1;
		// x sits right of the panel centre by (panel width * 0.65 - button width) * uiScale. For
		// example, a 400 px panel, a 100 px button and uiScale 1 give +160. tryItButton mirrors
		// this to the left.
		keepItButton.setPosition((panel.position.x + (panel.getWidth() * 0.65f - keepItButton.getWidth()) * uiScale), (panel.position.y - (panel.getHeight() * 0.8f - keepItButton.getHeight()) * uiScale));
		keepItButton.enabled = true;
		keepItButton.setState((byte) 1);
		sprites.handleEvent(keepItButton);

		tryItButton = new TiltKnob((byte) 0);
		buttons = new FrameSprite[4];
		buttons[0] = TextureLoader.load(R.drawable.ui_button_tryit);
		buttons[1] = buttons[0];
		buttons[2] = buttons[0];
		buttons[3] = buttons[0];
		tryItButton.clock.setBase(1.0005f);
		tryItButton.setFrames(buttons);
		tryItButton.setListener(new SelectCommand(this, 2));
		tryItButton.visible = true;
		tryItButton.scale = 1;
		tryItButton.setPosition((panel.position.x - (panel.getWidth() * 0.65f - tryItButton.getWidth()) * uiScale), (panel.position.y - (panel.getHeight() * 0.8f - tryItButton.getHeight()) * uiScale));
		tryItButton.enabled = true;
		tryItButton.setState((byte) 1);
		sprites.handleEvent(tryItButton);
		
		confirmButton = new TiltKnob((byte) 0);
		buttons = new FrameSprite[4];
		buttons[0] = TextureLoader.load(R.drawable.ui_shop_confirmok_up);
		buttons[1] = buttons[0];
		buttons[2] = buttons[0];
		buttons[3] = buttons[0];
		confirmButton.clock.setBase(1.0f/2.0f);
		confirmButton.setFrames(buttons);
		confirmButton.setListener(new SelectCommand(this, 0));
		confirmButton.visible = true;
		confirmButton.scale = 0;
		// Centred horizontally, with its y taken from the same formula using tryItButton's height,
		// so it lands on the row the other two buttons leave.
		confirmButton.setPosition(panel.position.x, (panel.position.y - uiScale * (panel.getHeight() * 0.8f - tryItButton.getHeight())));
		confirmButton.enabled = true;
		confirmButton.setState((byte) 1);
		sprites.handleEvent(confirmButton);

	}

	@Override
	public void releaseTextures() 
	{
	}

	/**
	 * All of the sub-menu actions are tracked here.
	 */
	@Override
	public void onAction(int action)
	{
		ShakeAction shake;
		MoveYAction fade;
		
		switch (action)
		{
		case 0: //Tutorial done.
			//Let's shake the screen and remove this popup and get back to the game.
	    	shake = new ShakeAction();
	    	shake.onRecycle();
	    	shake.setDuration(500);
	    	shake.setStrength(0.2f);
	    	// A repeatCount of -1 is passed together with a 500 ms duration; the caption clock is
	    	// reset first so the shake starts from a fresh time base.
	    	shake.repeatCount = -1;
	    	Globals.pauseHud.pauseCaption.clock.reset();
	    	Globals.pauseHud.pauseCaption.addAction(shake);
			
	    	fade = new MoveYAction();
			fade.setTargetValue(1f);
	    	Globals.pauseHud.pauseCaption.addAction(fade);
	    	// Sets pauseFlashing on the pause HUD before the popup closes and resume runs.
	    	Globals.pauseHud.pauseFlashing = true;
	    	
	    	//Hide this menu.
	    	unload();
			break;
		case 1: //No - Keep it
			if (callback != null)
			{
				callback.execute();
			}
			
			messageText.setDrawable(TextureLoader.load(R.drawable.ui_text_controldone));
			confirmButton.scale = 1;
			tryItButton.scale = 0;
			keepItButton.scale = 0;
			confirmButton.enabled = true;
			tryItButton.enabled = false;
			keepItButton.enabled = false;
			
			// Persists the player's choice so the setting is stored, unlike case 2 which changes
			// only the session copy.
			GameConfig.settings.setPlayerInfo("showTutorialDialog","2");
			break;
		case 2: //Yes - Try it
			//Switch to another control mode for this session only.
			if (controlMode == 2)
			{
				controlMode = 1;
			}
			else if (controlMode == 1)
			{
				controlMode = 0;
			}
			else if (GameConfig.isDebug)
			{
				controlMode = 2;
			}
			else
			{
				controlMode = 1;
			}
			Globals.pauseHud.setControlStyle(controlMode);
			unload();
			break;
		}
	}
}
