/*
 * Checks how dragging the knob of a TiltHint placed at (200, 200) sets TiltSensor.sensitivity.
 * setUp installs only the globals the hint needs, shows the hint and starts the sensitivity at
 * 0.5. touch feeds each event through TouchInput and then runs hint.updateBehaviors, so the hint
 * reacts to every event in turn. The expectations fit sensitivity = 0.5 + dy / (2 × icon height),
 * clamped to 1 at the top, where dy is the drag above the centre.
 */
package com.wellelia.GrowFree.hud;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.RenderState;
import com.wellelia.GrowFree.RenderEngine.ResourceManager;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.input.TiltSensor;
import com.wellelia.GrowFree.input.TouchInput;
import com.wellelia.GrowFree.util.FrameTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tilt sensitivity control of the pause menu: its knob is dragged up and down over the icon.
 */
@RunWith(RobolectricTestRunner.class)
public class TiltHintTest {

	private TiltHint hint;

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
		Globals.touchInput = new TouchInput();
		hint = new TiltHint();
		hint.setPosition(200, 200);
		hint.show();
		// 0.5 matches a knob at the centre, where the drag starts.
		TiltSensor.setSensitivity(0.5f);
	}

	private void touch(int action, float x, float y) {
		// Android y runs from the top, so a design y of 200 becomes 280.
		MotionEvent event = MotionEvent.obtain(0L, 0L, action, x, 480 - y, 0);
		Globals.touchInput.onTouchEvent(event);
		event.recycle();
		hint.updateBehaviors();
	}

	@Test
	public void draggingTheKnobSetsTheTiltSensitivity() {
		float height = hint.tiltIcon.getHeight();
		touch(MotionEvent.ACTION_DOWN, 200, 200);
		// one icon height above the centre is the top: full sensitivity
		touch(MotionEvent.ACTION_MOVE, 200, 200 + 3 * height + 10);
		assertEquals(1f, TiltSensor.sensitivity, 0.0001f);
		assertEquals(200 + height, hint.tiltRing.position.y, 0.0001f);

		// Half a height below the centre: 0.5 - 0.5 / 2 = 0.25.
		touch(MotionEvent.ACTION_MOVE, 200, 200 - height / 2);
		assertEquals(0.25f, TiltSensor.sensitivity, 0.0001f);

		// once released, a drag away from the knob changes nothing
		touch(MotionEvent.ACTION_UP, 200, 200 - height / 2);
		// A new touch at (600, 400) starts nowhere near the knob, so its drag must leave 0.25 in
		// place.
		touch(MotionEvent.ACTION_DOWN, 600, 400);
		touch(MotionEvent.ACTION_MOVE, 600, 100);
		assertEquals(0.25f, TiltSensor.sensitivity, 0.0001f);
	}
}
