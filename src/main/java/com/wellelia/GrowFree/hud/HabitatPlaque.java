/*
 * Draws a plaque button made of its own frame plus four child sprites: a left image, a title
 * image, a side highlight and an upgrade badge. Each child is placed relative to the plaque on
 * every update. setFrames uses frames[1] for the body and frames[2] for the side sprite, and
 * TouchButton's hover uses frames[3], so the array needs four entries. Both clicks and releases
 * run the optional listener, and markUpgraded switches the badge on.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.game.Sprite;

public final class HabitatPlaque extends TouchButton {
	public Command listener;
	private boolean upgraded;
	private Sprite leftSprite, upgradeSprite, titleSprite, sideSprite;
	
	public HabitatPlaque() {
		parallax = 1;
		enabled = true;
		highlighted = false;
		leftSprite = new Sprite();
		// The left, upgrade and side sprites share the plaque's clock object; the title sprite
		// keeps its own clock, which is rebased on each update.
		leftSprite.clock = clock;
		leftSprite.visible = false;
		leftSprite.scale = 1;
		upgradeSprite = new Sprite();
		upgradeSprite.clock = clock;
		// Scale 0 keeps the badge hidden until markUpgraded sets it to 1.
		upgradeSprite.scale = 0;
		titleSprite = new Sprite();
		titleSprite.visible = false;
		titleSprite.scale = 1;
		sideSprite = new Sprite();
		sideSprite.clock = clock;
		upgraded = false;
	}
	
	public final void markUpgraded() {
		upgraded = true;
		upgradeSprite.setDrawable(TextureLoader.load(R.drawable.ui_habitatplaque_upgrade));
		upgradeSprite.scale = 1;
	}
	
	public final void setTitleImage(AbstractRenderable image) {
		titleSprite.setDrawable(image);
	}
	
	public final void setLeftImage(AbstractRenderable image) {
		leftSprite.setDrawable(image);
	}
	
	@Override
	public final void setFrames(AbstractRenderable[] fs) {
		frames = fs;
		setDrawable(frames[1]);
		sideSprite.setDrawable(frames[2]);
	}		
	
	@Override
	public final void onHover() {
		// Only records the hover state, because TouchButton has already set the drawable to
		// frames[3] before calling this.
		state = 3;
	}

	@Override
	public final void onClick() {
		if(listener != null) {
			listener.execute();
		}
	}

	@Override
	public final void onRelease() {
		if(listener != null) {
			listener.execute();
		}
	}

	@Override
	public final void onEnable() {}

	@Override
	public final void onDisable() {}
	
	@Override
	public final void onUpdateCheck() {
		// A zero scale skips the plaque and every child sprite.
		if(scale != 0) {
			super.onUpdateCheck();

			if(highlighted) {
				sideSprite.setPosition(position.x, position.y);
				sideSprite.onUpdateCheck();
			}		
			
			leftSprite.setPosition(position.x, position.y);
			leftSprite.onUpdateCheck();

			// The title is offset by 1.05 times the plaque height along −y.
			titleSprite.setPosition(position.x, position.y - getHeight() * 1.05f);
			// The title clock's base is set each frame to the plaque's total time divided by 1.7.
			titleSprite.clock.setBase(clock.getTotal()/1.7f);
			titleSprite.onUpdateCheck();
			
			if(upgraded) {
				upgradeSprite.setPosition(position.x, position.y);
				upgradeSprite.onUpdateCheck();
			}
		}
	}
}
