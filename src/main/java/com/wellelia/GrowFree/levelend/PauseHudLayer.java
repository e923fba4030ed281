/*
 * Builds and drives the in-game HUD overlay: the score counter, multiplier display, coin count and
 * pause button, plus a pause panel holding resume, replay, menu, sound, vibration, handedness and
 * control-style buttons. buildLayout creates every sprite and must run before any other method
 * here, since they all dereference those fields. showPauseMenu brings the panel on screen with
 * tweens and scales the menu buttons to 1, and onFirstAction reverses it; onDelayElapsed snaps the
 * same sprites back to the in-game layout without tweens. Button taps come back as codes through
 * onAction, which writes sound, vibration, hand and control-mode settings to GameConfig.settings
 * and refreshes the matching button frames. The fields paused and mode, and the shared
 * pendingCallback, keep these transitions from overlapping.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.GrowActivity;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.SpriteGroup;
import com.wellelia.GrowFree.game.TrailEmitter;
import com.wellelia.GrowFree.actions.MoveToAction;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.hud.MultiplierDisplay;
import com.wellelia.GrowFree.hud.ProgressBar;
import com.wellelia.GrowFree.hud.ScoreCounter;
import com.wellelia.GrowFree.hud.TiltControl;
import com.wellelia.GrowFree.hud.TiltHint;
import com.wellelia.GrowFree.hud.TiltKnob;
import com.wellelia.GrowFree.input.TiltSensor;

/**
 * An overlay screen whose layout is built once in buildLayout and then switched between the
 * in-game state and the paused state by changing sprite scales and button states rather than by
 * adding or removing sprites.
 */
public final class PauseHudLayer extends BaseScreen {
	private TrailEmitter hudRoot;
	private Sprite panelBg;
	private Sprite hudPanel;
	private Sprite pausedText;
	private Sprite habitatText;
	private Sprite habitatIcon;
	private Sprite modeIcon;
	private TiltKnob playButton;
	private TiltKnob replayButton;
	private TiltKnob menuButton;
	private FrameSprite[] soundFrames;
	private FrameSprite[] soundOffFrames;
	private TiltKnob soundButton;
	private FrameSprite[] vibFrames;
	private FrameSprite[] vibOffFrames;
	private TiltKnob vibButton;
	private TiltControl controlsPanel;
	private TiltHint sensitivityHint;
	private TiltKnob touchButton;
	private TiltKnob stickButton;
	private TiltKnob tiltButton;
	private Sprite tiltLabel;
	private Sprite controlStyleText;
	private Sprite tiltCaption;
	/**
	 * buildLayout reassigns this array to the tilt frames after handing the first array to
	 * stickButton, so once layout finishes the field holds the tilt frames while stickButton keeps
	 * the earlier array.
	 */
	private FrameSprite[] stickFrames;
	private FrameSprite[] touchFrames;
	private TiltKnob handButton;
	private FrameSprite[] rightHandFrames;
	private FrameSprite[] leftHandFrames;
	/**
	 * Set in buildLayout when the saved "showTutorialDialog" value is not "2", or on profile 1,
	 * session 1 with swipeDirection 0. It decides whether pause and tilt captions are shown, and
	 * onFirstAction or the tilt path in showPauseMenu clears it by saving "2".
	 */
	private boolean tutorialActive;
	/**
	 * Gates pulseCircle's per-frame call in draw; buildLayout starts it false and update forces it
	 * false while the player is eating.
	 */
	public boolean pauseFlashing;
	private Sprite pulseCircle;
	public Sprite coinIcon;
	public TiltKnob pauseButton;
	public Sprite pauseCaption;
	/**
	 * True between showPauseMenu and onFirstAction; both check it first, so a second pause or a
	 * second resume does nothing.
	 */
	public boolean paused;
	private ScoreCounter scoreText;
	private MultiplierDisplay progressBar;
	private Sprite coinCount;
	private Sprite timerIcon;
	private Sprite hintIcon;
	private Label coinTex;
	private Label timerTex;
	private Label hintTex;
	public ProgressBar tutorialDialog;

	/**
	 * The layer starts non-persistent and unpaused; showPauseMenu makes it persistent and
	 * onFirstAction or onDelayElapsed turn that back off.
	 */
	public PauseHudLayer()
	{
		this.sprites = new SpriteGroup(30);
		this.setPersistent(false);
		this.paused = false;
	}
	@Override
	public final void buildLayout()
	{
		// The base layout runs first, so the fields it sets, such as rootNode and sprites, exist
		// before this method registers sprites with them.
		super.buildLayout();
		float scale = Globals.screen.scale;
		int screenWidth = Globals.screen.width;
		int screenHeight = Globals.screen.height;
		// Both values come from the screen centre, so panelBg and tutorialDialog are centred
		// horizontally even though the local names say left and bottom.
		float screenLeft = Globals.screen.centerX;
		float screenBottom = Globals.screen.centerY;
		this.pauseFlashing = false;
		FrameSprite frame = TextureLoader.load(R.drawable.ui_control_circle);
		this.pulseCircle = (Sprite) Globals.gameState.spritePool.obtain();
		this.pulseCircle.setDrawable(frame);
		this.pulseCircle.position.x=0;
		this.pulseCircle.position.y=0;
		this.pulseCircle.clock.setBase(1);
        this.pulseCircle.clock.setBase(1.0f);
        this.pulseCircle.visible=true;
        this.pulseCircle.scale=0.5f;
		// The counter and the multiplier display are published on GameConfig so game code can
		// update them; this layer keeps its own references and recycles both objects in recycle.
		GameConfig.scoreCounter = new ScoreCounter();
		// Right-anchored with a margin: for a width of 1280, a counter 200 wide and a scale of
		// 1.5, x is 1280 - (200 + 50) * 1.5 = 905.
		GameConfig.scoreCounter.position.x = screenWidth - ((GameConfig.scoreCounter.getWidth() + 50) * scale);
		GameConfig.scoreCounter.position.y = screenHeight - ((GameConfig.scoreCounter.getHeight() + 10) * scale);
		GameConfig.scoreCounter.visible=true;
		this.scoreText = GameConfig.scoreCounter;
		
		GameConfig.multiplierDisplay = new MultiplierDisplay();
		// Placed relative to the score counter, 35 * scale to the right of it and 15 * scale below
		// it, so moving the counter moves the multiplier too.
		GameConfig.multiplierDisplay.setPosition(this.scoreText.position.x+(35*scale), this.scoreText.position.y - (15*scale));
		GameConfig.multiplierDisplay.visible=true;
		this.progressBar = GameConfig.multiplierDisplay;
		
		this.tutorialDialog = new ProgressBar();
		this.tutorialDialog.clock.setBase(0.667F);
		this.tutorialDialog.setPosition(screenLeft, screenHeight - (this.tutorialDialog.getHeight() + 8) * scale);
		this.tutorialDialog.visible = true;
		this.tutorialDialog.scale = 1f;
		this.tutorialDialog.buildSprites();
		
		this.timerIcon = (Sprite) Globals.gameState.spritePool.obtain();
		this.timerTex = (Label) Globals.gameState.labelPool.obtain();
		this.timerTex.setValue(0);
		this.timerTex.setValue(Label.VALUE_NONE);
		this.timerIcon.setDrawable(timerTex);
		this.timerIcon.clock.setBase(0.75f);
		this.timerIcon.position.x=timerIcon.getWidth()*timerIcon.clock.getTotal()*scale;
		this.timerIcon.position.y=timerIcon.getHeight()*scale;
		this.timerIcon.visible=true;
		
		this.hintIcon = (Sprite) Globals.gameState.spritePool.obtain();
		this.hintTex = (Label) Globals.gameState.labelPool.obtain();
		this.hintTex.setValue(0);
		this.hintTex.setValue(Label.VALUE_NONE);
		this.hintIcon.setDrawable(hintTex);
		this.hintIcon.clock.setBase(0.75f);
		// The extra 80 is added after scaling, so this gap between timerIcon and hintIcon stays 80
		// pixels on every screen size.
		this.hintIcon.position.x=hintIcon.getWidth()*hintIcon.clock.getTotal()*scale + 80;
		this.hintIcon.position.y=hintIcon.getHeight()*scale;
		this.hintIcon.visible=true;
		
		this.panelBg = new Sprite();
		FrameSprite mounetainFrame = TextureLoader.load(R.drawable.panel_black); 
		
		mounetainFrame.setSize(screenWidth, screenHeight);
		this.panelBg.position.x = screenLeft;
		this.panelBg.position.y = screenBottom;
		this.panelBg.clock.setBase((float) Globals.screen.width / mounetainFrame.getWidth());
		this.panelBg.setDrawable(mounetainFrame);
		this.panelBg.visible = true;
		// The dark backdrop starts at scale 0 and only appears when showPauseMenu tweens it toward
		// 0.8.
		this.panelBg.scale=0;
		
		this.hudRoot = new TrailEmitter();
			
		this.hudRoot.visible = true;
		// hudRoot's size is kept in unscaled units: the full screen width and a third of the
		// height, both divided by scale and truncated to int.
		this.hudRoot.setWidth((int)(screenWidth / scale));
		this.hudRoot.setHeight((int)((screenHeight / scale) / 3.0F));
		// Parks the panel above the top edge: for a height of 720 and a scale of 1.5, the root
		// height is (int)(480 / 3) = 160 and y is 720 + (160 - 40) * 1.5 = 900. onFirstAction
		// tweens back to exactly this y.
		this.hudRoot.setPosition(screenLeft, screenHeight + (this.hudRoot.getHeight()-40)*scale);
		this.hudPanel = new Sprite();
		FrameSprite hudPanelFrame = TextureLoader.load(R.drawable.panel_hud); 
		hudPanelFrame.setSize((int)(screenWidth / scale), (int)((screenHeight / scale) / 3.0F));
		this.hudPanel.setDrawable(hudPanelFrame);
		this.hudPanel.setPosition(0, 0);
		this.hudPanel.visible=true;
		this.hudPanel.scale = 0.40f;
		// Sprites added with addTrail belong to hudRoot and are registered with the sprite group
		// only through it.
		this.hudRoot.addTrail(this.hudPanel);
		this.pauseButton = new TiltKnob((byte) 0);
		FrameSprite[] animationFrames4 = {
				TextureLoader.load(R.drawable.ui_button_pause_up),
				TextureLoader.load(R.drawable.ui_button_pause_up),
				TextureLoader.load(R.drawable.ui_button_pause_down),
				TextureLoader.load(R.drawable.ui_button_pause_down)
			};
		this.pauseButton.setFrames(animationFrames4);
		// Left edge of hudRoot plus 10; play, replay and menu use the same y offset, so all four
		// share one row.
		this.pauseButton.setPosition((-this.hudRoot.getScaledHalfWidth() + this.pauseButton.getScaledHalfWidth()+10)*scale, (-this.hudRoot.getHeight())*scale);
		this.pauseButton.visible=true;
		// Codes 0 to 3 are not in this class's onAction switch, so they go straight to
		// super.onAction.
		this.pauseButton.setListener(new SelectCommand(this, 0));
		this.hudRoot.addTrail(this.pauseButton);
		this.playButton = new TiltKnob((byte) 0);
		FrameSprite[] animationFrames5 = {
				TextureLoader.load(R.drawable.ui_button_play_up),
				TextureLoader.load(R.drawable.ui_button_play_up),
				TextureLoader.load(R.drawable.ui_button_play_down),
				TextureLoader.load(R.drawable.ui_button_play_down)
			};
		this.playButton.setFrames(animationFrames5);
		this.playButton.setPosition((-this.hudRoot.getScaledHalfWidth() + this.playButton.getScaledHalfWidth()+10)*scale, (-this.hudRoot.getHeight())*scale);
		this.playButton.setListener(new SelectCommand(this, 1));
		this.playButton.visible=true;
		// Play, replay and menu start at scale 0 and disabled; showPauseMenu scales them to 1 and
		// sets their state to 1.
		this.playButton.scale = 0;
		this.playButton.enabled=false;
		this.hudRoot.addTrail(this.playButton);
		
		this.replayButton = new TiltKnob((byte) 0);
		FrameSprite[] animationFrames = {
				TextureLoader.load(R.drawable.ui_button_replay_up),
				TextureLoader.load(R.drawable.ui_button_replay_up),
				TextureLoader.load(R.drawable.ui_button_replay_down),
				TextureLoader.load(R.drawable.ui_button_replay_down)
			};
		this.replayButton.setFrames(animationFrames);
		// Replay sits four half-widths plus 10 in from hudRoot's right edge, and menu, measured
		// with replay's half-width, sits one half-width in, so menu is the rightmost button.
		this.replayButton.setPosition((this.hudRoot.getScaledHalfWidth() - this.replayButton.getScaledHalfWidth()*4-10)*scale, (-this.hudRoot.getHeight())*scale);
		this.replayButton.visible=true;
		this.replayButton.setListener(new SelectCommand(this, 2));
		this.replayButton.scale = 0;
		this.replayButton.enabled=false;
		this.hudRoot.addTrail(this.replayButton);
		
		this.menuButton = new TiltKnob((byte) 0);
		FrameSprite[] animationFrames3 = {
				TextureLoader.load(R.drawable.ui_button_menu_up),
				TextureLoader.load(R.drawable.ui_button_menu_up),
				TextureLoader.load(R.drawable.ui_button_menu_down),
				TextureLoader.load(R.drawable.ui_button_menu_down)
			};
		this.menuButton.setFrames(animationFrames3);
		this.menuButton.setPosition((this.hudRoot.getScaledHalfWidth() - this.replayButton.getScaledHalfWidth()-10)*scale, (-this.hudRoot.getHeight())*scale);
		this.menuButton.visible=true;
		this.menuButton.setListener(new SelectCommand(this, 3));
		this.menuButton.scale = 0;
		this.menuButton.enabled=false;
		this.hudRoot.addTrail(this.menuButton);
		
		//pauseText
		this.pausedText = new Sprite();
		FrameSprite pausedFrame= TextureLoader.load(R.drawable.ui_text_paused); 
		this.pausedText.clock.setBase(1.0f);
		this.pausedText.setDrawable(pausedFrame);
		// pausedText, habitatText, habitatIcon and modeIcon share one y and sit at x offsets of 0,
		// 100, 155 and 175 scaled units from -100 * scale.
		this.pausedText.setPosition(-100*scale, -(this.hudRoot.getHeight() - this.pausedText.getHeight()*4)*(scale));
		this.pausedText.visible=true;
		this.pausedText.scale=1;
		this.hudRoot.addTrail(this.pausedText);
		
			
		//habitatText
		this.habitatText = new Sprite();
		FrameSprite habitatFrame= TextureLoader.load(R.drawable.ui_text_habitat); 
		this.habitatText.clock.setBase(1.0f);
		this.habitatText.setDrawable(habitatFrame);
		this.habitatText.setPosition((-100*scale)+(100*scale), -(this.hudRoot.getHeight() - this.pausedText.getHeight()*4)*(scale));
		this.habitatText.visible=true;
		this.habitatText.scale=1;
		this.hudRoot.addTrail(this.habitatText);
		
		this.habitatIcon = new Sprite();
		Label habitatTex = (Label) Globals.gameState.labelPool.obtain();
		habitatTex.setValue(Label.VALUE_NONE);
		habitatTex.setStyle(Label.FONT_SMALL);
		// The habitat label shows GameConfig.profileId as a number in the small font.
		habitatTex.setValue(GameConfig.profileId);
		this.habitatIcon.clock.setBase(1.0f);
		this.habitatIcon.setDrawable(habitatTex);
		this.habitatIcon.setPosition((-100*scale)+(155*scale), -(this.hudRoot.getHeight() - this.pausedText.getHeight()*4)*(scale));
		this.habitatIcon.visible=true;
		this.habitatIcon.scale=1;
		this.hudRoot.addTrail(this.habitatIcon);
		
		// modeIcon, which shows sessionId, exists only when swipeDirection is 0; otherwise the
		// field stays null, and nothing else in this class reads it.
		if(GameConfig.swipeDirection==0)
		{
		this.modeIcon = new Sprite();
		Label modeTex = (Label) Globals.gameState.labelPool.obtain();
		modeTex.setValue(Label.VALUE_NONE);
		modeTex.mode=Label.MODE_FIXED;
		modeTex.setStyle(Label.FONT_SMALL);
		modeTex.setValue(GameConfig.sessionId);
		this.modeIcon.clock.setBase(1.0f);
		this.modeIcon.setDrawable(modeTex);
		this.modeIcon.setPosition((-100*scale)+(175*scale), -(this.hudRoot.getHeight() - this.pausedText.getHeight()*4)*(scale));
		this.modeIcon.visible=true;
		this.modeIcon.scale=1;
		this.hudRoot.addTrail(this.modeIcon);
		}
		
		this.coinIcon = new Sprite();
		FrameSprite coinFrame = TextureLoader.load(R.drawable.ui_coin);
		this.coinIcon.setDrawable(coinFrame);
		this.coinIcon.clock.setBase(0.9f);
		float coinWidth=this.pauseButton.getWidth();
		// The coin icon is placed just right of the pause button's width: (pause width + 10 + coin
		// half-width + 4) * scale, four scaled units below the top edge.
		this.coinIcon.setPosition((coinWidth + 10 + this.coinIcon.getScaledHalfWidth()+4)*scale, screenHeight - (this.coinIcon.getHeight()+4)*scale);
		this.coinIcon.visible=true;
		this.coinCount = (Sprite) Globals.gameState.spritePool.obtain();
		this.coinTex = (Label) Globals.gameState.labelPool.obtain();
		this.coinTex.setValue(0);
		this.coinTex.setValue(Label.VALUE_NONE);
		// Only the coin label turns on autoScale; it receives GameConfig.pendingCount in update.
		this.coinTex.autoScale=true;
		this.coinCount.setDrawable(coinTex);
		this.coinCount.clock.setBase(0.65f);
		this.coinCount.position.x=(coinIcon.position.x+8*scale);
		this.coinCount.position.y=(coinIcon.position.y-3*scale);
		this.coinCount.visible=true;
		
		//================SOUND and MUSIC ======================
		this.mode=5;
		this.soundButton = new TiltKnob((byte) 0);
		this.soundFrames = new FrameSprite[4];
		// Index 0 holds the disabled image and indices 1 to 3 the up and down images;
		// soundOffFrames repeats the disabled image in all four slots, and updateMusicButton swaps
		// between the two arrays.
		this.soundFrames[0] = TextureLoader.load(R.drawable.ui_main_sound_disabled);
	    this.soundFrames[1] = TextureLoader.load(R.drawable.ui_main_sound_up);
	    this.soundFrames[2] = TextureLoader.load(R.drawable.ui_main_sound_down);
	    this.soundFrames[3] = TextureLoader.load(R.drawable.ui_main_sound_down);
		this.soundButton.setFrames(this.soundFrames);
		this.soundButton.clock.setBase(0.667f);
		// Sound, vibration and hand buttons sit at 2, 5 and 8 half-widths from the left, so with
		// equal widths their centres are three half-widths apart on one row.
		this.soundButton.setPosition((this.soundButton.getScaledHalfWidth()*2)*scale, (this.soundButton.getHeight()+5)*scale);
		this.soundButton.setListener(new SelectCommand(this, 5));
		this.soundButton.visible = true;
		this.soundButton.scale = 0;
		this.soundButton.enabled=false;
		this.soundOffFrames = new FrameSprite[4];
		this.soundOffFrames[0] = TextureLoader.load(R.drawable.ui_main_sound_disabled);
	    this.soundOffFrames[1] = TextureLoader.load(R.drawable.ui_main_sound_disabled);
	    this.soundOffFrames[2] = TextureLoader.load(R.drawable.ui_main_sound_disabled);
	    this.soundOffFrames[3] = TextureLoader.load(R.drawable.ui_main_sound_disabled);

	    
	  //================VIBRATION======================
		this.vibButton = new TiltKnob((byte) 0);
		this.vibFrames = new FrameSprite[4];
		this.vibFrames[0] = TextureLoader.load(R.drawable.ui_main_vib_disabled);
	    this.vibFrames[1] = TextureLoader.load(R.drawable.ui_main_vib_up);
	    this.vibFrames[2] = TextureLoader.load(R.drawable.ui_main_vib_down);
	    this.vibFrames[3] = TextureLoader.load(R.drawable.ui_main_vib_down);
		this.vibButton.setFrames(this.vibFrames);
		this.vibButton.clock.setBase(0.667f);
		this.vibButton.setPosition((this.vibButton.getScaledHalfWidth()*5)*scale, (this.vibButton.getHeight()+5)*scale);
		// Code 7 toggles vibration in onAction; code 5 above toggles sound.
		this.vibButton.setListener(new SelectCommand(this, 7));
		this.vibButton.visible = true;
		this.vibButton.scale = 0;
		this.vibButton.enabled=false;

	    
	  //================HAND CONTROLS======================
		this.rightHandFrames = new FrameSprite[4];
		this.rightHandFrames[0] = TextureLoader.load(R.drawable.ui_hud_rhand_up);
	    this.rightHandFrames[1] = this.rightHandFrames[0];
	    this.rightHandFrames[2] = TextureLoader.load(R.drawable.ui_hud_rhand_down);
	    this.rightHandFrames[3] = this.rightHandFrames[2];
		
		this.leftHandFrames = new FrameSprite[4];
		this.leftHandFrames[0] = TextureLoader.load(R.drawable.ui_hud_lhand_up);
	    this.leftHandFrames[1] = this.leftHandFrames[0];
	    this.leftHandFrames[2] = TextureLoader.load(R.drawable.ui_hud_lhand_down);
	    this.leftHandFrames[3] = this.leftHandFrames[2];
		this.handButton = new TiltKnob((byte) 0);
		// The left-hand frames set here are replaced by applyHandedness once layout finishes, so
		// the saved setting decides what is shown.
		this.handButton.setFrames(this.leftHandFrames);
		this.handButton.clock.setBase(0.667f);
		this.handButton.setPosition((this.handButton.getScaledHalfWidth()*8)*scale, (this.handButton.getHeight()+5)*scale);
		this.handButton.setListener(new SelectCommand(this, 8));
		this.handButton.visible = true;
		this.handButton.scale = 0;
		this.handButton.enabled=false;
  
		//================CONTROL STYLE ======================
		this.touchFrames = new FrameSprite[4];
		this.touchFrames[0] = TextureLoader.load(R.drawable.ui_controlstyle_touch_up);
	    this.touchFrames[1] = this.touchFrames[0];
	    this.touchFrames[2] = TextureLoader.load(R.drawable.ui_controlstyle_touch_down);
	    this.touchFrames[3] = this.touchFrames[2];
		this.controlsPanel = new TiltControl();
		// The control panel is centred horizontally at 80% of the centre y.
		this.controlsPanel.setPosition(Globals.screen.centerX, Globals.screen.centerY*0.8f);
		
		// ===== controlstyle text
		this.controlStyleText = new Sprite();
		FrameSprite controlStyleFrame= TextureLoader.load(R.drawable.ui_controlstyle_text2); 
		this.controlStyleText.setDrawable(controlStyleFrame);	
		this.controlStyleText.clock.setBase(0.667f);
		this.controlStyleText.visible=true;
		this.controlStyleText.scale=0;
		this.controlStyleText.setPosition(this.controlsPanel.position.x-(0.5f*this.controlsPanel.getScaledHalfWidth()*scale), this.controlsPanel.position.y+((this.controlsPanel.getHeight()+this.controlStyleText.getHeight())*scale));
		// =====sensitivity hint	
		this.sensitivityHint = new TiltHint();
		// The hint sits left of the control panel by the panel's half-width plus three half-widths
		// of its tilt icon, at the same y.
		this.sensitivityHint.setPosition(this.controlsPanel.position.x-(this.controlsPanel.getScaledHalfWidth()+(this.sensitivityHint.tiltIcon.getScaledHalfWidth()*3))*scale, this.controlsPanel.position.y);
		
		this.touchButton = new TiltKnob((byte) 0);
		this.touchButton.setFrames(this.touchFrames);
		this.touchButton.clock.setBase(0.9338f);
		// Touch, stick and tilt buttons are placed 1, 3 and 5 half-widths of touchButton in from
		// the right edge; touchButton's width is used for all three, so they stay evenly spaced
		// only while the widths match.
		this.touchButton.setPosition(screenWidth-this.touchButton.getScaledHalfWidth()*scale, (this.touchButton.getHeight()+5)*scale);
		this.touchButton.setListener(new SelectCommand(this, 9));
		this.touchButton.visible = true;
		this.touchButton.scale = 0;
		this.touchButton.enabled=false;
		// hitScale 2.0 widens the tap area of the three control-style buttons compared with the
		// other buttons.
		this.touchButton.hitScale=2.0f;
		this.stickFrames = new FrameSprite[4];
		this.stickFrames[0] = TextureLoader.load(R.drawable.ui_controlstyle_stick_up);
	    this.stickFrames[1] = this.stickFrames[0];
	    this.stickFrames[2] = TextureLoader.load(R.drawable.ui_controlstyle_stick_down);
	    this.stickFrames[3] = this.stickFrames[2];
	    this.stickButton = new TiltKnob((byte) 0);
	    this.stickButton.setFrames(this.stickFrames);
		this.stickButton.clock.setBase(0.9338f);
		this.stickButton.setPosition(screenWidth-this.touchButton.getScaledHalfWidth()*3*scale, (this.touchButton.getHeight()+5)*scale);
		this.stickButton.setListener(new SelectCommand(this, 10));
		this.stickButton.visible = true;
		this.stickButton.scale = 0;
		this.stickButton.enabled=false;
		this.stickButton.hitScale=2.0f;
		this.stickFrames = new FrameSprite[4];
		this.stickFrames[0] = TextureLoader.load(R.drawable.ui_controlstyle_tilt_up);
	    this.stickFrames[1] = this.stickFrames[0];
	    this.stickFrames[2] = TextureLoader.load(R.drawable.ui_controlstyle_tilt_down);
	    this.stickFrames[3] = this.stickFrames[2];
	    this.tiltButton = new TiltKnob((byte) 0);
	    this.tiltButton.setFrames(this.stickFrames);
		this.tiltButton.clock.setBase(0.9338f);
		this.tiltButton.setPosition(screenWidth-this.touchButton.getScaledHalfWidth()*5*scale, (this.touchButton.getHeight()+5)*scale);
		// Code 21, not 11, selects tilt; 11 and 20 are the codes used by the pause and resume
		// tweens through pendingCallback.
		this.tiltButton.setListener(new SelectCommand(this, 21));
		this.tiltButton.visible = true;
		this.tiltButton.scale = 0;
		this.tiltButton.enabled=false;
		this.tiltButton.hitScale=2.0f;
		this.tiltLabel = new Sprite();
		FrameSprite tiltLabelFrame= TextureLoader.load(R.drawable.ui_controlstyle_text); 
		this.tiltLabel.setDrawable(tiltLabelFrame);
		this.tiltLabel.clock.setBase(0.667f);
		this.tiltLabel.visible=true;
		this.tiltLabel.scale=0;
		// The label sits above stickButton, the middle button of the three.
		this.tiltLabel.setPosition(this.stickButton.position.x, this.stickButton.position.y + this.stickButton.getHeight()+(30*scale));
		
	    this.vibOffFrames = new FrameSprite[4];
		this.vibOffFrames[0] = TextureLoader.load(R.drawable.ui_main_vib_disabled);
	    this.vibOffFrames[1] = TextureLoader.load(R.drawable.ui_main_vib_disabled);
	    this.vibOffFrames[2] = TextureLoader.load(R.drawable.ui_main_vib_disabled);
	    this.vibOffFrames[3] = TextureLoader.load(R.drawable.ui_main_vib_disabled);
	    
	  //=======TILT CAPTION===
		this.tiltCaption = new Sprite();
		FrameSprite tiltCaptionFrame = TextureLoader.load(R.drawable.tutorial_tilt_caption_2);
		this.tiltCaption.setDrawable(tiltCaptionFrame);
		this.tiltCaption.clock.setBase(0.667f);
		this.tiltCaption.scale=0;
		this.tiltCaption.visible=true;
		this.tiltCaption.setPosition(this.tiltButton.position.x, this.tiltButton.position.y+(this.tiltButton.getHeight()+this.tiltCaption.getHeight())*scale);

		//=======PAUSE CAPTION===
		this.pauseCaption = new Sprite();
		FrameSprite pauseCaptionFrame = TextureLoader.load(R.drawable.tutorial_pause_caption);
		this.pauseCaption.setDrawable(pauseCaptionFrame);
		this.pauseCaption.clock.setBase(0.667f);
		this.pauseCaption.scale=0;
		this.pauseCaption.visible=true;
		// The caption sits below the pause button by the combined heights of both sprites, scaled.
		this.pauseCaption.setPosition(this.pauseButton.position.x, this.pauseButton.position.y-scale*(this.pauseButton.getHeight()+this.pauseCaption.getHeight()));

		// These two calls must come after all buttons exist, because they set frames on handButton
		// and states on the touch, stick and tilt buttons.
		this.applyHandedness(GameConfig.settings.isRightHand());
		this.setControlStyle(GameConfig.settings.getControlMode());
		// Each HUD sprite is handed to the sprite group built in the constructor; the pause-panel
		// children are not listed because hudRoot carries them.
		this.sprites.handleEvent(this.pauseCaption);
		this.sprites.handleEvent(this.panelBg);
		
		this.sprites.handleEvent(this.hudRoot);
		this.sprites.handleEvent(this.coinIcon);
		this.sprites.handleEvent(this.coinCount);
		this.sprites.handleEvent(this.scoreText);
		this.sprites.handleEvent(this.progressBar);
		
		this.sprites.handleEvent(this.vibButton);
		this.sprites.handleEvent(this.handButton);
		this.sprites.handleEvent(this.controlsPanel);
		this.sprites.handleEvent(this.sensitivityHint);
		this.sprites.handleEvent(this.touchButton);
		this.sprites.handleEvent(this.stickButton);
		this.sprites.handleEvent(this.tiltButton);
		this.sprites.handleEvent(this.tiltLabel);
		this.sprites.handleEvent(this.controlStyleText);
		this.sprites.handleEvent(this.soundButton);
		this.sprites.handleEvent(this.pauseButton);
		this.sprites.handleEvent(this.tiltCaption);
		// The tutorial dialog is registered under the same swipeDirection test that creates
		// modeIcon.
		if(GameConfig.swipeDirection==0)
		{
			this.sprites.handleEvent(this.tutorialDialog);
		}
		this.sprites.handleEvent(this.rootNode);
		
		this.tutorialActive = false;
		// Example: profile 1, session 1, swipeDirection 0 sets tutorialActive even when the saved
		// flag is "2", but the inner test then fails, so no pause caption appears.
		if (!GameConfig.settings.getPlayerInfo("showTutorialDialog").equals("2") || (GameConfig.profileId==1 && GameConfig.sessionId==1 && GameConfig.swipeDirection==0))
		{
			this.tutorialActive = true;
			if (GameConfig.profileId != 1 || (GameConfig.sessionId > 1 || GameConfig.swipeDirection == 1)) 
			{
				this.pauseCaption.scale = 1;
				ShakeAction shakeCapAct = new ShakeAction();
				shakeCapAct.onRecycle();
				shakeCapAct.setDuration(500);
				shakeCapAct.setStrength(0.2f);
				// repeatCount -1 keeps the shake going; the shown code stops it only by
				// clearBehaviors in onFirstAction's tutorial-end branch.
				shakeCapAct.repeatCount = -1;
				this.pauseCaption.clock.reset();
				this.pauseCaption.addAction(shakeCapAct);
				this.pauseCaption.scale = 1;
			}
		}
		// Control mode 2 is the one that selects tiltButton in setControlStyle, so the sensitivity
		// hint is armed only for tilt while the tutorial runs.
		if (GameConfig.settings.getControlMode() == 2 && this.tutorialActive)
		{
			this.controlsPanel.setEnabled(true);
			this.sensitivityHint.armShow();
		}
	}
	@Override
	public final void draw() 
	{
			super.draw();
			// pulseCircle is not registered with the sprite group, so this call is its only
			// per-frame handling in this class, and it runs only while pauseFlashing is true.
			if (pauseFlashing) 
			{
				
				this.pulseCircle.onUpdateCheck();
			}
	}
	
	@Override
	public final void update() 
	{
		super.update();
		// Once the game timer has expired, the pulse circle stops being drawn. Before that, the
		// coin label follows pendingCount only while unpaused, on each 100 ms tick.
		if (GameConfig.player.isEating()) 
		{
			this.pauseFlashing = false;
		} 
		else 
		{
			// Both conditions must hold: while paused the coin label freezes at its last value.
			if (!paused && Globals.updater.timer100.isDone())
			{
				this.coinTex.setValue(GameConfig.pendingCount);
			}
		}
	}
	
	@Override
	public final void onEnter() 
	{
		// Creates or reuses cache entries for the HUD, pause-panel and tutorial textures when the
		// screen is entered; the two tutorial textures are added only for profile 1 in sessions 2
		// or 1.
		Globals.textureCache.getOrCreate(R.drawable.powerupbox_active);
		Globals.textureCache.getOrCreate(R.drawable.powerupbox_ready);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_pause_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_pause_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_replay_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_replay_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_menu_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_menu_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_play_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_button_play_up);
		Globals.textureCache.getOrCreate(R.drawable.panel_hud);
		Globals.textureCache.getOrCreate(R.drawable.ui_coin);
		Globals.textureCache.getOrCreate(R.drawable.ui_text_paused);
		Globals.textureCache.getOrCreate(R.drawable.ui_text_habitat);
		Globals.textureCache.getOrCreate(R.drawable.ui_game_multiplier1);
		Globals.textureCache.getOrCreate(R.drawable.ui_game_multiplier2);
		Globals.textureCache.getOrCreate(R.drawable.ui_game_multiplier3);
		Globals.textureCache.getOrCreate(R.drawable.ui_game_multiplier4);
		Globals.textureCache.getOrCreate(R.drawable.ui_game_multiplier5);
		Globals.textureCache.getOrCreate(R.drawable.ui_game_progressbarbg);
		Globals.textureCache.getOrCreate(R.drawable.ui_game_progressmarker);
		Globals.textureCache.getOrCreate(R.drawable.ui_game_progressmarker_clock);
		Globals.textureCache.getOrCreate(R.drawable.ui_game_progressbar);	
		Globals.textureCache.getOrCreate(R.drawable.ui_main_sound_disabled);
		Globals.textureCache.getOrCreate(R.drawable.ui_main_sound_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_main_sound_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_main_vib_disabled);
		Globals.textureCache.getOrCreate(R.drawable.ui_main_vib_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_main_vib_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_hud_lhand_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_hud_lhand_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_hud_rhand_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_hud_rhand_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_controlstyle_stick_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_controlstyle_stick_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_controlstyle_touch_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_controlstyle_touch_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_controlstyle_tilt_up);
		Globals.textureCache.getOrCreate(R.drawable.ui_controlstyle_tilt_down);
		Globals.textureCache.getOrCreate(R.drawable.ui_control_tiltsensitivity);
		Globals.textureCache.getOrCreate(R.drawable.ui_controlstyle_text);
		Globals.textureCache.getOrCreate(R.drawable.ui_controlstyle_text2);
		Globals.textureCache.getOrCreate(R.drawable.tutorial_sensitivity_caption);
		Globals.textureCache.getOrCreate(R.drawable.tutorial_tilt_caption_2);
		Globals.textureCache.getOrCreate(R.drawable.tutorial_pause_caption);
		Globals.textureCache.getOrCreate(R.drawable.tutorial_progress_time);
		Globals.textureCache.getOrCreate(R.drawable.whitescreen);
		if (GameConfig.profileId == 1)
		{
			if(GameConfig.sessionId == 2)
			{
				Globals.textureCache.getOrCreate(R.drawable.tutorial_score_multiplier);
			}
			else if(GameConfig.sessionId == 1)
			{
				Globals.textureCache.getOrCreate(R.drawable.tutorial_progress_bar);
			}
		}

	}
	
	@Override
	public final void recycle() 
	{	
		// The score counter, multiplier display and timer icon are recycled before the base class
		// recycles the rest of the layer.
		this.scoreText.recycle();
		this.progressBar.recycle();
		this.timerIcon.recycle();
		super.recycle();
	}
	
	@Override
	public final void onRecycle() 
	{
		// The initialized check keeps this from touching tutorialDialog before buildLayout has
		// run.
		if (this.initialized && this.tutorialDialog != null)
		{
			this.tutorialDialog.onRecycle();
		}
		// A layer recycled while paused is first resumed through onFirstAction, which resets
		// paused, persistent and every button scale and state before the two buttons recycle.
		if (this.paused)
		{
			onFirstAction();
		}
		this.pauseButton.onRecycle();
		this.playButton.onRecycle();
	}
	
	/**
	 * A result screen holds the HUD while it shows: the pause button takes no taps until resume.
	 */
	public final void pause()
	{
		// Only the enabled flag changes; scale and state stay as they are.
		this.pauseButton.enabled = false;
	}

	public final void resume()
	{
		this.pauseButton.enabled = true;
	}
	
	public final void showPauseMenu() 
	{
		// Without this guard a second call would queue a second set of tweens and reset
		// pendingCallback while the first move was still running.
		if (!this.paused) 
		{
			this.paused=true;
			this.mode=0;
			// persistent stays true until onFirstAction or onDelayElapsed clears it.
			this.persistent = true;
			
			float scale = Globals.screen.scale;
			// Clearing behaviors cancels any resume tween still running, so the new move does not
			// fight it.
			this.hudRoot.clearBehaviors();
			this.hudPanel.clearBehaviors();
			MoveYAction action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(0.8f);
			action1.setDuration(200L);
			this.panelBg.scale = 0;
			this.panelBg.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(0.55f);
			action1.setDuration(200L);
			this.hudPanel.addAction(action1);
			MoveToAction moveTo = (MoveToAction) Globals.gameState.moveToPool.obtain();
			// The same pendingCallback object is reconfigured here (code 20), in onFirstAction
			// (code 11) and in onDelayElapsed (code 1). Only one of these tweens may be pending at a
			// time, or the earlier listener reports the later code.
			this.pendingCallback.reset(this, 20);
			moveTo.setListener(this.pendingCallback);
			moveTo.setTarget(this.hudRoot);
			// Brings the panel down to the screen: with a height of 720, a root height of 160 and
			// a scale of 1.5, y goes from 900 to 720 - 240 = 480 while x is kept.
			moveTo.setDestination(this.hudRoot.position.x, Globals.screen.height-(this.hudRoot.getHeight()*scale));
			this.hudRoot.addAction(moveTo);
			
			// The pause button shrinks to 0 and the panel buttons grow to 1; onFirstAction and
			// onDelayElapsed undo exactly this list.
			this.pauseButton.scale=0f;
			this.pauseButton.setState((byte) 0);
			this.playButton.scale=1f;
			this.playButton.setState((byte) 1);
			this.replayButton.scale=1f;
			this.replayButton.setState((byte) 1);
			this.menuButton.scale=1f;
			this.menuButton.setState((byte)1);
			this.soundButton.scale=1f;
			this.soundButton.setState((byte)1);
			this.vibButton.scale=1f;
			this.vibButton.setState((byte)1);
			this.handButton.scale=1f;
			this.handButton.setState((byte)1);
			this.tiltLabel.scale=1f;
			this.touchButton.scale=1f;
			this.touchButton.setState((byte) 1);
			this.stickButton.scale=1f;
			this.stickButton.setState((byte) 1);
			// The tilt button is shown in the pause panel only in debug builds; otherwise it stays
			// at scale 0.
			if (GameConfig.isDebug)
			{		
				this.tiltButton.scale=1f;
				this.tiltButton.setState((byte) 1);
			}
			
			// The in-game HUD pieces tween toward 0 over 200 ms; onFirstAction tweens them back
			// toward 1.
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(0);
			action1.setDuration(200L);
			this.coinIcon.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(0);
			action1.setDuration(200L);
			this.coinCount.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(0);
			action1.setDuration(200L);
			this.scoreText.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(0);
			action1.setDuration(200L);
			this.progressBar.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(0);
			action1.setDuration(200L);
			this.progressBar.icon.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(0);
			action1.setDuration(200L);
			this.tutorialDialog.addAction(action1);
			// The tilt caption shakes only while the tutorial runs, tilt is not already the
			// current mode, and the inner test from buildLayout holds.
			if ((GameConfig.game.controls.state != 2) && this.tutorialActive && (GameConfig.profileId != 1 || (GameConfig.sessionId > 1 || GameConfig.swipeDirection == 1))) 
			{
				this.tiltCaption.scale= 1;
				this.tiltCaption.clearBehaviors();
				this.tiltCaption.clock.reset();
				ShakeAction captionAction = new ShakeAction();
				captionAction.onRecycle();
				captionAction.setDuration(500);
				captionAction.setStrength(0.2f);
				captionAction.repeatCount = -1;
				this.tiltCaption.addAction(captionAction);
			}
			
				
			this.pauseCaption.scale = 0;
			
			// Re-applying the current style through onAction refreshes the button states and the
			// tilt panel. Being in tilt mode during a tutorial counts as done and saves "2".
			if (GameConfig.game.controls.state == 0) 
			{
				this.onAction(9);
			}
			else if (GameConfig.game.controls.state == 1) 
			{
				this.onAction(10);
			}
			else
			{
				if (this.tutorialActive) 
				{
					GameConfig.settings.setPlayerInfo("showTutorialDialog", "2");
				}
				this.onAction(21);
			}
			
 
		}
	}
	
	@Override
	public final void onFirstAction()
	{
		if (this.paused) 
		{
			// Clearing paused first makes this method run at most once per pause.
			this.paused=false;
			this.persistent = false;

			
			float scale = Globals.screen.scale;
			this.hudRoot.clearBehaviors();
			this.hudPanel.clearBehaviors();
			MoveYAction action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(0.0f);
			action1.setDuration(300L);
			this.panelBg.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(0.4f);
			action1.setDuration(200L);
			this.hudPanel.addAction(action1);
			MoveToAction moveTo = (MoveToAction) Globals.gameState.moveToPool.obtain();
			this.pendingCallback.reset(this, 11);
			moveTo.setListener(this.pendingCallback);
			moveTo.setTarget(this.hudRoot);
			// Returns hudRoot to the same y as buildLayout, above the top edge, so pausing and
			// resuming can repeat without drift.
			moveTo.setDestination(this.hudRoot.position.x, (Globals.screen.height+((this.hudRoot.getHeight()-40)*scale)));
			this.hudRoot.addAction(moveTo);
			this.pauseButton.setState((byte) 1);
			// Resume re-enables the pause button even if pause() had disabled it.
			this.pauseButton.enabled = true;
			this.pauseButton.scale = 1f;
			this.playButton.scale = 0f;
			this.playButton.setState((byte) 0);
			this.replayButton.scale = 0f;
			this.replayButton.setState((byte) 0);
			this.menuButton.scale = 0f;
			this.menuButton.setState((byte)0);
			this.soundButton.scale = 0f;
			this.soundButton.setState((byte)0);
			this.vibButton.scale = 0f;
			this.vibButton.setState((byte)0);
			this.handButton.scale = 0f;
			this.handButton.setState((byte)0);
			this.tiltLabel.scale=0f;
			this.controlStyleText.scale=0;
			this.touchButton.scale=0f;
			this.touchButton.setState((byte) 0);
			this.stickButton.scale=0f;
			this.stickButton.setState((byte) 0);
			this.tiltButton.scale=0f;
			this.tiltButton.setState((byte) 0);
			
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(1);
			action1.setDuration(200L);
			this.coinIcon.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(1);
			action1.setDuration(200L);
			this.coinCount.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(1);
			action1.setDuration(200L);
			this.scoreText.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(1);
			action1.setDuration(200L);
			this.progressBar.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(1);
			action1.setDuration(200L);
			this.progressBar.icon.addAction(action1);
			action1 = (MoveYAction) Globals.gameState.moveYPool.obtain();
			action1.setTargetValue(1);
			action1.setDuration(200L);
			this.tutorialDialog.addAction(action1);
			this.controlsPanel.hideTilt();
			this.controlStyleText.scale=0;
			this.sensitivityHint.hide();
			
			
			this.tiltCaption.scale = 0;
			this.tiltCaption.clock.reset();
			this.tiltCaption.clearBehaviors();
			// The pause caption stays only under the same test showPauseMenu uses for the tilt
			// caption; otherwise a running tutorial ends here, saving "2" so buildLayout will not
			// start it again unless the profile 1, session 1 case applies.
			if ((this.tutorialActive) && GameConfig.game.controls.state != 2 && (GameConfig.profileId != 1 || (GameConfig.sessionId > 1 || GameConfig.swipeDirection == 1)))
			{
				this.pauseCaption.scale = 1;
			}
			else 
			{
				if(this.tutorialActive)
				{
					this.tutorialActive=false;
					GameConfig.settings.setPlayerInfo("showTutorialDialog", "2");
					this.pauseCaption.scale = 0;
					this.pauseCaption.clearBehaviors();
				}
				
			}
		}
	}
	
	
	@Override
	public final void onSecondAction() 
	{
		// Guarding on mode 3 calls exitGame once even if the exit button fires more than once.
		if(this.mode!=3)
		{
			this.mode=3;
			GrowActivity.exitGame();
		}
	}
	
	@Override
	public final void load() 
	{
		// active keeps the overlay from being added twice.
		if (!this.active) 
		{
			Globals.actorManager.addOverlay(this);
			this.active = true;
		}
		// rootNode starts at scale 0 on every load, whatever state an earlier session left it in.
		this.rootNode.scale=0;
		// Both buttons are synced with the saved settings on each load, which also enables or
		// disables the sound and vibration managers.
		this.updateMusicButton();
		this.updateVibButton();
		if (GameConfig.profileId == 1)
		{
			if(GameConfig.sessionId == 5)
			{
				// The tutorial dialog pulses only for profile 1 in session 5.
				this.tutorialDialog.startPulse();
			}
		}
	}

	@Override
	public final void unload() 
	{
		// Removing the overlay and the base-class unload happen only for a loaded layer, so a
		// repeated unload does nothing.
		if (this.active) 
		{
			Globals.actorManager.removeOverlay(this);
			this.active = false;
			super.unload();
		}
	}
	
	@Override
	public final void onDelayElapsed() 
	{
		// Unlike onFirstAction, this snaps every scale at once without tweens and does not check
		// paused, so it also resets a layer that was never paused; mode 2 makes repeated calls do
		// nothing.
		if (this.mode != 2) 
		{
			this.mode = 2;
			this.persistent = false;
			this.hudPanel.scale = 0.4f;
			this.tutorialDialog.scale = 1f;
			this.pauseButton.scale = 1f;
			this.pauseButton.setState((byte) 1);
			this.playButton.scale = 0f;
			this.playButton.setState((byte) 0);
			this.replayButton.scale = 0f;
			this.replayButton.setState((byte) 0);
			this.menuButton.scale = 0f;
			this.menuButton.setState((byte) 0);
			this.soundButton.scale = 0f;
			this.soundButton.setState((byte) 0);
			this.vibButton.scale = 0f;
			this.vibButton.setState((byte) 0);
			this.handButton.scale = 0f;
			this.handButton.setState((byte) 0);
			this.tiltLabel.scale = 0f;
			this.controlStyleText.scale = 0f;
			this.touchButton.scale = 0f;
			this.touchButton.setState((byte) 0);
			this.stickButton.scale = 0f;
			this.stickButton.setState((byte) 0);
			this.tiltButton.scale = 0f;
			this.tiltButton.setState((byte) 0);
			this.progressBar.scale = 1f;
			this.progressBar.icon.scale = 1f;
			this.scoreText.scale = 1f;
			this.coinIcon.scale = 1f;
			this.coinCount.scale = 1f;
			this.rootNode.scale = 0f;
			// fade the root node out and report back through callback code 1
			MoveYAction fadeAction = (MoveYAction) Globals.gameState.moveYPool.obtain();
			// Code 1 is not in this class's switch, so when the fade reports it, onAction passes
			// it straight to super.onAction.
			this.pendingCallback.reset(this, 1);
			fadeAction.setListener(this.pendingCallback);
			fadeAction.setTargetValue(0.0f);
			fadeAction.setDuration(400L);
			this.rootNode.addAction(fadeAction);
			this.controlsPanel.hideTilt();
			this.controlStyleText.scale = 0;
			this.sensitivityHint.hide();
			this.tiltCaption.scale = 0;
			this.tiltCaption.clock.reset();
			this.tiltCaption.clearBehaviors();
		}
	}
	
	@Override
	public final void onThirdAction() 
	{
		
	}
	
	private void updateMusicButton() 
	{
		// The saved setting decides both the sound manager state and which frame array the button
		// shows; onAction case 5 toggles the setting and then calls this.
		boolean isSoundOn = GameConfig.settings.isSoundEnabled();
		if (isSoundOn) 
		{
			Globals.soundManager.setEnabled(true);
			this.soundButton.setFrames(this.soundFrames);
		} 
		else 
		{
			Globals.soundManager.setEnabled(false);
			this.soundButton.setFrames(this.soundOffFrames);
		}
	}
	
	private void updateVibButton() 
	{
		// Mirrors updateMusicButton for vibration with vibFrames and vibOffFrames.
		boolean isVibOn = GameConfig.settings.isVibrateEnabled();
		if (isVibOn) 
		{
			Globals.vibrationManager.setEnabled(true);
			this.vibButton.setFrames(this.vibFrames);
		} 
		else 
		{
			Globals.vibrationManager.setEnabled(false);
			this.vibButton.setFrames(this.vibOffFrames);
		}
	}
	
	private void applyHandedness(boolean rightHand)
	{
		// The game controls are laid out for the chosen hand first; the button then shows the
		// frames of the opposite hand.
		GameConfig.game.controls.layoutLevels(rightHand);
		if (rightHand) 
		{
			this.handButton.setFrames(this.leftHandFrames);
		} 
		else 
		{
			this.handButton.setFrames(this.rightHandFrames);
		}
	}
	
	public final void setControlStyle(byte mode)
	{
		// Example: mode 1 gives stickButton state 2 and the other two state 1; mode 2 also stops
		// all sounds.
		GameConfig.game.controls.setState(mode);
		// The value saved is the one read back from controls.state, so settings keep whatever
		// setStyle accepted. A mode other than 0, 1 or 2 changes no button states.
		GameConfig.settings.setControlMode(GameConfig.game.controls.state);
		if (mode == 0) 
		{
			this.touchButton.setState((byte) 2);
			this.stickButton.setState((byte) 1);
			this.tiltButton.setState((byte) 1);	
		}
		else if (mode == 1) 
		{
			this.touchButton.setState((byte) 1);
			this.stickButton.setState((byte) 2);
			this.tiltButton.setState((byte) 1);
		}
		else if (mode == 2) 
		{
			this.touchButton.setState((byte) 1);
			this.stickButton.setState((byte) 1);
			this.tiltButton.setState((byte) 2);
			Globals.soundManager.stopAll();
		}
		// In debug builds, sounds resume for every style except tilt, which stops them above; the
		// tilt sensor itself starts in GrowActivity.onResume.
		if (GameConfig.isDebug && mode != 2) 
		{
			Globals.soundManager.resumeAll();
		}
	}
	
	@Override
	public final void onAction(int code) 
	{
		// Every code, handled here or not, falls through to super.onAction after the switch.
		switch(code)
		{
			case 5:
				if (GameConfig.settings.isSoundEnabled()) 
				{
					GameConfig.settings.setSoundEnabled(false);
				} 
				else
				{
					GameConfig.settings.setSoundEnabled(true);
				}
				this.updateMusicButton();
			break;
			case 7:
				if (GameConfig.settings.isVibrateEnabled()) 
				{
					GameConfig.settings.setVibrateEnabled(false);
				} 
				else
				{
					GameConfig.settings.setVibrateEnabled(true);
				}
				this.updateVibButton();
				// A 50 ms vibration runs only after vibration has just been turned on, so turning
				// it off stays silent.
				if (GameConfig.settings.isVibrateEnabled())
				{
					Globals.vibrationManager.vibrate(50);
				}
			break;
			case 8:
				// handChanged holds the new value, the opposite of the saved one. Example: a
				// right-handed player taps, handChanged is false, "0" is saved and
				// applyHandedness(false) shows the right-hand frames.
				boolean handChanged = !GameConfig.settings.isRightHand();
				
				GameData gameData = GameConfig.settings;
				if (handChanged) 
				{
					gameData.setGameSetting("isRightHand", "1");
				} 
				else 
				{ 
					gameData.setGameSetting("isRightHand","0");
				}
				this.applyHandedness(handChanged);
			break;
			case 9:
				// Touch and stick both hide the tilt panel, its title and the sensitivity hint
				// that case 21 shows.
				this.setControlStyle((byte) 0);
				this.controlsPanel.hideTilt();
				this.controlStyleText.scale = 0;
				this.sensitivityHint.hide();
			break;
			case 10:
				this.setControlStyle((byte) 1);
				this.controlsPanel.hideTilt();
				this.controlStyleText.scale = 0;
				this.sensitivityHint.hide();
			break;
			case 21:
				this.setControlStyle((byte) 2);
				if (this.tutorialActive)
				{
					this.controlsPanel.setEnabled(true);
					this.sensitivityHint.armShow();
				}
				this.controlsPanel.applyVisibility();
				this.controlStyleText.scale = 1;
				this.sensitivityHint.show();
				
				this.tiltCaption.clock.reset();
				this.tiltCaption.clearBehaviors();
			    // This action comes from new rather than the pool and gets no duration, unlike the
			    // pooled tweens elsewhere in the class.
			    MoveYAction action = new MoveYAction();
				action.setTargetValue(0.0f);
				this.tiltCaption.addAction(action);
				// place the sensitivity ring between the icon's lower and upper bounds
				TiltHint sa = this.sensitivityHint;
				float newVal = TiltSensor.sensitivity;
				float scale = Globals.screen.scale;
				// The bounds lie one scaled icon height either side of the icon's y. Example: y =
				// 300, height 40, scale 1.5 gives 240 and 360; a sensitivity of 0.25 places the
				// ring at 240 + 0.25 * 120 = 270, and 1.3 gives 396, which is clamped to 360.
				float halfHeight = sa.tiltIcon.position.y - (scale * -sa.tiltIcon.getHeight());
				float y = sa.tiltIcon.position.y;
				float offset = scale * sa.tiltIcon.getHeight();
				float minY = y - offset;
				float posY = minY + newVal * (halfHeight - minY);
				if (posY > halfHeight) 
				{
					posY = halfHeight;
				} 
				else if (posY < minY) 
				{
					posY = minY;
				}
				sa.tiltRing.setPosition(sa.tiltRing.position.x, posY);
			break;
		}
		super.onAction(code);
	}
	@Override
	public final void releaseTextures() 
	{
	}
}
