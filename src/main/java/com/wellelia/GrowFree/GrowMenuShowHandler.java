/*
 * Handler that, on any message, makes the name field of Globals.menuActivity visible and fills it
 * with the player name stored in GameConfig settings.
 */
package com.wellelia.GrowFree;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.wellelia.GrowFree.engine.GameConfig;

final class GrowMenuShowHandler extends Handler {
	private GrowMenuActivity activity;

	GrowMenuShowHandler(GrowMenuActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		Globals.menuActivity.nameInput.setVisibility(EditText.VISIBLE);
		Globals.menuActivity.nameInput.setText(GameConfig.settings
				.getPlayerInfo("name"));
	}

}
