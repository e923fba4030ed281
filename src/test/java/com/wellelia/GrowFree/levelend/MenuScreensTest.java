/*
 * Tests the menu screens by starting GrowMenuActivity through MenuDriver as a new process would,
 * tapping each screen's own buttons at the point where they are drawn, and checking the stored
 * settings, the screen on top and the intents the menu starts. Each test calls MenuDriver.launch
 * before anything else, because launch sets GameConfig.settings to null; any setting a test
 * changes is therefore written after launch. Main menu buttons are tapped only after pastSplash,
 * since the logo screen covers them. The qualifiers fix an 800x480 landscape display, and a
 * subclass with other qualifiers runs the same tests again.
 */
package com.wellelia.GrowFree.levelend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.GrowMenuActivity;
import com.wellelia.GrowFree.data.LevelRecord;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.hud.ItemScroller;
import com.wellelia.GrowFree.hud.ShopItem;
import com.wellelia.GrowFree.hud.TouchButton;
import com.wellelia.GrowFree.util.ListNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The menu screens, started as from the launcher and driven by taps on their own buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuScreensTest {

	@After
	public void tearDown() {
		// Pauses, stops and destroys every activity the driver started, stops the game loop,
		// waits, and then nulls the non-final, non-primitive statics, so the next test's launch
		// starts from empty state instead of this test's screens.
		MenuDriver.end();
	}

	private static GameObject centred(MenuScreen screen, String scroller) {
		// An ItemScroller's selectedNode holds the entry that is currently selected, which is the
		// plaque in the middle of the list; it is returned as a GameObject so that tap can work
		// out where it is drawn.
		ItemScroller list = MenuDriver.field(screen, scroller);
		return (GameObject) MenuDriver.<ListNode>field(list, "selectedNode").value;
	}

	private static void assertStore(Intent intent, String app) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + app, intent.getDataString());
	}

	@Test
	public void logoScreenLeavesByItselfAfterFourSeconds() {
		MenuDriver menu = MenuDriver.launch();
		SplashScreen splash = Globals.menuController.splashScreen;
		// Three seconds in, the logo is still up, one second short of the time after which it
		// leaves by itself.
		MenuDriver.pause(3000);
		assertTrue(splash.isActive());
		// The logo screen, newer than the main menu, is drawn over the menu's background.
		int bottom = menu.pixel((int) Globals.screen.centerX, Globals.screen.height - 10);
		assertEquals(Color.WHITE, bottom);
		// Nothing taps the logo, so this waits, with the driver's 12 s limit, for it to leave by
		// itself.
		menu.waitFor("the logo screen to go", () -> !splash.isActive());
		assertTrue(Globals.menuController.mainMenuScene.isActive());
	}

	@Test
	public void mainMenuSoundAndVibrationButtonsFlipTheStoredSettingsAndInfoShowsTheCredits() {
		MenuDriver menu = MenuDriver.launch().pastSplash();
		MainMenuScene main = Globals.menuController.mainMenuScene;
		boolean sound = GameConfig.settings.isSoundEnabled();
		boolean vibration = GameConfig.settings.isVibrateEnabled();

		menu.tap(MenuDriver.field(main, "soundButton"));
		menu.waitFor("sound flipped", () -> GameConfig.settings.isSoundEnabled() != sound);
		// The sound manager must follow the stored flag at once, not only the setting.
		assertEquals(!sound, Globals.soundManager.isEnabled());

		menu.tap(MenuDriver.field(main, "vibButton"));
		menu.waitFor("vibration flipped", () -> GameConfig.settings.isVibrateEnabled() != vibration);

		// The same info button both opens and closes the credits, so it is tapped twice.
		menu.tap(MenuDriver.field(main, "infoButton"));
		menu.waitFor("the credits", () -> MenuDriver.<Boolean>field(main, "creditsOpen"));
		menu.tap(MenuDriver.field(main, "infoButton"));
		menu.waitFor("the credits closed", () -> !MenuDriver.<Boolean>field(main, "creditsOpen"));
	}

	@Test
	public void difficultyPickerStoresTheChoiceAndOpensTheHabitats() {
		MenuDriver menu = MenuDriver.launch().pastSplash();
		// Button index 0 of the main menu opens the difficulty picker; in the picker, index 1 and
		// index 0 each set GameConfig.difficulty and open the habitat list, and -1 is Back.
		menu.tap(MenuDriver.button(Globals.menuController.mainMenuScene, 0));
		menu.waitForTop(MainMenu.class);

		menu.tap(MenuDriver.button(menu.top(), 1));
		menu.waitForTop(LevelSelectScreen2.class);
		assertEquals(1, GameConfig.difficulty);

		menu.tap(MenuDriver.button(menu.top(), -1)); // the habitat list's Back
		menu.waitForTop(MainMenu.class);
		menu.tap(MenuDriver.button(menu.top(), 0));
		menu.waitForTop(LevelSelectScreen2.class);
		assertEquals(0, GameConfig.difficulty);

		menu.tap(MenuDriver.button(menu.top(), -1));
		menu.waitForTop(MainMenu.class);
		menu.tap(MenuDriver.button(menu.top(), -1)); // the picker's Back
		menu.waitForTop(MainMenuScene.class);
	}

	@Test
	public void firstHabitatOpensItsLevelsAndEachLevelStartsTheGame() {
		MenuDriver menu = MenuDriver.launch().pastSplash();
		// Every level of habitat 1 opened on normal, as winning the one before does.
		GameConfig.difficulty = 0;
		for (int level = 2; level <= 10; level++) {
			// The level keys use mode 0 and world 1, so these unlock levels 2 to 10 of the first
			// adventure habitat; level 1 is not unlocked here.
			GameConfig.settings.unlockEntry("LevelTable", LevelRecord.levelKey(0, 1, level));
		}
		menu.tap(MenuDriver.button(Globals.menuController.mainMenuScene, 0));
		menu.waitForTop(MainMenu.class);
		menu.tap(MenuDriver.button(menu.top(), 0));
		menu.waitForTop(LevelSelectScreen2.class);

		menu.tap(centred(menu.top(), "plaqueList"));
		menu.waitForTop(LevelMenuScreen.class);
		assertEquals(1, GrowMenuActivity.worldIndex);

		// Every plaque of the list.
		for (int level = 1; level <= 10; level++) {
			// On the level list, a button's index is its level number. waitForStart takes the next
			// started intent off the application's queue, so each pass sees only its own start
			// while the menu stays on the level list.
			menu.tap(MenuDriver.button(menu.top(), level));
			Intent start = menu.waitForStart();
			assertTrue(MenuDriver.startsGame(start));
			assertEquals(0, start.getIntExtra("mode", -1));
			assertEquals(1, start.getIntExtra("world", -1));
			assertEquals(level, start.getIntExtra("level", -1));
		}
	}

	@Test
	public void upgradeAndOpenedHabitatsFromTheThirdOnOpenTheFullVersionStore() {
		MenuDriver menu = MenuDriver.launch().pastSplash();
		// The upgrade button links straight to the full version's store page, without opening any
		// menu screen.
		menu.tap(MenuDriver.field(Globals.menuController.mainMenuScene, "upgradeButton"));
		assertStore(menu.waitForStart(), "com.wellelia.Grow");

		// Habitat 3 opened on normal, as winning habitat 2 does; its plaque still leads to the store.
		GameConfig.difficulty = 0;
		GameConfig.settings.unlockEntry("LevelTable", LevelRecord.levelKey(0, 3, 1));
		menu.tap(MenuDriver.button(Globals.menuController.mainMenuScene, 0));
		menu.waitForTop(MainMenu.class);
		menu.tap(MenuDriver.button(menu.top(), 0));
		menu.waitForTop(LevelSelectScreen2.class);
		float w = Globals.screen.width;
		// Each drag moves a finger leftwards from 90% of the display's width by 330 layout units
		// times camera.scale3, which is one plaque; two drags select index 2, the third habitat.
		menu.drag(w * 0.9f, w * 0.9f - 330 * Globals.camera.scale3);
		menu.drag(w * 0.9f, w * 0.9f - 330 * Globals.camera.scale3);
		assertEquals(2, MenuDriver.<ItemScroller>field(menu.top(), "plaqueList").getSelectedIndex());
		menu.tap(centred(menu.top(), "plaqueList"));
		assertStore(menu.waitForStart(), "com.wellelia.Grow");
		// Opening the store leaves the habitat list on top.
		assertTrue(menu.top() instanceof LevelSelectScreen2);
	}

	@Test
	public void survivalFirstHabitatStartsTheGameAndTheSecondOpensTheStore() {
		MenuDriver menu = MenuDriver.launch().pastSplash();
		menu.tap(MenuDriver.button(Globals.menuController.mainMenuScene, 1));
		menu.waitForTop(HabitatMenu.class);

		menu.tap(centred(menu.top(), "habitatPlaques"));
		Intent start = menu.waitForStart();
		assertTrue(MenuDriver.startsGame(start));
		// Survival runs as mode 1, and its first habitat is world 1.
		assertEquals(1, start.getIntExtra("mode", -1));
		assertEquals(1, start.getIntExtra("world", -1));

		// Survival habitat 2, once opened, leads to the store.
		GameConfig.settings.unlockEntry("LevelTable", LevelRecord.levelKey(1, 2, 1));
		menu.tap(MenuDriver.button(menu.top(), -1)); // the habitat list's Back
		menu.waitForTop(MainMenuScene.class);
		menu.tap(MenuDriver.button(Globals.menuController.mainMenuScene, 1));
		menu.waitForTop(HabitatMenu.class);
		float w = Globals.screen.width;
		menu.drag(w * 0.9f, w * 0.9f - 330 * Globals.camera.scale3);
		assertEquals(1, MenuDriver.<ItemScroller>field(menu.top(), "habitatPlaques").getSelectedIndex());
		menu.tap(centred(menu.top(), "habitatPlaques"));
		assertStore(menu.waitForStart(), "com.wellelia.Grow");
	}

	@Test
	public void survivalOpenedAgainOnALockedHabitatShowsNoBest() {
		MenuDriver menu = MenuDriver.launch().pastSplash();
		menu.tap(MenuDriver.button(Globals.menuController.mainMenuScene, 1));
		menu.waitForTop(HabitatMenu.class);
		float w = Globals.screen.width;
		menu.drag(w * 0.9f, w * 0.9f - 330 * Globals.camera.scale3); // habitat 2, locked
		// The label object as it was before leaving, kept so the reopened list can be told apart
		// from it.
		Object label = MenuDriver.field(menu.top(), "levelLabel");
		menu.tap(MenuDriver.button(menu.top(), -1));
		menu.waitForTop(MainMenuScene.class);
		menu.tap(MenuDriver.button(Globals.menuController.mainMenuScene, 1));
		// The habitat list opens again on habitat 2, whose best is hidden, not shown as -1.
		menu.waitFor("the rebuilt list with its best hidden", () -> {
			GameObject now = MenuDriver.field(Globals.menuController.habitatMenu, "levelLabel");
			// A different label object shows that the list was built again, and scale 0 shows that
			// the best is hidden.
			return now != null && now != label && now.scale == 0;
		});
	}

	@Test
	public void helpPagesStepThroughAndClose() {
		MenuDriver menu = MenuDriver.launch().pastSplash();
		menu.tap(MenuDriver.field(Globals.menuController.mainMenuScene, "helpButton"));
		menu.waitForTop(TutorialScreensPopup.class);
		TutorialScreensPopup help = (TutorialScreensPopup) menu.top();

		menu.tap(MenuDriver.field(help, "screen1"));
		// step is read as a Byte; tapping the first page moves it to 2, and tapping the second
		// page closes the help.
		menu.waitFor("page 2", () -> MenuDriver.<Byte>field(help, "step") == 2);
		menu.tap(MenuDriver.field(help, "screen2"));
		menu.waitFor("help closed", () -> !help.isActive());
		assertTrue(menu.top() instanceof MainMenuScene);
	}

	@Test
	public void shopBuysTheChosenItemWithCoins() {
		MenuDriver menu = MenuDriver.launch().pastSplash();
		// The balance is raised far enough to cover the item's price, and it is read after the
		// raise so that only the purchase changes it.
		GameConfig.settings.addCoins(100000);
		float coins = GameConfig.settings.getPlayerStat("coins");
		// The first item of the list, as a won level unlocks it.
		String item = (String) GameConfig.settings.getShopItems()[0].get("uniqueKey");
		// Unlocking by the first shop item's uniqueKey makes it the focused entry, whose title
		// matches that key.
		GameConfig.settings.unlockEntry("ShopTable", item);
		menu.tap(MenuDriver.field(Globals.menuController.mainMenuScene, "shopButton"));
		menu.waitForTop(ShopScreen.class);
		ShopScreen shop = (ShopScreen) menu.top();
		ShopItem first = (ShopItem) MenuDriver.<ItemScroller>field(shop, "itemList").focus;
		assertEquals(item, first.title);
		int price = first.getValue();

		menu.tap(MenuDriver.field(shop, "buyButton"));
		menu.waitFor("the confirm dialog", () -> MenuDriver.<Boolean>field(shop, "confirmOpen"));
		menu.tap(MenuDriver.field(shop, "buyConfirmButton"));
		menu.waitFor("the purchase", () -> !MenuDriver.<Boolean>field(shop, "confirmOpen"));
		// The confirm dialog closing is the sign that the purchase has been made; the balance
		// drops by exactly the displayed price.
		assertEquals(coins - price, GameConfig.settings.getPlayerStat("coins"), 0.001f);

		// Back in the shop, the item shows as bought and the buy button is gone.
		menu.back();
		menu.waitForTop(MainMenuScene.class);
		menu.tap(MenuDriver.field(Globals.menuController.mainMenuScene, "shopButton"));
		menu.waitForTop(ShopScreen.class);
		// The same ShopScreen instance is checked again after reopening: lock state 2 marks the
		// item as bought, and a buy button at scale 0 is no longer drawn.
		assertEquals(2, ((ShopItem) MenuDriver.<ItemScroller>field(shop, "itemList").focus).getLockState());
		assertEquals(0f, MenuDriver.<TouchButton>field(shop, "buyButton").scale, 0f);
	}
}
