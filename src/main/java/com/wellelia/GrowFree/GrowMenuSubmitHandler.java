/*
 * Handler that, on any message, shares the stored fish count and the score for the menu's world,
 * along with the world and the player ID, through the activity's web helper.
 */
package com.wellelia.GrowFree;

import android.os.Handler;
import android.os.Message;

import com.wellelia.GrowFree.engine.GameConfig;

final class GrowMenuSubmitHandler extends Handler {
	private GrowMenuActivity activity;

	GrowMenuSubmitHandler(GrowMenuActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A missing or non-numeric fishKilled value throws NumberFormatException out of
		// handleMessage.
		int fish = Integer.parseInt(GameConfig.settings.getPlayerInfo("fishKilled"));
		// The leaderboard that sends this shows the survival habitat the menu picked.
		int score = GameConfig.settings.getLevelScore(1, GrowMenuActivity.worldIndex, 1, GameConfig.difficulty);
		activity.webHelper.share(score,fish, 0, GrowMenuActivity.worldIndex,
				GameConfig.settings.getPlayerInfo("playerID"), "android");
	}

}
