/*
 * Sends one frame through the GL path. The test sets the screen, camera, TextureManager and
 * Renderer statics, claims the textures, and starts a GLSurfaceView on a SceneRenderer. It then
 * clears EGLContext.DRAWN, queues a world-space coin and a screen-space label, and hands them over
 * with renderLayer. Each recorded draw is six floats: position, a zero, width, height and opacity.
 */
package com.wellelia.GrowFree.RenderEngine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.khronos.egl.EGLContext;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game's GL path: GLSurfaceView starts its RenderThread, which makes the EGL context and draws
 * through SceneRenderer the objects the Renderer collected and handed over.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlFrameTest {

	/**
	 * Polls every 10 ms for at most 500 tries, about five seconds, then asserts, so a condition
	 * that never comes true fails the test instead of hanging it.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void aFrameOfSpritesAndLabelsReachesGl() throws Exception {
		RenderState state = new RenderState();
		state.width = 480;
		state.height = 320;
		state.density = 1;
		state.context = RuntimeEnvironment.getApplication();
		Globals.screen = state;
		Camera camera = new Camera();
		camera.setViewport(480, 320);
		Globals.camera = camera;
		Globals.textureCache = new TextureManager();
		Globals.renderer = new Renderer();

		// Claimed now, uploaded on the GL thread's first frame.
		Globals.textureCache.getOrCreate(R.drawable.coin);
		Globals.textureCache.loadDigits();
		// layer.update() queues the claimed coin and digit textures for upload on the GL thread.
		SceneRenderer layer = new SceneRenderer(null);
		layer.update();

		GLSurfaceView view = new GLSurfaceView(RuntimeEnvironment.getApplication(), null);
		view.setRenderer(layer);
		// The surface callbacks are called by hand to start the render thread on a 480x320
		// surface.
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), 0, 480, 320);
		waitFor(() -> layer.visible);
		// The draws made before this point are discarded, so only this frame's three draws are
		// checked below.
		EGLContext.DRAWN.clear();

		Sprite coin = new Sprite();
		coin.setDrawable(TextureLoader.load(R.drawable.coin));
		coin.setPosition(10, 20);
		coin.scale = 0.5f;
		coin.clock.setBase(1.5f);
		coin.onUpdateCheck();
		Label label = new Label();
		label.setValue(42);
		Sprite holder = new Sprite();
		holder.setDrawable(label);
		holder.visible = true;
		holder.setPosition(300, 100);
		holder.onUpdateCheck();
		Globals.renderer.renderLayer(layer, camera);

		// Three draws are expected: the coin and one for each of the label's two digits.
		waitFor(() -> EGLContext.DRAWN.size() >= 3);
		view.onDetachedFromWindow();
		layer.reset();

		// World space: 10 * 1 + 240 (origin) - 48 (half of 64 at size 1.5), and 20 + 160 - 48.
		assertArrayEquals(new float[] { 202, 132, 0, 96, 96, 0.5f }, EGLContext.DRAWN.get(0), 0.01f);
		// Screen space: the label's two 20x28 glyphs start at 300 - 20 and 100 - 14.
		assertArrayEquals(new float[] { 280, 86, 0, 20, 28, 1 }, EGLContext.DRAWN.get(1), 0.01f);
		// The second glyph sits one glyph width, 20, to the right of the first.
		assertArrayEquals(new float[] { 300, 86, 0, 20, 28, 1 }, EGLContext.DRAWN.get(2), 0.01f);
		// At least one buffer swap shows that the frame was presented.
		assertTrue(EGLContext.swaps > 0);
	}
}
