/*
 * Shows the difficulty chooser: two large buttons with text overlays for the two modes, a back
 * button in the bottom-left, and two title texts along the top. load forces GameConfig.difficulty
 * to 1 and rebuilds the layout on every call. The mode buttons send codes 0 and 1 to onAction,
 * which sets the difficulty to 0 or 1 and opens screen 0. The back button's code -1 advances the
 * menu controller's queue.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.game.SpriteGroup;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class MainMenu extends MenuScreen {
	private TiltKnob mainButton;
    private TiltKnob advancedButton;

	public MainMenu() {
		// This replaces the sprite group made by the MenuScreen constructor.
		this.sprites = new SpriteGroup(10);
		setPersistent(true);
		this.viewport.x = Globals.screen.virtualWidth;
		this.viewport.y = 0;
	}

	@Override
	public final void load() {
		// Registration and the collection hint happen only on the transition to active, so
		// repeated loads do neither again.
		if (!this.active) {
			active = true;
			Globals.actorManager.addActor(this);
			System.gc();
		}
        // Difficulty is reset to 1 on every load and stays there until one of the mode buttons
        // changes it.
        GameConfig.difficulty = 1;
		this.buildLayout();
	}

	@Override
	public final void unload() {
		if (active) {
			active = false;
			// If this screen is at the head of the pending list, the queue is advanced so it does
			// not stay parked on a screen that is being removed.
			if (Globals.menuController.pendingList.peek() == this) {
				Globals.menuController.advanceQueue();
			}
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
	public final boolean onBack() {
		return true;
	}

	@Override
	public final void buildLayout() {
		// The list is cleared so that each load rebuilds the layout from scratch.
		this.sprites.items.clear();

		// NORMAL MODE
		this.mainButton  = new TiltKnob((byte) 0);
		FrameSprite[] sf1 = { TextureLoader.load(R.drawable.ui_button_main_up), TextureLoader.load(R.drawable.ui_button_main_up),
				TextureLoader.load(R.drawable.ui_button_main_down), TextureLoader.load(R.drawable.ui_button_main_down) };
		this.mainButton.setFrames(sf1);
		this.mainButton.clock.setBase(.7f * TextureCache.cacheSize);
		// The normal button sits just above centre and the advanced one below it. With half height
		// 50, the y values are 40 and -70.
		this.mainButton.setPosition(this.viewport.x, this.mainButton.getHalfHeight() - 10);
		this.mainButton.setListener(new SelectCommand(this, 0));
		this.mainButton.visible = false;
		this.mainButton.scale = 1;
		this.mainButton.enabled = true;
		sprites.handleEvent(this.mainButton);
		SimpleEntity prompt = new SimpleEntity();
		prompt.setDrawable(TextureLoader.load(R.drawable.ui_button_text_normal));
		prompt.clock.setBase(TextureCache.cacheSize * 0.667f);
		prompt.scale = 1;
		prompt.scale = 1;
		// The text overlay takes the button's position, so it stays centred on the button if the
		// button moves.
		prompt.setPosition(this.mainButton.position.x, this.mainButton.position.y);
		sprites.handleEvent(prompt);

        // ADVANCED MODE
        this.advancedButton  = new TiltKnob((byte) 0);
        // The advanced button uses the same textures as the normal one, with slots 1 and 3
        // pointing at the same frame objects.
        FrameSprite[] af1 = { TextureLoader.load(R.drawable.ui_button_main_up), null, TextureLoader.load(R.drawable.ui_button_main_down), null };
        af1[1] = af1[0];
        af1[3] = af1[2];
        this.advancedButton.setFrames(af1);
        this.advancedButton.clock.setBase(.7f * TextureCache.cacheSize);
        this.advancedButton.setPosition(this.viewport.x, -(this.advancedButton.getHalfHeight() + 20));
        this.advancedButton.setListener(new SelectCommand(this, 1));
        this.advancedButton.visible = false;
        this.advancedButton.scale = 1;
        this.advancedButton.enabled = true;
        sprites.handleEvent(this.advancedButton);
        SimpleEntity advancedPrompt = new SimpleEntity();
        advancedPrompt.setDrawable(TextureLoader.load(R.drawable.ui_button_text_advanced));
        advancedPrompt.clock.setBase(TextureCache.cacheSize * 0.667f);
        advancedPrompt.scale = 1;
        advancedPrompt.scale = 1;
        advancedPrompt.setPosition(this.advancedButton.position.x, this.advancedButton.position.y);
        sprites.handleEvent(advancedPrompt);

		float left = this.viewport.x - Globals.screen.virtualWidth / 2;

        // back button
        TiltKnob backButton = new TiltKnob((byte) 0);
		FrameSprite[] sf2 = { TextureLoader.load(R.drawable.ui_button_menu_back_up), TextureLoader.load(R.drawable.ui_button_menu_back_up),
				TextureLoader.load(R.drawable.ui_button_menu_back_down), TextureLoader.load(R.drawable.ui_button_menu_back_down) };
		backButton.clock.setBase(0.4f * TextureCache.cacheSize);
		backButton.setFrames(sf2);
		backButton.setListener(new SelectCommand(this, -1));
		backButton.visible = false;
		backButton.scale = 1;
		backButton.enabled = true;
        backButton.setState((byte) 1);
		backButton.setPosition(left + backButton.getHalfWidth() + 5, -Globals.screen.virtualHeight / 2 + backButton.getHalfHeight() - 5 + this.viewport.y);
		sprites.handleEvent(backButton);

        // Adventure text
        final SimpleEntity advPrompt = new SimpleEntity();
        advPrompt.setDrawable(TextureLoader.load(R.drawable.ui_button_text_adventure));
        advPrompt.clock.setBase(TextureCache.cacheSize * 0.667f);
        advPrompt.scale = 1;
        advPrompt.scale = 1;
        advPrompt.position.x = this.viewport.x - Globals.screen.virtualWidth / 2 + advPrompt.getHalfWidth();
        advPrompt.position.y = Globals.screen.virtualHeight / 2.0f - advPrompt.getHalfHeight();
        sprites.handleEvent(advPrompt);


        // Difficulty text
        final SimpleEntity difPrompt = new SimpleEntity();
        difPrompt.setDrawable(TextureLoader.load(R.drawable.ui_button_text_difficulty));
        difPrompt.clock.setBase(TextureCache.cacheSize * 0.667f);
        difPrompt.scale = 1;
        difPrompt.scale = 1;
        // 3 × half width - 5 puts this text one of its own widths right of the left-aligned
        // position. With half width 60, it lands at the left edge + 175.
        difPrompt.position.x = this.viewport.x - Globals.screen.virtualWidth / 2 + difPrompt.getHalfWidth() * 3 - 5;
        difPrompt.position.y = Globals.screen.virtualHeight / 2.0f - difPrompt.getHalfHeight();
        sprites.handleEvent(difPrompt);

	}

	@Override
	public final void releaseTextures() {
		// The four button textures are released, the sprite list is emptied and both button
		// references are dropped, so load must rebuild before drawing again.
		Globals.textureCache.release(R.drawable.ui_button_menu_back_up);
		Globals.textureCache.release(R.drawable.ui_button_menu_back_down);
		Globals.textureCache.release(R.drawable.ui_button_main_up);
		Globals.textureCache.release(R.drawable.ui_button_main_down);
		this.sprites.items.clear();
		this.mainButton = null;
        this.advancedButton = null;
	}

	@Override
	public final void onRecycle() {
	}

	@Override
	public final void onAction(int action) {
		switch (action) {
		case -1:
			Globals.menuController.advanceQueue();
			break;
        default:
            // Java matches case 1 wherever it appears, so this branch covers code 0 from the
            // normal button and any code other than -1 and 1.
            GameConfig.difficulty = 0;
            Globals.menuController.showScreen(0);
            break;
        case 1:
			GameConfig.difficulty = 1;
			Globals.menuController.showScreen(0);
            break;
		}
	}
}
