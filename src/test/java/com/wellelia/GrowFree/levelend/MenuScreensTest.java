package com.wellelia.GrowFree.levelend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.hud.TiltKnob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu screens, started as from the launcher and driven by taps on their own buttons. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	@Test
	public void mainMenuSoundAndVibrationButtonsFlipTheStoredSettings() {
		MenuDriver menu = MenuDriver.launch();
		MainMenuScene main = Globals.menuController.helpButton;
		boolean sound = GameConfig.settings.isSoundEnabled();
		boolean vibrate = GameConfig.settings.isVibrateEnabled();

		menu.tap(MenuDriver.<TiltKnob>field(main, "soundButton"));
		menu.waitFor("sound flipped", () -> GameConfig.settings.isSoundEnabled() != sound);
		menu.tap(MenuDriver.<TiltKnob>field(main, "vibButton"));
		menu.waitFor("vibration flipped", () -> GameConfig.settings.isVibrateEnabled() != vibrate);

		assertEquals(!sound, Globals.touchHandler.isEnabled());
	}
}
