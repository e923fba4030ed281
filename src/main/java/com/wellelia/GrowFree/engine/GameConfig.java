/*
 * Holds the game's shared state in static fields that other classes read and write directly: the
 * controller, the loop, the loading screen, the stage, the player and the HUD pieces, plus player
 * stats copied out of the GameData in settings. loadConfig fills the stat, power-up and level
 * fields and the tilt calibration from settings, and saveConfig writes the tilt calibration back,
 * so settings must be assigned before either one runs. GameController.startGame calls
 * settings.applyBoughtUpgrades before loadConfig, so the copied stats include bought upgrades.
 * clearState recycles the score and multiplier HUD objects and zeroes pendingCount.
 */
package com.wellelia.GrowFree.engine;

import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.hud.MultiplierDisplay;
import com.wellelia.GrowFree.hud.ScoreCounter;
import com.wellelia.GrowFree.input.TiltSensor;
import com.wellelia.GrowFree.level.Scene;
import com.wellelia.GrowFree.level.Stage;
import com.wellelia.GrowFree.levelend.LoadingThread;

public final class GameConfig {
   public static long ghostDuration;
   public static long stunDuration;
   public static int growLevel;
   public static int lureLevel;
   public static int speedLevel;
   public static int ghostLevel;
   public static int stunLevel;
   /**
    * Each flag is set by loadConfig from the player stat of the same name.
    */
   private static boolean growPowerUp;
   private static boolean lurePowerUp;
   private static boolean speedPowerUp;
   private static boolean ghostPowerUp;
   private static boolean stunPowerUp;
   public static GameController instance;
   public static GameLoop game;
   public static LoadingThread loader;
   public static GameData settings;
   public static Stage stage;
   public static Scene scene;
   public static float minScale;
   public static float maxScale;
   public static Player player;
   public static ScoreCounter scoreCounter;
   public static MultiplierDisplay multiplierDisplay;
   public static int maxSlots;
   public static int coinMagnetRadius;
   public static float maxSize;
   public static float currentSize;
   public static float maxSpeed;
   public static float currentSpeed;
   public static long growDuration;
   public static long lureDuration;
   public static long speedDuration;
   /**
    * These defaults hold until other code assigns them. In loadConfig, difficulty 0 picks the
    * slower speed factor. ObjectStack appends profileId and sessionId to its out-of-memory
    * message.
    */
   public static boolean isDebug = false;
   public static int difficulty = 1;
   public static int profileId = 1;
   public static int sessionId = 1;
   public static int swipeDirection = 0;
   public static int pendingCount = 0;
   /**
    * The "difficulty" extra of the game intent: -1 from the menu, the typed value from the debug
    * menu. A value of 0 or more overrides the stage's own tuning.
    */
   public static float levelLimit;
   public static float scaleY;

   public static void loadConfig() {
      float speedFactor;
      // Difficulty 0 scales the speed stat by 3.05 and any other value by 3.5, so a maxSpeed stat
      // of 2 gives 6.1 or 7.0.
      if(difficulty == 0) {
         speedFactor = 3.05F;
      } else {
         speedFactor = 3.5F;
      }

      maxSpeed = settings.getPlayerStat("maxSpeed") * speedFactor;
      maxSize = settings.getPlayerStat("maxSize");
      // The cast truncates each stat toward zero, so a stored 3.9 becomes 3 slots; the durations
      // are cast to long the same way.
      maxSlots = (int)settings.getPlayerStat("slots");
      coinMagnetRadius = (int)settings.getPlayerStat("coinMagnet");
      growDuration = (long)settings.getPlayerStat("growDuration");
      lureDuration = (long)settings.getPlayerStat("lureDuration");
      speedDuration = (long)settings.getPlayerStat("speedDuration");
      ghostDuration = (long)settings.getPlayerStat("ghostDuration");
      stunDuration = (long)settings.getPlayerStat("stunDuration");
      boolean enabled;
      // A power-up counts as enabled only when its stat is exactly 1.0; a stat of 0, 2.0 or 0.999
      // gives false.
      if(settings.getPlayerStat("growPowerUp") == 1.0F) {
         enabled = true;
      } else {
         enabled = false;
      }

      growPowerUp = enabled;
      if(settings.getPlayerStat("lurePowerUp") == 1.0F) {
         enabled = true;
      } else {
         enabled = false;
      }

      lurePowerUp = enabled;
      if(settings.getPlayerStat("speedPowerUp") == 1.0F) {
         enabled = true;
      } else {
         enabled = false;
      }

      speedPowerUp = enabled;
      if(settings.getPlayerStat("ghostPowerUp") == 1.0F) {
         enabled = true;
      } else {
         enabled = false;
      }

      ghostPowerUp = enabled;
      if(settings.getPlayerStat("stunPowerUp") == 1.0F) {
         enabled = true;
      } else {
         enabled = false;
      }

      stunPowerUp = enabled;
      growLevel = (int)settings.getPlayerStat("growLevel");
      lureLevel = (int)settings.getPlayerStat("lureLevel");
      speedLevel = (int)settings.getPlayerStat("speedLevel");
      ghostLevel = (int)settings.getPlayerStat("ghostLevel");
      stunLevel = (int)settings.getPlayerStat("stunLevel");
      // The calibration is stored as text in player info and parsed with the Float constructor,
      // which throws NumberFormatException for text that is not a number. saveConfig writes these
      // same three keys.
      TiltSensor.tiltX = new Float(settings.getPlayerInfo("accelXOffset")).floatValue();
      TiltSensor.tiltY = new Float(settings.getPlayerInfo("accelYOffset")).floatValue();
      TiltSensor.setSensitivity(new Float(settings.getPlayerInfo("accelSensitivity")).floatValue());
   }

   /**
    * The null checks let this run before the HUD objects exist; pendingCount is zeroed either way.
    */
   public static void clearState() {
      if(scoreCounter != null) {
         scoreCounter.onRecycle();
      }

      if(multiplierDisplay != null) {
         multiplierDisplay.onRecycle();
      }

      pendingCount = 0;
   }

   // Maps value / max to a tier from 0 to 3.
   public static int ratioTier(float value, float max) {
      // For example, 7 of 10 gives 0.7 and tier 2, 9.5 of 10 gives tier 3, and 0.05 of 10 gives
      // 0.005 and tier 0. With max 0, a positive value gives Infinity and tier 3, while 0/0 gives
      // NaN, fails every comparison and yields tier 0.
      float ratio = value / max;
      return ratio >= 0.95D?3:(ratio >= 0.7D?2:(ratio >= 0.01D?1:0));
   }

   /**
    * Saves the current tiltX, tiltY and sensitivity fields of TiltSensor as their String.valueOf
    * text, for loadConfig to parse on the next run.
    */
   public static void saveConfig() {
      settings.setPlayerInfo("accelXOffset", (new StringBuilder(String.valueOf(TiltSensor.tiltX))).toString());
      settings.setPlayerInfo("accelYOffset", (new StringBuilder(String.valueOf(TiltSensor.tiltY))).toString());
      settings.setPlayerInfo("accelSensitivity", (new StringBuilder(String.valueOf(TiltSensor.sensitivity))).toString());
   }
}
