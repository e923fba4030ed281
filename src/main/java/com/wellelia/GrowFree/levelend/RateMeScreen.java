/*
 * Shows a persistent prompt asking the player to rate the app. The prompt has a dialog panel, a
 * message sprite, rate and later buttons, and an optional numeric footer. buildLayout creates
 * every part at scale 0 with the buttons disabled. load then attaches actions with target 1 (0.7
 * for the root), enables the buttons, chooses the message image from swipeDirection and mode, and
 * registers the screen with the actor manager. onAction repeats the show steps (0), shrinks the
 * parts and unloads (1), or opens the rating and stores "-1" in numRateAskedSurvival before
 * unloading (2). unload always removes the screen from the actor manager again, so load and unload
 * work as a pair.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class RateMeScreen extends BaseScreen {
	private Sprite footerNode;
	private Sprite ratingLabel;
	private Sprite dialogPanel;
	private TiltKnob rateButton, laterButton;
	
	@Override
	public final void buildLayout()
	{
		super.buildLayout();
		// The screen scale turns the 1.5-divided sizes and the pixel offsets below into screen
		// units.
		float scale = Globals.screen.scale;
		dialogPanel = new Sprite();
		FrameSprite frame = TextureLoader.load(R.drawable.ui_shop_diagpanel);
		dialogPanel.position.x = Globals.screen.width/2f;
		dialogPanel.position.y = Globals.screen.height/2f;
		dialogPanel.setDrawable(frame);
		dialogPanel.visible = true;
		// Every part starts at scale 0. Only the actions added in load or in onAction(0) raise the
		// parts to their target values.
		dialogPanel.scale = 0;
		sprites.handleEvent(dialogPanel);

		ratingLabel = new Sprite();
		ratingLabel.position.x = Globals.screen.width/2f;
		ratingLabel.position.y = Globals.screen.height/2f;
		ratingLabel.visible = true;
		ratingLabel.scale = 0;
		sprites.handleEvent(ratingLabel);
		

		rateButton = new TiltKnob((byte) 0);
		FrameSprite f = TextureLoader.load(R.drawable.ui_button_rateme_rate);
		FrameSprite[] buttonFrames = new FrameSprite[4];
		// All four frame slots share one image, unlike FadeScreen's play button, which switches to
		// a down image.
		buttonFrames[0] = buttonFrames[1] = buttonFrames[2] = buttonFrames[3] = f;
		rateButton.setFrames(buttonFrames);
		rateButton.clock.setBase(0.467f);
		rateButton.visible = true;
		rateButton.scale = 0;
		rateButton.enabled = false;
		// The id 2 here and the id 1 on the later button are the same values that onAction handles
		// as rate and dismiss.
		rateButton.setListener(new SelectCommand(this, 2));
		// The button sits right of center. With panel x 540, panel width 600, button width 150 and
		// scale 1, this gives 540 + 400 − (100 + 35) = 805.
		float dx = dialogPanel.position.x + ((dialogPanel.getWidth()/1.5f) * scale) - ((rateButton.getWidth()/1.5f) + 35) * scale;
		float dy = (dialogPanel.position.y - (dialogPanel.getHeight()/1.5f) * scale) + (rateButton.getHeight()/1.5f) * scale;
		rateButton.setPosition(dx,dy);
		sprites.handleEvent(rateButton);
		
		laterButton = new TiltKnob((byte) 0);
		f = TextureLoader.load(R.drawable.ui_button_rateme_later);
		buttonFrames = new FrameSprite[4];
		buttonFrames[0] = buttonFrames[1] = buttonFrames[2] = buttonFrames[3] = f;
		laterButton.setFrames(buttonFrames);
		laterButton.clock.setBase(0.467f);
		laterButton.visible = true;
		laterButton.scale = 0;
		laterButton.enabled = false;
		laterButton.setListener(new SelectCommand(this, 1));
		// This mirrors the rate button to the left. With the same numbers, 540 − 400 + (150 + 45)
		// / 1.5 = 270.
		dx = (dialogPanel.position.x - ((dialogPanel.getWidth()/1.5f) * scale)) + ((laterButton.getWidth() + 45)/1.5f) * scale;
		dy = (dialogPanel.position.y - (dialogPanel.getHeight()/1.5f) * scale) + (laterButton.getHeight()/1.5f) * scale;
		laterButton.setPosition(dx,dy);
		sprites.handleEvent(laterButton);
		

		footerNode = new Sprite();
		footerNode.position.x = Globals.screen.width/2f;
		// The footer is offset 56.88 × scale from the screen's vertical center, so the gap stays
		// in proportion on scaled screens.
		footerNode.position.y = Globals.screen.height/2f + 56.88f * scale;
		footerNode.visible = true;
		sprites.handleEvent(footerNode);
	}
	
   	@Override
	public final void onEnter() {
   		super.onEnter();
		// Requests the panel, both button images and all four message images, because load picks
		// one message image only at show time.
		Globals.textureCache.getOrCreate(R.drawable.ui_shop_diagpanel);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_rateme_later);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_rateme_rate);
		Globals.textureCache.getOrCreate(R.drawable.text_rate_me_1);
		Globals.textureCache.getOrCreate(R.drawable.text_rate_me_2);
		Globals.textureCache.getOrCreate(R.drawable.text_rate_me_3);
		Globals.textureCache.getOrCreate(R.drawable.text_rate_me_4);
	}
   	
   	@Override
   	public final void onDelayElapsed() {
   	}
   	
	@Override
	public final void releaseTextures() {
	}
	
	@Override
	public final void onAction(int action) {
		switch(action) {
		// Repeats load's show steps: root to 0.7, the other parts to 1, and both buttons enabled.
		// It does not choose a message or touch the footer.
		case 0:
			MoveYAction show = new MoveYAction();
			show.setTargetValue(0.7f);
			rootNode.addAction(show);
			show = new MoveYAction();
			show.setTargetValue(1f);
			dialogPanel.addAction(show);
			show = new MoveYAction();
			show.setTargetValue(1f);
			rateButton.addAction(show);
			rateButton.enabled = true;
			show = new MoveYAction();
			show.setTargetValue(1f);
			laterButton.addAction(show);
			laterButton.enabled = true;
			show = new MoveYAction();
			show.setTargetValue(1f);
			ratingLabel.addAction(show);
			break;
		// Sets every target to 0 and disables both buttons so that no press lands while the parts
		// shrink.
		case 1:
			show = new MoveYAction();
			show.setTargetValue(0f);
			rootNode.addAction(show);
			show = new MoveYAction();
			show.setTargetValue(0f);
			dialogPanel.addAction(show);
			show = new MoveYAction();
			show.setTargetValue(0f);
			rateButton.addAction(show);
			rateButton.enabled = false;
			show = new MoveYAction();
			show.setTargetValue(0f);
			laterButton.addAction(show);
			laterButton.enabled = false;
			show = new MoveYAction();
			show.setTargetValue(0f);
			ratingLabel.addAction(show);
			unload();
			break;
		// Unlike case 1, no shrink actions are added before unload.
		case 2:
			Globals.menuActivity.rateApp();
			// never ask again
			GameConfig.settings.setPlayerInfo("numRateAskedSurvival", "-1");
			unload();
			break;
		}
	}
	
   	@Override
	public final void draw() {
   		// When disabled, neither the root nor the parent's sprites are drawn.
   		if(!enabled)
   			return;

		rootNode.onUpdateCheck();
   		super.draw();
	}

   	@Override
   	public final void update() {
   		super.update();
   	}
   	
   	@Override
   	public final void onFirstAction() {
   	}
   	
   	@Override
   	public final void onSecondAction() {
   		
   	}
   	
   	@Override
   	public final void onThirdAction() {
   		
   	}
   	
   	@Override
   	public final void onRecycle()
   	{
   	}
   	
   	public RateMeScreen()
   	{
   		// The screen is marked persistent from construction onward.
   		setPersistent(true);
   	}
   	
   	@Override
   	public final void load()
   	{
		active = true;
		float scale = Globals.screen.scale;
		
		// The footer stays at scale 0 unless the second branch below gives it a label and a grow
		// action.
		footerNode.scale = 0;
		
		MoveYAction show = new MoveYAction();
		show.setTargetValue(0.7f);
		rootNode.addAction(show);
		
		show = new MoveYAction();
		show.setTargetValue(1f);
		dialogPanel.scale = 0;
		dialogPanel.addAction(show);
		
		show = new MoveYAction();
		show.setTargetValue(1f);
		rateButton.scale = 0;
		rateButton.addAction(show);
		rateButton.enabled = true;
		
		show = new MoveYAction();
		show.setTargetValue(1f);
		laterButton.scale = 0;
		laterButton.addAction(show);
		laterButton.enabled = true;
		
		FrameSprite f;
		// When swipeDirection is 0, mode 3 picks message 3, mode 1 picks message 1, and any other
		// mode picks message 2. Otherwise, Integer.parseInt throws NumberFormatException if the
		// stored fishKilled value is null or not a whole number, before any image is loaded.
		if(GameConfig.swipeDirection == 0)
		{
			if(this.mode == 3)
				f = TextureLoader.load(R.drawable.text_rate_me_3);
			else if(this.mode == 1)
				f = TextureLoader.load(R.drawable.text_rate_me_1);
			else
				f = TextureLoader.load(R.drawable.text_rate_me_2);
			
		} else {
			// show the number of fish eaten under the message
			int currentFish = Integer.parseInt(GameConfig.settings.getPlayerInfo("fishKilled"));
			f = TextureLoader.load(R.drawable.text_rate_me_4);
	    	// The label comes from the shared labelPool and is set as a numeric, centered value
	    	// before it becomes the footer's drawable.
	    	Label ratingText = (Label) Globals.gameState.labelPool.obtain();
	    	ratingText.setValue(currentFish);
			ratingText.numeric = true;
			ratingText.setAlign(Label.ALIGN_CENTER);
			footerNode.clock.setBase(0.5575f);
	    	footerNode.setDrawable(ratingText);
	    	
			show = new MoveYAction();
			show.setTargetValue(1f);
	    	footerNode.addAction(show);
		}
		
    	ratingLabel.setDrawable(f);
		ratingLabel.clock.setBase(1.2f);
		
		show = new MoveYAction();
		show.setTargetValue(1f);
		ratingLabel.scale = 0;
		ratingLabel.position.x = Globals.screen.width/2f;
		// The message is placed above center by (panel height − label height) / 1.5 × scale. For
		// example, (450 − 150) / 1.5 gives 200 at scale 1.
		ratingLabel.position.y = Globals.screen.height/2f + ((dialogPanel.getHeight()-ratingLabel.getHeight())/1.5f) * scale;
		ratingLabel.addAction(show);
		
		// Registration here is undone only in unload, so each load needs a matching unload.
		Globals.actorManager.addActor(this);
	}
   	
   	@Override
   	public final void unload()
   	{
   		super.unload();
   		Globals.actorManager.removeActor(this);
   	}
}
