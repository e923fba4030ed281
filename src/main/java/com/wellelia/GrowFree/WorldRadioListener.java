/*
 * Radio click handler that parses the clicked button's label as an integer and stores it as the
 * main menu's world index. A non-numeric label throws NumberFormatException.
 */
package com.wellelia.GrowFree;

import android.view.View;
import android.widget.RadioButton;

final class WorldRadioListener implements View.OnClickListener {
	private MainMenuActivity activity;

	WorldRadioListener(MainMenuActivity a) {
		activity = a;
		
	}

	@Override
	public final void onClick(View v) {
		RadioButton rb = (RadioButton) v;
		String worldString = rb.getText().toString();
		Integer worldInt = new Integer(worldString);
		activity.worldIndex = worldInt;
	}

}
