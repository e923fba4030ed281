/*
 * Handler that hides the activity's web helper on every message, whatever the message holds.
 */
package com.wellelia.GrowFree;

import android.os.Handler;
import android.os.Message;

final class GrowMenuRefreshHandler extends Handler {
	private GrowMenuActivity activity;

	GrowMenuRefreshHandler(GrowMenuActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.webHelper.hide();
	}

}
