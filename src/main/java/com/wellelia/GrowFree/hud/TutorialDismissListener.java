/*
 * A command that stops active sounds and, while its TiltControl owner is enabled, disables the
 * owner and slides its caption away with a MoveYAction targeting 0.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.commands.Command;

final class TutorialDismissListener implements Command {
	private TiltControl owner;
	
	TutorialDismissListener(TiltControl t) {
		owner = t;
	}
	
	@Override
	public final void execute() {
		if(Globals.soundManager.isEnabled()) {
			Globals.soundManager.stopAll();
		}
		if(owner.enabled) {
			owner.setEnabled(false);
			
			MoveYAction hide = new MoveYAction();
			hide.setTargetValue(0.0f);
			owner.caption.addAction(hide);
		}
	}
}
