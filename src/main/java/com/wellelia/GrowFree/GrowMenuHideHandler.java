/*
 * Handler that, for any message, hides the name field of the activity held in
 * Globals.menuActivity. The message contents are not read.
 */
package com.wellelia.GrowFree;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

final class GrowMenuHideHandler extends Handler {
	private GrowMenuActivity activity;

	GrowMenuHideHandler(GrowMenuActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		Globals.menuActivity.nameInput.setVisibility(EditText.INVISIBLE);
	}

}
