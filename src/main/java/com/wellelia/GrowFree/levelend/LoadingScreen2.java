/*
 * Specializes the fade screen with a second panel image, a clock sprite and a timer-text sprite,
 * and places both sprites from the panel's size and clock. buildLayout calls the parent first,
 * because it replaces the panel's drawable and reads the panel's size and clock. load marks the
 * screen active and idle before the parent resets the spinner and button. releaseTextures and
 * onAction do nothing, and onRecycle only sets the state back to idle.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.game.Sprite;

public final class LoadingScreen2 extends FadeScreen {
	private Sprite clockNode;
	private Sprite timerNode;
	/**
	 * The drawable ids are kept in fields so that loadResources and buildLayout request the same
	 * images.
	 */
	private int clockDrawable = R.drawable.loadscreen_progressbarclock, timerDrawable = R.drawable.loadscreen_text_progressbartimer;
	/**
	 * As initialized, this is false, so buildLayout takes the static-texture branch for the clock.
	 */
	private boolean animateClock = false;

   	@Override
	public final void draw() {
   		super.draw();
	}

   	@Override
   	public final void loadResources() {
		super.loadResources();
   		Globals.textureCache.getOrCreate(R.drawable.loadscreen_panel2);
   		Globals.textureCache.getOrCreate(clockDrawable);
		Globals.textureCache.getOrCreate(timerDrawable);
	}

   	@Override
	public final void buildLayout() {

		super.buildLayout();
		FrameSprite frame = TextureLoader.load(R.drawable.loadscreen_panel2);
		panelNode.setDrawable(frame);
		duration = 1000;
		
		clockNode = new Sprite();
		AbstractRenderable clock_sp;
		// The animated branch uses a looping, reversed animation advanced by 400. The other branch
		// loads a single texture.
		if(animateClock){
	   		FrameAnimation clock = Globals.animationCache.createAnimation(clockDrawable);
			clock_sp = clock; 
			clock.looping = true;
			clock.reverse = true;
			clock.advanceTime(400);
		} else {
			clock_sp = TextureLoader.load(clockDrawable);
		}
		clockNode.setDrawable(clock_sp);
		clockNode.clock.setBase(1);
		clockNode.position.x = 0;
		// This works out to panel y + 0.6 × panel height: for a height of 200, that is h − 0.4h =
		// 120 above the panel's y.
		clockNode.position.y = panelNode.position.y + (panelNode.getHeight() - (panelNode.getHeight() * (2 * 0.2f)));
		clockNode.scale = 1;
		sprites.handleEvent(clockNode);
		
		timerNode = new Sprite();
		FrameSprite timerFrame = TextureLoader.load(timerDrawable);
		timerNode.setDrawable(timerFrame);
		// The timer copies the panel's clock total as its base, and its x is that total times 30.
		// A total of 2 gives x = 60.
		timerNode.clock.setBase(panelNode.clock.getTotal());
		timerNode.position.x = panelNode.clock.getTotal() * 30f;
		// The y is one third of the panel height below the panel: a 300 height puts it 100 lower.
		timerNode.position.y = panelNode.position.y - (panelNode.getHeight() / 3f);
		timerNode.scale = 1;
		sprites.handleEvent(timerNode);
	}

   	@Override
	public final void load() {
		backgroundNode.scale = 1;
		active = true;
		// The state is reset to idle before the parent's load, so a reload starts idle even after
		// an earlier fadeIn.
		state = STATE_IDLE;
		super.load();
	}
	
   	@Override
	public final void unload() {
   		super.unload();
	}
   	
   	@Override
   	public final void releaseTextures()
   	{
   	}


	@Override
	public final void onRecycle() {
		state = STATE_IDLE;
	}

	@Override
	public final void onAction(int action) {
	}
}
