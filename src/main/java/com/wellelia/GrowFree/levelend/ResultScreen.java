/*
 * Level-end overlay that shows the stored level score, the profile and session values and the
 * player's coin total on a centred panel with replay, menu and next buttons. buildLayout creates
 * the sprites and attaches most of them to rootLayout. load fills in the score and coins, places
 * the score label, picks the state of the next button, pauses HUD and sound and registers the
 * screen with the actor manager. update then waits for delayTimer and, when coins are pending,
 * shakes the coin counter once with a CoinRewardCallback. The action handlers each guard on a mode
 * value so they run once per visit, and onRecycle resets the reward state for the next showing.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.GrowActivity;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.TrailEmitter;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class ResultScreen extends BaseScreen {
   public Sprite coinCounter;
   /**
    * Coin total read in load before the pending coins are stored, so it holds the amount shown
    * before the reward.
    */
   int coins;
   private TrailEmitter rootLayout;
   private Sprite background;
   private Sprite winLosePanel;
   private Sprite failedTitle;
   private TiltKnob nextButton;
   private Sprite nextDisabledOverlay;
   private TiltKnob menuButton;
   private TiltKnob replayButton;
   private Sprite habitatTitle;
   private Sprite habitatValue;
   private Sprite countValue;
   private Sprite highScoreTitle;
   private Sprite resultPanel;
   private Sprite coinsTitle;
   /**
    * Created with 1000 in buildLayout and ticked once per update; the coin shake waits until it is
    * done.
    */
   private Timer delayTimer;
   /**
    * Set once the coin shake is queued so it is added only once per showing; cleared in
    * buildLayout and onRecycle.
    */
   private boolean rewardStarted;

   public ResultScreen() {
      this.ready = false;
      this.setPersistent(true);
   }

   /**
    * Back calls onAction(3). It returns false, so Back never leaves the screen by the queue.
    */
   @Override
   public final boolean onBack() {
      this.onAction(3);
      return false;
   }

   @Override
   public final void load() {
      // Relies on buildLayout having run, since every sprite used here is created there. All
      // offsets are relative to rootLayout's centre and multiplied by the screen zoom.
      float zoom = Globals.screen.scale;
      Label rl = (Label)this.resultPanel.getDrawable();
      // The score is looked up with the current direction, profile, session and difficulty held in
      // GameConfig.
      rl.setValue(GameConfig.settings.getLevelScore(GameConfig.swipeDirection, GameConfig.profileId, GameConfig.sessionId, GameConfig.difficulty));
      // The score label is offset by the panel's half-width less 20 and half-height less 30;
      // half-width 200, half-height 150 and zoom 1.5 give (270, 180).
      float xResult = (this.winLosePanel.getHalfWidth() - 20.0F) * zoom;
      float yResult = (this.winLosePanel.getHalfHeight() - 30.0F) * zoom;
      this.resultPanel.setPosition(xResult, yResult);
      // resultPanel and highScoreTitle are not attached in buildLayout; each is removed and then
      // added only after it is positioned, so they join rootLayout after the panel's other
      // children.
      this.rootLayout.removeTrail(this.resultPanel);
      // The label's left edge comes from its x, its clock total scaled by zoom and its angle; the
      // title goes 55 scaled units left of that edge, so a left edge of 100 at zoom 1 puts it at x
      // 45, on the label's row.
      float hsTitleX = rl.getLeftEdge(this.resultPanel.position.x, this.resultPanel.clock.getTotal() * zoom, this.resultPanel.angle);
      hsTitleX -= 55.0F * zoom;
      float hsTitleY = this.resultPanel.position.y;
      this.highScoreTitle.setPosition(hsTitleX, hsTitleY);
      this.rootLayout.removeTrail(this.highScoreTitle);
      this.rootLayout.addTrail(this.resultPanel);
      this.rootLayout.addTrail(this.highScoreTitle);
      // Read before addCoins, so the counter starts from the total without this level's pending
      // coins.
      this.coins = (int)GameConfig.settings.getPlayerStat("coins");
      Label coinLabel = (Label)this.coinCounter.getDrawable();
      coinLabel.setValue(this.coins);
      GameConfig.settings.addCoins(GameConfig.pendingCount);
      // 5 is also the mode onFirstAction sets; the handlers use 2, 3 and 4 as their once-only
      // guards.
      this.mode = 5;
      this.replayButton.enabled = true;
      this.menuButton.enabled = true;
      this.rootNode.scale = 0.0F;
      // The next button has three states: hidden with no overlay when the level is unavailable,
      // shown but disabled under the disabled overlay when it is available but not complete, and
      // enabled with the overlay hidden when complete.
      if (this.isLevelAvailable()) {
         if (!this.isLevelComplete()) {
            this.nextButton.enabled = false;
            this.nextButton.scale = 1.0F;
            this.nextDisabledOverlay.scale = 1.0F;
         } else {
            this.nextButton.enabled = true;
            this.nextButton.scale = 1.0F;
            this.nextDisabledOverlay.scale = 0.0F;
         }
      } else {
         this.nextButton.enabled = false;
         this.nextButton.scale = 0.0F;
         this.nextDisabledOverlay.scale = 0.0F;
      }

      // HUD and sound stay paused while the overlay is up; onDelayElapsed resumes both.
      Globals.pauseHud.pause();
      Globals.soundManager.pauseAll();
      Globals.soundManager.pauseAll();
      // Pairs with removeOverlay in unload.
      Globals.actorManager.addOverlay(this);
      // draw does nothing until this is set; onDelayElapsed clears it again.
      this.enabled = true;
   }

   @Override
   public final void draw() {
      // rootLayout is drawn before super.draw and rootNode after it, so the base screen's drawing
      // falls between the two.
      if (this.enabled) {
         this.rootLayout.onUpdateCheck();
         super.draw();
         this.rootNode.onUpdateCheck();
      }
   }

   @Override
   public final void update() {
      super.update();
      this.rootLayout.updateBehaviors();
      // Advanced once per update call, so the reward delay depends on update running every frame.
      this.delayTimer.tickFrame();
      // Once the delay has passed, shake the coin counter a single time if coins are pending.
      if (this.delayTimer.isDone() && !this.rewardStarted && GameConfig.pendingCount > 0) {
         this.rewardStarted = true;
         ShakeAction shake = new ShakeAction();
         // Strength 0.5 over 300 per pass, repeated twice; the callback is given this screen as
         // its only argument.
         shake.setStrength(0.5F);
         shake.setDuration(300L);
         shake.repeatCount = 2;
         shake.setListener(new CoinRewardCallback(this));
         this.coinCounter.addAction(shake);
      }

   }

   @Override
   public final void onEnter() {
      // Fetches or creates most of the textures that buildLayout loads, so they are already in the
      // cache.
      Globals.textureCache.getOrCreate(R.drawable.ui_button_replayb_down);
      Globals.textureCache.getOrCreate(R.drawable.ui_button_replayb_up);
      Globals.textureCache.getOrCreate(R.drawable.ui_button_menub_up);
      Globals.textureCache.getOrCreate(R.drawable.ui_button_menub_down);
      Globals.textureCache.getOrCreate(R.drawable.ui_button_nextb_up);
      Globals.textureCache.getOrCreate(R.drawable.ui_button_nextb_down);
      Globals.textureCache.getOrCreate(R.drawable.ui_button_nextb_disabled);
      Globals.textureCache.getOrCreate(R.drawable.panel_winlose);
      Globals.textureCache.getOrCreate(R.drawable.ui_text_highscore);
      Globals.textureCache.getOrCreate(R.drawable.ui_text_level_failed);
      Globals.textureCache.getOrCreate(R.drawable.ui_text_habitat);
      Globals.textureCache.getOrCreate(R.drawable.panel_black);
   }

   @Override
   public final void buildLayout() {
      super.buildLayout();
      // Every child offset below is in panel units times zoom, measured from rootLayout, which
      // sits at the screen centre.
      float zoom = Globals.screen.scale;
      int w = Globals.screen.width;
      int h = Globals.screen.height;
      float xOff = Globals.screen.centerX;
      float yOff = Globals.screen.centerY;
      this.background = new Sprite();
      FrameSprite ldg_back = TextureLoader.load(R.drawable.panel_black);
      ldg_back.setSize(w, h);
      this.background.position.x = xOff;
      this.background.position.y = yOff;
      // Base is screen width over texture width; a 1080 wide screen and a 64 wide texture give
      // 16.875.
      this.background.clock.setBase((float)Globals.screen.width / ldg_back.getWidth());
      this.background.setDrawable(ldg_back);
      this.background.visible = true;
      this.background.scale = 0.0F;
      this.rootLayout = new TrailEmitter();
      this.rootLayout.visible = true;
      this.rootLayout.position.x = xOff;
      this.rootLayout.position.y = yOff;
      this.winLosePanel = new Sprite();
      FrameSprite winLoseSprite = TextureLoader.load(R.drawable.panel_winlose);
      this.winLosePanel.setDrawable(winLoseSprite);
      // The panel is scaled to 0.9, and its half sizes anchor the other offsets.
      this.winLosePanel.clock.setBase(0.9F);
      this.winLosePanel.setPosition(0.0F, 0.0F);
      this.winLosePanel.visible = true;
      this.winLosePanel.scale = 1.0F;
      this.nextButton = new TiltKnob((byte) 0);
      // Four frames, the first two from the up texture and the last two from the down texture;
      // menu and replay follow the same pattern.
      FrameSprite[] nextFrames = new FrameSprite[]{TextureLoader.load(R.drawable.ui_button_nextb_up), TextureLoader.load(R.drawable.ui_button_nextb_up), TextureLoader.load(R.drawable.ui_button_nextb_down), TextureLoader.load(R.drawable.ui_button_nextb_down)};
      this.nextButton.setFrames(nextFrames);
      // x is panel half-width minus button half-width minus 20, y is minus (panel half-height
      // minus button height minus 5); 200, 40, 150 and 30 at zoom 1 give (140, -85).
      float bx = (this.winLosePanel.getHalfWidth() - this.nextButton.getHalfWidth() - 20.0F) * zoom;
      float by = -((this.winLosePanel.getHalfHeight() - this.nextButton.getHalfHeight() * 2.0F - 5.0F) * zoom);
      this.nextButton.setPosition(bx, by);
      this.nextButton.visible = true;
      // Selection indices are next 4, menu 3 and replay 2; onBack also passes 3.
      this.nextButton.setListener(new SelectCommand(this, 4));
      this.nextButton.scale = 1.0F;
      this.nextButton.enabled = true;
      // Sits exactly on the next button; load gives it full scale only when the level is available
      // but not complete.
      this.nextDisabledOverlay = new Sprite();
      FrameSprite nextDisabledSprite = TextureLoader.load(R.drawable.ui_button_nextb_disabled);
      this.nextDisabledOverlay.setPosition(this.nextButton.position.x, this.nextButton.position.y);
      this.nextDisabledOverlay.setDrawable(nextDisabledSprite);
      this.nextDisabledOverlay.clock.setBase(1.0F);
      this.nextDisabledOverlay.visible = true;
      this.nextDisabledOverlay.scale = 0.0F;
      this.menuButton = new TiltKnob((byte) 0);
      FrameSprite[] menuFrames = new FrameSprite[]{TextureLoader.load(R.drawable.ui_button_menub_up), TextureLoader.load(R.drawable.ui_button_menub_up), TextureLoader.load(R.drawable.ui_button_menub_down), TextureLoader.load(R.drawable.ui_button_menub_down)};
      this.menuButton.setFrames(menuFrames);
      // Menu goes one full button width plus 20 to the left of next, on the same row, and replay
      // repeats the step left of menu; next at 140 with a menu half-width of 40 at zoom 1 puts
      // menu at 40.
      bx = this.nextButton.position.x - (this.menuButton.getHalfWidth() * 2.0F + 20.0F) * zoom;
      this.menuButton.setPosition(bx, this.nextButton.position.y);
      this.menuButton.visible = true;
      this.menuButton.setListener(new SelectCommand(this, 3));
      this.menuButton.scale = 1.0F;
      this.menuButton.enabled = true;
      this.replayButton = new TiltKnob((byte) 0);
      FrameSprite[] replayFrames = new FrameSprite[]{TextureLoader.load(R.drawable.ui_button_replayb_up), TextureLoader.load(R.drawable.ui_button_replayb_up), TextureLoader.load(R.drawable.ui_button_replayb_down), TextureLoader.load(R.drawable.ui_button_replayb_down)};
      this.replayButton.setFrames(replayFrames);
      bx = this.menuButton.position.x - (this.replayButton.getHalfWidth() * 2.0F + 20.0F) * zoom;
      this.replayButton.setPosition(bx, this.nextButton.position.y);
      this.replayButton.visible = true;
      this.replayButton.setListener(new SelectCommand(this, 2));
      this.replayButton.scale = 1.0F;
      this.replayButton.enabled = true;
      this.failedTitle = new Sprite();
      FrameSprite failedSprite = TextureLoader.load(R.drawable.ui_text_level_failed);
      this.failedTitle.clock.setBase(1.0F);
      this.failedTitle.setDrawable(failedSprite);
      by = this.failedTitle.getHalfHeight() * 2.0F * zoom;
      // Offset from the centre by its own full height times zoom.
      this.failedTitle.setPosition(0.0F, by);
      this.failedTitle.visible = true;
      this.failedTitle.scale = 1.0F;
      this.resultPanel = new Sprite();
      // Labels are taken from the shared pool, four in this method, each cast to Label.
      Label resultLabel = (Label)Globals.gameState.labelPool.obtain();
      resultLabel.outlined = true;
      resultLabel.setStyle(Label.FONT_LARGE);
      resultLabel.setAlign(Label.ALIGN_CENTER);
      // resultPanel gets its value and position in load, not here.
      this.resultPanel.clock.setBase(0.6F);
      this.resultPanel.setDrawable(resultLabel);
      this.resultPanel.visible = true;
      this.resultPanel.scale = 1.0F;
      this.highScoreTitle = new Sprite();
      FrameSprite highScoreSprite = TextureLoader.load(R.drawable.ui_text_highscore);
      this.highScoreTitle.clock.setBase(0.7F);
      this.highScoreTitle.setDrawable(highScoreSprite);
      this.highScoreTitle.visible = true;
      this.highScoreTitle.scale = 1.0F;
      this.habitatTitle = new Sprite();
      FrameSprite habitatTitleSprite = TextureLoader.load(R.drawable.ui_text_habitat);
      this.habitatTitle.clock.setBase(0.7F);
      this.habitatTitle.setDrawable(habitatTitleSprite);
      // 50 in from the panel's half-width and 30 in from its half-height; half-width 200,
      // half-height 150 at zoom 1 give (-150, 120).
      bx = -((this.winLosePanel.getHalfWidth() - 50.0F) * zoom);
      by = (this.winLosePanel.getHalfHeight() - 30.0F) * zoom;
      this.habitatTitle.setPosition(bx, by);
      this.habitatTitle.visible = true;
      this.habitatTitle.scale = 1.0F;
      this.habitatValue = new Sprite();
      Label habitatLabel = (Label)Globals.gameState.labelPool.obtain();
      habitatLabel.setStyle(Label.FONT_NORMAL);
      habitatLabel.setAlign(Label.ALIGN_CENTER);
      // The profile and session values are set only when the layout is built; load does not
      // refresh them.
      habitatLabel.setValue(GameConfig.profileId);
      this.habitatValue.clock.setBase(0.7F);
      this.habitatValue.setDrawable(habitatLabel);
      bx = this.habitatTitle.position.x + 35.0F * zoom;
      by = this.habitatTitle.position.y;
      // The value follows the title by 35 scaled units on x, and the session count follows it by
      // 15 more, all on the title's row.
      this.habitatValue.setPosition(bx, by);
      this.habitatValue.visible = true;
      this.habitatValue.scale = 1.0F;
      this.countValue = new Sprite();
      Label sessionLabel = (Label)Globals.gameState.labelPool.obtain();
      sessionLabel.setStyle(Label.FONT_NORMAL);
      sessionLabel.format = Label.FORMAT_JOINED;
      sessionLabel.setAlign(Label.ALIGN_CENTER);
      sessionLabel.setValue(GameConfig.sessionId);
      this.countValue.clock.setBase(0.7F);
      this.countValue.setDrawable(sessionLabel);
      bx = this.habitatValue.position.x + 15.0F * zoom;
      by = this.habitatTitle.position.y;
      this.countValue.setPosition(bx, by);
      this.countValue.visible = true;
      this.countValue.scale = 1.0F;
      this.coinsTitle = new Sprite();
      this.coinsTitle.clock.setBase(0.7F);
      FrameSprite coinsTitleSprite = TextureLoader.load(R.drawable.ui_text_coins);
      this.coinsTitle.setDrawable(coinsTitleSprite);
      bx = (-this.winLosePanel.getHalfWidth() + this.coinsTitle.getHalfWidth() - 20.0F) * zoom;
      by = (-this.winLosePanel.getHalfHeight() + 80.0F) * zoom;
      // x is minus panel half-width plus title half-width minus 20, y is minus panel half-height
      // plus 80; 200, 60 and 150 at zoom 1 give (-160, -70).
      this.coinsTitle.setPosition(bx, by);
      this.coinsTitle.visible = true;
      this.coinsTitle.scale = 1.0F;
      this.coinCounter = new Sprite();
      Label coinLabel = (Label)Globals.gameState.labelPool.obtain();
      coinLabel.setStyle(Label.FONT_NORMAL);
      coinLabel.outlined = true;
      coinLabel.setAlign(Label.ALIGN_CENTER);
      // load overwrites this with the stored coin total.
      coinLabel.setValue(10890);
      this.coinCounter.clock.setBase(0.8F);
      this.coinCounter.setDrawable(coinLabel);
      bx = this.coinsTitle.position.x - 45.0F * zoom;
      by = this.coinsTitle.position.y - 25.0F * zoom;
      // Offset by -45 and -25 scaled units from the coins title.
      this.coinCounter.setPosition(bx, by);
      this.coinCounter.visible = true;
      this.coinCounter.scale = 1.0F;
      this.delayTimer = new Timer(1000L);
      this.rewardStarted = false;
      // resultPanel and highScoreTitle are left out here and join in load.
      this.rootLayout.addTrail(this.winLosePanel);
      this.rootLayout.addTrail(this.nextButton);
      this.rootLayout.addTrail(this.nextDisabledOverlay);
      this.rootLayout.addTrail(this.menuButton);
      this.rootLayout.addTrail(this.replayButton);
      this.rootLayout.addTrail(this.failedTitle);
      this.rootLayout.addTrail(this.habitatTitle);
      this.rootLayout.addTrail(this.habitatValue);
      this.rootLayout.addTrail(this.countValue);
      this.rootLayout.addTrail(this.coinsTitle);
      this.rootLayout.addTrail(this.coinCounter);
   }

   @Override
   public final void onDelayElapsed() {
      // The mode 2 guard makes the close run once. Replay is disabled, a pooled action moves
      // rootNode toward 0 over 300 with a selection of index 1 as its listener, sound and HUD
      // resume to match load, and clearing enabled stops draw.
      if (this.mode != 2) {
         this.replayButton.enabled = false;
         this.mode = 2;
         MoveYAction moveA = (MoveYAction)Globals.gameState.moveYPool.obtain();
         moveA.setListener(new SelectCommand(this, 1));
         moveA.setTargetValue(0.0F);
         moveA.setDuration(300L);
         this.rootNode.addAction(moveA);
         Globals.soundManager.resumeAll();
         Globals.pauseHud.resume();
         this.enabled = false;
      }

   }

   @Override
   public final void onFirstAction() {
      // Restores the load-time mode and zero scale, drops the overlay, then passes index 11 to
      // onAction.
      this.mode = 5;
      this.rootNode.scale = 0.0F;
      this.unload();
      this.onAction(11);
   }

   @Override
   public final void onSecondAction() {
      // The mode guard and the disabled menu button keep exitGame from running twice on a repeat
      // tap.
      if (this.mode != 3) {
         this.menuButton.enabled = false;
         this.fadeTimer.reset();
         this.mode = 3;
         GrowActivity.exitGame();
      }
   }

   @Override
   public final void onThirdAction() {
      // The mode guard and the disabled button stop a second update call from a repeat tap.
      if (this.mode != 4) {
         this.nextButton.enabled = false;
         this.mode = 4;
         // The overlay is removed before GameConfig receives the direction, world index and level
         // number.
         this.unload();
         GameConfig.instance.update(GameConfig.swipeDirection, this.worldIndex, this.levelNumber);
      }
   }

   @Override
   public final void unload() {
      // Removes the overlay that load registered; the built sprites are kept for the next showing.
      this.active = false;
      Globals.actorManager.removeOverlay(this);
   }

   /**
    * Empty, so the textures cached in onEnter are not released here.
    */
   @Override
   public final void releaseTextures() {
   }

   @Override
   public final void onRecycle() {
      // Resetting the timer and flag makes the next showing wait the full 1000 again and allows
      // one more coin shake.
      this.sprites.items.clear();
      this.delayTimer.reset();
      this.rewardStarted = false;
   }
}
