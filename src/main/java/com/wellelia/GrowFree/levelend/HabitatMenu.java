/*
 * Builds the habitat picker: seven plaques in a snapping scroller, back and stats buttons, a
 * title, a label with the selected habitat's level score, and a black panel for a transition. load
 * registers the screen once, calls onRecycle, rebuilds the layout and then refreshes the label.
 * Every button, the scroller and the panel's finishing action report back through onAction with an
 * integer code: -1 back, -2 label refresh, -3 stats, 1–7 a plaque tap, and 0 when the transition
 * ends. The static lastHabitatIndex carries the scroller selection across unloads and rebuilds.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.GrowMenuActivity;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.hud.HabitatPlaque;
import com.wellelia.GrowFree.hud.ItemScroller;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class HabitatMenu extends MenuScreen {
	/**
	 * Zero-based scroller index. It is saved in unload and in every onAction call, and restored by
	 * selectIndex in buildLayout.
	 */
	private static int lastHabitatIndex = 0;
	private ItemScroller habitatPlaques;
	private Sprite levelLabel;
	private Sprite fadePanel;

	public HabitatMenu() {
		// The screen's centre sits one virtual width to the right, and all edges are derived from
		// it. For example, with virtualWidth 800, viewport.x is 800, left is 400 and right is
		// 1200.
		this.viewport.x = Globals.screen.virtualWidth;
		this.viewport.y = 0;
		setPersistent(true);
	}

	@Override
	public final void load() {
		// The guard keeps repeated loads from registering this actor twice.
		if (!this.active) {
			active = true;
			Globals.actorManager.addActor(this);
		}
		// On the first load habitatPlaques is still null, so the onAction(-2) inside onRecycle
		// uses world 0 and skips the absent label.
		onRecycle();
		this.buildLayout();
		// This refresh runs after the new label and scroller exist, so it is the one that actually
		// sets the label.
		this.onAction(-2);
		System.gc();
	}

	@Override
	public final void unload() {
		if (active) {
			// The scroller is read without a null check, so buildLayout must have run since the
			// last releaseTextures.
			lastHabitatIndex = this.habitatPlaques.getSelectedIndex();
			active = false;
			Globals.actorManager.removeActor(this);
		}
	}

	@Override
	public final void update() {
		sprites.pause();
	}

	@Override
	public final void draw() {
		sprites.clear();
	}

	@Override
	public final void buildLayout() {
		// Clearing first keeps a rebuild on each load from stacking a second copy of every sprite.
		this.sprites.items.clear();

		float left = this.viewport.x - Globals.screen.virtualWidth / 2;
		float right = this.viewport.x + Globals.screen.virtualWidth / 2;
		// back button
		TiltKnob backButton = new TiltKnob((byte) 0);
		// Frames are indexed by button state: slots 0 and 1 show the up image and slots 2 and 3
		// the down image.
		FrameSprite[] backFrames = { TextureLoader.load(R.drawable.ui_button_menu_back_up), TextureLoader.load(R.drawable.ui_button_menu_back_up), TextureLoader.load(R.drawable.ui_button_menu_back_down),
				TextureLoader.load(R.drawable.ui_button_menu_back_down) };
		backButton.clock.setBase(0.4f * TextureCache.cacheSize);
		backButton.setFrames(backFrames);
		backButton.setListener(new SelectCommand(this, -1));
		backButton.visible = false;
		backButton.scale = 1;
		backButton.enabled = true;
		backButton.setState((byte) 1);
		// This anchors the button bottom-left. With virtualHeight 480 and half height 40, y = -240
		// + 40 - 5 = -205.
		backButton.setPosition(left + backButton.getHalfWidth() + 5, -Globals.screen.virtualHeight / 2 + backButton.getHalfHeight() - 5 + this.viewport.y);
		sprites.handleEvent(backButton);

		TiltKnob statsButton = new TiltKnob((byte) 0);
		// Slots 1 and 3 are filled just below with the same objects as slots 0 and 2 rather than
		// loaded again.
		FrameSprite[] sf2 = { TextureLoader.load(Globals.textureCache.getOrCreate(R.drawable.ui_button_highscore_up)), null, TextureLoader.load(Globals.textureCache.getOrCreate(R.drawable.ui_button_highscore_down)), null };
		sf2[1] = sf2[0];
		sf2[3] = sf2[2];
		statsButton.clock.setBase(0.8f);
		statsButton.setFrames(sf2);
		statsButton.setListener(new SelectCommand(this, -3));
		statsButton.visible = false;
		statsButton.scale = 1;
		statsButton.enabled = true;
		statsButton.setState((byte) 1);
		// This mirrors the back button into the bottom-right corner, using the right edge.
		statsButton.setPosition(right - statsButton.getHalfWidth() - 5, -Globals.screen.virtualHeight / 2 + statsButton.getHalfHeight() - 5 + this.viewport.y);
		sprites.handleEvent(statsButton);

		this.habitatPlaques = new ItemScroller();
		this.habitatPlaques.setPosition(this.viewport.x, 0);
		this.habitatPlaques.dragFactor = 1;
		// The touch band height scales with the screen, for example 135 × 1.5 = 202 px.
		this.habitatPlaques.setHeight((int) (135 * Globals.screen.scale));
		this.habitatPlaques.suspended = true;
		this.habitatPlaques.snapToItem = true;
		this.habitatPlaques.dragging = true;
		// The scroller fires action -2, so the level label follows the selection as the plaques
		// are dragged.
		this.habitatPlaques.callback = new SelectCommand(this, -2);
		this.habitatPlaques.scaleEffect = true;
		this.habitatPlaques.spacing = 50;

		FrameSprite[] plaqueFrames = {
				TextureLoader.load(R.drawable.ui_habitatplaque_1),
				TextureLoader.load(R.drawable.ui_habitatplaque_2),
				TextureLoader.load(R.drawable.ui_habitatplaque_3),
				TextureLoader.load(R.drawable.ui_habitatplaque_4),
				TextureLoader.load(R.drawable.ui_habitatplaque_5),
				TextureLoader.load(R.drawable.ui_habitatplaque_6),
				TextureLoader.load(R.drawable.ui_habitatplaque_7)
		};
		FrameSprite[] plaqueTitleFrames = {
				TextureLoader.load(R.drawable.ui_habitatplaque_txt_1),
				TextureLoader.load(R.drawable.ui_habitatplaque_txt_2),
				TextureLoader.load(R.drawable.ui_habitatplaque_txt_3),
				TextureLoader.load(R.drawable.ui_habitatplaque_txt_4),
				TextureLoader.load(R.drawable.ui_habitatplaque_txt_5),
				TextureLoader.load(R.drawable.ui_habitatplaque_txt_6),
				TextureLoader.load(R.drawable.ui_habitatplaque_txt_7)
		};
		// i is the one-based habitat number. It serves as the plaque's action code and the score
		// lookup key, and i-1 indexes the image arrays.
		for (int i = 1; i <= 7; i++) {
			HabitatPlaque ss = new HabitatPlaque();
			// The frames are locked, ready and selected, and slot 3 reuses the ready frame.
			FrameSprite[] sf = { TextureLoader.load(R.drawable.ui_habitatplaque_locked), TextureLoader.load(R.drawable.ui_habitatplaque_ready), TextureLoader.load(R.drawable.ui_habitatplaque_selected), null };
			sf[3] = sf[1];
			ss.clock.setBase(0.6667f * TextureCache.cacheSize);
			ss.setFrames(sf);
			// The plaque's code 1–7 reaches the default branch of onAction, which starts the panel
			// action and records the habitat.
			ss.listener = new SelectCommand(this, i);
			ss.visible = false;
			ss.scale = 1;
			ss.enabled = true;
			// Plaques are added in order, so scroller index i-1 is habitat i, matching
			// getSelectedIndex() + 1 in onAction.
			this.habitatPlaques.draw(ss);

			boolean lockedNormal, lockedAdvanced;
            // getLevelScore returns -1 for a locked habitat. Both difficulties are checked by switching
            // GameConfig.difficulty, which leaves it at 1 after the loop.
            GameConfig.difficulty = 0;
			lockedNormal = GameConfig.settings.getLevelScore(1, i, 1, GameConfig.difficulty) == -1;
            GameConfig.difficulty = 1;
			lockedAdvanced = GameConfig.settings.getLevelScore(1, i, 1, GameConfig.difficulty) == -1;

            // locked in both difficulties: show the plain locked plaque
			if(lockedNormal && lockedAdvanced){
				ss.setState((byte) 0);
				ss.defaultState = 0;
			}
			else{
				ss.setTitleImage(plaqueTitleFrames[i-1]);
				ss.setLeftImage(plaqueFrames[i-1]);
			}

			// Every plaque except the first is marked.
			if (i >= 2) {
				ss.markUpgraded();
			}
		}
		sprites.handleEvent(this.habitatPlaques);
		// The previous index is restored only after all seven plaques exist, so it can select any
		// of them.
		this.habitatPlaques.selectIndex(lastHabitatIndex);

		SimpleEntity prompt = new SimpleEntity();
		prompt.setDrawable(TextureLoader.load(R.drawable.ui_button_text_survival));
		prompt.clock.setBase(0.667f * TextureCache.cacheSize);
		prompt.scale = 1;
		prompt.scale = 1;
		// The title is anchored top-left: x = left edge + half width - 20, and y = top edge - half
		// height.
		prompt.position.x = this.viewport.x - Globals.screen.virtualWidth / 2 + prompt.getHalfWidth() - 20;
		prompt.position.y = Globals.screen.virtualHeight / 2.0f - prompt.getHalfHeight();
		sprites.handleEvent(prompt);

		// this is updated with onAction()
		int lvl = GameConfig.settings.getLevelScore(1, this.habitatPlaques.getSelectedIndex() + 1, 1, GameConfig.difficulty);
		this.levelLabel = new Sprite();
		Label label = new Label();
		label.setStyle(Label.DEFAULT_STYLE);
		label.setValue(lvl);
		label.setAlign(Label.ALIGN_CENTER);
		this.levelLabel.setDrawable(label);
		this.levelLabel.clock.setBase(0.6671f * TextureCache.cacheSize);
		// The label is centred horizontally and sits 12 units above the bottom edge.
		this.levelLabel.setPosition(this.viewport.x, -Globals.screen.virtualHeight / 2 + this.levelLabel.getHalfHeight() + 12 + this.viewport.y);
		this.levelLabel.visible = false;
		this.levelLabel.scale = 1;

		sprites.handleEvent(this.levelLabel);
		
		// The panel starts at scale 0. A plaque tap resets it and attaches the timed action whose
		// end triggers action 0.
		this.fadePanel = new Sprite();
		FrameSprite sf = TextureLoader.load(R.drawable.panel_black);
		this.fadePanel.setDrawable(sf);
		// Only x is set; y keeps the sprite's initial value.
		this.fadePanel.position.x = Globals.screen.centerX;
		this.fadePanel.clock.setBase(3.0f * TextureCache.cacheSize);
		this.fadePanel.visible = true;
		this.fadePanel.scale = 0;
		sprites.handleEvent(this.fadePanel);
		
	}

	@Override
	public final void releaseTextures() {
		// This releases the plaque, title, back-button and plaque-state textures loaded in
		// buildLayout.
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
		// With the scroller reference cleared, a later onAction falls back to world 0 instead of
		// reading a dropped scroller.
		this.fadePanel = null;
		this.habitatPlaques = null;
		this.levelLabel = null;
		this.fadePanel = null;
	}

	@Override
	public final void onRecycle() {
		// The panel is null before the first buildLayout and after releaseTextures.
		if (this.fadePanel != null)
			this.fadePanel.scale = 0;
		onAction(-2);
	}

	@Override
	public final void onAction(int action) {
		// world is one-based, so a selected index of 2 gives world 3. It is 0 when no scroller
		// exists.
		int world = this.habitatPlaques != null ? this.habitatPlaques.getSelectedIndex() + 1 : 0;
		GrowMenuActivity.modeIndex = 1;
		if (this.habitatPlaques != null) {
			// The selection is recorded on every action, so it survives even when unload is never
			// reached.
			lastHabitatIndex = this.habitatPlaques.getSelectedIndex();
		}

		switch (action) {
		case -1:
			Globals.menuController.advanceQueue();
			break;
		case 0:
			// Case 0 comes from the panel action's listener after a plaque tap set worldIndex.
			// Tapping plaque 1 starts the game, while plaque 3 gives worldIndex 3 and opens the
			// store.
			if (GrowMenuActivity.worldIndex <= 1) {
				lastHabitatIndex = this.habitatPlaques.getSelectedIndex();
				Globals.menuActivity.startGame();
			} else {
				Globals.menuActivity.openFullVersionStore();
			}
			break;
		case -2:
			// A score of -1 marks a locked habitat. Any value of 0 or more is shown, and otherwise
			// the label is hidden with scale 0.
			int level = GameConfig.settings.getLevelScore(1, world, 1, GameConfig.difficulty);
			if (level >= 0 && levelLabel != null) {
				((Label) this.levelLabel.getDrawable()).setValue(level);
				this.levelLabel.scale = 1;
			} else if (levelLabel != null)
				this.levelLabel.scale = 0;
			break;
		case -3:
			// The stats screen reads the chosen world and level 1 from these static fields, so
			// they are set before showScreen(4).
			GrowMenuActivity.worldIndex = world;
			GrowMenuActivity.levelIndex = 1;
			Globals.menuController.showScreen(4);
			break;
		default:
			// The action is taken from a pool and given target 1 and duration 200. Its listener
			// sends action 0 when it completes. The panel must exist here because this branch
			// dereferences it.
			MoveYAction mop = (MoveYAction) Globals.gameState.moveYPool.obtain();
			mop.setTargetValue(1);
			mop.setDuration(200L);
			mop.setListener(new SelectCommand(this, 0));
			this.fadePanel.scale = 0;
			
			this.fadePanel.addAction(mop);
			// worldIndex is stored now and read by case 0 when the action finishes.
			GrowMenuActivity.worldIndex = action;
		}
	}
}
