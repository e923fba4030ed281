/*
 * Builds and runs a persistent leaderboard overlay for the current habitat, with state shared
 * across load(), update(), onAction() and onBack(). load() creates each sprite and registers it in
 * the sprite group, with dialog parts hidden at scale 0 and disabled. update() either opens the
 * username dialog or, while populated is set, shows a loading dialog until refreshTimer finishes,
 * then calls syncScores and rebuilds a scrolling list of score panels. onAction() switches dialogs
 * and button enablement by integer code, and onBack() routes the back key to whichever dialog is
 * open. releaseTextures() drops every sprite, so load() must run again before further use.
 */
package com.wellelia.GrowFree.levelend;

import android.graphics.Color;
import android.graphics.Paint;

import com.wellelia.GrowFree.GrowMainMenu.GrowCanvasView;
import com.wellelia.GrowFree.GrowMenuActivity;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextRenderable;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.data.ServerResponse;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.SpriteGroup;
import com.wellelia.GrowFree.hud.CounterPanel;
import com.wellelia.GrowFree.hud.ItemScroller2;
import com.wellelia.GrowFree.hud.TiltKnob;
import com.wellelia.GrowFree.util.Timer;

import java.util.ArrayList;

public final class LeaderboardScreen extends MenuScreen {
    /**
     * Created only in update() once a score response arrives; it is null before that and after
     * releaseTextures().
     */
    private ItemScroller2 scroller;
    private Sprite dimPanel;
    private Sprite diagPanel;
    private Sprite usernamePrompt;
    private Sprite loadingLabel;
    private Sprite lowerBar;
    private TiltKnob errorOkButton;
    private TiltKnob nameSubmitButton;
    private TiltKnob nameCancelButton;
    private TiltKnob backButton;
    private TiltKnob editNameButton;
    private TiltKnob shareButton;
    /**
     * Delays the score request: it is reset in load() and when the name dialog opens, ticked each
     * update() while a fetch is pending, and checked with isDone() before syncScores runs.
     */
    private Timer refreshTimer = new Timer(500l);
    /**
     * Gate for the loading branch of update(): true means a score fetch is still pending. It is
     * cleared just before the fetch so the request runs once per pass, and set again by name
     * submission (case 0) or by case -3 when no name is stored.
     */
    private boolean populated;
    /**
     * When true, update() opens the username dialog instead of loading, but only once the camera y
     * reaches viewport.y. load() sets it from whether a player name is stored.
     */
    private boolean nameMissing;
    /**
     * Set by share and consumed by onBack().
     */
    private boolean pendingBack;

    /**
     * Sizes the viewport to the virtual screen and gives the group room for 64 sprites; the flags
     * start with no name dialog and no pending share.
     */
    public LeaderboardScreen() {
        viewport.x = Globals.screen.virtualWidth;
        viewport.y = Globals.screen.virtualHeight;
        setPersistent(true);
        sprites = new SpriteGroup(64);

        populated = true;
        nameMissing = false;
        pendingBack = false;
    }

    @Override
    public final synchronized void load() {
        // Registers the overlay only while inactive, so repeated load() calls add it once.
        if (!active) {
            active = true;
            Globals.actorManager.addOverlay(this);
        }
        refreshTimer.reset();
        populated = false;
        nameMissing = false;
        populated = true;

        // worldIndex is used 1-based: plaque index activeHabitat - 1 is chosen, so a value outside
        // 1 to 7 throws ArrayIndexOutOfBoundsException at the array lookup below.
        final int activeHabitat = GrowMenuActivity.worldIndex;
        // SET UP HABITAT PLAQUE
        final float cornerX = viewport.x - Globals.screen.virtualWidth / 2;
        final float cornerY = viewport.x + Globals.screen.virtualWidth / 2;
        // Clears earlier sprites so a second load() rebuilds the group rather than adding to it.
        sprites.items.clear();
        FrameSprite[] habitatPlaqueText = {
                TextureLoader.load(R.drawable.ui_habitatplaque_txt_1),
                TextureLoader.load(R.drawable.ui_habitatplaque_txt_2),
                TextureLoader.load(R.drawable.ui_habitatplaque_txt_3),
                TextureLoader.load(R.drawable.ui_habitatplaque_txt_4),
                TextureLoader.load(R.drawable.ui_habitatplaque_txt_5),
                TextureLoader.load(R.drawable.ui_habitatplaque_txt_6),
                TextureLoader.load(R.drawable.ui_habitatplaque_txt_7)
        };
        SimpleEntity habitatTxt = new SimpleEntity();
        habitatTxt.setDrawable(habitatPlaqueText[activeHabitat - 1]);
        habitatTxt.clock.setBase(0.435f * TextureCache.cacheSize);
        habitatTxt.angle = 1;
        habitatTxt.scale = 1;
        // Habitat 3's plaque sits further right: with half width 100 and cornerX 0, x is 140
        // instead of 100.
        habitatTxt.position.x = (activeHabitat == 3) ? 1.4f * habitatTxt.getHalfWidth() + cornerX : habitatTxt.getHalfWidth() + cornerX;
        // Aligns the plaque's top 5 units below the top edge of the virtual screen.
        habitatTxt.position.y = Globals.screen.virtualHeight / 2.0f - habitatTxt.getHalfHeight() - 5 + viewport.y;
        sprites.handleEvent(habitatTxt);


        // SET UP BUTTONS
        backButton = new TiltKnob((byte) 0);
        // Four frames per button: the first two use the released skin and the last two the pressed
        // skin.
        FrameSprite backSkin[] =
                {
                        TextureLoader.load(R.drawable.ui_button_menu_back_up),
                        TextureLoader.load(R.drawable.ui_button_menu_back_up),
                        TextureLoader.load(R.drawable.ui_button_menu_back_down),
                        TextureLoader.load(R.drawable.ui_button_menu_back_down)
                };
        backButton.clock.setBase(0.40f * TextureCache.cacheSize);
        backButton.setFrames(backSkin);
        // Code -1 is the onAction case that calls advanceQueue to leave the screen.
        backButton.setListener(new SelectCommand(this, -1));
        backButton.visible = false;
        backButton.scale = 1;
        backButton.enabled = true;
        backButton.setState((byte) 1);
        // Bottom-left corner: 5 units in from the left edge and 5 units past the bottom edge.
        backButton.setPosition(cornerX + backButton.getHalfWidth() + 5, -Globals.screen.virtualHeight / 2 + backButton.getHalfHeight() - 5 + viewport.y);

        editNameButton = new TiltKnob((byte) 0);
        FrameSprite nameButtonFrames[] = new FrameSprite[4];
        nameButtonFrames[0] = TextureLoader.load(Globals.textureCache.getOrCreate(R.drawable.ui_leaderboard_editname_up));
        nameButtonFrames[1] = nameButtonFrames[0];
        nameButtonFrames[2] = TextureLoader.load(Globals.textureCache.getOrCreate(R.drawable.ui_leaderboard_editname_down));
        nameButtonFrames[3] = nameButtonFrames[2];
        editNameButton.clock.setBase(0.8f);
        editNameButton.setFrames(nameButtonFrames);
        // Code 1 is the onAction case that opens the username dialog.
        editNameButton.setListener(new SelectCommand(this, 1));
        editNameButton.visible = false;
        editNameButton.scale = 1;
        editNameButton.enabled = true;
        editNameButton.setState((byte) 1);
        // Right end of the bottom bar, placed from cornerY as a mirror of the back button's left
        // offset.
        editNameButton.setPosition(cornerY - editNameButton.getHalfWidth() - 5, -Globals.screen.virtualHeight / 2 + editNameButton.getHalfHeight() - 5 + viewport.y);

        shareButton = new TiltKnob((byte) 0);
        FrameSprite shareButtonFrames[] = new FrameSprite[4];
        shareButtonFrames[0] = TextureLoader.load(R.drawable.ui_button_fshare_up);
        shareButtonFrames[1] = shareButtonFrames[0];
        shareButtonFrames[2] = TextureLoader.load(R.drawable.ui_button_fshare_down);
        shareButtonFrames[3] = shareButtonFrames[2];
        shareButton.clock.setBase(0.8f * TextureCache.cacheSize);
        shareButton.setFrames(shareButtonFrames);
        // Code 4 is the onAction case that starts sharing and sets pendingBack.
        shareButton.setListener(new SelectCommand(this, 4));
        shareButton.visible = false;
        // Hidden and disabled until update() gets a score; it is then shown only when the score is
        // not -1 and the screen is at least 480 pixels tall.
        shareButton.scale = 0;
        shareButton.enabled = false;
        shareButton.setState((byte) 1);
        shareButton.setPosition(viewport.x, -Globals.screen.virtualHeight / 2 + shareButton.getHalfHeight() - 5 + viewport.y);

        lowerBar = new Sprite();
        FrameSprite bottomBarSkin = TextureLoader.load(R.drawable.ui_menu_lowerbar);
        lowerBar.setDrawable(bottomBarSkin);
        lowerBar.clock.setBase(1.112f * TextureCache.cacheSize);
        lowerBar.setPosition(viewport.x, lowerBar.getHalfHeight() - 15 + viewport.y - Globals.screen.virtualHeight / 2);
        lowerBar.visible = false;
        lowerBar.scale = 1;


        dimPanel = new Sprite();
        FrameSprite dimPanelFrames = TextureLoader.load(R.drawable.panel_black);
        dimPanel.setDrawable(dimPanelFrames);
        dimPanel.position.x = Globals.screen.centerX;
        dimPanel.position.y = Globals.screen.centerY;
        // Base = cacheSize × screen width ÷ texture width, so the panel stretches to the physical
        // screen width; a 64-wide texture on a 1280-wide screen gives 20 × cacheSize.
        dimPanel.clock.setBase((float) (TextureCache.cacheSize * Globals.screen.width) / dimPanelFrames.getWidth());
        dimPanel.visible = true;
        // Scale 0 hides it; onAction raises it to 0.6 or 0.65 to dim the screen behind a dialog.
        dimPanel.scale = 0;

        diagPanel = new Sprite();
        FrameSprite diagPanelFrames = TextureLoader.load(R.drawable.ui_shop_diagpanel);
        diagPanel.setDrawable(diagPanelFrames);
        diagPanel.clock.setBase(1 * TextureCache.cacheSize);
        diagPanel.angle = 1;
        diagPanel.scale = 0;
        diagPanel.position.x = viewport.x;
        diagPanel.position.y = viewport.y;

        // Dismisses the connection error; its code -2 closes the dialogs and then also leaves the
        // screen.
        errorOkButton = new TiltKnob((byte) 0);
        FrameSprite okFrames[] =
                {
                        TextureLoader.load(R.drawable.ui_shop_confirmok_up),
                        TextureLoader.load(R.drawable.ui_shop_confirmok_up),
                        TextureLoader.load(R.drawable.ui_shop_confirmok_up),
                        TextureLoader.load(R.drawable.ui_shop_confirmok_up)
                };
        errorOkButton.clock.setBase(0.4f * TextureCache.cacheSize);
        errorOkButton.setFrames(okFrames);
        errorOkButton.setListener(new SelectCommand(this, -2));
        errorOkButton.visible = false;
        errorOkButton.scale = 0;
        // Placed from diagPanel's half sizes, so diagPanel must be built first; it lands near the
        // panel's lower-right corner, 30 units in from the right edge.
        errorOkButton.setPosition(viewport.x + diagPanel.getHalfWidth() - errorOkButton.getHalfWidth() * 2 - 30, viewport.y - diagPanel.getHalfHeight() + errorOkButton.getHalfHeight() * 2 + 5);
        errorOkButton.enabled = false;
        errorOkButton.setState((byte) 1);

        nameSubmitButton = new TiltKnob((byte) 0);
        FrameSprite submitNameFrames[] =
                {
                        TextureLoader.load(R.drawable.ui_shop_confirmok_up),
                        TextureLoader.load(R.drawable.ui_shop_confirmok_up),
                        TextureLoader.load(R.drawable.ui_shop_confirmok_up),
                        TextureLoader.load(R.drawable.ui_shop_confirmok_up)
                };
        nameSubmitButton.clock.setBase(0.4f * TextureCache.cacheSize);
        nameSubmitButton.setFrames(submitNameFrames);
        // Code 0 saves the typed name.
        nameSubmitButton.setListener(new SelectCommand(this, 0));
        nameSubmitButton.visible = false;
        nameSubmitButton.scale = 0;
        nameSubmitButton.setPosition(viewport.x + diagPanel.getHalfWidth() - nameSubmitButton.getHalfWidth() * 2 - 30, viewport.y - diagPanel.getHalfHeight() + nameSubmitButton.getHalfHeight() * 2 + 5);
        nameSubmitButton.enabled = false;
        nameSubmitButton.setState((byte) 1);

        nameCancelButton = new TiltKnob((byte) 0);
        FrameSprite cancelNameFrames[] =
                {
                        TextureLoader.load(R.drawable.ui_shop_confirmcancel_up),
                        TextureLoader.load(R.drawable.ui_shop_confirmcancel_up),
                        TextureLoader.load(R.drawable.ui_shop_confirmcancel_up),
                        TextureLoader.load(R.drawable.ui_shop_confirmcancel_up)
                };
        nameCancelButton.clock.setBase(0.4f * TextureCache.cacheSize);
        nameCancelButton.setFrames(cancelNameFrames);
        // Code -3 closes the dialogs without saving.
        nameCancelButton.setListener(new SelectCommand(this, -3));
        nameCancelButton.visible = false;
        nameCancelButton.scale = 0;
        // Mirrors the submit button into the panel's lower-left corner.
        nameCancelButton.setPosition(viewport.x - diagPanel.getHalfWidth() + nameCancelButton.getHalfWidth() * 2 + 30, viewport.y - diagPanel.getHalfHeight() + nameCancelButton.getHalfHeight() * 2 + 5);
        nameCancelButton.enabled = false;
        nameCancelButton.setState((byte) 1);

        //INSTRUCTION LABELS
        loadingLabel = new Sprite();
        TextRenderable loadingPlay = new TextRenderable();
        loadingPlay.setColor(Color.WHITE);
        loadingPlay.setPadding(5);
        loadingPlay.setTextSize(40.0f);
        loadingPlay.setAlignment(Paint.Align.CENTER);
        loadingPlay.setText("Loading...");
        loadingLabel.clock.setBase(25.0f);
        loadingLabel.setDrawable(loadingPlay);
        loadingLabel.visible = false;
        loadingLabel.scale = 0;
        // Sits 50 above the viewport centre, the same spot as usernamePrompt; the dialogs scale up
        // only one of them at a time.
        loadingLabel.setPosition(viewport.x, viewport.y + 50);
        sprites.handleEvent(loadingLabel);

        usernamePrompt = new Sprite();
        TextRenderable instructions = new TextRenderable();
        instructions.setColor(Color.WHITE);
        instructions.setPadding(5);
        instructions.setTextSize(40.0f);
        instructions.setAlignment(Paint.Align.CENTER);
        instructions.setText("Please enter a username.");
        usernamePrompt.clock.setBase(25.0f);
        usernamePrompt.setDrawable(instructions);
        usernamePrompt.visible = false;
        usernamePrompt.scale = 0;
        usernamePrompt.setPosition(viewport.x, viewport.y + 50);
        sprites.handleEvent(usernamePrompt);
        // A missing name makes update() open the name dialog instead of loading scores.
        nameMissing = !GameConfig.settings.isNameSet();
        populated = true;


        // This registration order is the order update() later removes and re-adds these sprites
        // in.
        sprites.handleEvent(lowerBar);
        sprites.handleEvent(backButton);
        sprites.handleEvent(editNameButton);
        sprites.handleEvent(shareButton);
        sprites.handleEvent(dimPanel);
        sprites.handleEvent(diagPanel);
        sprites.handleEvent(usernamePrompt);
        sprites.handleEvent(loadingLabel);
        sprites.handleEvent(nameSubmitButton);
        sprites.handleEvent(nameCancelButton);
        sprites.handleEvent(errorOkButton);
    }


    @Override
    public final void draw() {
        sprites.clear();
    }

    @Override
    public final void buildLayout() {
    }

    @Override
    public final void onRecycle() {
    }

    @Override
    public final void unload() {
        // Removes the overlay only if load() registered it, so repeated unload() calls remove it
        // once.
        if (active) {
            active = false;
            Globals.actorManager.removeOverlay(this);
        }
    }

    @Override
    public final void releaseTextures() {
        // After this, load() must run again before update(), onBack() or onAction(), which read
        // these fields without null checks.
        sprites.items.clear();
        scroller = null;
        dimPanel = null;
        diagPanel = null;
        usernamePrompt = null;
        loadingLabel = null;
        lowerBar = null;
        errorOkButton = null;
        nameSubmitButton = null;
        nameCancelButton = null;
        backButton = null;
        editNameButton = null;
        shareButton = null;
    }

    @Override
    public final boolean onBack() {
        // Returning true lets the caller leave; false keeps the screen because the key closed a
        // dialog instead.
        boolean leave = true;
        // After sharing (case 4), back first posts message 0 to optionsHandler and restores the
        // dim panel and controls instead of leaving.
        if (pendingBack) {
            pendingBack = false;
            GrowMenuActivity.optionsHandler.sendEmptyMessage(0);
            dimPanel.scale = 0;
            errorOkButton.enabled = false;
            backButton.enabled = true;
            editNameButton.enabled = true;
            shareButton.enabled = true;
            leave = false;
        } else if (errorOkButton.enabled) {
            onAction(-2);
            leave = false;
        } else if (nameSubmitButton.enabled) {
            onAction(-3);
            leave = false;
        }
        return leave;
    }

    @Override
    public final synchronized void update() {
        sprites.pause();
        // The name dialog opens only once the camera's y equals viewport.y; onAction(1) clears
        // nameMissing so it opens once.
        if (Globals.camera.position.y == viewport.y && nameMissing) {
            onAction(1);
        } else {
            if (populated && !nameMissing) {
                // Each frame while a fetch is pending, the timer advances and case 2 reapplies the
                // loading dialog.
                refreshTimer.tickFrame();

                onAction(2);

                if (populated && refreshTimer.isDone()) {
                    // Cleared before fetching so the request and rebuild happen once per pass.
                    populated = false;
                    // Panel scale relative to a 512-unit layout: a virtual width of 1024 gives 2.
                    float scale = Globals.screen.virtualWidth / 512.0f;

                    final int activeHabitat = GrowMenuActivity.worldIndex;

                    // Each fixed sprite is passed to handleMessage here and re-added with
                    // handleEvent after the new scroller, in load()'s order; scroller is null on
                    // the first pass.
                    sprites.handleMessage(scroller);
                    sprites.handleMessage(lowerBar);
                    sprites.handleMessage(backButton);
                    sprites.handleMessage(editNameButton);
                    sprites.handleMessage(shareButton);
                    sprites.handleMessage(dimPanel);
                    sprites.handleMessage(diagPanel);
                    sprites.handleMessage(usernamePrompt);
                    sprites.handleMessage(loadingLabel);
                    sprites.handleMessage(nameSubmitButton);
                    sprites.handleMessage(nameCancelButton);
                    sprites.handleMessage(errorOkButton);

                    // List is 500 high, scrolls with inertia (fling factor 40, capped at 50), has
                    // no snapping and no gap between rows.
                    scroller = new ItemScroller2();
                    scroller.setPosition(viewport.x, viewport.y);
                    scroller.setHeight(500);
                    scroller.flingFactor = 40.0f;
                    scroller.maxFling = 50.0f;
                    scroller.inertia = true;
                    scroller.snapEnabled = false;
                    scroller.autoSnap = false;
                    scroller.freeScroll = false;
                    scroller.spacing = 0.0f;
                    scroller.offsetY = 100;

                    // A non-null response closes the loading dialog through case -3 and keeps
                    // populated false before the list is built; null is handled as a connection
                    // failure.
                    ServerResponse res = GameConfig.settings.syncScores(activeHabitat);
                    if (res != null) {
                        onAction(-3);
                        populated = false;
                    } else {
                        // On a null response the sprites return without a scroller, case 3 shows
                        // the connection error, and populated stays false, so no new fetch runs
                        // until something sets it again.
                        sprites.handleEvent(lowerBar);
                        sprites.handleEvent(backButton);
                        sprites.handleEvent(editNameButton);
                        sprites.handleEvent(shareButton);
                        sprites.handleEvent(dimPanel);
                        sprites.handleEvent(diagPanel);
                        sprites.handleEvent(usernamePrompt);
                        sprites.handleEvent(loadingLabel);
                        sprites.handleEvent(nameSubmitButton);
                        sprites.handleEvent(nameCancelButton);
                        sprites.handleEvent(errorOkButton);
                        onAction(3);
                        return;
                    }
                    // Share stays hidden for a score of -1 or a screen under 480 pixels tall.
                    if (res.score == -1 || Globals.screen.height < 480) {
                        shareButton.scale = 0;
                        shareButton.enabled = false;
                    } else {
                        shareButton.scale = 1;
                        shareButton.enabled = true;
                    }
                    // First row is the player's own panel: score on the left, stars on the right
                    // and the player name as its label.
                    CounterPanel indicator = new CounterPanel();
                    indicator.setDrawable(TextureLoader.load(R.drawable.ui_leaderboard_ownerpanel));
                    indicator.yOffset = 10;
                    indicator.build();
                    indicator.setLeftValue(res.score);
                    indicator.setRightValue(res.stars);
                    indicator.setLabel(res.playerName);
                    indicator.clock.setBase(TextureCache.cacheSize * scale);
                    indicator.visible = false;
                    indicator.scale = 1;
                    scroller.addItem(indicator);

                    // Header cap drawn between the player's panel and the ranked rows.
                    Sprite headerCap = new Sprite();
                    headerCap.setDrawable(TextureLoader.load(R.drawable.ui_leaderboard_hstop));
                    headerCap.clock.setBase(TextureCache.cacheSize * scale);
                    headerCap.visible = false;
                    headerCap.scale = 1;
                    scroller.addItem(headerCap);


                    // Rows are ranked from 1 in list order; odd ranks use the white panel and even
                    // ranks use the blue one.
                    int rank = 1;
                    // Each entry is a raw list with the name at index 0 and the value as a String
                    // at index 1; ["ann","12"] at rank 2 gives a blue row labelled ann with 2 on
                    // the left and 12 on the right. A value that is not an integer makes parseInt
                    // throw NumberFormatException.
                    for (ArrayList i : res.entries) {
                        CounterPanel entries = new CounterPanel();
                        if (rank % 2 == 0) {
                            entries.setDrawable(TextureLoader.load(R.drawable.ui_leaderboard_blue));
                        } else {
                            entries.setDrawable(TextureLoader.load(R.drawable.ui_leaderboard_white));
                        }
                        entries.clock.setBase(TextureCache.cacheSize * scale);
                        entries.build();
                        entries.setLeftValue(rank);
                        entries.setRightValue(Integer.parseInt((String) i.get(1)));
                        entries.setLabel((String) i.get(0));
                        entries.visible = false;
                        entries.scale = 1;
                        scroller.addItem(entries);
                        rank++;
                    }

                    // Bottom cap closes the list after the last row; with no entries it directly
                    // follows the header cap.
                    Sprite hscap = new Sprite();
                    hscap.setDrawable(TextureLoader.load(R.drawable.ui_leaderboard_hsbot));
                    hscap.clock.setBase(TextureCache.cacheSize * scale);
                    hscap.visible = false;
                    hscap.scale = 1;
                    scroller.addItem(hscap);


                    // The scroller is registered first, then the fixed sprites in load()'s order.
                    sprites.handleEvent(scroller);
                    sprites.handleEvent(lowerBar);
                    sprites.handleEvent(backButton);
                    sprites.handleEvent(editNameButton);
                    sprites.handleEvent(shareButton);
                    sprites.handleEvent(dimPanel);
                    sprites.handleEvent(diagPanel);
                    sprites.handleEvent(usernamePrompt);
                    sprites.handleEvent(loadingLabel);
                    sprites.handleEvent(nameSubmitButton);
                    sprites.handleEvent(nameCancelButton);
                    sprites.handleEvent(errorOkButton);
                }
            }
        }
    }

    @Override
    public final void onAction(int longArg) {
        // Each code sets dialog sprite scales (0 hides) and button enabled flags; button
        // listeners, onBack() and update() all drive this switch.
        switch (longArg) {
            // Opens the username dialog, disables the main buttons and posts to startGameHandler,
            // asking GrowCanvasView for a redraw only if that message was queued. Clearing
            // nameMissing and populated stops update() from reopening it or loading meanwhile.
            case 1:
                populated = false;
                dimPanel.scale = 0.65f;
                diagPanel.scale = 1;
                usernamePrompt.scale = 1;
                nameSubmitButton.scale = 1;
                nameCancelButton.scale = 1;
                nameCancelButton.enabled = true;
                nameSubmitButton.enabled = true;
                errorOkButton.enabled = false;

                backButton.enabled = false;
                editNameButton.enabled = false;
                shareButton.enabled = false;

                if (Globals.menuActivity.startGameHandler.sendMessage(Globals.menuActivity.startGameHandler.obtainMessage())) {
                    GrowCanvasView.requestRedraw();
                }
                nameMissing = false;
                refreshTimer.reset();
                break;
            case 0:
                // Stores the text from nameInput as the name and marks it set, closes the dialog,
                // posts to menuHandler and sets populated so update() fetches scores again.
                GameConfig.settings.setPlayerInfo("name", Globals.menuActivity.nameInput.getText().toString());
                GameConfig.settings.setPlayerInfo("isNameSet", "1");
                diagPanel.scale = 0;
                nameSubmitButton.scale = 0;
                usernamePrompt.scale = 0;
                nameCancelButton.scale = 0;
                nameSubmitButton.enabled = false;
                nameCancelButton.enabled = false;
                backButton.enabled = true;
                editNameButton.enabled = true;
                shareButton.enabled = true;

                Globals.menuActivity.menuHandler.sendMessage(Globals.menuActivity.menuHandler.obtainMessage());
                nameMissing = false;
                populated = true;
                break;
            case -3:
                // Hides every dialog part and re-enables the main buttons; populated ends true
                // only when no name is stored.
                dimPanel.scale = 0;
                diagPanel.scale = 0;
                nameSubmitButton.scale = 0;
                nameCancelButton.scale = 0;
                usernamePrompt.scale = 0;
                loadingLabel.scale = 0;
                errorOkButton.scale = 0;
                errorOkButton.enabled = false;
                nameSubmitButton.enabled = false;
                backButton.enabled = true;
                editNameButton.enabled = true;
                shareButton.enabled = true;
                Globals.menuActivity.menuHandler.sendMessage(Globals.menuActivity.menuHandler.obtainMessage());
                populated = !GameConfig.settings.isNameSet();
                break;
            case -2:
                // Same reset as -3, then continues into -1.
                dimPanel.scale = 0;
                diagPanel.scale = 0;
                nameSubmitButton.scale = 0;
                nameCancelButton.scale = 0;
                usernamePrompt.scale = 0;
                loadingLabel.scale = 0;
                errorOkButton.scale = 0;
                errorOkButton.enabled = false;
                nameSubmitButton.enabled = false;
                backButton.enabled = true;
                editNameButton.enabled = true;
                shareButton.enabled = true;
                Globals.menuActivity.menuHandler.sendMessage(Globals.menuActivity.menuHandler.obtainMessage());
                // falls through: closing the error also leaves the screen
            case -1:
                // Leaves the screen for both -1 and -2.
                Globals.menuController.advanceQueue();
                break;
            case 3:
                ((TextRenderable) loadingLabel.getDrawable()).setText("Please make sure you are connected to the internet.");
                errorOkButton.scale = 1;
                errorOkButton.enabled = true;
                break;
            case 2:
                ((TextRenderable) loadingLabel.getDrawable()).setText("Loading...");
                dimPanel.scale = 0.6f;
                loadingLabel.scale = 1;
                diagPanel.scale = 1;
                errorOkButton.enabled = false;
                backButton.enabled = false;
                editNameButton.enabled = false;
                break;
            case 4:
                // Dims the screen, disables every button and posts message 0 to startHandler.
                dimPanel.scale = 0.65f;
                errorOkButton.enabled = false;
                backButton.enabled = false;
                editNameButton.enabled = false;
                shareButton.enabled = false;
                GrowMenuActivity.startHandler.sendEmptyMessage(0);
                // The next onBack() call uses this to drop the dim panel and re-enable the
                // controls.
                pendingBack = true;
                break;
        }
    }
}
