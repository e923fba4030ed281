/*
 * Shows stage progress with a background sprite and three child sprites: a fill stretched to the
 * progress, a marker at the fill's right end, and a hint that pulses above the marker.
 * buildSprites() must run before any update, check or recycle, since those use the children. On
 * each timer50 frame the fill is resized and the marker moved. The marker shakes as the fill
 * grows, and a trail is emitted once progress reaches the end.
 */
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
		setDrawable(TextureLoader.load(R.drawable.ui_game_progressbarbg));
		this.firstFrame = true;
	}

	public final void buildSprites() {
		float unitScale = Globals.screen.scale;
		this.fillBar = new Sprite();
		// The fill shares this bar's clock object, so offsets applied to the bar's clock also
		// apply to the fill.
		this.fillBar.clock = this.clock;
		this.fillBar.setDrawable(TextureLoader.load(R.drawable.ui_game_progressbar));
		this.fillBar.setPosition(this.position);
		this.fillBar.visible = this.visible;
		this.markerBar = new Sprite();
		this.markerBar.clock.setBase(this.clock.getTotal() + 0.2f);
		// Stage state 1 uses the clock-style marker and time hint; any other state uses the plain
		// graphics.
		if (GameConfig.stage.currentState() == 1) {
			this.markerBar.setDrawable(TextureLoader.load(R.drawable.ui_game_progressmarker_clock));
		} else {
			this.markerBar.setDrawable(TextureLoader.load(R.drawable.ui_game_progressmarker));
		}
		this.markerBar.setPosition(this.position.x - (getWidth() * unitScale), this.position.y);
		this.markerBar.visible = this.visible;
		this.animating = false;
		this.trackBar = new Sprite();
		if (GameConfig.stage.currentState() == 1) {
			this.trackBar.setDrawable(TextureLoader.load(R.drawable.tutorial_progress_time));
		} else {
			this.trackBar.setDrawable(TextureLoader.load(R.drawable.tutorial_progress_bar));
		}
		this.trackBar.clock.setBase(0.667f);
		this.trackBar.visible = true;
		// The hint stays hidden at scale zero until startPulse().
		this.trackBar.scale = 0.0f;
	}

	/**
	 * Shows the hint and shakes it without end, since repeat count -1 never stops; existing
	 * behaviours are cleared first.
	 */
	public final void startPulse() {
		this.animating = true;
		this.trackBar.scale = 1.0f;
		this.trackBar.clearBehaviors();
		ShakeAction action = new ShakeAction();
		action.setDuration(500);
		action.setStrength(0.2f);
		action.repeatCount = -1;
		this.trackBar.addAction(action);
	}

	@Override
	public final void updateBehaviors() {
		int fillWidth;
		super.updateBehaviors();
		this.fillBar.scale = this.scale;
		this.markerBar.scale = this.scale;
		this.markerBar.updateBehaviors();
		if (Globals.updater.timer50.isDone()) {
			float unitScale = Globals.screen.scale;
			fillWidth = (int) (GameConfig.stage.progress() * getWidth());
			float remaining = 1.0f - GameConfig.stage.progress();
			this.fillBar.setWidth(fillWidth);
			// Example: progress 0.5 and width 200 give a fill 100 wide, placed at the bar's x
			// minus unitScale × (200 - 100 - 4.25), truncated to an int.
			this.fillBar.position.x = (float) ((int) (this.position.x - (unitScale * ((getWidth() - this.fillBar.getWidth()) - (8.5f * remaining)))));
			this.markerBar.position.x = (unitScale * this.fillBar.getWidth()) + this.fillBar.position.x - 8.5f;
			// Fires once per run. lastStep is set 12 below the fill, so the check below also
			// shakes the marker in this frame.
			if (remaining == 0.0f && this.firstFrame) {
				Globals.effectPools.trailPool.emit(this.markerBar.position, 50, Globals.entityLayer);
				this.firstFrame = false;
				this.lastStep = (float) (fillWidth - 12);
			}
			// shake the marker each time the bar has grown by more than ten units
			if (((float) fillWidth) - this.lastStep > 10.0f) {
				this.lastStep = (float) fillWidth;
				// Shakes come from a shared pool rather than being newly created.
				ShakeAction shake = (ShakeAction) Globals.gameState.shakePool.obtain();
				shake.setDuration(250);
				this.markerBar.addAction(shake);
			}
		}
		if (this.animating) {
			this.trackBar.updateBehaviors();
			this.trackBar.scale = this.scale;
			this.trackBar.setPosition(this.markerBar.position.x, this.markerBar.position.y - ((this.markerBar.getHeight() + this.trackBar.getHeight()) * Globals.screen.scale));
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
		// Returns the bar to its starting state: the hint is hidden and not pulsing, and the
		// end-of-progress trail can fire again.
		this.lastStep = 0.0f;
		this.visible = true;
		this.firstFrame = true;
		this.trackBar.scale = 0.0f;
		this.animating = false;
	}
}
