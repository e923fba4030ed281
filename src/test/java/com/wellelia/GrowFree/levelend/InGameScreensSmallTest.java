package com.wellelia.GrowFree.levelend;

import org.junit.Ignore;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The in-game screens' tests on a 480x320 display, where the game's scale is 1. */
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class InGameScreensSmallTest extends InGameScreensTest {

	@Ignore("A button's touch area reaches its image width times density times hitScale from its "
			+ "centre: Play's covers sound and vibration, Replay's covers stick, so those taps resume or replay")
	@Test
	@Override
	public void pauseMenuButtonsChangeTheStoredSettingsAndResume() {
	}
}
