/*
 * Click handler that starts GrowMenuActivity from the main menu. It does not ask for a result,
 * unlike the difficulty start listener.
 */
package com.wellelia.GrowFree;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Grow menu when clicked.
 * 
 *
 */
final class GrowMenuClickListener implements View.OnClickListener {
	private MainMenuActivity activity;

	GrowMenuClickListener(MainMenuActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(), GrowMenuActivity.class);
		activity.startActivity(intent);
	}

}
