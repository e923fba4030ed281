/*
 * Keeps the scene centered on Globals.camera along whichever axes repeatX and repeatY flag, and
 * places actors relative to the camera and the player's movement. update copies the camera
 * position into the center before the superclass update runs, and resetAll returns the flagged
 * axes to 0. placeActor starts from the superclass's random spot. Then, on each flagged axis where
 * GameConfig.player has a nonzero offset, it moves the actor just inside the next view in that
 * direction. clampToBounds picks a position from the scene edges or the player's heading, and
 * updateActor re-runs placeActor.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.util.RandomUtil;

/**
 * Scene whose offset tracks Globals.camera on each axis flagged by repeatX or repeatY.
 */
public abstract class FollowWorld extends Scene {


	@Override
	public void update() {
		// Whenever either flag is set, update reads the camera's position, so Globals.camera has
		// to be assigned by then.
		Actor focus = Globals.camera;

		if (repeatX) {
			// Each setCenter call passes the current value for the other axis, so following one
			// axis leaves the other center untouched.
			setCenter(focus.position.x, centerY);
		}
		if (repeatY) {
			setCenter(centerX, focus.position.y);
		}
		super.update();

	}

	@Override
	public void resetAll() {
		if (repeatX) {
			setCenter(0.0F, centerY);
		}
		if (repeatY) {
			setCenter(centerX, 0.0F);
		}
		super.resetAll();
	}

	@Override
	public final void placeActor(GameObject actor) {
		// The random placement stays as the result on any axis that is not flagged or along which
		// the player is not moving.
		super.placeRandomly(actor);

		Actor player = GameConfig.player;
		Actor focus = Globals.camera;
		float x, y;
		// place the actor about one view ahead of the player, off screen, in the direction it moves
		if (repeatX && player.offsetX != 0.0F) {
			// Focus.x 1000, virtualWidth 500, moving right: x is 1500 and the actor lands in
			// 1400..1450. Moving left: x is 500 and the actor lands in 550..600.
			x = focus.position.x
					+ Math.signum(player.offsetX) * Globals.screen.virtualWidth;
			if (player.offsetX > 0.0F) {
				actor.position.x = RandomUtil.randomRange(x - 100.0F, x - 50.0F);
			} else {
				actor.position.x = RandomUtil.randomRange(x + 50.0F, x + 100.0F);
			}
		}
		if (repeatY && player.offsetY != 0.0F) {
			y = focus.position.y + Math.signum(player.offsetY) * Globals.screen.virtualHeight;
			if (player.offsetY > 0.0F) {
				actor.position.y = RandomUtil.randomRange(y - 100.0F, y - 50.0F);
			} else {
				actor.position.y = RandomUtil.randomRange(y + 50.0F, y + 100.0F);
			}
		}
	}

	public final void clampToBounds(GameObject actor) {
		Actor player = GameConfig.player;
		Actor focus = Globals.camera;
		float x = 0.0F, y = 0.0F;
		// Sizes and half extents are divided by the actor's parallax, so at parallax 0.5 every
		// distance doubles: a 100-wide actor counts as 200.
		float width = actor.getWidth() / actor.parallax;
		float height = actor.getHeight() / actor.parallax;
		float w = Globals.screen.virtualWidth * 0.85F;
		float h = Globals.screen.virtualHeight * 0.85F;
		float halfA = this.width / 2.0F / actor.parallax;
		float halfB = this.height / 2.0F / actor.parallax;

		if (repeatX) {
			if (player.offsetX > 0.0F) {
				// Moving right puts x one scaled width inside the right edge; otherwise it goes
				// one inside the left edge. Example: scene width 1000, parallax 0.5, centerX 0 and
				// actor width 100 give halfA 1000 and x 800 or -800.
				x = halfA + centerX - width;
			} else {
				x = centerX - halfA + width;
			}
		}

		if (repeatY) {
			if (player.offsetY > 0.0F) {
				y = halfB + centerY - height;
			} else {
				y = centerY - halfB + height;
			}
		}
		float mag;

		// With both axes flagged, the edge positions are replaced by a point 85% of a view away
		// along the player's unit heading, jittered by half that span. Example: offset (3,4) gives
		// unit (0.6,0.8); with virtualWidth 500, w is 425 and x lands within 212.5 of focus.x +
		// 255.
		if (repeatX && repeatY) {
			mag = (float) Math.sqrt(player.offsetX * player.offsetX + player.offsetY
					* player.offsetY);
			// A zero magnitude means the player is still, so there is no heading to divide by.
			if (mag != 0) {
				float unitVX = player.offsetX / mag;
				float unitVY = player.offsetY / mag;

				float ofsx = unitVX * w;
				float ofsy = unitVY * h;
				x = ofsx + focus.position.x;
				y = ofsy + focus.position.y;
				x = (float) RandomUtil.randomRange(x - w / 2.0F, x + w / 2.0F);
				y = (float) RandomUtil.randomRange(y - h / 2.0F, y + h / 2.0F);
			} else {
				// standing still: pick a spot off screen to either side
				y = RandomUtil.randomRange(focus.position.y
						- Globals.screen.centerY + height, focus.position.y
						+ Globals.screen.centerY - height);
				x = RandomUtil.coinFlip() ? RandomUtil.randomRange(bounds[0]
						- width, focus.position.x - Globals.screen.centerX - width)
						: RandomUtil.randomRange(focus.position.x
								+ Globals.screen.centerX + width, bounds[1] + width);

			}
		}
		actor.setPosition(x, y);
	}

	@Override
	public void updateActor(GameObject actor) {
		placeActor(actor);
	}
}
