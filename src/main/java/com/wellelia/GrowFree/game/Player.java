/*
 * Drives the object that EntityManager treats as the player. Its size is held in the bases of
 * speed and clock. Eating a smaller object in onCollide grows it with grownSize and adds to the
 * score. It also marks gems at least as big with a red overlay and, in one swipe mode, moves the
 * player through stages 0–5. Each stage has its own frames and motion. loadFrames must run before
 * spawn or onRecycle can show any stage frame. onHit with a larger actor ends the round by setting
 * eating, which stops EntityManager from updating, drawing or colliding the player.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.affect.Affect;
import com.wellelia.GrowFree.affect.AffectList;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.effects.ParticleFactory;
import com.wellelia.GrowFree.physics.Motion;
import com.wellelia.GrowFree.behavior.DelayedRemoveSteering;
import com.wellelia.GrowFree.behavior.ImpulseBehavior;
import com.wellelia.GrowFree.util.ListNode;

public class Player extends Projectile {

	/**
	 * Stage index into frames, capped at 5 wherever it is set, so only slots 0–5 are ever read.
	 */
	private byte stage;
	/**
	 * Size range per stage. For example, minScale 0.5 and maxScale 1.5 give 0.2.
	 */
	private float stageSpan;
	private AbstractRenderable[] frames;
	private boolean eating = false;
	public Player()
	{
		effects = new AffectList(this, 40);
	}
	/** Loads the animation frames for each growth stage */
	public final void loadFrames()
	{
		frames = new AbstractRenderable[7];
		FrameAnimation frame;

		frame = Globals.animationCache.createAnimation(R.drawable.player_1_1);
		frame.reverse = true;
		frame.advanceTime(700L);
		frames[0] = frame;

		frame = Globals.animationCache.createAnimation(R.drawable.player_2_1);
		frame.reverse = true;
		frames[1] = frame;

		frame = Globals.animationCache.createAnimation(R.drawable.player_3_1);
		frame.reverse = true;
		frames[2] = frame;

		frame = Globals.animationCache.createAnimation(R.drawable.player_4_1);
		frame.reverse = true;
		frames[3] = frame;

		frame = Globals.animationCache.createAnimation(R.drawable.player_5_1);
		frame.reverse = true;
		frames[4] = frame;

		frame = Globals.animationCache.createAnimation(R.drawable.player_6_1);
		frame.reverse = true;
		frames[5] = frame;

		setDrawable(frames[0]);
	}
	
	/** Resets the player and starts a new round */
	public final void spawn()
	{
		onRecycle();
		

		// A motion is added only when the render tracks none, so respawning does not stack extra
		// motions.
		if(render.motions.getSize() == 0)
		{ 
			Motion motion = (Motion) Globals.gameState.items.obtain();
			motion.start(this, 0, 0, 42);
			render.trackMotion(motion);			
		}
		
		// Five equal spans split minScale..maxScale; onCollide divides size growth by this to pick
		// the stage.
		stageSpan = (GameConfig.maxScale - GameConfig.minScale) / 5f;
		
		Affect fader = (Affect) Globals.gameState.slowPool.obtain();
		fader.setDuration((long) (3000));
		// A 3000 ms affect from the slow pool is attached each time a round starts.
		attach(fader);
	}
	
	@Override
	public final void onRecycle()
	{
		super.onRecycle();

		forceB.setValue(GameConfig.maxSpeed);
		forceA.setValue(GameConfig.maxSpeed);
		
		forceC.setValue(.35f);
		forceD.setValue(.35f);
		
		position.zero();

		speed.setBase(GameConfig.minScale);
		clock.setBase(GameConfig.minScale);
		
		// In swipe mode 0 the stage comes from the profile, for example profileId 3 gives stage 2,
		// and it is not changed later by growth.
		if(GameConfig.swipeDirection == 0) stage = (byte) Math.min(5, (GameConfig.profileId - 1));
		else stage = 0;
		// frames is null until loadFrames has run.
		if(frames != null) setDrawable(frames[stage]);
		
		eating = false;
		active2 = true;
		alive = true;
		
		render.reset();
	}
	
	/** Called when another actor touches the player; a bigger one eats it */
	@Override
	public final void onHit(Actor actor, byte type)
	{
		if(type == 0)
		{	
			// Only a strictly larger actor eats the player; an equal size does nothing.
			if(!(actor.speed.getTotal() > speed.getTotal())) return;
			
			Projectile food = (Projectile) actor;
			// The eater grows through its own onCollide, the same path the player uses when it
			// eats.
			food.onCollide(this);
		
			Globals.effectPools.alphaPool.spawn(this, true);

			Globals.camera.follow(actor);
			Globals.effectPools.emitterPool.drift(this);

			alive2 = false;
			
			
			eating = true;
			frozen = false;
			spent = false;
			dying = false;
			// With eating set and alive2 cleared, EntityManager stops updating, drawing and
			// colliding the player.
			alive = false;
			
			effects.list.pause();

			Globals.vibrationManager.vibratePattern(new long[]{0,100,50,100});
			
			Globals.soundManager.play(Globals.soundCache.getClip( R.raw.eat_bite), false);
			Debris sound = (Debris) Globals.gameState.debrisPool.obtain();
			sound.setDrawable(Globals.textureLoader.load( R.drawable.eatsound_ouch));
			sound.clock.setBase(1);
			
			DelayedRemoveSteering remove = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
			remove.start(500);
			remove.setDelay(500);
			
			// Being inactive with angle -6, the sound debris falls into EntityManager's far-left
			// band.
			sound.active = false;
			sound.setPosition(position);
			sound.angle = -6f;
			sound.addMovement(remove);

			Globals.entityLayer.handleEvent(sound);
		}
	}
	
	public final boolean isEating(){
		return this.eating;
	}

	/** Food collide event */
	@Override
	public final void onCollide(Projectile food)
	{
		float mySpeed = speed.getTotal();
		float foodSpeed = food.speed.getTotal();
		// Example: size 1.0 eating 0.95 gives 0.05 and a chomp label. 0.93 gives crunch, 0.9 gives
		// gulp. At 0.11 or more no label is shown and only the gulp sound plays. A negative
		// difference also counts as a chomp.
		float difference = mySpeed - foodSpeed;
		
		ShakeAction shake = (ShakeAction) Globals.gameState.shakePool.obtain();
		shake.setDuration(250);
		addAction(shake);
		
		Debris dSounds = null;
		boolean isNew = false;
		if(difference < .06f){
			dSounds = (Debris) Globals.gameState.debrisPool.obtain();
			dSounds.setDrawable(Globals.textureLoader.load( R.drawable.eatsound_chomp));
			dSounds.clock.setBase(.888f);
			isNew = true;
		}
		else if(difference < .08f){
			dSounds = (Debris) Globals.gameState.debrisPool.obtain();
			dSounds.setDrawable(Globals.textureLoader.load( R.drawable.eatsound_crunch));
			dSounds.clock.setBase(.777f);
			isNew = true;
		}
		else if(difference < .11f){
			dSounds = (Debris) Globals.gameState.debrisPool.obtain();
			dSounds.setDrawable(Globals.textureLoader.load( R.drawable.eatsound_gulp));
			dSounds.clock.setBase(.667f);
			isNew = true;
		}

		if(isNew){
			DelayedRemoveSteering remove = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
			remove.start(100);
			remove.setDelay(600);

			dSounds.setPosition(food.position);
			dSounds.addMovement(remove);
	
			Globals.entityLayer.handleEvent(dSounds);
			Globals.soundManager.play(Globals.soundCache.getClip(R.raw.eat_chomp), false);
		}
		else Globals.soundManager.play(Globals.soundCache.getClip(R.raw.eat_gulp), false);
		
		// Growth stops once the size reaches maxSize, but the eat effects and score still apply.
		if(mySpeed < GameConfig.maxSize)
		{	
			float newSpeed = grownSize(mySpeed, foodSpeed);
			speed.setBase(newSpeed);
			clock.setBase(newSpeed);
			
			float baseSpeed = speed.getTotal();
			// Gems at least as large as the new size get the red overlay, and smaller ones lose
			// it. This runs only when the player grows.
			for(ListNode i = ((EntityManager)Globals.entityLayer).mainList.getHead(); i != null; i = i.prev)
			{
				Gem dude = (Gem) i.value;
				if(dude.speed.getTotal() >= baseSpeed)
				{
					if(dude.bottomDecal == null) dude.attachTop(Globals.textureLoader.load( R.drawable.red_overlay));
				}
				else
				{
					if(dude.bottomDecal != null) dude.clearTop();
				}
			}
		}
		
		// calculate score
		int value = (int) ((((Gem)food).doubled ? 4 : 1) * (250 * foodSpeed));
		
		value = GameConfig.scoreCounter.addScore(value);
		GameConfig.multiplierDisplay.advance();
		// display score animation
		((Label) ParticleFactory.createParticle(food.position.x, food.position.y, 400, 300, 100, 0.6f, Label.POOL).getDrawable()).setValue(value);

		if(GameConfig.stage.meterActive) GameConfig.stage.meters.tick(GameConfig.stage.tickRate);
		Globals.vibrationManager.vibrate(25);

		if(GameConfig.swipeDirection != 0){
			// Example with span 0.2 and minScale 0.5: a size of 0.95 gives (0.45 / 0.2) = 2.25, so
			// stage 2. Any size past the last span is held at stage 5.
			byte newStage = (byte) Math.min((int) ((speed.getTotal() - GameConfig.minScale)/stageSpan), 5);
			if(newStage != stage)
			{
				Globals.effectPools.emitterPool.rise(this);
				
				Debris evoke = (Debris) Globals.gameState.debrisPool.obtain();
				evoke.setDrawable(Globals.textureLoader.load( R.drawable.evolution));
				evoke.setPosition(position.x, position.y + 20);
				evoke.clock.setBase(1.2f);
			
				ImpulseBehavior evokeImpulse = (ImpulseBehavior) Globals.gameState.impulsePool.obtain();
				evokeImpulse.applyImpulse(evoke.forceB.getScaled()/2f);
				
				evoke.addMovement(evokeImpulse);
				
				DelayedRemoveSteering remove = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
				remove.start(500);
				remove.setDelay(500);
			
				evoke.addMovement(remove);
			
				Globals.entityLayer.handleEvent(evoke);	
					
				stage = newStage;

				Globals.vibrationManager.vibrate(70);
				setDrawable(frames[stage]);

				// Clears the tracked motions so the new stage replaces, rather than adds to, the
				// one fitted to the old frames.
				render.reset();
				switch(stage)
				{
					case 0:
						Motion motion = (Motion) Globals.gameState.items.obtain();
						motion.start(this, 0, 0, 42);
						render.trackMotion(motion);
						break;
					case 1:
						motion = (Motion) Globals.gameState.items.obtain();
						motion.start(this, 0, 0, 41);
						render.trackMotion(motion);
						break;
					case 2:
						motion = (Motion) Globals.gameState.items.obtain();
						motion.start(this, -19, 0, 38);
						render.trackMotion(motion);
						break;
					case 3:
						motion = (Motion) Globals.gameState.items.obtain();
						motion.start(this, -6, 0, 39);
						render.trackMotion(motion);
						break;
					case 4:
						motion = (Motion) Globals.gameState.items.obtain();
						motion.start(this, 1, 0, 37);
						render.trackMotion(motion);
						break;
					case 5:
						motion = (Motion) Globals.gameState.items.obtain();
						motion.start(this, -1, 1, 37);
						render.trackMotion(motion);
						break;
				}
			} //end if there is a new stage to set
		}
	}
	
	/**
	 * Growth per meal is scaleY times the food-to-self ratio. For example, scaleY 0.1 with s 1.0
	 * and f 0.5 gives 1.05. A single step can pass maxSize, since only the starting size is
	 * checked.
	 */
	public static float grownSize(float s, float f)
	{
		if(s > GameConfig.maxSize) return s;
		return s + GameConfig.scaleY * (f / s);
	}
}
