/*
 * Runs real game sessions through MenuDriver and taps the on-screen controls of a running level.
 * Each test starts with MenuDriver.game(mode, world, level) and gets buttons by field name with
 * MenuDriver.field. It taps them and passes waitFor a description and the condition the next step
 * depends on. The tests read the stored settings, scores and coins in GameConfig.settings, and
 * compare GameConfig.stage before and after to tell a resumed level from a rebuilt one.
 * Robolectric's qualifiers give an 800 x 480 dp landscape screen at mdpi, which is 800 x 480
 * pixels, and the native graphics mode is used.
 */
package com.wellelia.GrowFree.levelend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.hud.TouchButton;
import com.wellelia.GrowFree.input.TiltSensor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The screens of a running level: load screen, pause menu, the three end screens and the rating questions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class InGameScreensTest {

	@After
	public void tearDown() {
		// Runs after every test, whether it passed or failed.
		MenuDriver.end();
	}

	@Test
	public void pauseMenuButtonsChangeTheStoredSettingsAndPlayCarriesOnTheLevel() {
		// Adventure mode, world 1, level 2, the order the later score lookups use with
		// getLevelScore(0, 1, 2, ...).
		MenuDriver game = MenuDriver.game(0, 1, 2);
		PauseHudLayer hud = Globals.pauseHud;
		// Kept to check by identity that resuming does not build a new stage.
		Object stage = GameConfig.stage;
		GameConfig.scoreCounter.addScore(4000);
		game.tap(MenuDriver.field(hud, "pauseButton"));
		game.waitFor("the pause menu", () -> hud.paused);
		assertTrue(GameConfig.game.isPaused());

		// Each toggle is read before its tap, and the wait ends once the stored value differs from
		// it.
		boolean sound = GameConfig.settings.isSoundEnabled();
		game.tap(MenuDriver.field(hud, "soundButton"));
		game.waitFor("sound flipped", () -> GameConfig.settings.isSoundEnabled() != sound);
		boolean vibrate = GameConfig.settings.isVibrateEnabled();
		float sensitivity = TiltSensor.sensitivity;
		game.tap(MenuDriver.field(hud, "vibButton"));
		game.waitFor("vibration flipped", () -> GameConfig.settings.isVibrateEnabled() != vibrate);
		// The tilt ring is hidden in the touch style; its hit box does not reach the button.
		assertEquals(sensitivity, TiltSensor.sensitivity, 0f);
		boolean right = GameConfig.settings.isRightHand();
		game.tap(MenuDriver.field(hud, "handButton"));
		game.waitFor("hand flipped", () -> GameConfig.settings.isRightHand() != right);
		// The stick button stores control mode 1 and switches the control screen to state 1. The
		// touch button stores 0.
		game.tap(MenuDriver.field(hud, "stickButton"));
		game.waitFor("stick control", () -> GameConfig.settings.getControlMode() == 1);
		assertEquals(1, GameConfig.game.controls.state);
		game.tap(MenuDriver.field(hud, "touchButton"));
		game.waitFor("touch control", () -> GameConfig.settings.getControlMode() == 0);

		game.tap(MenuDriver.field(hud, "playButton"));
		game.waitFor("the game to resume", () -> !hud.paused);
		assertFalse(GameConfig.game.isPaused());
		// The same level runs on: no load screen, no new build, the score kept.
		long played = Globals.updater.totalMillis;
		game.waitFor("the level's frames", () -> Globals.updater.totalMillis > played + 1000);
		assertSame(stage, GameConfig.stage);
		assertTrue(GameConfig.game.lastScore() >= 4000);
	}

	@Test
	public void pauseMenuReplayBuildsTheLevelAgainAndMenuLeavesTheGame() {
		MenuDriver game = MenuDriver.game(0, 1, 2);
		PauseHudLayer hud = Globals.pauseHud;
		Object stage = GameConfig.stage;
		game.tap(MenuDriver.field(hud, "pauseButton"));
		game.waitFor("the pause menu", () -> hud.paused);
		game.tap(MenuDriver.field(hud, "replayButton"));
		// Replay builds a new stage and returns to the load screen, which must be active and not
		// yet started.
		game.waitFor("the Play button again", () -> GameConfig.stage != stage && !GameConfig.loader.levelStarted
				&& GameConfig.loader.loadingScreen.getState() == FadeScreen.STATE_ACTIVE);
		// The load screen's buttonGroup is the Play control. Tapping it starts the level again.
		game.tap(MenuDriver.field(GameConfig.loader.loadingScreen, "buttonGroup"));
		game.waitFor("the level to start again", () -> GameConfig.loader.levelStarted);

		game.tap(MenuDriver.field(hud, "pauseButton"));
		game.waitFor("the pause menu", () -> hud.paused);
		game.tap(MenuDriver.field(hud, "menuButton"));
		game.waitFor("the game to end", game.host::isFinishing);
	}

	@Test
	public void wonLevelStoresScoreAndCoinsAndNextStartsTheNextLevel() {
		MenuDriver game = MenuDriver.game(0, 1, 2);
		GameConfig.scoreCounter.addScore(4000);
		int score = GameConfig.game.lastScore();
		// The run's pending coins, expected to be added exactly to the stored balance (a balance
		// of 10 would become 17).
		GameConfig.pendingCount = 7;
		float coins = GameConfig.settings.getPlayerStat("coins");
		// The stage's goal is met: 40 fish eaten.
		for (int i = 0; i < 40; i++) FrameStats.countFrame();
		// completeTutorial is the call that brings up the levelEnd screen here.
		GameConfig.game.completeTutorial();
		LevelEndScene won = MenuDriver.field(GameConfig.game, "levelEnd");
		game.waitFor("the level-won screen", won::isActive);

		game.waitFor("the coins", () -> GameConfig.settings.getPlayerStat("coins") == coins + 7);
		assertEquals(score, GameConfig.settings.getLevelScore(0, 1, 2, GameConfig.difficulty));
		assertTrue(GameConfig.settings.getLevelScore(0, 1, 3, GameConfig.difficulty) > -2);

		TouchButton next = MenuDriver.field(won, "nextButton");
		// Next is tapped only once it is enabled.
		game.waitFor("Next to light up", () -> next.enabled);
		game.tap(next);
		game.waitFor("level 3", () -> GameConfig.sessionId == 3);
		assertEquals(1, GameConfig.profileId);
		// Level 3 counts its own goal from 0, under none of level 2's screens.
		assertEquals(0f, FrameStats.frames, 0f);
		assertFalse(won.isActive());
		// Level 3 starts by its Play, and its pause button takes a tap.
		game.waitFor("the Play button", () -> GameConfig.loader.loadingScreen.getState() == FadeScreen.STATE_ACTIVE);
		game.tap(MenuDriver.field(GameConfig.loader.loadingScreen, "buttonGroup"));
		game.waitFor("level 3 to start", () -> GameConfig.loader.levelStarted);
		game.tap(Globals.pauseHud.pauseButton);
		game.waitFor("the pause menu", () -> Globals.pauseHud.paused);
	}

	@Test
	public void lastLevelWonAsksForARatingAndMenuLeavesTheGame() {
		// World 7, level 7, the last of world 7's 7 levels in LevelTest's LEVELS.
		MenuDriver game = MenuDriver.game(0, 7, 7);
		GameConfig.game.completeTutorial();
		LevelEndScene won = MenuDriver.field(GameConfig.game, "levelEnd");
		game.waitFor("the adventure-complete screen", won::isActive);
		RateMePopup rate = GameConfig.game.rateDialog;
		// The wait also needs the Later button at full scale before it is tapped.
		game.waitFor("the rating question", () -> rate.isActive() && MenuDriver.<TouchButton>field(rate, "laterButton").scale == 1);
		game.tap(MenuDriver.field(rate, "laterButton"));
		game.waitFor("the question to close", () -> !rate.isActive());
		TouchButton menu = MenuDriver.field(won, "menuButton");
		game.waitFor("Menu to light up", () -> menu.enabled);
		game.tap(menu);
		game.waitFor("the game to end", game.host::isFinishing);
	}

	@Test
	public void failedLevelReplayBuildsTheLevelAgainAndPlayRunsIt() {
		MenuDriver game = MenuDriver.game(0, 1, 2);
		Object stage = GameConfig.stage;
		// 25 fish are short of level 2's 40, so only failLevel ends the level.
		for (int i = 0; i < 25; i++) FrameStats.countFrame();
		GameConfig.game.failLevel();
		ResultScreen failed = MenuDriver.field(GameConfig.game, "result");
		game.waitFor("the level-failed screen", failed::isActive);

		game.tap(MenuDriver.field(failed, "replayButton"));
		// Replay keeps the same level (sessionId 2) but builds a new stage with the counter reset
		// to 0.
		game.waitFor("the level again", () -> GameConfig.stage != stage);
		assertEquals(2, GameConfig.sessionId);
		assertFalse(failed.isActive());
		// The new attempt needs the whole goal: no fish eaten yet.
		assertEquals(0f, FrameStats.frames, 0f);
		// As at the first start, the load screen shows Play and Play starts the level's frames.
		game.waitFor("the Play button again", () -> !GameConfig.loader.levelStarted
				&& GameConfig.loader.loadingScreen.getState() == FadeScreen.STATE_ACTIVE);
		game.tap(MenuDriver.field(GameConfig.loader.loadingScreen, "buttonGroup"));
		game.waitFor("the level to start again", () -> GameConfig.loader.levelStarted);
		// More than 500 ms of game time after Play shows the rebuilt level is running.
		long played = Globals.updater.totalMillis;
		game.waitFor("the level's frames", () -> Globals.updater.totalMillis > played + 500);

		GameConfig.game.failLevel();
		game.waitFor("the level-failed screen", failed::isActive);
		game.tap(MenuDriver.field(failed, "menuButton"));
		game.waitFor("the game to end", game.host::isFinishing);
	}

	@Test
	public void survivalOverStoresTheBestScoreAndTheCoinsAndReplayClosesThePauseMenu() {
		MenuDriver game = MenuDriver.game(1, 1, 1);
		// The player has played for a quarter of an hour, so a first best score asks for a rating.
		GameConfig.settings.addPlayTime(900);
		GameConfig.scoreCounter.addScore(2500);
		int score = GameConfig.game.lastScore();
		// 3 pending coins, expected to reach both the stored balance and the on-screen count.
		GameConfig.pendingCount = 3;
		float coins = GameConfig.settings.getPlayerStat("coins");
		// In survival mode, completeLevel brings up statsPopup, the SurvivalOverScreen.
		GameConfig.game.completeLevel();
		SurvivalOverScreen over = GameConfig.game.statsPopup;
		game.waitFor("the survival-over screen", over::isActive);

		game.waitFor("the best score", () -> GameConfig.settings.getLevelScore(1, 1, 1, GameConfig.difficulty) == score);
		game.waitFor("the coins", () -> GameConfig.settings.getPlayerStat("coins") == coins + 3);
		// The screen counts the run's coins into the balance it shows.
		game.waitFor("the counted coins", () -> MenuDriver.<Integer>field(over, "coinCount") == (int) coins + 3);
		// The rating question for this screen is the GameLoop's shop field.
		RateMeScreen rate = GameConfig.game.shop;
		game.waitFor("the rating question", () -> rate.isActive() && MenuDriver.<TouchButton>field(rate, "laterButton").scale == 1);
		game.tap(MenuDriver.field(rate, "laterButton"));
		game.waitFor("the question to close", () -> !rate.isActive());
		// Back opens the pause menu over the screen; Replay starts a run without it.
		game.back();
		game.waitFor("the pause menu", () -> Globals.pauseHud.paused);
		Object stage = GameConfig.stage;
		game.tap(MenuDriver.field(over, "replayButton"));
		game.waitFor("a new run", () -> GameConfig.stage != stage);
		// Repeats the wait's condition as an assertion, then checks the replay also closed the
		// pause menu.
		assertNotSame(stage, GameConfig.stage);
		assertFalse(Globals.pauseHud.paused);
	}

	@Test
	public void replayOnTheLastLevelsWonScreenTakesDownItsRateMePopup() {
		MenuDriver game = MenuDriver.game(0, 7, 7);
		GameConfig.game.completeTutorial();
		LevelEndScene won = MenuDriver.field(GameConfig.game, "levelEnd");
		// The popup must be up before Replay, so the test shows that Replay takes it down.
		game.waitFor("the rate-me popup", GameConfig.game.rateDialog::isActive);
		TouchButton replay = MenuDriver.field(won, "replayButton");
		game.waitFor("Replay to light up", () -> replay.enabled);
		Object stage = GameConfig.stage;
		game.tap(replay);
		game.waitFor("the level again", () -> GameConfig.stage != stage);
		assertFalse(GameConfig.game.rateDialog.isActive());
	}

	@Test
	public void controlTutorialAsksAtTheStartAndKeepItStoresTheChoice() {
		// With false as the fourth argument, the control tutorial popup comes up at the start and
		// holds the game.
		MenuDriver game = MenuDriver.game(0, 1, 2, false);
		ControlTutorialPopup popup = GameConfig.game.topPopup;
		game.waitFor("the control tutorial", popup::isActive);
		assertTrue(GameConfig.game.isPaused());
		byte style = GameConfig.game.controls.state;

		game.tap(MenuDriver.field(popup, "keepItButton"));
		// Keep It stores "2" under showTutorialDialog and leaves the control style as it was.
		game.waitFor("the choice stored", () -> GameConfig.settings.getPlayerInfo("showTutorialDialog").equals("2"));
		assertEquals(style, GameConfig.game.controls.state);
		game.tap(MenuDriver.field(popup, "confirmButton"));
		game.waitFor("the popup to close", () -> !popup.isActive());
		assertFalse(GameConfig.game.isPaused());
	}

	@Test
	public void controlTutorialTryItSwitchesTheControlStyleAndAsksAgainLater() {
		MenuDriver game = MenuDriver.game(0, 1, 2, false);
		ControlTutorialPopup popup = GameConfig.game.topPopup;
		game.waitFor("the control tutorial", popup::isActive);
		byte style = GameConfig.game.controls.state;

		game.tap(MenuDriver.field(popup, "tryItButton"));
		game.waitFor("the popup to close", () -> !popup.isActive());
		// Without a tilt sensor, stick becomes touch and the others become stick.
		assertEquals(style == 1 ? 0 : 1, GameConfig.game.controls.state);
		assertEquals(GameConfig.game.controls.state, GameConfig.settings.getControlMode());
		assertFalse(GameConfig.game.isPaused());
		// Try It does not store "2", so the question can come up again.
		assertFalse(GameConfig.settings.getPlayerInfo("showTutorialDialog").equals("2"));
	}
}
