/*
 * Builds and runs the end-of-survival overlay: buildLayout creates every sprite and button under
 * rootGroup, and load must run after it because it dereferences those sprites to fill in the
 * score, high score and coin labels, register the screen with Globals.actorManager and decide
 * whether a rate prompt is due. Each frame, update advances a small state machine held in
 * phaseCounter that optionally slams in the high-score stamp, shakes the coin total when coins
 * were earned, and finally re-enables the buttons after any rate prompt. Buttons report through
 * SelectCommand action codes that reach onAction and the first, second and third action callbacks.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.GrowActivity;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.CounterCommand;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.engine.GameLoop;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.TrailEmitter;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.actions.SlideAction;
import com.wellelia.GrowFree.hud.TiltKnob;

public final class SurvivalOverScreen extends BaseScreen {
	/**
	 * Full-screen black sprite kept outside rootGroup; its scale starts at 0, action 6 animates it
	 * up and startRestart animates it back, and onBack reads its scale.
	 */
	private Sprite backdrop;
	/**
	 * Parent of the panel contents, centred on screen; children use offsets from the centre,
	 * multiplied by the screen scale r.
	 */
	private TrailEmitter rootGroup;
	private Sprite highscoreTitle;
	private Sprite habitatTitle;
	private Sprite panel;
	private Sprite highscoreStamp;
	private Sprite survivalLabel;
	private Sprite habitatIcon;
	private Sprite scoreTitle;
	private Sprite scoreValue;
	private Sprite coinsIcon;
	/**
	 * Coin total read in load before the pending coins are added, so the label first shows the old
	 * amount.
	 */
	int coinCount;
	public Sprite coinsValue;
	private Sprite survivalOverTitle;
	private Sprite nextDisabledIcon;
	/**
	 * Shared by phases 2 and 3; both set its interval to 1000 ms before resetting it.
	 */
	private Timer delayTimer = new Timer(500L);
	private Timer waitTimer = new Timer(1000L);
	/**
	 * Drives update: 0 starts the sequence, 2 and 3 time the coin step, 6 waits before releasing a
	 * rate prompt, and 1, 4 and 5 match no case, so update idles there until something else
	 * changes the count.
	 */
	CounterCommand phaseCounter = new CounterCommand();
	private CounterCommand secondaryCounter = new CounterCommand();
	/**
	 * Set by load when the rate-prompt rules pass; while true, the buttons stay disabled until
	 * phase 6 clears it.
	 */
	private boolean showRatePrompt;
	/**
	 * Result of the high-score update in load; gates the stamp animation in phase 0 and the first
	 * rate prompt.
	 */
	private boolean canAskRate = false;
	/**
	 * Set by action 6 and cleared by startRestart; while set, onBack does nothing.
	 */
	public boolean restartPending = false;
	private TiltKnob nextButton;
	private TiltKnob menuButton;
	private TiltKnob replayButton;
	private TiltKnob facebookButton;

	/**
	 * Reverses action 6 only once the backdrop has scale and a restart is pending: it re-enables
	 * the three buttons and animates the backdrop to 0 over 500 ms.
	 */
	public final void startRestart(){
		if (backdrop.scale>0 && restartPending){
			restartPending=false;
			replayButton.enabled = true;
			menuButton.enabled = true;
			facebookButton.enabled = true;
			MoveYAction action = new MoveYAction();
			action.setTargetValue(0f);
			action.setDuration(500L);
			backdrop.addAction(action);
			
		}
		
	}
	
	@Override
	public final boolean onBack() {
		// Back acts like the menu button (action 3) unless the backdrop is raised with a restart
		// pending; in that case the press is ignored.
		if (backdrop.scale<0 || restartPending==false){
			onAction(3);
		}
		// Always reports false, whichever branch ran.
		return false;
	}
	

	
	@Override
	public final void load() {
		float r = Globals.screen.scale;

		showRatePrompt=false;
		// The stored level score is updated only if the current count beats it, and the boolean
		// result decides whether the stamp and first prompt can appear.
		canAskRate=GameConfig.settings.updateLevelScoreIfHigher(GameConfig.swipeDirection, GameConfig.profileId,
					                        GameConfig.sessionId, GameConfig.scoreCounter.getCount());

		// Hidden again on every load, so a previous high-score stamp does not carry over.
		highscoreStamp.scale = 0f;

		Label survivalText = (Label) survivalLabel.getDrawable();
		survivalText.setValue(GameConfig.settings.getLevelScore(GameConfig.swipeDirection, GameConfig.profileId,GameConfig.sessionId, 1));
		survivalLabel.setPosition((panel.getWidth()-20)*r,(panel.getHeight()-30)*r);

		// The label is taken out of the group before the title is placed, and both are re-added
		// afterwards, so a repeated load re-adds them rather than stacking extra entries.
		rootGroup.removeTrail(survivalLabel);
		// The title sits 45*r to the left of the label text's left edge, computed from the label's
		// position, scaled size and angle, and on the same Y.
		highscoreTitle.setPosition(survivalText.getLeftEdge(survivalLabel.position.x,survivalLabel.clock.getTotal()*r,survivalLabel.angle)-45*r, survivalLabel.position.y);
		rootGroup.removeTrail(highscoreTitle);
		rootGroup.addTrail(survivalLabel);
		rootGroup.addTrail(highscoreTitle);
		
		// Mode 5 marks the screen as open; the action callbacks switch to 2, 3 or 4 and use those
		// values to ignore repeat presses.
		mode = 5;
		enabled = true;

		((Label) scoreValue.getDrawable()).setValue(GameConfig.scoreCounter.getCount());


		// Read before addCoins below, so coinsValue shows the total without this run's
		// pendingCount.
		coinCount = (int) GameConfig.settings.getPlayerStat("coins");
		((Label) coinsValue.getDrawable()).setValue(coinCount);

		GameConfig.settings.addCoins(GameConfig.pendingCount);
		phaseCounter.count = 0;
		secondaryCounter.count = 0;

		replayButton.enabled = true;
		menuButton.enabled = true;
		facebookButton.enabled = true;

		// The root starts collapsed at scale 0 on each load.
		rootNode.scale = 0;
		Globals.pauseHud.resume();
		GameConfig.scene.resetAll();
		GameConfig.stage.resetAll();
		// addOverlay marks the screen active and pushes it only if it is not already listed, so
		// loading twice does not register it twice; unload removes it.
		Globals.actorManager.addOverlay(this);

		// Restarted here and ticked only while phaseCounter is 6.
		waitTimer.reset();
		
		//See if we want to ask for a rating
		int numRate=Integer.parseInt(GameConfig.settings.getPlayerInfo("numRateAskedSurvival"));
		// A stored count of -1, or 3 and above, skips every rate check; the stored values are
		// parsed with Integer.parseInt and Float.parseFloat, which throw NumberFormatException on
		// non-numeric text.
		if (numRate!=-1 && numRate<3){
			int rateTimeStamp=Integer.parseInt(GameConfig.settings.getPlayerInfo("rateTimeStamp"));//minute time stamp of the last rating request
			long currentTimeMin=((System.currentTimeMillis())/60000);
			// Both sides are in minutes; for example, a stamp 800 minutes old passes the 12-hour
			// rule but not the 24-hour one.
			long minutesRatingPassed=currentTimeMin-rateTimeStamp;
			float lastPlayTime=Float.parseFloat(GameConfig.settings.getPlayerInfo("lastPlayTime"));
			float currentPlayTime=Float.parseFloat(GameConfig.settings.getPlayerInfo("playTime"));
			// The play-time values are divided by 60 below, so a difference of 1200 gives 20,
			// which meets the 15 threshold.
			float playTime=currentPlayTime-lastPlayTime;
			playTime/=60;//to minutes
			if (playTime>=15){
				// The wait grows with each earlier request: more than 1440 minutes after the
				// second, more than 720 after the first, and the very first request only when
				// canAskRate is true.
				if (numRate==2 && minutesRatingPassed>60*24){
					showRatePrompt=true;
				}else if (numRate==1 && minutesRatingPassed>60*12){
					showRatePrompt=true;
				}else if (numRate==0 && canAskRate){
					showRatePrompt=true;
				}
			}
		}
		
		// All four buttons stay disabled while the prompt is pending; phase 6 turns them back on.
		if (showRatePrompt==true){
			menuButton.enabled = false;
			nextButton.enabled = false;
			replayButton.enabled = false;
			facebookButton.enabled = false;
		}
		Globals.soundManager.play(Globals.soundCache.getClip(R.raw.harp),false);
	}

	@Override
	public final void unload() {
		
		// Removing the overlay also marks the screen inactive through ActorManager.removeOverlay.
		super.unload();
		Globals.actorManager.removeOverlay(this);
	}

	@Override
	public final void onAction(int action) {
		// The base class handles every code first; only code 6 gets extra handling here.
		super.onAction(action);

		switch (action) {
		case 6:
			
			replayButton.enabled = false;
			menuButton.enabled = false;
			facebookButton.enabled = false;
			
			// Code 6 comes from facebookButton: it disables the buttons, animates the backdrop
			// toward 0.7 and sets restartPending, which startRestart later undoes.
			MoveYAction movement = (MoveYAction) Globals.gameState.moveYPool.obtain();
			movement.setTargetValue(0.7f);
			backdrop.addAction(movement);
			restartPending=true;
			break;
		default:
			break;
		}
	}

	@Override
	public final void draw() {
		// onDelayElapsed clears enabled, which stops all of this.
		if (enabled == false) {
			return;
		}
		// The backdrop is handled last, after the base class and rootNode, so it ends up above the
		// panel contents.
		rootGroup.onUpdateCheck();
		super.draw();
		rootNode.onUpdateCheck();
		backdrop.onUpdateCheck();
	}

	@Override
	public final void update() {
		// The base class updates first, then the backdrop's and rootGroup's actions advance before
		// the phase logic runs.
		super.update();
		backdrop.updateBehaviors();
		rootGroup.updateBehaviors();

		
		switch (phaseCounter.count) {
		case 0:
			// Within case 0 the count is always 0, so only canAskRate decides whether the stamp
			// plays.
			if (canAskRate==true && phaseCounter.count == 0) {
				MoveYAction moveYAction = (MoveYAction) Globals.gameState.moveYPool.obtain();
				moveYAction.setTargetValue(1);
				moveYAction.setDuration(100L);
				highscoreStamp.addAction(moveYAction);
	
				SlideAction action = (SlideAction) Globals.gameState.slidePool.obtain();
				// The slide reports to phaseCounter when done; the stamp starts at scale 4 with
				// Y 0, and -3.2 is passed with the scale as slider.
				action.setListener(phaseCounter);
				highscoreStamp.clock.setBase(4);
				highscoreStamp.clock.reset();
				action.setTargetWithSlider(-3.2f, highscoreStamp.clock);
				action.setDuration(300L);
				highscoreStamp.addAction(action);
				Globals.soundManager.play(Globals.soundCache.getClip(R.raw.slam_door),false);
			} else {
				// Together with the increment below, this jumps from 0 straight to 2 when there is
				// no new high score; with a stamp, the count stops at 1, and phaseCounter is
				// handed to the slide as its listener.
				phaseCounter.count++;
			}
			phaseCounter.count++;
			break;
		case 2:
			if (phaseCounter.count == 2) {
				// Arms the 1 s pause before the coin step; the count moves to 3 on the same frame.
				delayTimer.setInterval(1000L);
				delayTimer.reset();
			}
			phaseCounter.count = 3;
			break;
	
		case 3:
			// Ticks once per update; nothing changes until the interval has elapsed.
			delayTimer.tickFrame();
			if (delayTimer.isDone()) {
				
				// When coins were earned, the coin label shakes twice for 300 ms with a
				// ReturnCallback listener, and the count parks at 5, which no case handles; with
				// no coins, it goes straight to 6.
				if (GameConfig.pendingCount > 0) {
					ShakeAction shakeAction =  new ShakeAction();
					shakeAction.setStrength(0.5f);
					shakeAction.setDuration(300L);
					shakeAction.repeatCount = 2;
					shakeAction.setListener(new ReturnCallback(this));
					coinsValue.addAction(shakeAction);
					phaseCounter.count = 5;
				} else {
					phaseCounter.count = 6;
				}
	
				// Re-armed for whichever phase follows; phase 6 uses waitTimer instead.
				delayTimer.setInterval(1000L);
				delayTimer.reset();
			}
			break;
			
		case 6:
			waitTimer.tickFrame();
			if (waitTimer.isDone()){
				if (showRatePrompt==true){
					
					GameLoop game = GameConfig.game;
					// The shop is built and loaded only if it is not already active, so a second
					// pass does not rebuild it.
					if (!game.shop.isActive()) {
						game.shop.buildLayout();
						game.shop.load();
					}
					// Recorded only when a prompt was due, and the flag is cleared so this runs
					// once per load.
					GameConfig.settings.recordSession();
					showRatePrompt=false;
					menuButton.enabled = true;
					nextButton.enabled = true;
					replayButton.enabled = true;
					facebookButton.enabled = true;
				}
				// Phase 4 matches no case, so the sequence ends here.
				phaseCounter.count=4;
			}
			break;
	
		default:
			break;
		}
	}

	@Override
	public final void onDelayElapsed() {
		// Runs once per opening: mode 2 is set below and any repeat call returns here.
		if (mode == 2) {
			return;
		}

		replayButton.enabled = false;
		mode = 2;

		MoveYAction movement = (MoveYAction) Globals.gameState.moveYPool
				.obtain();
		// When the 300 ms collapse of rootNode finishes, the listener sends action 1.
		movement.setListener(new SelectCommand(this, 1));
		movement.setTargetValue(0f);
		movement.setDuration(300L);
		rootNode.addAction(movement);
		
		// Pauses the game and the pause HUD and stops draw, so the screen freezes while it closes.
		GameConfig.game.pause();
		Globals.pauseHud.pause();
		this.enabled=false;

		replayButton.enabled = false;
		menuButton.enabled = false;
		facebookButton.enabled = false;
	}

	

	@Override
	public final void onFirstAction() {
		// Resets to the open mode and a collapsed root before unloading, then passes action 11 on
		// through onAction.
		mode = 5;
		rootNode.scale=0;
		this.unload();
		onAction(11);
	}

	

	@Override
	public final void onSecondAction() {
		// Mode 3 keeps a second press from calling exitGame again.
		if (mode == 3) {
			return;
		}

		menuButton.enabled = false;
		fadeTimer.reset();
		mode = 3;

		GrowActivity.exitGame();

	}

	@Override
	public final void onThirdAction() {
		// Mode 4 guards against repeat presses; the screen unloads before
		// GameConfig.instance.update runs with this screen's world and level.
		if (mode == 4) {
			return;
		}

		nextButton.enabled = false;
		mode = 4;
		this.unload();

		GameConfig.instance.update(GameConfig.swipeDirection, this.worldIndex, this.levelNumber);
	}

	/**
	 * Called when the screen is recycled.
	 */
	@Override
	public final void onRecycle() {
		// ActorManager.disposeAll calls this for every listed actor and overlay; only the sprite
		// list is cleared here.
		sprites.items.clear();
	}

	/**
	 * Preload images in this call.
	 */
	@Override
	public final void onEnter() {
		super.onEnter();

		// Loads every texture buildLayout and the buttons use, so they are cached before the
		// layout is built.
		Globals.textureCache.getOrCreate(R.drawable.ui_button_replay_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_replay_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_menu_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_menu_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_next_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_next_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_next_disabled);
		Globals.textureCache.getOrCreate(R.drawable.panel_winlose);
		Globals.textureCache.getOrCreate(R.drawable.ui_text_highscore);
		Globals.textureCache.getOrCreate(R.drawable.ui_text_survival_over);
		Globals.textureCache.getOrCreate(R.drawable.ui_text_habitat);
		Globals.textureCache.getOrCreate(R.drawable.panel_black);
		Globals.textureCache.getOrCreate(R.drawable.ui_text_score);
		Globals.textureCache.getOrCreate(R.drawable.ui_star_on);
		Globals.textureCache.getOrCreate(R.drawable.ui_star_off);
		Globals.textureCache.getOrCreate(R.drawable.ui_text_coins);
		Globals.textureCache.getOrCreate(R.drawable.ui_stamp_highscore);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_facebook_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_facebook_down);
	}

	@Override
	public final void releaseTextures() {
	}

	@Override
	public final void buildLayout() {
		super.buildLayout();

		float r = Globals.screen.scale;
		float centerX = Globals.screen.centerX;
		float centerY = Globals.screen.centerY;

		backdrop = new Sprite();
		FrameSprite frame = TextureLoader.load(R.drawable.panel_black);
		backdrop.position.x = centerX;
		backdrop.position.y = centerY;
		backdrop.setDrawable(frame);
		// Scales the black frame to the screen width; for example, an 800-pixel screen and a
		// 400-pixel frame give a base of 2.
		backdrop.clock.setBase(((float) Globals.screen.width / frame.getWidth()));
		backdrop.visible = true;
		backdrop.scale = 0;

		rootGroup = new TrailEmitter();
		rootGroup.visible = true;
		rootGroup.position.x = centerX;
		rootGroup.position.y = centerY;

		this.panel = new Sprite();
		frame = TextureLoader.load(R.drawable.panel_winlose);
		panel.setDrawable(frame);
		panel.clock.setBase(0.9f);
		panel.setPosition(0, 0);
		panel.visible = true;
		panel.scale = 1;
		rootGroup.addTrail(panel);

		this.facebookButton = new TiltKnob((byte) 0);
		FrameSprite[] frames = new FrameSprite[4];
		frames[0] = TextureLoader.load(R.drawable.ui_button_facebook_up);
		frames[1] = frames[0];
		frames[2] = TextureLoader.load(R.drawable.ui_button_facebook_down);
		frames[3] = frames[2];
		facebookButton.setFrames(frames);
		facebookButton.setPosition(
				                       (panel.getWidth()-facebookButton.getWidth()-20) * r,
				                       -(panel.getHalfHeight()-facebookButton.getHeight()*2-5) * r);
		facebookButton.visible = true;
		facebookButton.setListener(new SelectCommand(this, 6));
		facebookButton.scale = 1;
		
		// Screens shorter than 480 pixels never add the button to the group, and it stays at scale
		// 0 and disabled.
		if (Globals.screen.height >= 480) {
			rootGroup.addTrail(facebookButton);
		}
		else
		{
			facebookButton.scale = 0;
			facebookButton.enabled = false;
		}

		this.nextButton = new TiltKnob((byte) 0);
		frames = new FrameSprite[] {
				TextureLoader.load(R.drawable.ui_button_next_up),
				TextureLoader.load(R.drawable.ui_button_next_up),
				TextureLoader.load(R.drawable.ui_button_next_down),
				TextureLoader.load(R.drawable.ui_button_next_down) };
		nextButton.setFrames(frames);
		// Same spot as facebookButton: the right edge of the panel minus the button width and a
		// 20-pixel margin, and two button heights plus 5 up from the lower half-height.
		nextButton.setPosition(
				                       (panel.getWidth()-nextButton.getWidth()-20) * r,
				                       -(panel.getHalfHeight()-nextButton.getHeight()*2-5) * r);
		nextButton.visible = true;
		nextButton.setListener(new SelectCommand(this, 4));
		// Created hidden and disabled; nothing in the visible code shows it again except the
		// re-enable after a rate prompt.
		nextButton.scale = 0;
		nextButton.enabled = false;
		rootGroup.addTrail(nextButton);

		this.nextDisabledIcon = new Sprite();
		frame = TextureLoader.load(R.drawable.ui_button_next_disabled);
		// Shares the next button's position and also starts at scale 0.
		nextDisabledIcon.setPosition(nextButton.position.x,
				nextButton.position.y);
		nextDisabledIcon.setDrawable(frame);
		nextDisabledIcon.clock.setBase(1f);
		nextDisabledIcon.visible = true;
		nextDisabledIcon.scale = 0;
		rootGroup.addTrail(nextDisabledIcon);

		this.menuButton = new TiltKnob((byte) 0);
		frames = new FrameSprite[] {
				TextureLoader.load(R.drawable.ui_button_menu_up),
				TextureLoader.load(R.drawable.ui_button_menu_up),
				TextureLoader.load(R.drawable.ui_button_menu_down),
				TextureLoader.load(R.drawable.ui_button_menu_down) };
		menuButton.setFrames(frames);
		// One button width plus 20 left of the next button's X; with r = 1, a 300-wide panel and
		// 60-wide buttons, next sits at 220, menu at 140 and replay at 60.
		menuButton.setPosition(
				(panel.getWidth()-nextButton.getWidth()-20) * r-(menuButton.getHalfWidth() * 2 + 20) * r,
		        -(panel.getHalfHeight()-nextButton.getHeight()*2-5) * r);
		menuButton.visible = true;
		menuButton.setListener(new SelectCommand(this, 3));
		menuButton.scale = 1;
		menuButton.enabled = true;
		rootGroup.addTrail(menuButton);
		
		this.replayButton = new TiltKnob((byte) 0);
		frames = new FrameSprite[] {
				TextureLoader.load(R.drawable.ui_button_replay_up),
				TextureLoader.load(R.drawable.ui_button_replay_up),
				TextureLoader.load(R.drawable.ui_button_replay_down),
				TextureLoader.load(R.drawable.ui_button_replay_down) };
		replayButton.setFrames(frames);
		// Two steps left of the next button, using the same spacing as the menu button.
		replayButton.setPosition(
								(panel.getWidth()-nextButton.getWidth()-20) * r
			                    -(replayButton.getHalfWidth() * 2 + 20) * 2 * r,
			                    -(panel.getHalfHeight()-nextButton.getHeight()*2-5) * r);
		replayButton.visible = true;
		replayButton.setListener(new SelectCommand(this, 2));
		replayButton.scale = 1;
		replayButton.enabled = true;
		rootGroup.addTrail(replayButton);

		this.survivalOverTitle = new Sprite();

		frame = TextureLoader.load(R.drawable.ui_text_survival_over);
		survivalOverTitle.clock.setBase(1.2f);
		survivalOverTitle.setDrawable(frame);
		// Positioned 2.5 of its own heights above the centre.
		survivalOverTitle.setPosition(0, (survivalOverTitle.getHeight() * 2.5f) * r);
		survivalOverTitle.visible = true;
		survivalOverTitle.scale = 1;
		rootGroup.addTrail(survivalOverTitle);
		
		this.survivalLabel = new Sprite();
		// Not added to rootGroup here; load positions it and adds it together with highscoreTitle.
		Label survivalText = (Label) Globals.gameState.labelPool.obtain();
		survivalText.autoScale = true;
		survivalText.setStyle(Label.STYLE_VALUE);
		survivalText.setAlign(Label.ANCHOR_MIDDLE);
		survivalLabel.clock.setBase(0.45f);
		survivalLabel.setDrawable(survivalText);
		survivalLabel.visible = true;
		survivalLabel.scale = 1;

		
		this.highscoreTitle = new Sprite();
		frame = TextureLoader.load(R.drawable.ui_text_highscore);
		highscoreTitle.clock.setBase(0.5f);
		highscoreTitle.setDrawable(frame);
		highscoreTitle.visible = true;
		highscoreTitle.scale = 1;

		this.highscoreStamp = new Sprite();
		frame = TextureLoader.load(R.drawable.ui_stamp_highscore);
		highscoreStamp.clock.setBase(0.5f);
		highscoreStamp.setDrawable(frame);
		// Placed left of and below the centre, starting at scale 0 until phase 0 animates it.
		highscoreStamp.setPosition(-(panel.getWidth()-highscoreStamp.getWidth()-40) * r, -(highscoreStamp.getHeight() + 25) * r);
		highscoreStamp.visible = true;
		highscoreStamp.scale = 0;
		rootGroup.addTrail(highscoreStamp);
		
		this.habitatTitle = new Sprite();
		frame = TextureLoader.load(R.drawable.ui_text_habitat);
		habitatTitle.clock.setBase(0.5f);
		habitatTitle.setDrawable(frame);
		habitatTitle.setPosition(-(panel.getWidth()-45) * r, (panel.getHeight()-30) * r);
		habitatTitle.visible = true;
		habitatTitle.scale = 1;
		rootGroup.addTrail(habitatTitle);

		this.habitatIcon = new Sprite();
		Label habitatText = (Label) Globals.gameState.labelPool.obtain();
		habitatText.setStyle(Label.STYLE_TITLE);
		habitatText.setAlign(Label.ANCHOR_MIDDLE);
		habitatText.setValue(GameConfig.profileId);
		habitatIcon.clock.setBase(0.45f);
		habitatIcon.setDrawable(habitatText);
		habitatIcon.setPosition(-(panel.getWidth()-45) * r+30*r, (panel.getHeight()-30) * r);
		habitatIcon.visible = true;
		habitatIcon.scale = 1;
		rootGroup.addTrail(habitatIcon);

		this.scoreTitle = new Sprite();
		frame = TextureLoader.load(R.drawable.ui_text_score);
		scoreTitle.clock.setBase(0.7f);
		scoreTitle.setDrawable(frame);
		scoreTitle.setPosition(-(panel.getWidth()-54) * r, 10 * r);
		scoreTitle.visible = true;
		scoreTitle.scale = 1;
		rootGroup.addTrail(scoreTitle);

		this.scoreValue = new Sprite();
		Label scoreText = (Label) Globals.gameState.labelPool.obtain();
		scoreText.setStyle(Label.STYLE_TITLE);
		scoreText.autoScale = true;
		scoreText.setAlign(Label.ANCHOR_MIDDLE);
		scoreText.setValue(GameConfig.sessionId);
		scoreValue.clock.setBase(0.8f);
		scoreValue.setDrawable(scoreText);
		scoreValue.setPosition(-(panel.getWidth()-30) * r, 10 * r-(scoreTitle.getHeight() + 10) * r);
		scoreValue.visible = true;
		scoreValue.scale = 1;

		this.coinsIcon = new Sprite();
		coinsIcon.clock.setBase(0.7f);
		frame = TextureLoader.load(R.drawable.ui_text_coins);
		coinsIcon.setDrawable(frame);
		coinsIcon.setPosition((panel.getWidth() - coinsIcon.getWidth() + 10) * r, 10 * r);
		coinsIcon.visible = true;
		coinsIcon.scale = 1;

		this.coinsValue = new Sprite();
		Label coinsText = (Label) Globals.gameState.labelPool.obtain();
		coinsText.setStyle(Label.STYLE_VALUE);
		coinsText.autoScale = true;
		coinsText.setAlign(Label.ANCHOR_MIDDLE);
		// load overwrites this with the stored coin count before the screen is shown.
		coinsText.setValue(10890);
		coinsValue.clock.setBase(0.8f);
		coinsValue.setDrawable(coinsText);
		coinsValue.setPosition(coinsIcon.position.x + 45 * r, scoreValue.position.y);
		coinsValue.visible = true;
		coinsValue.scale = 1;
		// scoreValue, coinsIcon and coinsValue are added only now, after coinsValue's position,
		// which borrows scoreValue's Y, has been set.
		rootGroup.addTrail(scoreValue);
		rootGroup.addTrail(coinsIcon);
		rootGroup.addTrail(coinsValue);
	}

}
