/*
 * Drives a TiltKnob dressed with the pause button's images through TouchInput and counts how often
 * its CounterCommand runs. setUp installs the globals the knob needs, gives it four frames, places
 * it at (100, 100), makes it visible and attaches the command. touch sends one event and then runs
 * the knob's updateBehaviors. The tests expect a run only on a release over the knob, none when
 * the touch slides off, and none while the knob is at scale 0 or after setState(0).
 */
package com.wellelia.GrowFree.hud;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.RenderState;
import com.wellelia.GrowFree.RenderEngine.ResourceManager;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.CounterCommand;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.input.TouchInput;
import com.wellelia.GrowFree.p.SoundCache;
import com.wellelia.GrowFree.p.SoundManager;
import com.wellelia.GrowFree.util.FrameTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HUD's pause button, built as PauseHudLayer builds it, driven by touch events through the
 * game's TouchInput.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchButtonTest {

	private TiltKnob button;
	private CounterCommand command;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		RenderState screen = new RenderState();
		screen.context = context;
		screen.density = 1f;
		screen.scale = 1f;
		screen.width = 800;
		screen.height = 480;
		Globals.screen = screen;
		Globals.updater = new FrameTimer();
		Globals.camera = new Camera();
		Globals.textureCache = new ResourceManager(context.getResources());
		Globals.textureLoader = new TextureLoader();
		Globals.soundManager = new SoundManager(context);
		Globals.soundCache = new SoundCache();
		Globals.touchInput = new TouchInput();

		// Built with state byte 0, the same value the third test later passes to setState.
		button = new TiltKnob((byte) 0);
		// The first two frames use the up image and the last two the down image.
		button.setFrames(new FrameSprite[] {
				TextureLoader.load(R.drawable.ui_button_pause_up),
				TextureLoader.load(R.drawable.ui_button_pause_up),
				TextureLoader.load(R.drawable.ui_button_pause_down),
				TextureLoader.load(R.drawable.ui_button_pause_down) });
		button.visible = true;
		// The taps at (102, 98) fall within a few units of this position.
		button.setPosition(100, 100);
		command = new CounterCommand();
		// command.count counts each time the knob runs its listener.
		button.setListener(command);
	}

	/** A touch at screen pixel (x, y), y measured from the top as Android reports it. */
	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0L, 0L, action, x, 480 - y, 0);
		Globals.touchInput.onTouchEvent(event);
		event.recycle();
		// The knob sees each event in the frame right after TouchInput gets it, as the game's
		// update would run it.
		button.updateBehaviors();
	}

	@Test
	public void aTapOnTheButtonRunsItsCommand() {
		touch(MotionEvent.ACTION_DOWN, 102, 98);
		// A press alone does not run the command; the release in the next step does.
		assertEquals(0, command.count);
		touch(MotionEvent.ACTION_UP, 102, 98);
		assertEquals(1, command.count);
	}

	@Test
	public void aTouchThatSlidesOffTheButtonDoesNotRunIt() {
		touch(MotionEvent.ACTION_DOWN, 102, 98);
		// The touch moves to (300, 300), well away from the knob, so the release lands off it.
		touch(MotionEvent.ACTION_MOVE, 300, 300);
		touch(MotionEvent.ACTION_UP, 300, 300);
		assertEquals(0, command.count);
	}

	@Test
	public void aHiddenOrDisabledButtonIgnoresTaps() {
		// At scale 0 the knob takes no taps.
		button.scale = 0;
		touch(MotionEvent.ACTION_DOWN, 102, 98);
		touch(MotionEvent.ACTION_UP, 102, 98);
		assertEquals(0, command.count);

		button.scale = 1;
		// With full scale back, state 0 alone still keeps the command from running.
		button.setState((byte) 0);
		touch(MotionEvent.ACTION_DOWN, 102, 98);
		touch(MotionEvent.ACTION_UP, 102, 98);
		assertEquals(0, command.count);
	}
}
