/*
 * Runs an animated rate-the-game dialog with a title, a panel and two buttons. buildLayout creates
 * everything at scale 0 with the buttons disabled. load and onAction case 0 queue MoveYAction
 * fades, dimming the root to 0.7 and bringing the parts to 1. The buttons route through
 * SelectCommand to onAction: "later" fades everything to 0 and unloads, while "rate" opens the
 * platform rate dialog, records a value that stops further asks and unloads. onEnter releases the
 * dialog's textures from the shared cache.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class RateMePopup extends BaseScreen
{
	private Sprite titleText;
	
	private TiltKnob laterButton;
	private TiltKnob upgradeButton;
	
	private Sprite dialogPanel;
	
	private Sprite overlay;
	
	public RateMePopup()
	{
		super();
		setPersistent(true);
	}

	@Override
	public void onRecycle() 
	{
		
	}
	
	
	@Override
	public void load() 
	{
		// No active check, so each call queues new fades and calls actorManager.add again.
		active = true;
		float uiScale = Globals.screen.scale;

		// overlay gets no drawable in this class; only its scale is reset here.
		overlay.scale = 0;
		
	    MoveYAction fade1 = new MoveYAction();
		fade1.setTargetValue(0.7f);
		rootNode.addAction(fade1);
		
	    MoveYAction fade2 = new MoveYAction();
		fade2.setTargetValue(1);
	    // Each part is forced back to scale 0 before its fade is queued, so a reload animates from
	    // hidden rather than from the last value.
	    dialogPanel.scale = 0;
	    dialogPanel.addAction(fade2);
		
	    MoveYAction fade3 = new MoveYAction();
		fade3.setTargetValue(1);
	    upgradeButton.scale = 0;
		upgradeButton.addAction(fade3);
		upgradeButton.enabled = true;
		
	    MoveYAction fade4 = new MoveYAction();
		fade4.setTargetValue(1);
	    laterButton.scale = 0;
		laterButton.addAction(fade4);
		laterButton.enabled = true;
		
		FrameSprite titleTextFrame = TextureLoader.load(R.drawable.text_rate_me_3);
		titleText.setDrawable(titleTextFrame);
		titleText.clock.setBase(1.2f);
		
	    MoveYAction fade5 = new MoveYAction();
		fade5.setTargetValue(1);
		titleText.scale = 0;
		titleText.position.x = Globals.screen.width / 2.0f;
		// The title sits above centre by (panel height - title height) / 1.5 * uiScale. For
		// example, a 300 px panel, a 60 px title and uiScale 1 give +160 px.
		titleText.position.y = (Globals.screen.height / 2.0f) + ((dialogPanel.getHeight() - titleText.getHeight()) / 1.5f) * uiScale;
		titleText.addAction(fade5);
		
		// Registered with actorManager.addActor, the counterpart of the removeActor call in
		// unload.
		Globals.actorManager.addActor(this);
	}
	
	@Override
	public void unload() 
	{
		super.unload();
		
		Globals.actorManager.removeActor(this);
	}
	
	@Override
	public void draw() 
	{
		// Behaviours, including the queued fades, are advanced only from draw and only while
		// enabled, so a disabled popup freezes its animations.
		if (enabled)
		{
			rootNode.updateBehaviors();
			super.draw();
		}
	}
	
	@Override
	public void update() 
	{
		super.update();
	}

	@Override
	public void onDelayElapsed() 
	{
	}

	@Override
	public void onFirstAction() 
	{
	}

	@Override
	public void onSecondAction() 
	{
	}

	@Override
	public void onThirdAction() 
	{
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		
		// super.onEnter runs before the release calls. These cover the panel, both buttons and all
		// four rate-me title textures, not only the one load sets.
		Globals.textureCache.release(R.drawable.ui_shop_diagpanel);
		Globals.textureCache.release(R.drawable.ui_button_rateme_later);
		Globals.textureCache.release(R.drawable.ui_button_rateme_upgrade);
		Globals.textureCache.release(R.drawable.text_rate_me_1);
		Globals.textureCache.release(R.drawable.text_rate_me_2);
		Globals.textureCache.release(R.drawable.text_rate_me_3);
		Globals.textureCache.release(R.drawable.text_rate_me_4);
	}
	
	@Override
	public void onAction(int action)
	{
	    MoveYAction fade;
		
		switch (action)
		{
		case 0: //Show the dialog.
			// Queues the same fades as load but does not reset scales to 0 or touch overlay, so
			// the fades start from the current sizes.
			fade = new MoveYAction();
			fade.setTargetValue(0.7f);
			rootNode.addAction(fade);
			
		    fade = new MoveYAction();
			fade.setTargetValue(1);
			dialogPanel.addAction(fade);
			
		    fade = new MoveYAction();
			fade.setTargetValue(1);
			upgradeButton.addAction(fade);
			upgradeButton.enabled = true;
			
		    fade = new MoveYAction();
			fade.setTargetValue(1);
			laterButton.addAction(fade);
			laterButton.enabled = true;
			
			fade = new MoveYAction();
			fade.setTargetValue(1);
			titleText.addAction(fade);
			break;
		case 1: //Remind to rate the game later.
			// Queues fades to 0 and disables both buttons, then unloads in the same call without
			// waiting for the fades.
			fade = new MoveYAction();
			fade.setTargetValue(0);
			rootNode.addAction(fade);
			
		    fade = new MoveYAction();
			fade.setTargetValue(0);
			dialogPanel.addAction(fade);
			
		    fade = new MoveYAction();
			fade.setTargetValue(0);
			upgradeButton.addAction(fade);
			upgradeButton.enabled = false;
			
		    fade = new MoveYAction();
			fade.setTargetValue(0);
			laterButton.addAction(fade);
			laterButton.enabled = false;
			
			fade = new MoveYAction();
			fade.setTargetValue(0);
			titleText.addAction(fade);
			
			unload();
			break;
		case 2: //Rate the game and never ask again.
			Globals.menuActivity.showRateDialog();
			// Storing "-1" under numRateAskedAdventure is how this choice is recorded; this path
			// unloads with no fade-out.
			GameConfig.settings.setPlayerInfo("numRateAskedAdventure", "-1");
			unload();
			break;
		}
	}

	@Override
	public void buildLayout() 
	{
		// super.buildLayout runs first, and every sprite is added to sprites afterwards.
		super.buildLayout();
		float uiScale = Globals.screen.scale;
		
		/* Dialog panel background. */
		dialogPanel = new Sprite();
		FrameSprite dialogPanelFrame = TextureLoader.load(R.drawable.ui_shop_diagpanel);
		dialogPanel.position.x = Globals.screen.width / 2.0f;
		dialogPanel.position.y = Globals.screen.height / 2.0f;
		dialogPanel.setDrawable(dialogPanelFrame);
		dialogPanel.visible = true;
		dialogPanel.scale = 0;
		sprites.handleEvent(dialogPanel);
		
		/* Title text. */
		titleText = new Sprite();
		titleText.position.x = Globals.screen.width / 2.0f;
		titleText.position.y = Globals.screen.height / 2.0f;
		titleText.visible = true;
		titleText.scale = 0;
		sprites.handleEvent(titleText);
		
		final float HALF = 1.5f;	//Divisor used to place the buttons on the panel.
		
		FrameSprite[] buttons;
		
		upgradeButton = new TiltKnob((byte) 0);
		buttons = new FrameSprite[4];
		buttons[0] = TextureLoader.load(R.drawable.ui_button_rateme_upgrade);
		buttons[1] = buttons[0];
		buttons[2] = buttons[0];
		buttons[3] = buttons[0];
		upgradeButton.setFrames(buttons);
		upgradeButton.clock.setBase(0.467f); 
		upgradeButton.visible = true;
		upgradeButton.scale = 0;
		upgradeButton.enabled = false;
		upgradeButton.setListener(new SelectCommand(this, 2));
		// With a 300 px panel, a 90 px button and uiScale 1, the x offset is 300/1.5 - (90/1.5 +
		// 35) = +105. Both buttons take y as panel centre - (panel height - button height) / 1.5 *
		// uiScale.
		upgradeButton.setPosition(
				dialogPanel.position.x + (dialogPanel.getWidth() / HALF) * uiScale - ((upgradeButton.getWidth() / HALF) + 35) * uiScale, 
				dialogPanel.position.y - (dialogPanel.getHeight() / HALF) * uiScale + ((upgradeButton.getHeight() / HALF) * uiScale));
		sprites.handleEvent(upgradeButton);

		laterButton = new TiltKnob((byte) 0);
		buttons = new FrameSprite[4];
		buttons[0] = TextureLoader.load(R.drawable.ui_button_rateme_later);
		buttons[1] = buttons[0];
		buttons[2] = buttons[0];
		buttons[3] = buttons[0];
		laterButton.setFrames(buttons);
		laterButton.clock.setBase(0.467f); 
		laterButton.visible = true;
		laterButton.scale = 0;
		laterButton.enabled = false;
		laterButton.setListener(new SelectCommand(this, 1));
		// Mirrors the left side with a 45 px margin. The same numbers give -200 + (90 + 45)/1.5 =
		// -110.
		laterButton.setPosition(
				dialogPanel.position.x - (dialogPanel.getWidth() / HALF) * uiScale + (laterButton.getWidth() + 45) / HALF * uiScale, 
				dialogPanel.position.y - (dialogPanel.getHeight() / HALF) * uiScale + ((laterButton.getHeight() / HALF) * uiScale));
		sprites.handleEvent(laterButton);
		
		overlay = new Sprite();
		overlay.position.x = Globals.screen.width / 2.0f;
		overlay.position.y = Globals.screen.height / 2.0f + (56.88f * uiScale);
		overlay.visible = true;
		sprites.handleEvent(overlay);
	}

	@Override
	public void releaseTextures()
	{
		
	}
}
