/*
 * A pooled actor that moves under physics, may carry a Mover along at its own position, and pops
 * when hit. updateBehaviors drives its drawable, movements and physics, then drags the attached
 * mover to match. onUpdateCheck hands itself, then the mover, to the renderer. onHit can pass a
 * Follower to a free power-up box. It then swaps in a one-shot pop animation and stops moving. The
 * next updates recycle the bubble once that animation reports ready.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.actions.MoveToAction;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.p.SoundClip;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.hud.PowerUpBox;
import com.wellelia.GrowFree.physics.BodyPhysics;

public class Bubble extends Actor
{
	/**
	 * Shared by every bubble and fetched from the sound cache on the first pop that has a hitting
	 * actor.
	 */
	private static SoundClip popSound;
	/**
	 * Owned by this bubble: recycled with it unless onHit hands it off to a power-up box first.
	 */
	private Mover attached;

	
	public Bubble() 
	{		
		kind = 1;
	}

	/** Update entity */
	@Override
	public final void updateBehaviors()
	{
		drawable.update();
		movement.updateAll();
		BodyPhysics.updateBody(this);
		
		// Runs after physics, so the follower sits on this frame's final position.
		if(attached != null) attached.setPosition(position);
		
		effects.updateAll();
		render.updateBounds();
		
		// Trails follow the shared timer500 tick, so every bubble spawns one on the same frames.
		if(Globals.updater.timer500.isDone()) Globals.effectPools.trailPool.spawnTrail(this);

		// ready to be destroyed
		if(!alive2 && drawable.isReady())
		{
			// Waits until the pop animation set in onHit has finished, so the pop is shown before
			// the object returns to its pool.
			recycle();
		}
	}

	@Override
	public final void onUpdateCheck()
	{
		// The bubble goes to the renderer before its attachment.
		Globals.renderer.attachContext(this);

		if(attached != null) attached.onUpdateCheck();
	}

	/** Pops the bubble; an attached follower flies to a free power-up box */
	@Override
	public final void onHit(Actor actor, byte side)
	{
		// Cleared at once because EntityManager checks alive2 before calling onHit, so a bubble
		// already popping is not hit again.
		alive2 = false;

		if(actor != null)
		{
			if(attached instanceof Follower)
			{
				// A null result means no box is free; the follower then stays attached and is
				// recycled at the end of this method.
				PowerUpBox power = GameConfig.game.controls.takeAvailableLevel();
				if(power != null)
				{
					Camera.applyTo(attached, Globals.camera);

					// in screen space now, which also keeps the world bounds from holding it back
					attached.visible = true;

					MoveToAction move = (MoveToAction) Globals.gameState.moveToPool.obtain();
					move.setDuration(150);
					move.setTarget(attached);
					move.setDestination(power.position.x, power.position.y);

					((Follower)attached).attached = true;
					((Follower)attached).addAction(move);
					((Follower)attached).setAnchor(power);

					// The follower is registered on its own, and attached is cleared so neither
					// the recycle below nor recycle() frees it.
					Globals.entityLayer.handleEvent(attached);
					attached = null;
				}
			}

			if(popSound == null)
			{
				popSound = Globals.soundCache.getClip(R.raw.pop);
			}

			Globals.soundManager.play(popSound, false);

			Globals.vibrationManager.vibrate(25);
			ShakeAction shake = (ShakeAction) Globals.gameState.shakePool.obtain();
			// The shake is added to the hitting actor, not to the bubble.
			shake.setDuration((long) (450));
			actor.addAction(shake);
		}

		setDrawable(null);

		FrameAnimation anim = Globals.animationCache.createAnimation(R.drawable.bubble_80);
		anim.looping = false;
		// Starts the pop animation 100 ms in.
		anim.advanceTime(100);
		setDrawable(anim);
		alive2 = false;

		// The popped bubble stays put while the pop animation plays.
		movement.list.pause();

		// Reached when there was no hitting actor, no free box, or the attachment is not a
		// Follower.
		if(attached != null)
		{
			attached.recycle();
			attached = null;
		}
	}

	@Override
	public final void recycle()
	{
		// The attachment is freed before the bubble itself is recycled, so it does not outlive its
		// carrier.
		if(attached != null)
		{
			attached.recycle();
			attached = null;
		}

		super.recycle();
	}

	public final void setAttached(Mover attached)
	{
		this.attached = attached;
	}

}
