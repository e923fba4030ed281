/*
 * Builds and runs the main menu screen: buildLayout creates the background, logo, mode buttons,
 * settings toggles and a sliding credits panel, and registers them all in one sprite group. Each
 * button carries a SelectCommand with an action code that comes back through onAction, which
 * switches screens, toggles sound or vibration, or slides the credits in and out. load and unload
 * add and remove the scene from the global actor manager, and load re-reads the stored sound and
 * vibration settings to pick button frames, so buildLayout must run before load. Closing the
 * credits takes two steps: action 6 starts the slide-out and action 7, raised when it finishes,
 * hides the panel contents.
 */
package com.wellelia.GrowFree.levelend;

import android.graphics.Color;
import android.graphics.Paint;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.GrowMenuActivity;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextRenderable;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.actions.MoveToAction;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.SpriteGroup;
import com.wellelia.GrowFree.game.TrailEmitter;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class MainMenuScene extends MenuScreen {
    /**
     * Holds the credit panel, the info button and the credits text, so one move action on this
     * group slides all three together.
     */
    private TrailEmitter creditsGroup;
    private Sprite creditPanel;
    private Sprite darkPanel;
    private Sprite fadePanel;
    private Sprite raysSprite;
    private TiltKnob infoButton;
    private TiltKnob soundButton;
    private TiltKnob adventureButton;
    private TiltKnob survivalButton;
    private Sprite creditsText;
    private TiltKnob vibButton;
    private TiltKnob helpButton;
    private TiltKnob upgradeButton;
    private TiltKnob shopButton;
    /**
     * Each toggle keeps an on and an off frame set, and the matching update helper swaps them
     * whenever the stored setting changes.
     */
    private FrameSprite[] soundOnFrames;
    private FrameSprite[] soundOffFrames;
    private FrameSprite[] vibOnFrames;
    private FrameSprite[] vibOffFrames;
    /**
     * The info button shows infoFrames while the credits are closed and infoBackFrames while they
     * are open.
     */
    private FrameSprite[] infoFrames;
    private FrameSprite[] infoBackFrames;

    /**
     * Set only from outside this class; when it is null, action 8 skips its move animation and
     * only switches screens.
     */
    Sprite transitionSprite;

    private int menuState = 0;
    /**
     * Read by onBack and flipped by action 6, so a back press closes open credits instead of
     * leaving the menu.
     */
    private boolean creditsOpen = false;
    private boolean quitRequested = false;

    public MainMenuScene() {
        super();
        // buildLayout adds 16 entries, with the credits group counted as one.
        sprites = new SpriteGroup(64);
        setPersistent(true);
    }

    /**
     * The active flag keeps repeated load calls from registering the scene with the actor manager
     * more than once.
     */
    @Override
    public void load() {
        if (!active) {
            active = true;
            Globals.actorManager.addActor(this);
        }
        // Refreshes both toggles from the stored settings; when sound is on, this also plays the
        // click sound on every load.
        updateSoundButton();
        updateVibButton();
    }

    /**
     * Mirrors load: the scene is removed from the actor manager only if it is registered, so
     * repeated unload calls are harmless.
     */
    @Override
    public void unload() {
        if (active) {
            active = false;
            Globals.actorManager.removeActor(this);
        }
    }

    @Override
    public void update() {
        sprites.pause();
    }

    @Override
    public void draw() {
        sprites.clear();
    }

    @Override
    public void buildLayout() {

        // Screen scale factor; later it selects the credits text size, with an exact 1 treated
        // apart from every other value.
        float craziness = Globals.screen.scale;

        // Empties the group first, so calling buildLayout again replaces the layout instead of
        // adding duplicate sprites.
        sprites.items.clear();

        raysSprite = new Sprite();
        FrameSprite raysImage = TextureLoader.load(R.drawable.world_menu_rays);
        raysSprite.setDrawable(raysImage);
        // Ratio of screen width to image width, for example 2 for an 800 wide screen and a 400
        // wide image.
        raysSprite.clock.setBase((float) Globals.screen.width
                / raysImage.getWidth());
        raysSprite.position.x = Globals.screen.centerX;
        // Reduces to the image's half height, for example 480 - (480 - 100) = 100.
        raysSprite.position.y = Globals.screen.height
                - (Globals.screen.height - raysSprite.getHalfHeight());
        raysSprite.active = false;
        raysSprite.visible = true;
        sprites.handleEvent(raysSprite);

        SimpleEntity logoSprite = new SimpleEntity();
        logoSprite.setDrawable(TextureLoader.load(Globals.textureCache
                .getOrCreate(R.drawable.ui_growlogo)));
        logoSprite.clock.setBase(.667f);
        logoSprite.scale = 1;
        logoSprite.scale = 1;
        logoSprite.position.x = 0;
        // Places the logo against the top edge with a 15 unit margin; the origin is the screen
        // centre, so virtualHeight / 2 is the top edge.
        logoSprite.position.y = Globals.screen.virtualHeight / 2f
                - logoSprite.getScaledHalfHeight() - 15f;
        sprites.handleEvent(logoSprite);

        adventureButton = new TiltKnob((byte) 0);
        FrameSprite[] advFrames = new FrameSprite[4];
        // Slots 0 and 1 hold the up image and slots 2 and 3 the down image; each main button
        // repeats this pattern.
        advFrames[0] = advFrames[1] = TextureLoader
                .load(R.drawable.ui_button_main_up);
        advFrames[2] = advFrames[3] = TextureLoader
                .load(R.drawable.ui_button_main_down);
        adventureButton.setFrames(advFrames);
        adventureButton.clock.setBase(.7f * TextureCache.cacheSize);
        // The three mode buttons stack down the centre; with a half height of 40 they sit at y =
        // 30 for adventure, -60 for survival and -150 for upgrade.
        adventureButton.setPosition(viewport.x,
                adventureButton.getHalfHeight() - 10f);
        adventureButton.setListener(new SelectCommand(this, 0));
        adventureButton.visible = false;
        adventureButton.scale = 1f;
        adventureButton.enabled = true;
        sprites.handleEvent(adventureButton);

        SimpleEntity advText = new SimpleEntity();
        FrameSprite advTextFrame = TextureLoader
                .load(R.drawable.ui_button_text_adventure_small);
        advText.setDrawable(advTextFrame);
        advText.clock.setBase(.667f * TextureCache.cacheSize);
        advText.scale = 1;
        advText.scale = 1f;
        // The label copies the button's position, so it must be placed after the button's
        // setPosition call.
        advText.setPosition(adventureButton.position.x,
                adventureButton.position.y);
        sprites.handleEvent(advText);

        survivalButton = new TiltKnob((byte) 0);
        FrameSprite[] buttonFrames = new FrameSprite[4];
        buttonFrames[0] = buttonFrames[1] = TextureLoader
                .load(R.drawable.ui_button_main_up);
        buttonFrames[2] = buttonFrames[3] = TextureLoader
                .load(R.drawable.ui_button_main_down);
        survivalButton.setFrames(buttonFrames);
        survivalButton.clock.setBase(.7f * TextureCache.cacheSize);
        survivalButton.setPosition(viewport.x,
                -(survivalButton.getHalfHeight() + 20));
        survivalButton.setListener(new SelectCommand(this, 1));
        survivalButton.visible = false;
        survivalButton.scale = 1f;
        survivalButton.enabled = true;
        sprites.handleEvent(survivalButton);

        SimpleEntity buttonText = new SimpleEntity();
        FrameSprite survivalText = TextureLoader
                .load(R.drawable.ui_button_text_survival);
        buttonText.setDrawable(survivalText);
        buttonText.clock.setBase(.667f * TextureCache.cacheSize);
        buttonText.scale = 1;
        buttonText.scale = 1f;
        buttonText.setPosition(survivalButton.position.x,
                survivalButton.position.y);
        sprites.handleEvent(buttonText);

        upgradeButton = new TiltKnob((byte) 0);
        FrameSprite[] upgradeFrames = new FrameSprite[4];
        upgradeFrames[0] = upgradeFrames[1] = TextureLoader
                .load(R.drawable.ui_button_main_up);
        upgradeFrames[2] = upgradeFrames[3] = TextureLoader
                .load(R.drawable.ui_button_main_down);
        upgradeButton.setFrames(upgradeFrames);
        upgradeButton.clock.setBase(.7f * TextureCache.cacheSize);
        upgradeButton.setPosition(viewport.x,
                -(upgradeButton.getHalfHeight() + 10) * 3);
        upgradeButton.setListener(new SelectCommand(this, 3));
        upgradeButton.visible = false;
        upgradeButton.scale = 1f;
        upgradeButton.enabled = true;
        sprites.handleEvent(upgradeButton);

        SimpleEntity upgradeText = new SimpleEntity();
        FrameSprite upgText = TextureLoader
                .load(R.drawable.ui_button_text_upgrade);
        upgradeText.setDrawable(upgText);
        upgradeText.clock.setBase(.667f * TextureCache.cacheSize);
        upgradeText.scale = 1;
        upgradeText.scale = 1f;
        upgradeText.setPosition(upgradeButton.position.x,
                upgradeButton.position.y);
        sprites.handleEvent(upgradeText);

        // The shop (menu screen 3) is opened by action 2 from a small main button in the top
        // right corner; the loading hints name this button.
        shopButton = new TiltKnob((byte) 0);
        FrameSprite[] shopFrames = new FrameSprite[4];
        shopFrames[0] = shopFrames[1] = TextureLoader
                .load(R.drawable.ui_button_main_up);
        shopFrames[2] = shopFrames[3] = TextureLoader
                .load(R.drawable.ui_button_main_down);
        shopButton.setFrames(shopFrames);
        shopButton.clock.setBase(.5f * TextureCache.cacheSize);
        // Pins the shop button to the top-right corner with a 5 unit inset on each side.
        shopButton.setPosition(viewport.x + Globals.screen.virtualWidth / 2
                - shopButton.getHalfWidth() - 5f, Globals.screen.virtualHeight / 2
                - shopButton.getHalfHeight() - 5f);
        shopButton.setListener(new SelectCommand(this, 2));
        shopButton.visible = false;
        shopButton.scale = 1f;
        shopButton.enabled = true;
        sprites.handleEvent(shopButton);

        SimpleEntity shopText = new SimpleEntity();
        shopText.setDrawable(TextureLoader.load(R.drawable.ui_button_text_shop));
        shopText.clock.setBase(.5f * TextureCache.cacheSize);
        shopText.scale = 1f;
        shopText.setPosition(shopButton.position.x, shopButton.position.y);
        sprites.handleEvent(shopText);

        soundButton = new TiltKnob((byte) 0);
        soundOnFrames = new FrameSprite[4];
        // All four slots share one image, so the sound button looks the same pressed or released.
        soundOnFrames[0] = soundOnFrames[1] = soundOnFrames[2] = soundOnFrames[3] = TextureLoader
                .load(Globals.textureCache
                        .getOrCreate(R.drawable.ui_main_sound_up));
        soundButton.setFrames(soundOnFrames);
        soundButton.clock.setBase(.667f);
        // Bottom-left corner with a 5 unit inset; the x offset uses the half height, not the half
        // width.
        soundButton.setPosition(viewport.x - Globals.screen.virtualWidth / 2
                        + soundButton.getHalfHeight() + 5f,
                viewport.y - Globals.screen.virtualHeight / 2
                        + soundButton.getHalfHeight() + 5f);
        soundButton.setListener(new SelectCommand(this, 4));
        soundButton.visible = false;
        soundButton.scale = 1f;
        soundButton.enabled = true;
        sprites.handleEvent(soundButton);

        soundOffFrames = new FrameSprite[4];
        soundOffFrames[0] = soundOffFrames[1] = soundOffFrames[2] = soundOffFrames[3] = TextureLoader
                .load(Globals.textureCache
                        .getOrCreate(R.drawable.ui_main_sound_disabled));

        vibButton = new TiltKnob((byte) 0);
        vibOnFrames = new FrameSprite[4];
        vibOnFrames[0] = vibOnFrames[1] = vibOnFrames[2] = vibOnFrames[3] = TextureLoader
                .load(Globals.textureCache
                        .getOrCreate(R.drawable.ui_main_vib_up));
        vibButton.setFrames(vibOnFrames);
        vibButton.clock.setBase(.667f);
        // Sits four half heights in from the left edge, to the right of the sound button, on the
        // same bottom row.
        vibButton
                .setPosition(viewport.x - Globals.screen.virtualWidth / 2
                                + (vibButton.getHalfHeight()) * 4,
                        viewport.y - Globals.screen.virtualHeight / 2
                                + vibButton.getHalfHeight() + 5f);
        vibButton.setListener(new SelectCommand(this, 5));
        vibButton.visible = false;
        vibButton.scale = 1f;
        vibButton.enabled = true;
        sprites.handleEvent(vibButton);

        vibOffFrames = new FrameSprite[4];
        vibOffFrames[0] = vibOffFrames[1] = vibOffFrames[2] = vibOffFrames[3] = TextureLoader
                .load(Globals.textureCache
                        .getOrCreate(R.drawable.ui_main_vib_disabled));

        helpButton = new TiltKnob((byte) 0);
        FrameSprite[] helpFrames = new FrameSprite[4];
        helpFrames[0] = helpFrames[1] = TextureLoader
                .load(Globals.textureCache
                        .getOrCreate(R.drawable.ui_menu_question_up));
        helpFrames[2] = helpFrames[3] = TextureLoader
                .load(Globals.textureCache
                        .getOrCreate(R.drawable.ui_menu_question_down));
        helpButton.setFrames(helpFrames);
        helpButton.clock.setBase(.667f);
        // Mirrors the vibration button on the right edge and reuses its y, so vibButton must be
        // positioned first.
        helpButton.setPosition(viewport.x + Globals.screen.virtualWidth / 2
                        - helpButton.getHalfHeight() * 4, vibButton.position.y);
        helpButton.setListener(new SelectCommand(this, 8));
        helpButton.visible = false;
        helpButton.scale = 1f;
        helpButton.enabled = true;
        sprites.handleEvent(helpButton);

        FrameSprite panelImage = TextureLoader.load(R.drawable.panel_black);
        darkPanel = new Sprite();
        darkPanel.setDrawable(panelImage);
        darkPanel.position.x = Globals.screen.centerX;
        // Both black panels start at scale 0; darkPanel rises to 0.5 while the credits are open
        // and returns to 0 on action 7.
        darkPanel.position.y = Globals.screen.height;
        darkPanel.clock.setBase((float) Globals.screen.width
                / panelImage.getWidth());
        darkPanel.visible = true;
        darkPanel.scale = 0;
        sprites.handleEvent(darkPanel);

        panelImage = TextureLoader.load(R.drawable.panel_black);
        fadePanel = new Sprite();
        fadePanel.setDrawable(panelImage);
        fadePanel.position.x = Globals.screen.centerX;
        fadePanel.position.y = Globals.screen.height;
        fadePanel.clock.setBase((float) Globals.screen.width
                / panelImage.getWidth());
        fadePanel.visible = true;
        // Unlike darkPanel, fadePanel is added to the group only at the end of buildLayout, after
        // the credits group.
        fadePanel.scale = 0;

        // The credits panel starts mostly off screen to the right
        creditsGroup = new TrailEmitter();

        FrameSprite creditsImage = TextureLoader
                .load(R.drawable.ui_menu_creditpanel);
        creditPanel = new Sprite();
        creditPanel.setDrawable(creditsImage);
        creditPanel.clock.setBase(1.25f * TextureCache.cacheSize);
        creditPanel.setPosition(0, 0);
        // The panel and the credits text stay at scale 0 while closed; only the info button shows
        // in the strip that reaches onto the screen.
        creditPanel.scale = 0;

        // The panel's left edge lands 75 units inside the right edge; with virtualWidth 800 and
        // half width 200 the group x is 400 + 200 - 75 = 525, spanning 325 to 725.
        creditsGroup.setPosition(Globals.screen.virtualWidth / 2
                + creditPanel.getHalfWidth() - 75f, 0);
        creditsGroup.addTrail(creditPanel);

        infoButton = new TiltKnob((byte) 0);
        infoFrames = new FrameSprite[4];
        infoFrames[0] = infoFrames[1] = TextureLoader
                .load(Globals.textureCache
                        .getOrCreate(R.drawable.ui_menu_info_up));
        infoFrames[2] = infoFrames[3] = TextureLoader
                .load(Globals.textureCache
                        .getOrCreate(R.drawable.ui_menu_info_down));
        infoButton.setFrames(infoFrames);
        infoButton.clock.setBase(.667f);
        infoButton.setPosition(-creditPanel.getHalfWidth()
                        + infoButton.getHalfHeight() + 25f, -Globals.screen.virtualHeight
                / 2 + infoButton.getHalfHeight() + 5f);
        infoButton.setListener(new SelectCommand(this, 6));
        infoButton.visible = false;
        infoButton.scale = 1f;
        infoButton.enabled = true;

        // Added to the credits group rather than to sprites directly, so the info button slides
        // with the panel.
        creditsGroup.addTrail(infoButton);

        infoBackFrames = new FrameSprite[4];
        infoBackFrames[0] = infoBackFrames[1] = infoBackFrames[2] = infoBackFrames[3] = TextureLoader
                .load(Globals.textureCache
                        .getOrCreate(R.drawable.ui_menu_infoback_up));

        creditsText = new Sprite();
        TextRenderable creditsRenderable = new TextRenderable();
        creditsRenderable.setAlignment(Paint.Align.CENTER);
        creditsRenderable.setColor(Color.DKGRAY);

        String creditsString = "Bright Studio Presents: <br> Grow <br> <br> Programmers: <br> Alex Doe <br> Sam Doe <br> <br> Artist: <br> Jordan Lee <br> <br> (c) 2011 Bright Studio LLC";
        creditsRenderable.setText(creditsString);
        creditsRenderable.setPadding(10);
        // An exact scale of 1 gives size 27; any other scale uses 26.666 times the scale, for
        // example 40 at scale 1.5.
        float countdownScale = craziness == 1f ? 27f : 26.666f;
        creditsRenderable.setTextSize(countdownScale * craziness);
        creditsRenderable.setStrokeWidth(2);
        creditsText.clock.setBase(craziness == 1f ? 18f : 19f);
        creditsText.scale = 0f;
        creditsText.setDrawable(creditsRenderable);
        creditsText.setPosition(40, Globals.screen.virtualHeight / 2 - 35);
        creditsGroup.addTrail(creditsText);
        sprites.handleEvent(creditsGroup);

        // fadePanel is the last of the 16 entries.
        sprites.handleEvent(fadePanel);
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public boolean onBack() {
        if (creditsOpen) {
            onAction(6);
            return false;
        } else if (quitRequested) {
            onAction(8);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void releaseTextures() {
    }

    /**
     * Pushes the stored setting into the sound manager; the click is played after enabling, so it
     * is heard only when sound is on.
     */
    private void updateSoundButton() {
        boolean soundEnabled = GameConfig.settings.isSoundEnabled();
        Globals.soundManager.setEnabled(soundEnabled);
        if (soundEnabled) {
            soundButton.setFrames(soundOnFrames);
            Globals.soundManager.play(Globals.soundCache.getClip(R.raw.click), false);
        } else {
            soundButton.setFrames(soundOffFrames);
        }
    }

    /**
     * Same pattern as updateSoundButton, but without a feedback effect; onAction 5 adds the
     * vibration pulse itself.
     */
    private void updateVibButton() {
        boolean vibrationEnabled = GameConfig.settings.isVibrateEnabled();
        Globals.vibrationManager.setEnabled(vibrationEnabled);
        if (vibrationEnabled) {
            vibButton.setFrames(vibOnFrames);
        } else {
            vibButton.setFrames(vibOffFrames);
        }
    }

    @Override
    public void onAction(int action) {
        // Action codes come from the SelectCommand ids set in buildLayout: 0 adventure, 1
        // survival, 2 shop, 3 upgrade, 4 sound, 5 vibration, 6 info, 8 help, and 7 when the credits
        // slide-out finishes. Any code not listed, 0 included, falls into default.
        switch (action) {
            default:
                // Adventure path: screen 6 with modeIndex 0; levelIndex is left unchanged, unlike
                // the survival path.
                Globals.menuController.showScreen(6);
                GrowMenuActivity.modeIndex = 0;
                break;
            case 3:
                // The upgrade button opens the full version store and does not change screens.
                Globals.menuActivity.openFullVersionStore();
                break;
            case 2:
                Globals.menuController.showScreen(3);
                break;
            case 1:
                Globals.menuController.showScreen(1);
                // Survival sets both the mode and level index to 1 before the level screen reads
                // them.
                GrowMenuActivity.modeIndex = 1;
                GrowMenuActivity.levelIndex = 1;
                break;
            case 4:
                // The stored setting is flipped first, so updateSoundButton reads the new value
                // and plays the click only when sound has just been turned on.
                GameConfig.settings.setSoundEnabled(!GameConfig.settings
                        .isSoundEnabled());
                updateSoundButton();
                break;
            case 6:
                // Toggle the credits panel: slide it in, or slide it back out
                creditsOpen = !creditsOpen;
                if (creditsOpen) {
                    // The move action comes from a shared pool, so each toggle takes a fresh
                    // instance instead of creating one.
                    MoveToAction moveToAction = (MoveToAction) Globals.gameState.moveToPool
                            .obtain();
                    moveToAction.setDestination(
                            Globals.screen.virtualWidth / 2 - creditPanel.getHalfWidth(),
                            creditsGroup.position.y);
                    creditsGroup.addAction(moveToAction);
                    creditPanel.scale = 1;
                    infoButton.setFrames(infoBackFrames);
                    creditsText.scale = 1f;
                    darkPanel.scale = 0.5f;
                    // Every other button is disabled while the credits cover the menu; the info
                    // button stays enabled so it can close them.
                    vibButton.enabled = false;
                    soundButton.enabled = false;
                    adventureButton.enabled = false;
                    survivalButton.enabled = false;
                    upgradeButton.enabled = false;
                    shopButton.enabled = false;
                    helpButton.enabled = false;
                } else {
                    MoveToAction moveToAction = (MoveToAction) Globals.gameState.moveToPool
                            .obtain();
                    moveToAction
                            .setDestination(Globals.screen.virtualWidth / 2 + creditPanel.getHalfWidth() - 75f,
                                    creditsGroup.position.y);
                    moveToAction.setListener(new SelectCommand(this, 7));
                    creditsGroup.addAction(moveToAction);
                    infoButton.setFrames(infoFrames);
                    vibButton.enabled = true;
                    soundButton.enabled = true;
                    adventureButton.enabled = true;
                    survivalButton.enabled = true;
                    upgradeButton.enabled = true;
                    shopButton.enabled = true;
                    helpButton.enabled = true;
                }
                break;
            case 7:
                // Runs when the slide-out completes, hiding the panel, the text and the dark
                // overlay.
                creditsText.scale = 0f;
                creditPanel.scale = 0;
                darkPanel.scale = 0f;
                break;
            case 5:
                GameConfig.settings
                        .setVibrateEnabled(!GameConfig.settings
                                .isVibrateEnabled());
                updateVibButton();
                // A 50 ms pulse confirms vibration only when it has just been turned on.
                if (GameConfig.settings.isVibrateEnabled()) {
                    Globals.vibrationManager.vibrate(50L);
                }
                break;
            case 8:
                if (transitionSprite != null) {
                    // A new action is created here rather than taken from a pool; its listener
                    // receives this scene when the move to y = 0 finishes.
                    MoveYAction moveAction = new MoveYAction();
                    moveAction.setTargetValue(0f);
                    moveAction.setListener(new ResultDismissListener(this));
                    transitionSprite.addAction(moveAction);
                }

                // The screen switch does not wait for the move animation; it runs right after the
                // action is queued, or at once when transitionSprite is null.
                Globals.menuController.showScreen(5);
                break;
            case 9:
                // Reset the stored settings and grant coins
                Globals.menuActivity.openMainMenu();
                GameConfig.settings.resetProgress();
                // Coins are added after resetProgress, so the 100000 coins remain after the reset.
                GameConfig.settings.addCoins(100000);
                Globals.soundManager.play(Globals.soundCache.getClip(R.raw.cashregister), false);
                break;
        }
    }
}
