/*
 * Shows a score multiplier with a five-step meter. Each advance() fills one step, and going past
 * step 5 raises the multiplier and restarts at step 1. updateBehaviors drains one step each time
 * the timer finishes; when the meter empties above multiplier 1, the multiplier drops by one and
 * the meter refills to step 5. The timer interval is 4000 ms divided by the current multiplier, so
 * higher multipliers drain faster. A pooled label sprite (icon) shows the number, and a shaking
 * tutorial hint appears below the display only for one profile and session pair.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.util.Vector2;

public final class MultiplierDisplay extends Sprite {
	private Timer timer;
	/**
	 * This is the base drain interval: at multiplier 2 each step lasts 2000 ms, and at multiplier
	 * 4 each step lasts 1000 ms.
	 */
	private long intervalMs = 4000;
	private int step, multiplier;
	
	private FrameSprite[] multiplierImages;
	public Sprite icon;
	private Sprite hintSprite;
	private boolean tutorialShown;
	
	public MultiplierDisplay() {
		timer = new Timer(intervalMs);
		// Indexed by step, which always lies in 1..5 when an image is picked.
		multiplierImages = new FrameSprite[6];
		
		multiplierImages[0] = TextureLoader.load(R.drawable.ui_game_multiplier1);
		multiplierImages[1] = TextureLoader.load(R.drawable.ui_game_multiplier1);
		multiplierImages[2] = TextureLoader.load(R.drawable.ui_game_multiplier2);
		multiplierImages[3] = TextureLoader.load(R.drawable.ui_game_multiplier3);
		multiplierImages[4] = TextureLoader.load(R.drawable.ui_game_multiplier4);
		multiplierImages[5] = TextureLoader.load(R.drawable.ui_game_multiplier5);
		
		icon = (Sprite)Globals.gameState.spritePool.obtain();
		Label l = (Label) Globals.gameState.labelPool.obtain();
		l.alignMode = Label.ALIGN_CENTER;
		l.setValue(0);
		l.setStyle(Label.WHITE_DIGITS);
		icon.setDrawable(l);
		icon.clock.setBase(1);
		icon.visible = true;

		hintSprite = new Sprite();
		FrameSprite frame = TextureLoader.load(R.drawable.tutorial_score_multiplier);
		hintSprite.setDrawable(frame);
		hintSprite.clock.setBase(0.667f);
		hintSprite.visible = true;
		hintSprite.scale = 0.0f;
		tutorialShown = false;
		
		// The hint appears only when profileId is 1 and sessionId is 2; otherwise tutorialShown
		// stays false, the hint keeps scale 0 and onUpdateCheck never draws it.
		if(GameConfig.profileId == 1 && GameConfig.sessionId == 2) {
			tutorialShown = true;
			hintSprite.scale = 1.0f;
			hintSprite.clearBehaviors();
			
			ShakeAction shake = new ShakeAction();
			shake.setDuration(500L);
			shake.setStrength(0.2f);
			shake.repeatCount = -1;
			hintSprite.addAction(shake);			
		}		
		
		onRecycle();
	}
	
	@Override
	public final void onUpdateCheck() {
		super.onUpdateCheck();
		
		if(tutorialShown) {
			// The hint copies the display's scale, so it hides together with the display.
			hintSprite.scale = scale;
			hintSprite.onUpdateCheck();
		}
		
		icon.onUpdateCheck();
	}
	
	@Override
	public final void updateBehaviors() {
		super.updateBehaviors();
		icon.updateBehaviors();
		hintSprite.updateBehaviors();
		
		// Draining stops while the game is paused.
		if(!GameConfig.game.isPaused()) {
			if(step > 0) {
				timer.tickFrame();				
				if(timer.isDone()) {
					timer.reset();
					step--;
					// Trace: with multiplier 2 and step 1, the timer finishing makes step 0, so
					// the multiplier falls to 1, step refills to 5 and the interval returns to
					// 4000 ms.
					if(step == 0 && multiplier > 1) {
						multiplier--;
						step = 5;
						timer.setInterval(intervalMs/multiplier);
					}
					// At multiplier 1 the meter bottoms out at step 1 rather than 0.
					if(step == 0) {
						step = 1;
					}					
					setDrawable(multiplierImages[step]);
					((Label) icon.getDrawable()).setValue(multiplier);	
				}
			}
		}		
	}	
	
	public final void advance() {
		step++;		
		// From step 5, one more advance gives multiplier + 1, step 1 and a shorter interval, and
		// the number gets a pooled shake.
		if(step > 5) {
			multiplier++;
			step = 1;
			timer.setInterval(intervalMs/multiplier);
			
			ShakeAction shake = (ShakeAction)Globals.gameState.shakePool.obtain();
			shake.setStrength(1.5f);
			shake.setDuration(600L);
			icon.addAction(shake);
		}
		// Every advance restarts the drain countdown, so steady hits keep the meter from dropping.
		timer.reset();
		setDrawable(multiplierImages[step]);
		((Label) icon.getDrawable()).setValue(multiplier);
	}
	
	public final int getMultiplier() {
		return multiplier;
	}

	@Override
	public final void setPosition(Vector2 position) {
		setPosition(position.x, position.y);
	}

	@Override
	public final void setPosition(float x, float y) {
		super.setPosition(x, y);
		icon.setPosition(x, y);
		// The hint sits below the display by the sum of both heights, scaled by screen density.
		hintSprite.setPosition(x, y - (getHeight() + hintSprite.getHeight()) * Globals.screen.density);
	}
	
	@Override
	public final void onRecycle() {
		// The constructor also calls this, so a new display starts at multiplier 1, step 1 and the
		// full 4000 ms interval.
		multiplier = 1;
		step = 1;
		timer.setInterval(intervalMs);
		timer.reset();
		icon.clock.setBase(1);
		setDrawable(multiplierImages[step]);
		((Label) icon.getDrawable()).setValue(multiplier);
	}
}
