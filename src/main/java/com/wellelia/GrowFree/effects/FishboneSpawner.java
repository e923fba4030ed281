/*
 * Takes a Debris from the pool, copies the source actor's position, offsets, speed, clock and
 * flip, then attaches two slide motions, a backward impulse and a delayed remover before handing
 * it to the entity layer. count comes from Countdown and is read here but never changed in this
 * file.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.behavior.DelayedRemoveSteering;
import com.wellelia.GrowFree.behavior.ImpulseBehavior;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Debris;
import com.wellelia.GrowFree.physics.SlideMotion;
import com.wellelia.GrowFree.util.Vector2;

// Spawns a pooled fishbone Debris at the actor's position, at most 25 alive at a time.
public final class FishboneSpawner extends Countdown {

    public final void spawn(Actor gameObject, boolean override) {
        // The cap is checked first, so at 25 nothing is taken from any pool.
        if (count >= 25) {
        	return;
        }
        // An override of true skips spawning altogether.
        if (!override) {
            // The pooled object is cast to Actor and then to Debris, so the debris pool must hand
            // out Debris instances.
            Actor bone = (Actor)Globals.gameState.debrisPool.obtain();
            Debris debris = (Debris) bone;
            debris.setDrawable(Globals.textureLoader.load(R.drawable.fishbone_01));
            debris.alive2 = false;

            Vector2 position = gameObject.position;
            debris.setPosition(position.x, position.y);

            debris.forceA.setValue(100.0f);
            debris.forceB.setValue(100.0f);
            debris.forceC.setValue(0.045f);
            debris.forceD.setValue(0.045f);
            debris.offsetX = gameObject.offsetX;
            debris.offsetY = gameObject.offsetY;
            // Speed and clock bases take the source's current totals, so the bone matches the
            // fish's scale at the moment it spawns.
            debris.speed.setBase(gameObject.speed.getTotal());
            debris.clock.setBase(gameObject.clock.getTotal());
            debris.scale = 1.0f;
            debris.flipX = gameObject.flipX;
            debris.active = false;
            debris.angle = 4.0f;

            // Two SlideMotion objects from the items pool, started with different parameter
            // triples and both added to the render component.
            SlideMotion fadeAndFall = (SlideMotion) Globals.gameState.items.obtain();
            SlideMotion pulseEffect = (SlideMotion) Globals.gameState.items.obtain();

            fadeAndFall.start(debris, -14.0f, 0.0f, 30.0f);
            pulseEffect.start(debris, 40.0f, 11.0f, 22.0f);

            debris.render.addMotion(fadeAndFall);
            debris.render.addMotion(pulseEffect);
            
            ImpulseBehavior impulse = (ImpulseBehavior)Globals.gameState.impulsePool.obtain();
            // The impulse uses the negated forceB just set, so it is -100.
            impulse.applyImpulse(-debris.forceB.getValue());
            debris.addMovement(impulse);
            
            // The remover gets the same 1000 start and 300 delay that SparkEmitter.emit uses for
            // its particles.
            DelayedRemoveSteering recycler = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
            recycler.start(1000L);
            recycler.setDelay(300L);
            debris.addMovement(recycler);
            // Registration comes last, after every motion and behavior is attached.
            Globals.entityLayer.handleEvent(debris);
        }
    }
}
