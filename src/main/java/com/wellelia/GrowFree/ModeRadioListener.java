/*
 * Radio click handler that maps the clicked button's label to dummyCounter: Adventure gives 0,
 * Survival 1 and Classic 3. Any other label keeps the previous value, which the start listener
 * sends as the mode.
 */
package com.wellelia.GrowFree;

import android.view.View;
import android.widget.RadioButton;

final class ModeRadioListener implements View.OnClickListener {
	private MainMenuActivity activity;

	ModeRadioListener(MainMenuActivity a) {
		activity = a;
		
	}

	@Override
	public final void onClick(View v) {
		RadioButton rb = (RadioButton) v;
		String modeStr = rb.getText().toString();
		if (modeStr.equals("Adventure")) {
			activity.dummyCounter = 0;
		}
		if (modeStr.equals("Survival")) {
			activity.dummyCounter = 1;
		}
		
		if (modeStr.equals("Classic")) {
			activity.dummyCounter = 3;
		}
		
	}

}
