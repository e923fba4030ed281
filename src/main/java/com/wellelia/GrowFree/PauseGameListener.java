/*
 * Command that opens the pause menu only when the global pause HUD exists and is active, and
 * otherwise does nothing.
 */
package com.wellelia.GrowFree;

import com.wellelia.GrowFree.commands.Command;

final class PauseGameListener implements Command {
    private GrowActivity activity;

    PauseGameListener(GrowActivity w){
        activity = w;

    }

    @Override
    public final void execute() {
        if(Globals.pauseHud != null && Globals.pauseHud.isActive()) {
        	Globals.pauseHud.showPauseMenu();
        }
    }

}
