/*
 * Checks that FollowWorld.placeActor puts an actor beyond the visible area on the side the player
 * is heading. A 1.5 scale over an 800 x 480 screen gives 533 x 320 design units, so half the view
 * is 266 x 160 around the camera at (1000, -200). For each sign of the player's offsets, the
 * placed actor must lie beyond that half-view in both axes.
 */
package com.wellelia.GrowFree.level;

import static org.junit.Assert.assertTrue;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.RenderState;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.game.SimpleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FollowWorld places new actors ahead of the moving player, outside the 800x480 view. */
@RunWith(RobolectricTestRunner.class)
public class FollowWorldTest {

	@Test
	public void actorsAppearOffScreenAheadOfThePlayer() {
		RenderState screen = new RenderState();
		screen.scale = 1.5f;
		screen.virtualWidth = 533;
		screen.virtualHeight = 320;
		Globals.screen = screen;
		Camera camera = new Camera();
		camera.setPosition(1000, -200);
		Globals.camera = camera;
		Player player = new Player();
		GameConfig.player = player;
		// The empty anonymous body yields a FollowWorld instance to test, and both repeat flags
		// are turned on.
		FollowWorld scene = new FollowWorld() {};
		scene.repeatX = true;
		scene.repeatY = true;
		GameObject actor = new SimpleEntity();
		for (int direction = -1; direction <= 1; direction += 2) {
			// Direction -1 gives offsets (-3, -4), and direction 1 gives (3, 4).
			player.offsetX = direction * 3;
			player.offsetY = direction * 4;
			scene.placeActor(actor);
			// Half the view is 266 x 160 design units around the camera.
			assertTrue((actor.position.x - 1000) * direction > 266);
			assertTrue((actor.position.y + 200) * direction > 160);
		}
	}
}
