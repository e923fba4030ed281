package com.wellelia.GrowFree;

import android.os.Handler;
import android.os.Message;

/**
 * Passes the "keepScreenOn" flag of each message on to the activity.
 */
final class KeepScreenOnHandler extends Handler {
    private GrowActivity activity;

    KeepScreenOnHandler(GrowActivity w) {
    	activity = w;

    }

    @Override
    public final void handleMessage(final Message msg) {
        // A message without the key yields false, which turns keep-screen-on off.
        activity.setKeepScreenOn(msg.getData().getBoolean("keepScreenOn"));
    }
}
