/*
 * Builds and runs the habitat selection menu. load adds the screen to the actor manager once and
 * rebuilds its sprite list. unload removes it and stores the scroller's selected index in a static
 * field, so the next build reselects that plaque. buildLayout adds a back button, a snapping
 * scroller of seven plaques whose lock state comes from saved level scores, and adventure and
 * difficulty labels. onAction handles the values bound to these controls: -1 advances the menu
 * queue, values up to 2 open screen 2 with that world index, and higher values open the full
 * version store.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.GrowMenuActivity;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.hud.HabitatPlaque;
import com.wellelia.GrowFree.hud.ItemScroller;
import com.wellelia.GrowFree.hud.TiltKnob;

/**
 * Habitat selection screen with a scrolling list of habitat plaques.
 */
public final class LevelSelectScreen2 extends MenuScreen
{
	// static
	private static int selectedLevel = 0;

	// Variables
	private ItemScroller plaqueList;

	/**
	 * Positions the screen center and marks the screen as persistent.
	 */
	public LevelSelectScreen2()
	{

		// The center sits two virtual widths to the right. With a virtual width of 800 it is at x
		// 1600, and every position in buildLayout is derived from it.
		viewport.x = Globals.screen.virtualWidth * 2;
		viewport.y = 0;
		this.setPersistent(true);
	}

	/**
	 * Adds the screen to the background layer if it isn't active yet and
	 * builds the layout.
	 */
	public final void load()
	{
		// The flag stops the screen from being added twice when load repeats, but the layout is
		// rebuilt on every call.
		if (!this.active)
		{
			this.active = true;
			Globals.actorManager.addActor(this);
			System.gc();
		}
		buildLayout();
	}

	/**
	 * Removes the screen from the background layer and remembers the selected
	 * plaque.
	 */
	public final void unload()
	{
		if (this.active)
		{
			this.active = false;
			Globals.actorManager.removeActor(this);
			selectedLevel = this.plaqueList.getSelectedIndex();

		}
	}

	/**
	 * Updates the entities of the screen.
	 */
	public final void update()
	{
		this.sprites.pause();
	}

	/**
	 * Draws the entities of the screen in order.
	 */
	public final void draw()
	{
		sprites.clear();
	}

	public final void buildLayout()
	{
		// Emptied first, so a rebuild replaces the entries instead of adding copies.
		this.sprites.items.clear();

		// Left screen edge: a center of 1600 and a width of 800 give 1200.
		float leftX = viewport.x - Globals.screen.virtualWidth / 2;

		// Seven entries each. Plaque number i reads index i - 1.
		FrameSprite habitatPlaque[] =
		{ TextureLoader.load(R.drawable.ui_habitatplaque_1), TextureLoader.load(R.drawable.ui_habitatplaque_2), TextureLoader.load(R.drawable.ui_habitatplaque_3), TextureLoader.load(R.drawable.ui_habitatplaque_4), TextureLoader.load(R.drawable.ui_habitatplaque_5), TextureLoader.load(R.drawable.ui_habitatplaque_6), TextureLoader.load(R.drawable.ui_habitatplaque_7) };
		FrameSprite habitatPlaqueText[] =
		{ TextureLoader.load(R.drawable.ui_habitatplaque_txt_1), TextureLoader.load(R.drawable.ui_habitatplaque_txt_2), TextureLoader.load(R.drawable.ui_habitatplaque_txt_3), TextureLoader.load(R.drawable.ui_habitatplaque_txt_4), TextureLoader.load(R.drawable.ui_habitatplaque_txt_5), TextureLoader.load(R.drawable.ui_habitatplaque_txt_6), TextureLoader.load(R.drawable.ui_habitatplaque_txt_7) };

		TiltKnob backButton = new TiltKnob((byte) 0);
		FrameSprite[] controlBackFrames =
		{ TextureLoader.load(R.drawable.ui_button_menu_back_up), TextureLoader.load(R.drawable.ui_button_menu_back_up), TextureLoader.load(R.drawable.ui_button_menu_back_down), TextureLoader.load(R.drawable.ui_button_menu_back_down) };
		backButton.clock.setBase(0.4F * TextureCache.cacheSize);
		backButton.setFrames(controlBackFrames);
		// -1 is the value onAction treats as back.
		backButton.setListener(new SelectCommand(this, -1));
		backButton.visible = false;
		backButton.scale = 1.0F;
		backButton.enabled = true;
		backButton.setState((byte) 1);
		// The back button sits one width plus 5 in from the left edge and near the bottom. With
		// leftX 1200 and a width of 60, x is 1265.
		backButton.setPosition(leftX + backButton.getWidth() + 5, -Globals.screen.virtualHeight / 2 + backButton.getHeight() - 5 + viewport.y);
		this.sprites.handleEvent(backButton);

		plaqueList = new ItemScroller();
		plaqueList.setPosition(viewport.x, 0);
		plaqueList.dragFactor = 1.0F;
		// The touch band height follows the screen scale. A scaleFactor of 1.5 gives (int) 225.
		plaqueList.setHeight((int) (150.0F * Globals.screen.scale));
		plaqueList.snapToItem = true;
		plaqueList.autoAlign = true;
		plaqueList.dragging = true;
		plaqueList.scaleEffect = true;
		plaqueList.spacing = 50;

		// The numbers 1 to 7 double as the action values given to each plaque's SelectCommand.
		for (int i = 1; i <= 7; i++)
		{
			HabitatPlaque plaque = new HabitatPlaque();
			// The frames are locked, ready and selected, with ready reused in the fourth slot.
			FrameSprite[] plaqueFrames = new FrameSprite[4];
			plaqueFrames[0] = TextureLoader.load(R.drawable.ui_habitatplaque_locked);
			plaqueFrames[1] = TextureLoader.load(R.drawable.ui_habitatplaque_ready);
			plaqueFrames[2] = TextureLoader.load(R.drawable.ui_habitatplaque_selected);
			plaqueFrames[3] = plaqueFrames[1];
			plaque.clock.setBase(0.6667F * TextureCache.cacheSize);
			plaque.setFrames(plaqueFrames);
			plaque.listener = new SelectCommand(this, i);
			plaque.visible = false;
			plaque.scale = 1.0F;
			plaque.enabled = false;
			plaqueList.draw(plaque);

			// A score of -1 marks a locked habitat. It keeps state 0 and gets no title or art.
			// Unlocked plaques take text and art from index i - 1.
			if (GameConfig.settings.getLevelScore(0, i, 1, GameConfig.difficulty) == -1) // Level
																							// locked
			{
				plaque.setState((byte) 0); // Lock the plaque
				plaque.defaultState = 0;
			}
			else
			{
				plaque.setTitleImage(habitatPlaqueText[i - 1]);
				plaque.setLeftImage(habitatPlaque[i - 1]);
			}

			// Plaques 3 to 7 are the values onAction sends to the store instead of the game.
			if (i >= 3)
			{
				plaque.markUpgraded();
			}

		}
		this.sprites.handleEvent(plaqueList);
		// Runs after the scroller is filled, restoring the index saved by unload or onAction.
		this.plaqueList.selectIndex(LevelSelectScreen2.selectedLevel);

		SimpleEntity adventureButton = new SimpleEntity();
		adventureButton.setDrawable(TextureLoader.load(R.drawable.ui_button_text_adventure));
		adventureButton.clock.setBase(0.667F * TextureCache.cacheSize);
		adventureButton.scale = 1.0F;
		adventureButton.scale = 1.0F;
		adventureButton.position.x = viewport.x - Globals.screen.virtualWidth/2 + adventureButton.getWidth();
		adventureButton.position.y = Globals.screen.virtualHeight / 2.0F - adventureButton.getHeight();
		this.sprites.handleEvent(adventureButton);

		SimpleEntity difficultyButton = new SimpleEntity();
		if (GameConfig.difficulty == 0)
		{
			difficultyButton.setDrawable(TextureLoader.load(R.drawable.ui_button_text_normal));
		}
		else
		{
			difficultyButton.setDrawable(TextureLoader.load(R.drawable.ui_button_text_advanced));
		}

		difficultyButton.clock.setBase(0.667F * TextureCache.cacheSize);
		difficultyButton.scale = 1.0F;
		difficultyButton.scale = 1.0F;
		// Three widths in from the left edge, shifted 15 further left for difficulty 0. A width of
		// 80 gives an offset of 225, or 240 for other difficulties.
		difficultyButton.position.x = viewport.x - Globals.screen.virtualWidth/2 + difficultyButton.getWidth() * 3 + (GameConfig.difficulty == 0 ? -15 : 0);
		difficultyButton.position.y = Globals.screen.virtualHeight / 2.0F - difficultyButton.getHeight();
		this.sprites.handleEvent(difficultyButton);
	}

	/**
	 * Releases the allocated textures from the texture cache.
	 */
	public final void releaseTextures()
	{
		// Empties the sprite list, then releases the plaque, plaque text, back button and plaque
		// frame textures.
		this.sprites.items.clear();
		Globals.textureCache.release(R.drawable.ui_habitatplaque_1);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_2);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_3);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_4);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_5);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_6);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_7);

		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_1);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_2);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_3);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_4);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_5);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_6);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_7);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_7);

		Globals.textureCache.release(R.drawable.ui_button_menu_back_up);
		Globals.textureCache.release(R.drawable.ui_button_menu_back_down);

		Globals.textureCache.release(R.drawable.ui_habitatplaque_locked);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_selected);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_ready);

		// After this, load must rebuild the layout before unload or onAction read the scroller
		// again.
		plaqueList = null;
	}

	public final void onRecycle()
	{

	}

	/**
	 * Handles a button press.
	 * 
	 * @param action
	 *            -1 closes the screen, any other value is the chosen habitat.
	 */
	public final void onAction(int action)
	{
		switch (action)
		{
			case -1:
			{
				Globals.menuController.advanceQueue();
				break;
			}
			default:
				// Saved for the next build even when the store opens instead of a habitat.
				selectedLevel = this.plaqueList.getSelectedIndex();
				// Action 2, for example, sets worldIndex 2 and shows screen 2.
				if (action <= 2)
				{
					GrowMenuActivity.worldIndex = action;
					Globals.menuController.showScreen(2);
				}
				else
				{
					Globals.menuActivity.openFullVersionStore();
				}
		}
	}

}
