package com.wellelia.GrowFree;

import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.engine.GameConfig;

final class PauseGameListener implements Command {
    private GrowActivity activity;

    PauseGameListener(GrowActivity w){
        activity = w;

    }

    @Override
    public final void execute() {
        // Shows the pause menu only when a screen exists and is active; otherwise the command does
        // nothing.
        if(GameConfig.screenManager.activeScreen != null && GameConfig.screenManager.activeScreen.isActive()) {
        	GameConfig.screenManager.activeScreen.showPauseMenu();
        }
    }

}
