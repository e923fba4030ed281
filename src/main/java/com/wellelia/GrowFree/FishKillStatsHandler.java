package com.wellelia.GrowFree;

import android.os.Handler;
import android.os.Message;

import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;

/**
 * Shares the current score together with the stored fish kill count,
 * the frame count and the profile id.
 */
final class FishKillStatsHandler extends Handler {
    private GrowActivity activity;

    FishKillStatsHandler(GrowActivity w) {
    	activity = w;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Throws NumberFormatException when the stored value is missing or not a whole number.
        int score = Integer.parseInt(GameConfig.settings.getPlayerInfo("fishKilled"));

        // The message content is ignored; all values are read from global state when the message
        // is handled.
        activity.webHelper.share(GameConfig.scoreCounter.getCount(),score, (int) FrameStats.frames, GameConfig.profileId, "0", "android");
    }
}
