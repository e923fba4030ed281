/*
 * Keeps a row of PowerUpBox slots along one screen edge and places the VirtualJoystick toward the
 * opposite edge; layoutLevels mirrors both. Each update advances the slots unless the player is
 * eating. While no slot's back panel has a scale above zero, it turns the tilt input or the
 * on-screen direction into the player's spin and scale2. Slots are created only when
 * swipeDirection is 1, profileId exceeds 1 or sessionId is at least 4; otherwise levels stays
 * empty. takeAvailableLevel hands out active slots one at a time.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.hud.PowerUpBox;
import com.wellelia.GrowFree.hud.VirtualJoystick;
import com.wellelia.GrowFree.input.TouchBase;

/**
 * Strip of level slots plus a virtual joystick; the joystick steers GameConfig.player once no
 * slot is animating.
 */
public final class LevelSelectScreen extends MenuScreen {
	public byte state;
	private boolean centered;
	private int levelCount;
	private PowerUpBox[] levels;
	private VirtualJoystick scroller;
	private int selectedLevel = 0;
	private int slotSpacing = 10;

	@Override
	public final void onAction(int actionId) {
	}

	/**
	 * State 1 re-lays the slots and detaches the joystick; states 0 and 2 attach it to
	 * GameConfig.player. Any other value is only stored.
	 */
	public final void setState(byte nextState) {
		this.state = nextState;
		if (nextState == 1)
		{
			layoutLevels(this.centered);
			scroller.setTarget((Actor) null);
		}
		else if(nextState == 0)
		{
			scroller.setTarget(GameConfig.player);
		}
		else if(nextState == 2)
		{
			scroller.setTarget(GameConfig.player);
		}
	}

	/**
	 * Returns the first active slot and marks it inactive, so the next call skips it; returns null
	 * when no slot is active or levels is empty.
	 */
	public final PowerUpBox takeAvailableLevel() {
		PowerUpBox _box = null;
		for (int i=0; i<levels.length; i++)
		{
			if (levels[i].active)
			{
				_box = levels[i];
				_box.active = false;
				break;
			}
		}
		return _box;
	}

	public final void layoutLevels(boolean flag) {
		this.centered = flag;
		float scale = Globals.screen.scale;
		float padding = this.slotSpacing * scale;
		int screen_width = Globals.screen.width;
		float renderWidth = scroller.areaSprite.getWidth();
		float targetX;
		float targetY;
		if (flag)
		{
			for (int k = 0; k < levels.length; ++k)
			{
				PowerUpBox level = levels[k];
				// When flag is true, slots run leftward from the right edge, with x = screen_width
				// - (k·(64s+p) + 32s + p). With s=1 and p=10, slot 0 sits at width-42 and slot 1
				// at width-116.
				level.setPosition((int) (screen_width
						- ((float) (k) * (64f * scale + padding) + 32f * scale + padding)), (int) (32f
						* scale + padding));
			}

			// Places the joystick with x and y both equal to (renderWidth + 16.667)·scale.
			targetX = scale * (renderWidth + 16.667f);
			targetY = targetX;
		} else
		{
			for (int k = 0; k < levels.length; ++k)
			{
				PowerUpBox level = levels[k];
				// Otherwise slots run rightward from the left edge with the same spacing, giving x
				// values of 42 and 116 for s=1 and p=10.
				level.setPosition((int) (k * (64f * scale + padding) + 32f * scale + padding),
						(int) (32f * scale + padding));
			}

			// Mirrors the joystick's x to the right edge; y keeps the same offset.
			targetX = screen_width - (renderWidth + 16.667f) * scale;
			targetY = scale * (renderWidth + 16.667f);
		}
		scroller.setPosition(targetX, targetY);
	}

	@Override
	public final void load() {
		if (!active)
		{
			Globals.actorManager.addActor(this);
			this.active = true;
		}
	}

	@Override
	public final void unload() {
		if (active)
		{
			this.active = false;
			Globals.actorManager.removeActor(this);
		}
	}

	@Override
	public final void update() {
		sprites.pause();
		boolean animating = false;
		if (GameConfig.player != null)
		{
			if (!GameConfig.player.isEating())
			{
				for (int k = 0; k < levels.length; ++k)
				{
					levels[k].updateBehaviors();

					if (levels[k].backPanel.scale > 0f)
					{
						animating = true;
					}
				}
			}

			if (!animating)
			{
				scroller.updateBehaviors();
				Player player = GameConfig.player;
				TouchBase target = null;
				// Controls state 2 selects the device tilt; any other state uses the on-screen
				// scroller's direction, which may be null.
				if (GameConfig.game.controls.state == 2)
				{
					target = Globals.touchInput.tilt;
				} else
				{
					target = GameConfig.game.controls.scroller.getDirection();
				}
				if (target != null)
				{
					// The input's x drives spin and its y drives scale2, each multiplied by the
					// current value of forceB.
					player.spin = target.x * player.forceB.getValue();
					player.scale2 = target.y * player.forceB.getValue();
					player.updateFacing();
				}
			}
		}
	}

	@Override
	public final void draw() {
		scroller.onUpdateCheck();
		for (int k = 0; k < levels.length; ++k)
		{
			PowerUpBox level = levels[k];
			level.onUpdateCheck();
		}
		sprites.clear();
	}

	@Override
	public final void releaseTextures() {
	}

	@Override
	public final void buildLayout() {
		float pixelScale = Globals.screen.scale;
		float padding = slotSpacing * pixelScale;
		int screen_width = Globals.screen.width;
		scroller = new VirtualJoystick();

		levelCount = GameConfig.maxSlots;
		levels = new PowerUpBox[0];
		// Initial slot positions match those layoutLevels(true) uses. The joystick is positioned
		// only when layoutLevels runs, for example through setState(1).
		if (GameConfig.swipeDirection == 1 || GameConfig.profileId > 1 || GameConfig.sessionId >= 4)
		{
			levels = new PowerUpBox[levelCount];
			for (int k = 0; k < levels.length; ++k)
			{
				PowerUpBox level = new PowerUpBox(
						(int) (screen_width - ((float) (k) * (64f * pixelScale + padding) + 32f
								* pixelScale + padding)), (int) (32f * pixelScale + padding));
				levels[k] = level;

				level.highlighted = false;
				level.enabled = true;
			}
		}
	}

	@Override
	public final void onRecycle() {
		scroller.onRecycle();
		if (levels != null)
		{
			// Re-reads maxSlots into levelCount; the levels array keeps the size it was built
			// with.
			this.levelCount = GameConfig.maxSlots;
			for (int k = 0; k < levels.length; ++k)
			{
				PowerUpBox level = levels[k];
				level.onRecycle();
			}
		}
	}
}
