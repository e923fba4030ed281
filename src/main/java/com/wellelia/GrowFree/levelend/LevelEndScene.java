/*
 * Shows the end-of-level panel over the paused game and plays its reveal one step at a time.
 * buildLayout creates the sprites once, load fills them from stored level data, and update moves
 * the reveal forward each frame. update runs two counter state machines. phase steps through the
 * high-score stamp, the stars one by one, the coin shake, unlocking the next button and an
 * optional rating prompt. bannerPhase slides a banner in and out for each pending habitat or item
 * unlock. The buttons report back through SelectCommand ids, and unload undoes the overlay that
 * load added.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.GrowActivity;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.actions.MoveToAction;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.actions.SlideAction;
import com.wellelia.GrowFree.commands.CounterCommand;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.data.LevelRecord;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.engine.GameLoop;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.SpriteGroup;
import com.wellelia.GrowFree.game.TrailEmitter;
import com.wellelia.GrowFree.hud.TiltKnob;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.util.Vector2;

import java.util.HashMap;

/**
 * Sprites built in buildLayout are reused by every load, which only refreshes values, drawables,
 * positions and scales, so buildLayout must run before the first load.
 */
public final class LevelEndScene extends BaseScreen {
    /**
     * Holds the panel and its contents, centered on the screen; children are placed as offsets
     * from that center.
     */
    private TrailEmitter rootGroup;
    private Sprite panel;
    private Sprite nextDisabled, clearedTitle;
    private TiltKnob nextButton, menuButton, replayButton;
    private Sprite scoreLabel, scoreValue, scoreNumber, coinsLabel;
    private Sprite highscoreStamp, highscoreText;
    private Sprite habitatLabel, habitatText;
    private Sprite itemText;
    private Sprite leftStar, centerStar, rightStar;
    private Sprite unlockBar, unlockMessage;
    /**
     * The two star drawables swapped onto the three star sprites as stars are awarded; load turns
     * all three back to off.
     */
    private FrameSprite starOffImage, starOnImage;
    /**
     * Kept out of rootGroup, so draw and update handle it directly; it only becomes visible in
     * phase 6 for profileId 1 and sessionId 2.
     */
    private Sprite ratingHint;

    /**
     * Shows the coin balance read in load, and gets the shake in phase 4 when there are pending
     * coins.
     */
    public Sprite coinsValue;
    int coins;

    /**
     * True only when isLevelAvailable fails in load; then the title reads adventure complete, next
     * is hidden and update emits particle bursts.
     */
    private boolean won;
    /**
     * Set in load when the rating prompt should appear; keeps all three buttons disabled and holds
     * phase at 7 until the prompt is shown.
     */
    private boolean skipAdvance;
    /**
     * Counts particle bursts while won; load resets it in the won branch.
     */
    private int ratingCount;
    /**
     * Reused point that camera.randomize fills for each burst, so no new vector is made per burst.
     */
    private Vector2 ratingTick;
    /**
     * Set true in load before the star steps in phase 3 read it.
     */
    private boolean starsPending;
    /**
     * Result of updateLevelScoreIfHigher in load; decides whether phase 0 plays the stamp or skips
     * it.
     */
    private boolean canSlam;
    /**
     * Stars lit so far, 0 to 3; load resets it to 0.
     */
    private byte starsEarned;
    /**
     * Star tier computed in load from the last score; the star steps stop once starsEarned reaches
     * it.
     */
    private byte maxStars;
    /**
     * Bit 1 marks a new habitat, bit 2 a new item; update clears each bit after its banner has
     * run.
     */
    private byte pendingUnlocks;
    /**
     * Bit whose banner is being shown; load starts it at 1 and update steps it by one.
     */
    private byte unlockBit;

    /**
     * stepTimer paces the stars and the coin delay, fadeTimer2 delays the rating dialog,
     * unlockTimer holds each banner on screen, and ratingTimer spaces the particle bursts.
     */
    private Timer stepTimer, fadeTimer2, unlockTimer, ratingTimer;
    /**
     * Main reveal state; cases 1 and 5 have no branch in update, so the phase waits there until an
     * action listener moves it on.
     */
    CounterCommand phase;
    private CounterCommand unlockPhase;
    /**
     * Banner state: 0 start, 1 sliding in, 2 on screen, 3 sliding out, 4 done.
     */
    private CounterCommand bannerPhase;

    /**
     * Sets the starting timer lengths; update later changes stepTimer to 300 and 500 ms as the
     * stars play.
     */
    public LevelEndScene() {
        this.won = false;
        this.skipAdvance = false;
        this.ratingCount = 0;
        this.ratingTick = new Vector2();
        this.stepTimer = new Timer(500L);
        this.fadeTimer2 = new Timer(1000L);
        this.unlockTimer = new Timer(2000L);
        this.ratingTimer = new Timer(250L);
        this.phase = new CounterCommand();
        this.unlockPhase = new CounterCommand();
        this.bannerPhase = new CounterCommand();

        this.sprites = new SpriteGroup(200);
    }

    public static byte status = 0;

    @Override
    public final void draw() {
        // Nothing is drawn while disabled; load sets enabled and onDelayElapsed clears it.
        if (this.enabled) {
            super.draw();
            this.sprites.clear();
            // ratingHint is not in rootGroup, so it gets its own update check here.
            this.ratingHint.onUpdateCheck();
            this.rootNode.onUpdateCheck();
        }
    }

    @Override
    public final boolean onBack() {
        // Back is handled as action id 3, the same id the menu button's SelectCommand carries.
        onAction(3);
        return false;
    }

    @Override
    public final void onDelayElapsed() {
        // Setting mode to 2 marks this path as taken, so a second call does nothing.
        if (this.mode != 2) {
            this.replayButton.enabled = false;
            this.mode = 2;
            // rootNode is animated to 0 over 300 ms, and when that ends its SelectCommand reports
            // id 1 to this screen. The game and pause HUD resume at once, while the panel is still
            // animating.
            MoveYAction dropPanel = (MoveYAction) Globals.gameState.moveYPool.obtain();
            dropPanel.setListener(new SelectCommand(this, 1));
            dropPanel.setTargetValue(0.0f);
            dropPanel.setDuration(300L);
            this.rootNode.addAction(dropPanel);
            GameConfig.game.resume();
            Globals.pauseHud.resume();
            this.enabled = false;
        }
    }

    @Override
    public final void onFirstAction() {
        // Sets mode 5, the same value load sets, and hides the root node at once before unloading
        // and passing on action 11.
        this.mode = 5;
        this.rootNode.scale = 0.0f;
        unload();
        onAction(11);
    }

    @Override
    public final void onSecondAction() {
        // The mode 3 check makes a repeated press do nothing; fadeTimer is restarted before the
        // game exits through GrowActivity.exitGame.
        if (this.mode != 3) {
            this.menuButton.enabled = false;
            this.fadeTimer.reset();
            this.mode = 3;
            GrowActivity.exitGame();
        }
    }

    @Override
    public final void onThirdAction() {
        // Uses worldIndex and levelNumber; load refreshes them through computeNextLevel only when
        // the next level is available but not yet complete.
        if (this.mode != 4) {
            this.nextButton.enabled = false;
            this.mode = 4;
            unload();
            GameConfig.instance.update(GameConfig.swipeDirection, this.worldIndex, this.levelNumber);
        }
    }

    @Override
    public final void onEnter() {
        // Warms the texture cache with each drawable this screen's sprites and banners use.
        Globals.textureCache.getOrCreate(R.drawable.ui_button_replayb_down);
        Globals.textureCache.getOrCreate(R.drawable.ui_button_replayb_up);
        Globals.textureCache.getOrCreate(R.drawable.ui_button_menub_up);
        Globals.textureCache.getOrCreate(R.drawable.ui_button_menub_down);
        Globals.textureCache.getOrCreate(R.drawable.ui_button_nextb_up);
        Globals.textureCache.getOrCreate(R.drawable.ui_button_nextb_down);
        Globals.textureCache.getOrCreate(R.drawable.ui_button_nextb_disabled);
        Globals.textureCache.getOrCreate(R.drawable.panel_winlose);
        Globals.textureCache.getOrCreate(R.drawable.ui_text_highscore);
        Globals.textureCache.getOrCreate(R.drawable.ui_text_level_cleared);
        Globals.textureCache.getOrCreate(R.drawable.ui_text_habitat);
        Globals.textureCache.getOrCreate(R.drawable.panel_black);
        Globals.textureCache.getOrCreate(R.drawable.ui_text_score);
        Globals.textureCache.getOrCreate(R.drawable.ui_star_on);
        Globals.textureCache.getOrCreate(R.drawable.ui_star_off);
        Globals.textureCache.getOrCreate(R.drawable.ui_text_coins);
        Globals.textureCache.getOrCreate(R.drawable.ui_stamp_highscore);
        Globals.textureCache.getOrCreate(R.drawable.ui_winscreen_msgbar);
        Globals.textureCache.getOrCreate(R.drawable.ui_msg_newitem);
        Globals.textureCache.getOrCreate(R.drawable.ui_msg_newhabitat);
        Globals.textureCache.getOrCreate(R.drawable.ui_text_adventure_complete);
        Globals.textureCache.getOrCreate(R.drawable.tutorial_start_rating);
    }

    @Override
    public final void unload() {
        this.active = false;
        // Null until buildLayout has run. The stamp goes back to scale 4, zero speed and hidden,
        // so the next slam starts from that state.
        if (this.highscoreStamp != null) {
            this.highscoreStamp.clock.setBase(4.0f);
            this.highscoreStamp.clock.reset();
            this.highscoreStamp.scale = 0.0f;
        }
        // Undoes the addOverlay call made in load.
        Globals.actorManager.removeOverlay(this);
        // The rate-me popup this screen put up goes with it.
        GameConfig.game.rateDialog.unload();
    }

    @Override
    public final void onRecycle() {
        // Drops the sprites registered in load; load also clears and refills this list itself.
        this.sprites.items.clear();
    }

    @Override
    public final void buildLayout() {
        // Every position below is an offset from rootGroup's center, multiplied by the screen
        // scale.
        super.buildLayout();
        float scale = Globals.screen.scale;
        int height = Globals.screen.height;
        float screenCenterX = Globals.screen.centerX;
        float screenCenterY = Globals.screen.centerY;
        this.rootGroup = new TrailEmitter();
        this.rootGroup.visible = true;
        this.rootGroup.position.x = screenCenterX;
        this.rootGroup.position.y = screenCenterY;
        this.panel = new Sprite();
        FrameSprite panelImage = TextureLoader.load(R.drawable.panel_winlose);
        this.panel.setDrawable(panelImage);
        this.panel.clock.setBase(0.9f);
        this.panel.setPosition(0.0f, 0.0f);
        this.panel.visible = true;
        this.panel.scale = 1.0f;
        this.nextButton = new TiltKnob((byte) 0);
        // Four frames: the up image twice, then the down image twice.
        FrameSprite[] buttonImages = {TextureLoader.load(R.drawable.ui_button_nextb_up), TextureLoader.load(R.drawable.ui_button_nextb_up), TextureLoader.load(R.drawable.ui_button_nextb_down), TextureLoader.load(R.drawable.ui_button_nextb_down)};
        this.nextButton.setFrames(buttonImages);
        // Lower right of the panel: x is 20 units in from the panel width, and y is below center
        // by the panel's half height less two button heights and 5.
        this.nextButton.setPosition((this.panel.getWidth() - this.nextButton.getWidth() - 20.0f) * scale, -((this.panel.getHalfHeight() - (this.nextButton.getHeight() * 2.0f) - 5.0f) * scale));
        this.nextButton.visible = true;
        this.nextButton.setListener(new SelectCommand(this, 4));
        this.nextButton.scale = 1.0f;
        this.nextButton.enabled = true;
        // Drawn at the next button's place; load shows it while the next level is locked, and
        // phase 6 fades it out.
        this.nextDisabled = new Sprite();
        FrameSprite nextDisabledImage = TextureLoader.load(R.drawable.ui_button_nextb_disabled);
        this.nextDisabled.setPosition(this.nextButton.position.x, this.nextButton.position.y);
        this.nextDisabled.setDrawable(nextDisabledImage);
        this.nextDisabled.clock.setBase(1.0f);
        this.nextDisabled.visible = true;
        this.nextDisabled.scale = 1.0f;
        this.menuButton = new TiltKnob((byte) 0);
        FrameSprite[] menuImages = {TextureLoader.load(R.drawable.ui_button_menub_up), TextureLoader.load(R.drawable.ui_button_menub_up), TextureLoader.load(R.drawable.ui_button_menub_down), TextureLoader.load(R.drawable.ui_button_menub_down)};
        this.menuButton.setFrames(menuImages);
        // Each button sits one button width plus 20 units left of the one before it. For example,
        // with a half width of 40 and scale 1, menu sits 100 units left of next, and replay 100
        // units left of menu.
        this.menuButton.setPosition(this.nextButton.position.x - ((this.menuButton.getHalfWidth() * 2.0f) + 20.0f) * scale, this.nextButton.position.y);
        this.menuButton.visible = true;
        this.menuButton.setListener(new SelectCommand(this, 3));
        this.menuButton.scale = 1.0f;
        this.menuButton.enabled = true;
        this.replayButton = new TiltKnob((byte) 0);
        FrameSprite[] replayImages = {TextureLoader.load(R.drawable.ui_button_replayb_up), TextureLoader.load(R.drawable.ui_button_replayb_up), TextureLoader.load(R.drawable.ui_button_replayb_down), TextureLoader.load(R.drawable.ui_button_replayb_down)};
        this.replayButton.setFrames(replayImages);
        this.replayButton.setPosition(this.menuButton.position.x - ((this.replayButton.getHalfWidth() * 2.0f) + 20.0f) * scale, this.nextButton.position.y);
        this.replayButton.visible = true;
        this.replayButton.setListener(new SelectCommand(this, 2));
        this.replayButton.scale = 1.0f;
        this.replayButton.enabled = true;
        this.clearedTitle = new Sprite();
        FrameSprite clearedImage = TextureLoader.load(R.drawable.ui_text_level_cleared);
        this.clearedTitle.clock.setBase(1.2f);
        this.clearedTitle.setDrawable(clearedImage);
        // Title sits 2.5 of its own heights above the panel center.
        this.clearedTitle.setPosition(0.0f, this.clearedTitle.getHeight() * 2.5f * scale);
        this.clearedTitle.visible = true;
        this.clearedTitle.scale = 1.0f;
        this.scoreNumber = new Sprite();
        // Pooled label with digit grouping; load sets it to the stored best score and places it.
        Label scoreNumPlate = (Label) Globals.gameState.labelPool.obtain();
        scoreNumPlate.useGrouping = true;
        scoreNumPlate.setStyle(Label.FONT_SECONDARY);
        scoreNumPlate.setColor(Label.COLOR_DEFAULT);
        this.scoreNumber.clock.setBase(0.45f);
        this.scoreNumber.setDrawable(scoreNumPlate);
        this.scoreNumber.visible = true;
        this.scoreNumber.scale = 1.0f;
        this.highscoreText = new Sprite();
        FrameSprite highscoreImage = TextureLoader.load(R.drawable.ui_text_highscore);
        this.highscoreText.clock.setBase(0.5f);
        this.highscoreText.setDrawable(highscoreImage);
        this.highscoreText.visible = true;
        this.highscoreText.scale = 1.0f;
        this.highscoreStamp = new Sprite();
        FrameSprite highscoreStampImage = TextureLoader.load(R.drawable.ui_stamp_highscore);
        this.highscoreStamp.clock.setBase(0.5f);
        this.highscoreStamp.setDrawable(highscoreStampImage);
        // Placed left of and below center, at scale 0 so it stays hidden until phase 0 animates it
        // in.
        this.highscoreStamp.setPosition(-((this.panel.getWidth() - this.highscoreStamp.getWidth() - 40.0f) * scale), -((this.highscoreStamp.getHeight() + 25.0f) * scale));
        this.highscoreStamp.visible = true;
        this.highscoreStamp.scale = 0.0f;
        this.habitatLabel = new Sprite();
        FrameSprite habitatImage = TextureLoader.load(R.drawable.ui_text_habitat);
        this.habitatLabel.clock.setBase(0.5f);
        this.habitatLabel.setDrawable(habitatImage);
        this.habitatLabel.setPosition(-((this.panel.getWidth() - 45.0f) * scale), (this.panel.getHeight() - 30.0f) * scale);
        this.habitatLabel.visible = true;
        this.habitatLabel.scale = 1.0f;
        this.habitatText = new Sprite();
        Label habitatLabel = (Label) Globals.gameState.labelPool.obtain();
        habitatLabel.setStyle(Label.FONT_PRIMARY);
        habitatLabel.setColor(Label.COLOR_DEFAULT);
        // Shows GameConfig.profileId; itemText, placed after it, shows sessionId behind a
        // separator prefix.
        habitatLabel.setValue(GameConfig.profileId);
        this.habitatText.clock.setBase(0.45f);
        this.habitatText.setDrawable(habitatLabel);
        this.habitatText.setPosition(this.habitatLabel.position.x + (30.0f * scale), this.habitatLabel.position.y);
        this.habitatText.visible = true;
        this.habitatText.scale = 1.0f;
        this.itemText = new Sprite();
        Label itemLabel = (Label) Globals.gameState.labelPool.obtain();
        itemLabel.setStyle(Label.FONT_PRIMARY);
        itemLabel.prefix = Label.PREFIX_SEPARATOR;
        itemLabel.setColor(Label.COLOR_DEFAULT);
        itemLabel.setValue(GameConfig.sessionId);
        this.itemText.clock.setBase(0.45f);
        this.itemText.setDrawable(itemLabel);
        this.itemText.setPosition(this.habitatText.position.x + (10.0f * scale), this.habitatLabel.position.y);
        this.itemText.visible = true;
        this.itemText.scale = 1.0f;
        this.scoreLabel = new Sprite();
        FrameSprite scoreImage = TextureLoader.load(R.drawable.ui_text_score);
        this.scoreLabel.clock.setBase(0.7f);
        this.scoreLabel.setDrawable(scoreImage);
        this.scoreLabel.setPosition(-((this.panel.getWidth() - 54.0f) * scale), 10.0f * scale);
        this.scoreLabel.visible = true;
        this.scoreLabel.scale = 1.0f;
        this.scoreValue = new Sprite();
        Label scorePlate = (Label) Globals.gameState.labelPool.obtain();
        scorePlate.setStyle(Label.FONT_PRIMARY);
        scorePlate.useGrouping = true;
        scorePlate.setColor(Label.COLOR_DEFAULT);
        // load overwrites this value with the last game's score.
        scorePlate.setValue(GameConfig.sessionId);
        this.scoreValue.clock.setBase(0.8f);
        this.scoreValue.setDrawable(scorePlate);
        this.scoreValue.setPosition(-((this.panel.getWidth() - 30.0f) * scale), this.scoreLabel.position.y + (-((this.scoreLabel.getHeight() + 10.0f) * scale)));
        this.scoreValue.visible = true;
        this.scoreValue.scale = 1.0f;
        this.starOffImage = TextureLoader.load(R.drawable.ui_star_off);
        this.starOnImage = TextureLoader.load(R.drawable.ui_star_on);
        this.centerStar = new Sprite();
        this.centerStar.clock.setBase(1.0f);
        this.centerStar.setDrawable(this.starOffImage);
        this.centerStar.setPosition(0.0f, 0.0f);
        this.centerStar.visible = true;
        this.centerStar.scale = 1.0f;
        this.leftStar = new Sprite();
        this.leftStar.clock.setBase(1.0f);
        this.leftStar.setDrawable(this.starOffImage);
        // The side stars sit 2.5 star widths either side of the center star; with a width of 40
        // and scale 1, that is 100 units each way.
        this.leftStar.setPosition(this.centerStar.position.x - ((this.leftStar.getWidth() * 2.5f) * scale), this.centerStar.position.y);
        this.leftStar.visible = true;
        this.leftStar.scale = 1.0f;
        this.rightStar = new Sprite();
        this.rightStar.clock.setBase(1.0f);
        this.rightStar.setDrawable(this.starOffImage);
        this.rightStar.setPosition(this.centerStar.position.x + (this.rightStar.getWidth() * 2.5f * scale), this.centerStar.position.y);
        this.rightStar.visible = true;
        this.rightStar.scale = 1.0f;
        this.coinsLabel = new Sprite();
        this.coinsLabel.clock.setBase(0.7f);
        FrameSprite coinsImage = TextureLoader.load(R.drawable.ui_text_coins);
        this.coinsLabel.setDrawable(coinsImage);
        this.coinsLabel.setPosition((this.panel.getWidth() - this.coinsLabel.getWidth() + 10.0f) * scale, this.scoreLabel.position.y);
        this.coinsLabel.visible = true;
        this.coinsLabel.scale = 1.0f;
        this.coinsValue = new Sprite();
        Label coinsPlate = (Label) Globals.gameState.labelPool.obtain();
        coinsPlate.setStyle(Label.FONT_SECONDARY);
        coinsPlate.useGrouping = true;
        coinsPlate.setColor(Label.COLOR_DEFAULT);
        // Replaced in load with the stored coin count.
        coinsPlate.setValue(10890);
        this.coinsValue.clock.setBase(0.8f);
        this.coinsValue.setDrawable(coinsPlate);
        this.coinsValue.setPosition((45.0f * scale) + this.coinsLabel.position.x, this.scoreValue.position.y);
        this.coinsValue.visible = true;
        this.coinsValue.scale = 1.0f;
        this.unlockBar = new Sprite();
        this.unlockBar.clock.setBase(0.9f);
        FrameSprite unlockBarImage = TextureLoader.load(R.drawable.ui_winscreen_msgbar);
        this.unlockBar.setDrawable(unlockBarImage);
        // Given screen coordinates rather than panel offsets, since it is not added to rootGroup;
        // it starts at scale 0 until update shows a banner.
        this.unlockBar.setPosition(screenCenterX, height - this.unlockBar.getHeight());
        this.unlockBar.visible = true;
        this.unlockBar.scale = 0.0f;
        this.unlockMessage = new Sprite();
        this.unlockMessage.clock.setBase(0.9f);
        // Starts with the habitat message; update swaps in the item message when bit 2 is shown.
        FrameSprite unlockImage = TextureLoader.load(R.drawable.ui_msg_newhabitat);
        this.unlockMessage.setDrawable(unlockImage);
        this.unlockMessage.setPosition(screenCenterX, height - this.unlockBar.getHeight());
        this.unlockMessage.visible = true;
        this.unlockMessage.scale = 0.0f;
        this.ratingHint = new Sprite();
        this.ratingHint.setDrawable(TextureLoader.load(R.drawable.tutorial_start_rating));
        this.ratingHint.clock.setBase(0.75f);
        this.ratingHint.visible = true;
        this.ratingHint.scale = 0.0f;
        // scoreNumber and highscoreText are left out here because load adds them after placing
        // them; ratingHint, unlockBar and unlockMessage never join rootGroup.
        this.rootGroup.addTrail(this.panel);
        this.rootGroup.addTrail(this.nextButton);
        this.rootGroup.addTrail(this.nextDisabled);
        this.rootGroup.addTrail(this.menuButton);
        this.rootGroup.addTrail(this.replayButton);
        this.rootGroup.addTrail(this.clearedTitle);
        this.rootGroup.addTrail(this.highscoreStamp);
        this.rootGroup.addTrail(this.habitatLabel);
        this.rootGroup.addTrail(this.habitatText);
        this.rootGroup.addTrail(this.itemText);
        this.rootGroup.addTrail(this.scoreLabel);
        this.rootGroup.addTrail(this.scoreValue);
        this.rootGroup.addTrail(this.rightStar);
        this.rootGroup.addTrail(this.centerStar);
        this.rootGroup.addTrail(this.leftStar);
        this.rootGroup.addTrail(this.coinsLabel);
        this.rootGroup.addTrail(this.coinsValue);
    }

    @Override
    public final void update() {
        super.update();
        // The timer ticks every frame but is only checked while won.
        this.ratingTimer.tickFrame();
        this.sprites.pause();
        this.ratingHint.updateBehaviors();
        // Every 250 ms while won, 20 trail particles are emitted into sprites at a random point
        // taken from the camera.
        if (this.won && this.ratingTimer.isDone()) {
            this.ratingTimer.reset();
            this.ratingCount++;
            Globals.camera.randomize(this.ratingTick);
            Globals.effectPools.trailPool.emit(this.ratingTick, 20, this.sprites);
        }
        //This is the code for the New item / New habitat message at the end of level
        if (this.pendingUnlocks > 0) {
            // load only ever sets bit 1 (habitat) and bit 2 (item), so stepping unlockBit by
            // one from 1 visits each in turn. A clear bit is skipped on that frame, and this block
            // goes idle once both bits are cleared.
            if ((this.pendingUnlocks & this.unlockBit) == this.unlockBit) {
                // we have a new item to unlock, initialize the timer.
                if (this.bannerPhase.count == 0) {
                    this.bannerPhase.count++;

                    // Both sprites start at scale 0 from buildLayout and are back at 0 after each
                    // slide-out, so they are shown again here.
                    this.unlockBar.scale = 1f;
                    this.unlockMessage.scale = 1f;
                    // Both sprites start one bar height beyond the screen height and slide to one
                    // bar height inside it, the place buildLayout gave them.
                    this.unlockBar.position.y = Globals.screen.height + unlockBar.getHeight();
                    this.unlockMessage.position.y = Globals.screen.height + unlockBar.getHeight();
                    // The old drawable is recycled before a fresh one is loaded: bit 1 gets the
                    // habitat message, bit 2 the item message.
                    this.unlockMessage.getDrawable().onRecycle();

                    if (this.unlockBit == 1) {
                        this.unlockMessage.setDrawable(TextureLoader.load(R.drawable.ui_msg_newhabitat));
                    } else if (this.unlockBit == 2) {
                        this.unlockMessage.setDrawable(TextureLoader.load(R.drawable.ui_msg_newitem));
                    }

                    // Only the bar's action carries the bannerPhase listener, so its completion
                    // alone moves count from 1 to 2; the message's matching action runs alongside
                    // it without a listener.
                    MoveToAction moveIn = (MoveToAction) Globals.gameState.moveToPool.obtain();
                    moveIn.setDestination(this.unlockBar.position.x, Globals.screen.height - unlockBar.getHeight());
                    moveIn.setListener(this.bannerPhase);
                    moveIn.setDuration(500L);
                    this.unlockBar.addAction(moveIn);

                    moveIn = (MoveToAction) Globals.gameState.moveToPool.obtain();
                    moveIn.setDestination(this.unlockBar.position.x, Globals.screen.height - unlockBar.getHeight());
                    moveIn.setDuration(500L);
                    this.unlockMessage.addAction(moveIn);

                    // Restarted here but only ticked once count reaches 2, so the banner stays
                    // 2000 ms after it has arrived.
                    this.unlockTimer.reset();
                } else if (this.bannerPhase.count == 2) {
                    this.unlockTimer.tickFrame();
                    if (this.unlockTimer.isDone()) {
                        this.bannerPhase.count++;
                        // Both sprites animate to 0; again only the bar's action reports to
                        // bannerPhase, which moves count from 3 to 4.
                        MoveYAction fadeOut = (MoveYAction) Globals.gameState.moveYPool.obtain();
                        fadeOut.setTargetValue(0.0f);
                        fadeOut.setListener(this.bannerPhase);
                        this.unlockBar.addAction(fadeOut);
                        fadeOut = (MoveYAction) Globals.gameState.moveYPool.obtain();
                        fadeOut.setTargetValue(0.0f);
                        this.unlockMessage.addAction(fadeOut);

                        this.unlockTimer.reset();
                    }
                } else if (this.bannerPhase.count == 4) {
                    // Clears only the current bit: with pending 3 and bit 1, 3 ^ 1 = 2 and 3 & 2 =
                    // 2, which leaves the item bit set.
                    this.pendingUnlocks &= (this.pendingUnlocks ^ this.unlockBit);
                    this.bannerPhase.count = 0;
                    // Count back at 0 lets the next set bit start its own banner on a later frame.
                    this.unlockBit++;
                }
            } else {
                // An unset bit costs one frame before the next bit is tried.
                this.unlockBit++;
            }
        }

        // Phase 0 is the stamp, 1 waits for it, 2 sets up the star timer, 3 lights stars, 4 is the
        // coin delay, 5 waits for the shake, 6 handles the next button and hint, 7 the rating
        // prompt; 8 and above do nothing.
        switch (this.phase.count) {
            case 0:
                // Without a new high score, this increment and the one after the branch take phase
                // from 0 to 2 in one frame and skip the wait at 1. With one, phase stops at 1
                // until the slam action's listener moves it on.
                if (!this.canSlam || this.phase.count != 0) {
                    this.phase.count++;
                } else {
                    // The stamp fades in over 100 ms while the slam plays over 250 ms, with the
                    // door-slam sound.
                    MoveYAction fadeIn = (MoveYAction) Globals.gameState.moveYPool.obtain();
                    fadeIn.setTargetValue(1.0f);
                    fadeIn.setDuration(100L);
                    this.highscoreStamp.addAction(fadeIn);
                    SlideAction slam = (SlideAction) Globals.gameState.slidePool.obtain();
                    slam.setListener(this.phase);
                    // Scale is reset here as well as in unload so each slam starts from 4 with
                    // no leftover speed.
                    this.highscoreStamp.clock.setBase(4.0f);
                    this.highscoreStamp.clock.reset();
                    slam.setTargetWithSlider(-3.2f, this.highscoreStamp.clock);
                    slam.setDuration(250L);
                    this.highscoreStamp.addAction(slam);
                    Globals.soundManager.play(Globals.soundCache.getClip(R.raw.slam_door), false);
                }
                this.phase.count++;
                return;
            case 2:
                if (this.phase.count == 2) {
                    // The first star comes 300 ms after phase 3 begins; later steps are 500 ms
                    // apart.
                    this.stepTimer.setInterval(300L);
                    this.stepTimer.reset();
                }
                this.phase.count = 3;
                return;
            case 3:
                this.stepTimer.tickFrame();
                // Each time the timer runs out, one star lights, left, then center, then right,
                // each with its own sound, until starsEarned reaches maxStars. For example, with
                // maxStars 2: left at 300 ms, center at 800 ms, and at 1300 ms no star is due, so
                // phase moves to 4. With maxStars 0, the first expiry goes straight to 4.
                if (!this.starsPending || !this.stepTimer.isDone() || this.starsEarned != 0 || this.starsEarned >= this.maxStars) {
                    if (this.starsPending && this.stepTimer.isDone() && this.starsEarned == 1 && this.starsEarned < this.maxStars) {
                        this.starsEarned = 2;
                        this.centerStar.setDrawable(this.starOnImage);
                        this.stepTimer.setInterval(500L);
                        this.stepTimer.reset();
                        Globals.soundManager.play(Globals.soundCache.getClip(R.raw.star2), false);
                        return;
                    } else if (!this.starsPending || !this.stepTimer.isDone() || this.starsEarned != 2 || this.starsEarned >= this.maxStars) {
                        if (this.stepTimer.isDone()) {
                            this.phase.count = 4;
                            this.stepTimer.setInterval(500L);
                            this.stepTimer.reset();
                            return;
                        }
                        return;
                    } else {
                        this.starsEarned = 3;
                        this.rightStar.setDrawable(this.starOnImage);
                        this.stepTimer.setInterval(500L);
                        this.stepTimer.reset();
                        Globals.soundManager.play(Globals.soundCache.getClip(R.raw.star3), false);
                        return;
                    }
                } else {
                    this.starsEarned = 1;
                    this.leftStar.setDrawable(this.starOnImage);
                    this.stepTimer.setInterval(500L);
                    this.stepTimer.reset();
                    Globals.soundManager.play(Globals.soundCache.getClip(R.raw.star1), false);
                    return;
                }
            case 4:
                this.stepTimer.tickFrame();
                if (this.stepTimer.isDone()) {
                    // With no pending coins, phase jumps from 4 to 6 and skips the shake.
                    if (GameConfig.pendingCount <= 0) {
                        this.phase.count = 6;
                        return;
                    }
                    // Shakes the coin label at strength 0.5 for 300 ms with repeatCount 2. Phase 5
                    // has no case here, so it waits until CoinRewardListener, which is given this
                    // screen, moves phase on.
                    ShakeAction coinPulse = new ShakeAction();
                    coinPulse.setStrength(0.5f);
                    coinPulse.setDuration(300L);
                    coinPulse.repeatCount = 2;
                    coinPulse.setListener(new CoinRewardListener(this));
                    this.coinsValue.addAction(coinPulse);
                    this.phase.count = 5;
                    return;
                }
                return;
            case 6:
                // When a next level exists, the disabled overlay fades out over 300 ms once
                // stepTimer runs out, and phase moves to 7; when won, phase moves on at once.
                if (!this.won) {
                    this.stepTimer.tickFrame();
                    if (this.stepTimer.isDone()) {
                        this.phase.count++;
                        MoveYAction fadeOut = (MoveYAction) Globals.gameState.moveYPool.obtain();
                        fadeOut.setTargetValue(0.0f);
                        fadeOut.setDuration(300L);
                        this.nextDisabled.addAction(fadeOut);
                        // While the rating prompt holds the buttons, next stays disabled here;
                        // case 7 enables all three buttons when the prompt appears.
                        if (!this.skipAdvance) {
                            this.nextButton.enabled = true;
                        }
                    }
                } else {
                    this.phase.count++;
                }
                // This block runs on every frame the phase waits at 6, so clearActions keeps a
                // single pulse instead of stacking one per frame. repeatCount -1 keeps it pulsing
                // until load clears it.
                if (GameConfig.profileId == 1 && GameConfig.sessionId == 2) {
                    // The hint sits right of the right star, offset by both widths times the
                    // screen scale, level with it.
                    this.ratingHint.setPosition(this.rightStar.position.x + ((this.rightStar.getWidth() + this.ratingHint.getWidth()) * Globals.screen.scale), this.rightStar.position.y);
                    this.ratingHint.scale = 1.0f;
                    this.ratingHint.clearBehaviors();
                    ShakeAction hintPulse = new ShakeAction();
                    hintPulse.setDuration(700L);
                    hintPulse.setStrength(0.2f);
                    hintPulse.repeatCount = -1;
                    this.ratingHint.addAction(hintPulse);
                    return;
                }
                return;
            case 7:
                this.fadeTimer2.tickFrame();
                // skipAdvance holds the phase at 7 with all three buttons disabled until
                // fadeTimer2's 1000 ms, counted from load, has run out. Then the rate dialog
                // is shown once, the ask is recorded and the buttons come back.
                if (this.skipAdvance && this.fadeTimer2.isDone()) {
                    GameLoop gameLoop = GameConfig.game;
                    // The dialog is built and loaded only when it is not already active, so a
                    // dialog already on screen is not rebuilt.
                    if (!gameLoop.rateDialog.isActive()) {
                        gameLoop.rateDialog.buildLayout();
                        gameLoop.rateDialog.load();
                    }
                    GameConfig.settings.recordSession();
                    this.skipAdvance = false;
                    this.menuButton.enabled = true;
                    this.nextButton.enabled = true;
                    this.replayButton.enabled = true;
                    this.phase.count++;
                    return;
                } else if (!this.skipAdvance) {
                    this.phase.count++;
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void releaseTextures() {
    }

    @Override
    public final void load() {
        float scale = Globals.screen.scale;
        // Reads and changes sprites made in buildLayout, so that must have run first. Banner state
        // is reset here so unlocks start again from bit 1.
        this.skipAdvance = false;
        this.ratingHint.scale = 0.0f;
        this.ratingHint.clearBehaviors();
        this.ratingHint.clock.reset();
        this.pendingUnlocks = 0;
        this.unlockBit = 1;
        this.bannerPhase.count = 0;
        // Stored best scores at difficulty 0 and 1, read before this game's score is saved below.
        int easyScore = GameConfig.settings.getLevelScore(GameConfig.swipeDirection, GameConfig.profileId, GameConfig.sessionId, 0);
        int normalScore = GameConfig.settings.getLevelScore(GameConfig.swipeDirection, GameConfig.profileId, GameConfig.sessionId, 1);
        // Unlocks are processed only while the current difficulty has no stored score, which is
        // checked before this game's score is written.
        if (GameConfig.settings.getLevelScore(GameConfig.swipeDirection, GameConfig.profileId, GameConfig.sessionId, GameConfig.difficulty) == 0) {
            for (HashMap<String, String> map : GameConfig.settings.getUnlocks(GameConfig.profileId, GameConfig.sessionId)) {
                // Habitat entries set bit 1 and are unlocked whatever the other difficulty's
                // scores are.
                if (map.get("type").equalsIgnoreCase("habitat")) {
                    this.pendingUnlocks = (byte) (this.pendingUnlocks | 1);
                    GameConfig.settings.unlockEntry(map.get("tableName"), map.get("item"));
                }
                // Items are unlocked only while neither difficulty has a score yet
                if (easyScore <= 0 && normalScore <= 0) {
                    if (map.get("type").equalsIgnoreCase("item")) {
                        this.pendingUnlocks = (byte) (this.pendingUnlocks | 2);
                    }
                    GameConfig.settings.unlockEntry(map.get("tableName"), map.get("item"));
                }
            }
        }
        // canSlam takes whatever updateLevelScoreIfHigher returns for the last score.
        this.canSlam = GameConfig.settings.updateLevelScoreIfHigher(GameConfig.swipeDirection, GameConfig.profileId, GameConfig.sessionId, GameConfig.game.lastScore());
        Label scoreNumPlate = (Label) this.scoreNumber.getDrawable();
        // Shows the stored best for the current difficulty, read after the save above.
        scoreNumPlate.setValue(GameConfig.settings.getLevelScore(GameConfig.swipeDirection, GameConfig.profileId, GameConfig.sessionId, GameConfig.difficulty));
        this.scoreNumber.setPosition((this.panel.getWidth() - 20.0f) * scale, (this.panel.getHeight() - 30.0f) * scale);
        // Removing each sprite before adding it again leaves one entry apiece across repeated
        // loads.
        this.rootGroup.removeTrail(this.scoreNumber);
        // highscoreText sits 45 scaled units left of the number's left edge, so it moves with the
        // width of the number.
        this.highscoreText.setPosition(scoreNumPlate.getLeftEdge(this.scoreNumber.position.x, this.scoreNumber.clock.getTotal() * scale, this.scoreNumber.angle) - scale * 45.0f, this.scoreNumber.position.y);
        this.rootGroup.removeTrail(this.highscoreText);
        this.rootGroup.addTrail(this.scoreNumber);
        this.rootGroup.addTrail(this.highscoreText);
        ((Label) this.scoreValue.getDrawable()).setValue(GameConfig.game.lastScore());
        this.mode = 5;
        this.replayButton.enabled = true;
        this.menuButton.enabled = true;
        // There are three cases. If the next level is available but not complete, next stays
        // locked behind nextDisabled until phase 6. If it is available and complete, next works at
        // once. If it is not available, next is hidden and the adventure-complete title is shown.
        if (isLevelAvailable()) {
            this.won = false;
            if (!isLevelComplete()) {
                computeNextLevel();
                GameConfig.settings.ensureLevelRow(GameConfig.swipeDirection, this.worldIndex, this.levelNumber);
                this.nextButton.enabled = false;
                this.nextButton.scale = 1.0f;
                this.nextDisabled.scale = 1.0f;
            } else {
                this.nextButton.enabled = true;
                this.nextDisabled.scale = 0.0f;
            }
        } else {
            this.nextButton.enabled = false;
            this.nextButton.scale = 0.0f;
            this.nextDisabled.scale = 0.0f;
            FrameSprite completeImage = TextureLoader.load(R.drawable.ui_text_adventure_complete);
            this.clearedTitle.setDrawable(completeImage);
            this.won = true;
            this.ratingCount = 0;
        }
        // The label shows the balance read before the pending coins are added to storage on the
        // next line.
        this.coins = (int) GameConfig.settings.getPlayerStat("coins");
        ((Label) this.coinsValue.getDrawable()).setValue(this.coins);
        GameConfig.settings.addCoins(GameConfig.pendingCount);
        this.starsEarned = 0;
        this.starsPending = true;
        // maxStars is the tier of the last score against LevelTable's maxScoreEasy on difficulty
        // 0, or maxScore otherwise, looked up by the level key.
        float lastScore = GameConfig.game.lastScore();
        GameData gameData = GameConfig.settings;
        int direction = GameConfig.swipeDirection;
        int profile = GameConfig.profileId;
        int session = GameConfig.sessionId;
        this.maxStars = (byte) GameConfig.ratioTier(lastScore, GameConfig.difficulty == 0 ? gameData.queryInt("LevelTable", "maxScoreEasy", "uniqueKey", LevelRecord.levelKey(direction, profile, session)) : gameData.queryInt("LevelTable", "maxScore", "uniqueKey", LevelRecord.levelKey(direction, profile, session)));
        // Only a higher star count is stored, so a weaker run never lowers it.
        if (this.maxStars > GameConfig.settings.getLevelStars(GameConfig.swipeDirection, GameConfig.profileId, GameConfig.sessionId)) {
            GameConfig.settings.setLevelStatus(GameConfig.swipeDirection, GameConfig.profileId, GameConfig.sessionId, this.maxStars);
        }
        this.leftStar.setDrawable(this.starOffImage);
        this.centerStar.setDrawable(this.starOffImage);
        this.rightStar.setDrawable(this.starOffImage);
        this.phase.count = 0;
        this.unlockPhase.count = 0;
        // The panel starts hidden, and the game and pause HUD stay paused while the overlay is up.
        this.rootNode.scale = 0.0f;
        Globals.pauseHud.pause();
        GameConfig.game.pause();
        GameConfig.stage.showHints = false;
        Globals.actorManager.addOverlay(this);
        this.enabled = true;
        // Starts the 1000 ms that case 7 waits before showing the rating dialog.
        this.fadeTimer2.reset();
        // Integer.parseInt throws if the stored value is not an integer. When won, any value other
        // than -1 that is below 2 sets up the prompt; for example 0 or 1 does, and 2 does not.
        int parseInt = Integer.parseInt(GameConfig.settings.getPlayerInfo("numRateAskedAdventure"));
        if (parseInt != -1 && parseInt < 2 && this.won) {
            this.skipAdvance = true;
            this.menuButton.enabled = false;
            this.nextButton.enabled = false;
            this.replayButton.enabled = false;
        }
        // The group starts empty on each load and gets rootGroup and the two banner sprites;
        // ratingHint is handled separately in draw and update.
        this.sprites.items.clear();
        this.sprites.handleEvent(this.rootGroup);
        this.sprites.handleEvent(this.unlockBar);
        this.sprites.handleEvent(this.unlockMessage);
    }

}
