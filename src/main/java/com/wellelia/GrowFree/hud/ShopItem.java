/*
 * Builds a shop entry button that draws its frame with several parts. An item icon sits in one
 * corner and a lock or check icon in the other, with a numeric value label below the body. A
 * highlight overlay is shown after a click. setFrames uses frames[1] for the body and frames[3]
 * for the highlight, so four frames are needed; frames[0] is the locked look. Lock state 1 forces
 * state 0 on every update, and setState then clears enabled. Clicks and releases run the optional
 * listener and set highlighted, and the enable and disable hooks clear it.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.util.Vector2;

public final class ShopItem extends TouchButton {
	public Command listener;
	public Sprite icon;
	public String title, subtitle, tag;
	private byte lockState;
	private Sprite stateIcon, valueText, highlightSprite;
	public String label;
	
	public ShopItem() {
		parallax = 1;
		enabled = true;
		highlighted = false;
		icon = new Sprite();
		icon.clock = clock;
		icon.visible = false;
		icon.scale = 1;
		stateIcon = new Sprite();
		stateIcon.clock.setBase(0.667f*TextureCache.cacheSize);
		stateIcon.visible = false;
		stateIcon.scale = 1;
		valueText = new Sprite();
		Label l = new Label();
		l.setStyle(Label.WHITE_DIGITS);
		l.shadow = true;
		l.setValue(1780);
		valueText.clock.setBase(0.5f * TextureCache.cacheSize);
		valueText.setDrawable(l);
		valueText.visible = false;
		valueText.scale = 1;
		// The value label hangs below the body, 20 units closer than the sum of both heights. Both
		// setPosition overloads recompute this y, and its x is copied on each update.
		valueText.position.y = position.y - getHeight() - valueText.getHeight() + 20;
		highlightSprite = new Sprite();
		highlightSprite.clock = clock;
		label = "";
	}
	
	public final byte getLockState() {
		return lockState;
	}
	
	/**
	 * 1 shows a lock and 2 a check; any other value keeps the previous icon, and 0 hides it in
	 * onUpdateCheck().
	 */
	public final void setLockState(byte state) {
		lockState = state;
		switch(lockState) {
		case 1:
			stateIcon.setDrawable(TextureLoader.load(R.drawable.ui_shop_lock));
			break;
		case 2:
			stateIcon.setDrawable(TextureLoader.load(R.drawable.ui_shop_check));
			break;
		}		
	}
	
	public final void setValue(int value) {
		((Label) valueText.getDrawable()).setValue(value);
		// Repositioning recomputes the label's y, which depends on the label height after the new
		// value.
		setPosition(position.x, position.y);
	}
	
	public final int getValue() {
		return ((Label) valueText.getDrawable()).getValue();
	}
	
	@Override
	public final void setFrames(AbstractRenderable[] fs) {
		frames = fs;
		setDrawable(frames[1]);
		highlightSprite.setDrawable(frames[3]);
	}	

	@Override
	public final void onHover() {
		state = 3;
		// Replaces the frames[3] drawable that TouchButton has just set: locked items show
		// frames[0] and others frames[1]. As a result frames[3] only appears through
		// highlightSprite.
		if(lockState == 1) {
			setDrawable(frames[0]);
		} else {
			setDrawable(frames[1]);
		}
	}

	@Override
	public final void onClick() {
		if(listener != null) {
			listener.execute();
		}
		highlighted = true;
	}

	@Override
	public final void onRelease() {
		if(listener != null) {
			listener.execute();
		}
		highlighted = true;
	}

	@Override
	public final void onEnable() {
		highlighted = false;
	}

	@Override
	public final void onDisable() {
		highlighted = false;
	}
	
	@Override
	public final void onUpdateCheck() {
		if(scale != 0) {
			// Locking is reapplied on every update; setState(0) also sets enabled to false.
			if(lockState == 1) {
				setState((byte) 0);
			}
			super.onUpdateCheck();
			valueText.setPosition(position.x, valueText.position.y);
			valueText.onUpdateCheck();
			if(highlighted) {
				highlightSprite.setPosition(position.x, position.y);
				highlightSprite.onUpdateCheck();
			}		
			// The icon is placed near the left edge on the +y side, inset by 36 and 35 beyond its
			// own size.
			icon.setPosition(position.x - getWidth() + icon.getWidth() + 36, position.y + getHeight() - icon.getHeight() - 35);			
			icon.onUpdateCheck();
			// The state icon is drawn for any positive lockState, near the right edge on the −y
			// side, inset by 23 and 27.
			if(lockState > 0) {			
				stateIcon.setPosition(position.x + getWidth() - stateIcon.getWidth() - 23, position.y - getHeight() + stateIcon.getHeight() + 27);
				stateIcon.onUpdateCheck();
			}			
		}
	}

	@Override
	public final void setPosition(float x, float y) {
		super.setPosition(x, y);
		valueText.position.y = position.y - getHeight() - valueText.getHeight() + 20;
	}


	@Override
	public final void setPosition(Vector2 pos) {
		super.setPosition(pos);
		valueText.position.y = position.y - getHeight() - valueText.getHeight() + 20;
	}	
}
