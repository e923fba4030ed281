package com.wellelia.GrowFree.RenderEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.GrowMainMenu.MenuRenderSystem;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The menu's Canvas path: sprites queue themselves on MenuRenderSystem, which draws them through
 * the camera onto a canvas with the bitmaps of ResourceManager.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasFrameTest {
	private Bitmap screen;

	@Before
	public void setUp() {
		RenderState state = new RenderState();
		state.width = 480;
		state.height = 320;
		state.density = 1;
		Globals.screen = state;
		Camera camera = new Camera();
		camera.setViewport(480, 320);
		Globals.camera = camera;
		Globals.textureCache = new ResourceManager(RuntimeEnvironment.getApplication().getResources());
		Globals.renderer = new MenuRenderSystem();
		screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	}

	private int alphaIn(int left, int top, int right, int bottom) {
		int max = 0;
		for (int x = left; x < right; x++) {
			for (int y = top; y < bottom; y++) {
				max = Math.max(max, Color.alpha(screen.getPixel(x, y)));
			}
		}
		return max;
	}

	@Test
	public void spritePositionOpacityAndSizeShowInTheBitmap() {
		Sprite coin = new Sprite();
		coin.setDrawable(TextureLoader.load(R.drawable.coin));
		coin.visible = true;
		coin.setPosition(100, 200);
		coin.scale = 0.5f;
		coin.clock.setBase(1.5f);
		coin.onUpdateCheck();

		Globals.renderer.drawScene(new Canvas(screen));

		// Screen space: y is measured up from the bottom, so the centre lands at (100, 120).
		int centre = screen.getPixel(100, 120);
		assertEquals(59, Color.red(centre), 2);
		assertEquals(135, Color.green(centre), 2);
		assertEquals(220, Color.blue(centre), 2);
		assertEquals(128, Color.alpha(centre), 2);
		// 64 pixels at size 1.5 reach 48 pixels from the centre, and no further.
		assertTrue(Color.alpha(screen.getPixel(100 + 45, 120)) > 0);
		assertEquals(0, Color.alpha(screen.getPixel(100 + 50, 120)));
		assertEquals(0, Color.alpha(screen.getPixel(100, 120 - 50)));
	}

	@Test
	public void worldSpriteFollowsTheCameraByItsParallax() {
		Globals.camera.setPosition(100, 0);
		Sprite near = new Sprite();
		near.setDrawable(TextureLoader.load(R.drawable.coin));
		near.setPosition(0, 0);
		near.onUpdateCheck();
		Sprite far = new Sprite();
		far.setDrawable(TextureLoader.load(R.drawable.coin));
		far.setPosition(0, -100);
		far.parallax = 0.5f;
		far.onUpdateCheck();

		Globals.renderer.drawScene(new Canvas(screen));

		// World space: x - camera x + 240, and y down from 160. Parallax 0.5 halves the distance
		// to the camera, so far lands at (190, 210) instead of (140, 260).
		assertEquals(255, Color.alpha(screen.getPixel(140, 160)));
		assertEquals(255, Color.alpha(screen.getPixel(190, 210)));
		assertEquals(0, Color.alpha(screen.getPixel(140, 260)));
	}

	@Test
	public void labelDrawsOneGlyphPerDigit() {
		Label label = new Label();
		label.setValue(42);
		Sprite holder = new Sprite();
		holder.setDrawable(label);
		holder.visible = true;
		holder.setPosition(300, 100);
		holder.onUpdateCheck();

		Globals.renderer.drawScene(new Canvas(screen));

		// Two 20x28 glyphs, left edge at 300 - 20, top at 320 - 100 - 14.
		assertEquals(40, label.getWidth());
		assertTrue(alphaIn(280, 206, 300, 234) > 0);
		assertTrue(alphaIn(300, 206, 320, 234) > 0);
		assertEquals(0, alphaIn(320, 200, 340, 240));
		assertEquals(0, alphaIn(260, 200, 280, 240));
	}
}
