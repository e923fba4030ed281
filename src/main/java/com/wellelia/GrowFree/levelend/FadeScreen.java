/*
 * Builds a loading screen from a background, a panel, a looping spinner animation and a play
 * button (a TiltKnob), and lets subclasses add to it. The call order matters: loadResources asks
 * the texture cache for the images, buildLayout creates every node and sets loaded, and load
 * resets the spinner and button. fadeIn does nothing until buildLayout has run. Each update ticks
 * the background, the spinner and, only while it is enabled, the button. load, update and draw all
 * use the nodes that buildLayout creates, so buildLayout must run before any of them.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.TriggerCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.hud.TiltKnob;

public abstract class FadeScreen extends MenuScreen {

   	/**
   	 * Starts as STATE_IDLE and becomes STATE_ACTIVE only when fadeIn succeeds. Subclasses also set
   	 * it back to idle.
   	 */
   	public byte state;
   	public static byte STATE_IDLE = 0, STATE_ACTIVE = 1;
   	public final byte getState() { return state; }
	protected Sprite backgroundNode, panelNode;
	private Sprite spinnerNode;
	private TiltKnob buttonGroup;
	/**
	 * Becomes true only at the end of buildLayout. Until then fadeIn returns false and changes
	 * nothing.
	 */
	private boolean loaded = false;
	public float scale;
	protected long duration;
	
	public FadeScreen()
	{
		active = false;
		state = STATE_IDLE;
	}
	
	/**
	 * Calls getOrCreate for the same four drawables that buildLayout later loads through
	 * TextureLoader.
	 */
	public void loadResources() {
		Globals.textureCache.getOrCreate(R.drawable.loadscreen_bg);
		Globals.textureCache.getOrCreate(R.drawable.loadscreen_panel);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_play_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_play_down);
	}
	
	@Override
	public void buildLayout() {
		// Empties the list first, so a second build starts from nothing instead of adding to the
		// old items.
		sprites.items.clear();
		
		backgroundNode = new Sprite();
		FrameSprite bg = TextureLoader.load(R.drawable.loadscreen_bg);
		backgroundNode.setDrawable(bg);
		// The base is the screen width divided by the texture width, so a 1080-wide screen with a
		// 540-wide image gives 2.
		backgroundNode.clock.setBase((float) Globals.screen.width/bg.getWidth());
		backgroundNode.position.x = Globals.screen.centerX;
		backgroundNode.position.y = Globals.screen.centerY;
		backgroundNode.visible = true;
		backgroundNode.scale = 1;
		
		panelNode = new Sprite();
		FrameSprite loadPanel = TextureLoader.load(R.drawable.loadscreen_panel);
		panelNode.setDrawable(loadPanel);
		// The base is the virtual width over the panel width, times 0.95. For example, 800 / 400 ×
		// 0.95 gives 1.9.
		panelNode.clock.setBase((float) Globals.screen.virtualWidth/loadPanel.getWidth() * 0.95f);
		panelNode.scale = 1;
		
		spinnerNode = new Sprite();

		FrameAnimation spinner = Globals.animationCache.createAnimation(R.drawable.loadscreen_loading1);
		spinner.looping = true;
		spinner.reverse = false;
		spinner.advanceTime(167);
		spinnerNode.setDrawable(spinner);
		spinnerNode.scale = 1;
		// The play button below uses the same formula with its own size, so it sits in the
		// spinner's spot: two of its widths in from the panel's x plus width, and two of its
		// heights up from the panel's y minus height.
		spinnerNode.position.x = panelNode.position.x + panelNode.getWidth() - spinnerNode.getWidth() * 2;
		spinnerNode.position.y = panelNode.position.y - panelNode.getHeight() + spinnerNode.getHeight() * 2;
		
		buttonGroup = new TiltKnob();
		FrameSprite play_button = TextureLoader.load(R.drawable.ui_button_play_up);
		FrameSprite play_button_down = TextureLoader.load(R.drawable.ui_button_play_down);
		// The first two slots use the up image and the last two use the down image.
		FrameSprite[] play_frames = {play_button, play_button, play_button_down, play_button_down};
		buttonGroup.setFrames(play_frames);
		buttonGroup.setListener(new TriggerCommand(GameConfig.loader.popup));
		buttonGroup.setPosition(panelNode.position.x + panelNode.getWidth() - buttonGroup.getWidth() * 2, panelNode.position.y - panelNode.getHeight() + buttonGroup.getHeight() * 2);
		buttonGroup.playSound = false;

		// This is set last, so fadeIn can only start once all four nodes exist.
		loaded = true;
	}
	
	@Override
	public final void update() {
		sprites.pause();
		backgroundNode.updateBehaviors();
		spinnerNode.updateBehaviors();
		// load and unload turn the button off and fadeIn turns it on, so its behaviors run only
		// after a successful fadeIn.
		if(buttonGroup.enabled)
			buttonGroup.updateBehaviors();
	}
	
	// Fades the play button in and the spinner out once the layout is built.
	public final boolean fadeIn() {
		boolean result = false;
		if(loaded) {
			state = STATE_ACTIVE;
			MoveYAction show = new MoveYAction();
			// Both actions last 1000. The button's target is 1 and the spinner's target is 0, so
			// the two run side by side.
			show.setTargetValue(1);
			show.setDuration(1000);
			buttonGroup.addAction(show);
			buttonGroup.scale = 1;
			buttonGroup.enabled = true;

			show = new MoveYAction();
			show.setTargetValue(0);
			show.setDuration(1000);
			spinnerNode.addAction(show);
			result = true;
		}
		return result;
	}
	
	@Override
	public void load() {
		// This leaves the spinner at scale 1 and the button at scale 0 and disabled, which is the
		// starting point fadeIn expects.
		spinnerNode.scale = 1;
		buttonGroup.scale = 0;
		buttonGroup.enabled = false;
	}
	
	@Override
	public void unload() {
		active = false;
		buttonGroup.enabled = false;
	}

	@Override
	public void draw() {
		backgroundNode.onUpdateCheck();
		panelNode.onUpdateCheck();
		spinnerNode.onUpdateCheck();
		buttonGroup.onUpdateCheck();

		sprites.clear();
	}
}
