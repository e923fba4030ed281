/*
 * Builds and runs the level-select page for the world and mode chosen in GrowMenuActivity. On load
 * it lays out a lower bar, a world title plaque, a back button and a grid of up to four level
 * buttons per row. Each button is either locked or shows its number and earned stars from the
 * saved scores. Tapping a level stores its number in GrowMenuActivity.levelIndex and grows a black
 * panel through a 200 ms move whose listener sends action 0, which starts the game; the back
 * button sends -1. load and update touch the sprite group only under lock, and releaseTextures
 * frees the menu's textures and empties the group.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.GrowMenuActivity;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.SpriteGroup;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class LevelMenuScreen extends MenuScreen
{
    private Sprite panel;
    /**
     * Guards the sprite group between load, which clears and refills it, and update, which pauses
     * it each frame.
     */
    private Object lock = new Object();

    public LevelMenuScreen()
    {
        // Content is placed two screen widths in and one view height (in design units) up.
        viewport.x = Globals.screen.virtualWidth * 2;
        viewport.y = Globals.screen.virtualHeight;
        setPersistent(true);
        // The group is created with 0x64, that is 100, as its constructor argument.
        sprites = new SpriteGroup(0x64);
    }

    @Override
    public final void buildLayout()
    {
    }

    @Override
    public final void draw()
    {
        sprites.clear();
    }

    @Override
    public final void load()
    {
        FrameSprite[] numbers;
        int _levels[];

        // Registers with the actor manager only when not already active, so a second load does not
        // add the screen twice; unload reverses this.
        if (!active)
        {
            active = true;
            Globals.actorManager.addActor(this);
        }
        synchronized (lock)
        {
	        sprites.items.clear();
	        // Holds one title plaque per world, indexed by worldIndex - 1, so world numbers 1 to 7
	        // map to slots 0 to 6.
	        numbers = new FrameSprite[7];
	        numbers[0] = TextureLoader.load(R.drawable.ui_habitatplaque_txt_1);
	        numbers[1] = TextureLoader.load(R.drawable.ui_habitatplaque_txt_2);
	        numbers[2] = TextureLoader.load(R.drawable.ui_habitatplaque_txt_3);
	        numbers[3] = TextureLoader.load(R.drawable.ui_habitatplaque_txt_4);
	        numbers[4] = TextureLoader.load(R.drawable.ui_habitatplaque_txt_5);
	        numbers[5] = TextureLoader.load(R.drawable.ui_habitatplaque_txt_6);
	        numbers[6] = TextureLoader.load(R.drawable.ui_habitatplaque_txt_7);
	
	        int title_index = GrowMenuActivity.worldIndex;
	        float button_radius = Globals.screen.virtualWidth;
	        // title_x lies half a virtual width left of viewport.x; with a virtualWidth of 480,
	        // viewport.x is 960 and title_x is 720.
	        float title_x = viewport.x - Globals.screen.virtualWidth / 2;
	        // Holds one score per level; a negative entry locks that level's button below.
	        _levels = GameConfig.settings.getLevelScores(GrowMenuActivity.modeIndex, GrowMenuActivity.worldIndex);
	        // _max caps how many level buttons the grid creates.
	        int _max = GameConfig.settings.getLevelCount(GrowMenuActivity.modeIndex, GrowMenuActivity.worldIndex);
	        int _count = 0;
	
	        Sprite bar = new Sprite();
	        FrameSprite frames = TextureLoader.load(R.drawable.ui_menu_lowerbar);
	        bar.setDrawable(frames);
	        bar.clock.setBase(1.112f * TextureCache.cacheSize);
	        // Sets the bar's y to its height minus 15, measured up from viewport.y minus half the
	        // virtual height.
	        bar.setPosition(viewport.x, 
	        		((bar.getHeight() - 15.0f)) + viewport.y - Globals.screen.virtualHeight/2);
	        bar.visible = false;
	        bar.scale = 1.0f;
	        sprites.handleEvent(bar);
	
	        SimpleEntity title = new SimpleEntity();
	        title.setDrawable(numbers[title_index - 1]);
	        title.clock.setBase(0.435f * TextureCache.cacheSize);
	        title.scale = 1.0f;
	        title.scale = 1.0f;
	        // World 3's plaque sits 1.4 plaque widths right of title_x; every other world's plaque
	        // sits one width right.
	        if (title_index == 3)
	        {
	        	title.position.x = title_x + title.getWidth() * 1.4f;
	        }
	        else
	        {
	        	title.position.x = title_x + title.getWidth();	
	        }
	        title.position.y = (((Globals.screen.designHeight / 2.0f) - (title.getHeight()) - 5.0f))
	                + viewport.y;
	        sprites.handleEvent(title);
	
	        Label _label = new Label();
	        TiltKnob back_button = new TiltKnob((byte) 0);
	        FrameSprite[] btnframes = new FrameSprite[4];
	        btnframes[0] = TextureLoader.load(R.drawable.ui_button_menu_back_up);
	        btnframes[1] = TextureLoader.load(R.drawable.ui_button_menu_back_up);
	        btnframes[2] = TextureLoader.load(R.drawable.ui_button_menu_back_down);
	        btnframes[3] = TextureLoader.load(R.drawable.ui_button_menu_back_down);
	        back_button.clock.setBase(0.4f * TextureCache.cacheSize);
	        back_button.setFrames(btnframes);
	        // The back button's listener sends -1, which advances the menu queue in onAction.
	        back_button.setListener(new SelectCommand(this, -1));
	        back_button.visible = false;
	        back_button.scale = 1.0f;
	        back_button.enabled = true;
	        back_button.setState((byte) 1);
	        back_button.setPosition(back_button.getWidth() + title_x + 5.0f,
	                (-Globals.screen.virtualHeight /2) + back_button.getHeight() - 5.0f
	                + viewport.y);
	        sprites.handleEvent(back_button);
	
	        // The outer loop makes rows and the inner loop makes columns. The inner loop breaks at
	        // column 4 or once _count reaches _max, bumping row on the way out. With _max 10, rows
	        // 0 and 1 get four buttons each and row 2 gets two; the break then makes row 3, and
	        // since 3 < 10/4 = 2.5 is false, the loop ends. With _max 0, no buttons are made.
	        int row = 0;
	        do
	        {
	            int column = 0;
	            do
	            {
	                if (column < 4 && _count < _max)
	                {
	                    ++_count;
	                } else
	                {
	                    ++row;
	                    break;
	                }
	                // Level numbers are 1-based: row 1, column 2 gives 1*4 + 2 + 1 = 7.
	                int level = row * 4 + column + 1;
	                TiltKnob level_button = new TiltKnob((byte) 0);
	                FrameSprite[] buttonframes = new FrameSprite[4];
	                buttonframes[0] = TextureLoader.load(R.drawable.ui_button_levelselect_disable);
	                buttonframes[1] = TextureLoader.load(R.drawable.ui_button_levelselect_up);
	                buttonframes[2] = TextureLoader.load(R.drawable.ui_button_levelselect_down);
	                buttonframes[3] = TextureLoader.load(R.drawable.ui_button_levelselect_down);
	
	                level_button.clock.setBase(0.58f * TextureCache.cacheSize);
	                level_button.setFrames(buttonframes);
	                // Each level button sends its own level number, which onAction handles in its
	                // default branch.
	                level_button.setListener(new SelectCommand(this, level));
	                level_button.visible = false;
	                level_button.scale = 1.0f;
	                level_button.enabled = true;
	                level_button.setState((byte) 1);
	                // Columns are a quarter of the virtual width apart, starting an eighth in from
	                // title_x; with a width of 480, they sit at 780, 900, 1020 and 1140.
	                float bx = title_x + button_radius / 8.0f + (button_radius / 4.0f)
	                        * (float) column;
	                // Each later row sits lower by twice the button width; row 0 sits at button
	                // height + 50 above viewport.y.
	                float by = level_button.getHeight() - (float) row * level_button.getWidth() * 2.0f
	                        + 50.0f + viewport.y;
	                level_button.setPosition(bx, by);
	
	                sprites.handleEvent(level_button);
	
	                int index = row * 4 + column + 1;
	                
	                // Level n reads _levels[n]. A level number at or past the array length is
	                // never locked, and only a negative score disables the button.
	                if (index < _levels.length && _levels[index] < 0)
	                {
	                    level_button.enabled = false;
	                    level_button.setState((byte) 0);
	                } else
	                {
	                    SimpleEntity label = new SimpleEntity();
	                    Label number = new Label();
	                    number.setStyle(Label.STYLE_DEFAULT);
	                    number.setColor(Label.COLOR_DEFAULT);
	                    number.setValue(row * 4 + column + 1);
	                    label.setDrawable(number);
	                    label.clock.setBase(0.7f * TextureCache.cacheSize);
	                    label.scale = 1.0f;
	                    label.scale = 1.0f;
	                    // The number label is nudged 4 units left of the button centre.
	                    label.setPosition(bx - 4.0f, by);
	                    sprites.handleEvent(label);

	                    // Stars are looked up by mode, world (title_index) and level number, and
	                    // one sprite is drawn per star.
	                    int stars = GameConfig.settings.getLevelStars(GrowMenuActivity.modeIndex, title_index, level);
						
	                    for (int k = 0; k < stars; ++k)
	                    {
	                        SimpleEntity star = new SimpleEntity();
	                        star.setDrawable(TextureLoader.load(R.drawable.ui_star_on));
	                        star.clock.setBase(0.7f * TextureCache.cacheSize);
	                        star.scale = 1.0f;
	                        star.scale = 1.0f;
	                        // Star k sits at bx - 2w + 2w·k, so three stars land at bx-2w, bx and
	                        // bx+2w, below the button by its height minus a star's height.
	                        star.setPosition(bx - star.getWidth() * 2.0f + star.getWidth() * 2.0f
	                                * (float) k, by - level_button.getHeight() + star.getHeight());
	
	                        sprites.handleEvent(star);
	                    }
	                }
	                ++column;
	            } while (true);
	        } while ((float) row < (float) _max / 4.0f);
	
	        // The panel is added last, so it follows every other sprite in the group. It is
	        // centred on screen with a base of twice the screen width over the texture width, and
	        // stays at scale zero until a level is picked.
	        panel = new Sprite();
	        FrameSprite panel_frames = TextureLoader.load(R.drawable.panel_black);
	        panel.setDrawable(panel_frames);
	        panel.position.x = Globals.screen.centerX;
	        panel.position.y = Globals.screen.centerY;
	        panel.clock.setBase((float) Globals.screen.width * 2 / panel_frames.getWidth());
	        panel.visible = true;
	        panel.scale = 0.0f;
	        sprites.handleEvent(this.panel);
        }
    }

    @Override
    public final void onAction(int action)
    {
        MoveYAction action2;
        switch (action)
        {
            case -1:
                Globals.menuController.advanceQueue();
                return;
            // Sent by the panel move's listener after a level button was tapped.
            case 0:
                Globals.menuActivity.startGame();
                return;
            default:
                // Any other id is a level number. The panel is reset to scale 0 and then moved
                // toward 1.0 over 200 ms, and levelIndex is stored now so that it is already set
                // when action 0 starts the game.
                action2 = (MoveYAction) Globals.gameState.moveYPool.obtain();
                action2.setTargetValue(1.0f);
                action2.setDuration( 200);
                action2.setListener(new SelectCommand(this, 0));
                panel.scale = 0.0f;
                panel.addAction(action2);
                GrowMenuActivity.levelIndex = action;
                return;
        }
    }

    @Override
    public final void onRecycle()
    {
    }
    @Override
    public final void unload()
    {
        // Mirrors load: the actor is removed only if it was registered.
        if (active)
        {
            active = false;
            Globals.actorManager.removeActor(this);
        }
    }

    @Override
    public final void update()
    {
        synchronized (lock)
        {
        	
	        // Pauses the group inside the lock, so it cannot overlap load while load is rebuilding
	        // the sprites.
	        sprites.pause();
        }
    }

	@Override
	public final void releaseTextures() 
	{
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_1);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_2);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_3);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_4);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_5);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_6);
		Globals.textureCache.release(R.drawable.ui_habitatplaque_txt_7);
		Globals.textureCache.release(R.drawable.ui_button_menu_back_up);
		Globals.textureCache.release(R.drawable.ui_button_menu_back_down);
		Globals.textureCache.release(R.drawable.ui_star_on);
		Globals.textureCache.release(R.drawable.ui_star_off);
		Globals.textureCache.release(R.drawable.ui_button_levelselect_disable);
		Globals.textureCache.release(R.drawable.ui_button_levelselect_up);
		Globals.textureCache.release(R.drawable.ui_button_levelselect_down);
		// Drops the panel and all sprites, so the next load rebuilds them from scratch.
		panel = null;
		this.sprites.items.clear();
		
	}
}
