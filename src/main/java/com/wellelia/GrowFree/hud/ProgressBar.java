package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;

public final class ProgressBar extends Sprite {
	private Sprite fillBar;
	private Sprite markerBar;
	private Sprite trackBar;
	private boolean animating;
	private float lastStep = 0.0f;
	private boolean firstFrame;

	public ProgressBar() {
		setTexture(TextureLoader.load(R.drawable.ui_game_progressbarbg));
		this.firstFrame = true;
	}

	public final void buildSprites() {
		float unitScale = Globals.screen.unitScale;
		this.fillBar = new Sprite();
		// The fill bar holds the same clock object, so offsets on either one affect both.
		this.fillBar.clock = this.clock;
		this.fillBar.setTexture(TextureLoader.load(R.drawable.ui_game_progressbar));
		this.fillBar.setPosition(this.pointerHandler);
		this.fillBar.fixedToScreen = this.fixedToScreen;
		this.markerBar = new Sprite();
		// The marker is drawn 0.2 above the bar's total, as measured at build time.
		this.markerBar.clock.setBase(this.clock.getTotal() + 0.2f);
		if (GameConfig.assetLoader.getTheme() == 1) {
			this.markerBar.setTexture(TextureLoader.load(R.drawable.ui_game_progressmarker_clock));
		} else {
			this.markerBar.setTexture(TextureLoader.load(R.drawable.ui_game_progressmarker));
		}
		this.markerBar.setPosition(this.pointerHandler.x - (getWidth() * unitScale), this.pointerHandler.y);
		this.markerBar.fixedToScreen = this.fixedToScreen;
		this.animating = false;
		this.trackBar = new Sprite();
		if (GameConfig.assetLoader.getTheme() == 1) {
			this.trackBar.setTexture(TextureLoader.load(R.drawable.tutorial_progress_time));
		} else {
			this.trackBar.setTexture(TextureLoader.load(R.drawable.tutorial_progress_bar));
		}
		this.trackBar.clock.setBase(0.667f);
		this.trackBar.fixedToScreen = true;
		// The track stays hidden at scale 0 until startPulse.
		this.trackBar.scale = 0.0f;
	}

	public final void startPulse() {
		this.animating = true;
		this.trackBar.scale = 1.0f;
		// Clearing first keeps repeated calls from stacking shakes. A repeat count of -1 shakes
		// until removed.
		this.trackBar.clearBehaviors();
		ShakeAction action = new ShakeAction();
		action.setDuration(500);
		action.setStrength(0.2f);
		action.repeatCount = -1;
		this.trackBar.addBehavior(action);
	}

	@Override
	public final void updateBehaviors() {
		int fillWidth;
		super.updateBehaviors();
		this.fillBar.scale = this.scale;
		this.markerBar.scale = this.scale;
		this.markerBar.updateBehaviors();
		if (Globals.updater.pulse.isRunning()) {
			float unitScale = Globals.screen.unitScale;
			// For example, ratio 0.5 with progress 200 gives a frame width of 100, truncated to an
			// int.
			fillWidth = (int) (GameConfig.assetLoader.getRatio() * getProgress());
			float remaining = 1.0f - GameConfig.assetLoader.getRatio();
			this.fillBar.setFrame(fillWidth);
			// Truncated to whole pixels. Shifted left by the width difference plus 8.5 per unit of
			// remaining ratio.
			this.fillBar.pointerHandler.x = (float) ((int) (this.pointerHandler.x - (unitScale * ((getWidth() - this.fillBar.getWidth()) - (8.5f * remaining)))));
			this.markerBar.pointerHandler.x = (unitScale * this.fillBar.getWidth()) + this.fillBar.pointerHandler.x - 8.5f;
			// When the ratio first reaches 1: burst once. Setting lastStep 12 below makes the
			// check below shake the marker in this same update.
			if (remaining == 0.0f && this.firstFrame) {
				Globals.inputManager.emitter.spawn(this.markerBar.pointerHandler, 50, Globals.entityLayer);
				this.firstFrame = false;
				this.lastStep = (float) (fillWidth - 12);
			}
			// shake the marker each time the bar has grown by more than ten units
			if (((float) fillWidth) - this.lastStep > 10.0f) {
				this.lastStep = (float) fillWidth;
				ShakeAction shake = (ShakeAction) Globals.gameState.shakePool.obtain();
				shake.setDuration(250);
				this.markerBar.addBehavior(shake);
			}
		}
		if (this.animating) {
			this.trackBar.updateBehaviors();
			this.trackBar.scale = this.scale;
			// The track sits above the marker, separated by both heights in screen units.
			this.trackBar.setPosition(this.markerBar.pointerHandler.x, this.markerBar.pointerHandler.y - ((this.markerBar.getHeight() + this.trackBar.getHeight()) * Globals.screen.unitScale));
		}
	}

	@Override
	public final void onUpdateCheck() {
		super.onUpdateCheck();
		this.fillBar.onUpdateCheck();
		this.markerBar.onUpdateCheck();
		this.trackBar.onUpdateCheck();
	}

	@Override
	public final void onRecycle() {
		super.onRecycle();
		// Recycling re-arms the first-frame burst and hides the track again.
		this.lastStep = 0.0f;
		this.fixedToScreen = true;
		this.firstFrame = true;
		this.trackBar.scale = 0.0f;
		this.animating = false;
	}
}
