/*
 * Spawns spark Debris from the pool in three patterns: emit sprays a given number of spark2
 * particles from a point onto a given Screen, spawnTrail drops a few sinking sparks below an
 * actor, and spawnBurst throws up to 4 sparks against the actor's motion. The last two go through
 * spawnSpark, which registers each spark with the entity layer, sets its component to this emitter
 * and raises count and limit; both check count against 100 first. emit leaves count and limit
 * alone. Both texture items are fetched once, in the constructor.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.RenderItem;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Screen;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Debris;
import com.wellelia.GrowFree.actions.SlideAction;
import com.wellelia.GrowFree.behavior.Behavior;
import com.wellelia.GrowFree.behavior.DelayedRemoveSteering;

public final class SparkEmitter extends Countdown {

    private Vector2 direction;
    private RenderItem sparkItem;
    private RenderItem spark2Item;

    public SparkEmitter() {
        direction = new Vector2();
        sparkItem = Globals.textureCache.getOrCreate(R.drawable.spark);
        spark2Item = Globals.textureCache.getOrCreate(R.drawable.spark2);
    }
   
    public final void emit(Vector2 position, int count, Screen screen) {
        // A count of zero or less emits nothing, and no cap is applied here.
        for (int i = 0; i < count; i++) {
            Debris particle = (Debris) Globals.gameState.debrisPool.obtain();
            particle.setDrawable(Globals.textureLoader.load(spark2Item));
            particle.alive2 = false;
            particle.forceC.setValue(0.005f);
            particle.forceD.setValue(0.005f);
            particle.alive2 = false;
            particle.active = false;
            particle.angle = 3.0f;
            
            // The particle is handed to the screen before its offsets and position are written.
            screen.handleEvent(particle);
            // direction is one reused field randomized in place; x and y are then scaled by
            // independent draws from 50 to 130, so the offset only roughly follows the random
            // direction.
            Vector2.randomize(direction);
            
            float offsetX = direction.x * RandomUtil.randomRange(50.0f, 130.0f);
            float offsetY = direction.y * RandomUtil.randomRange(50.0f, 130.0f); 
            particle.offsetX = offsetX;
            particle.offsetY = offsetY;
            // These writes override the earlier active and angle values, so the particle ends with
            // angle -1.
            particle.pinned = true;
            particle.active = false;
            particle.angle = -1.0f;
            particle.position.x = position.x;
            particle.position.y = position.y;
            // The clock base starts at 0.667 and the slide action moves it toward 1.2 over 1000.
            particle.clock.setBase(0.667f);
            particle.scale = 1.0f;
            
            SlideAction slideEffect = (SlideAction) Globals.gameState.slidePool.obtain();
            slideEffect.setTargetWithSlider(1.2f, particle.clock);
            slideEffect.setDuration(1000L);
            particle.addAction(slideEffect);
            
            DelayedRemoveSteering removeEffect = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
            removeEffect.start(1000L);
            removeEffect.setDelay(300L);
            particle.addMovement(removeEffect);           
        }
    }

    public final void spawnTrail(Actor spawner) {
        // The cap is checked once per call, so a call made at count 100 can still add its whole
        // batch and go past 100.
        if (count > 100) {
        	return;
        }
        int sparkCount = RandomUtil.randomInt(1, 4);
        float startX = spawner.position.x;
        float startY = spawner.position.y;
        for (int i = 0; i < sparkCount; i++) {
            Actor spark = this.spawnSpark();
            DelayedRemoveSteering delayAction = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
            delayAction.start(500L);
            delayAction.setDelay(1000L);
            spark.addMovement(delayAction);
            spark.addMovement((Behavior) Globals.gameState.sinkPool.obtain());
            // One random draw sets both the speed and clock bases, keeping the two equal.
            float behavior = RandomUtil.randomRange(0.25f, 0.55f);
            spark.speed.setBase(behavior);
            spark.clock.setBase(behavior);
            spark.offsetX = RandomUtil.randomRange(-5.0f, 5.0f);
            // offsetY shrinks by the size of the sideways offset: an offsetX of -4 and a draw of
            // 35 give 31.
            spark.offsetY = RandomUtil.randomRange(29.0f, 39.0f) - Math.abs(spark.offsetX);
            spark.position.x = startX + RandomUtil.randomRange(-2.0f, 2.0f);
            // Each trail spark starts 20 below the actor with up to 2 of random sideways jitter.
            spark.position.y = startY - 20.0f;
        }
    }

    // Sprays sparks opposite to the spawner's movement, more the faster it moves.
    public final void spawnBurst(Actor spawner) {
        if (count > 100) {
        	return;
        }
        // Integer division by 100 of the summed offset sizes, capped at 4: offsets 250 and -120
        // give 370 / 100 = 3, and a combined size under 100 gives 0.
        int sparkCount = Math.min(4, (int)(Math.abs(spawner.offsetX) + Math.abs(spawner.offsetY)) / 100);
        float startX = spawner.position.x;
        float startY = spawner.position.y;
        // Zero motion gives a sparkCount of 0 above, so the direction computed here is never used
        // in that case.
        float length = (float)Math.sqrt((double)(spawner.offsetX * spawner.offsetX + spawner.offsetY * spawner.offsetY));
        // The negated, normalized offset points opposite to the actor's motion.
        float dirX = -spawner.offsetX / length;
        float dirY = -spawner.offsetY / length;
        float sizeScale = spawner.clock.getTotal();
        float minScale = GameConfig.minScale;
        // sizeScale is the clock total divided by GameConfig.minScale, so a clock of 1.5 with
        // minScale 0.5 gives 3, which scales both spark size and sideways jitter.
        sizeScale /= minScale;
        for (int i = 0; i < sparkCount; i++) {
            Actor spark = this.spawnSpark();
            DelayedRemoveSteering delayAction = (DelayedRemoveSteering) Globals.gameState.delayedRemovePool.obtain();
            delayAction.start(100L);
            delayAction.setDelay(300L);
            spark.addMovement(delayAction);
            float behavior = RandomUtil.randomRange(0.3f, 0.7f) * sizeScale;
            spark.speed.setBase(behavior);
            spark.clock.setBase(behavior);
            float speed = RandomUtil.randomRange(30.0f, 70.0f);
            // Offset is the backward direction times a speed of 30 to 70, plus jitter of up to 18
            // times sizeScale on each axis.
            spark.offsetX = dirX * speed + sizeScale * RandomUtil.randomRange(-18.0f, 18.0f);
            spark.offsetY = dirY * speed + sizeScale * RandomUtil.randomRange(-18.0f, 18.0f);
            // Spark i sits (i + 1) thirds of the scaled half width along the backward direction,
            // plus 2 * i of signed jitter, so the first spark gets no jitter.
            spark.position.x = startX + (float)(i + 1) * dirX * spawner.getScaledHalfWidth() / 3.0f + (float)i * 2.0f * RandomUtil.randomSignedRange(1.0f, 1.0f);
            spark.position.y = startY + (float)(i + 1) * dirY * spawner.getScaledHalfWidth() / 3.0f + (float)i * 2.0f * RandomUtil.randomSignedRange(1.0f, 1.0f);
        }
    }

    private Actor spawnSpark() {
        Debris spark = (Debris) Globals.gameState.debrisPool.obtain();
        spark.setDrawable(Globals.textureLoader.load(sparkItem));
        spark.alive2 = false;
        spark.forceA.setValue(20.0f);
        spark.forceB.setValue(30.0f);
        spark.forceC.setValue(0.005f);
        spark.forceD.setValue(0.005f);
        spark.alive2 = false;
        spark.active = false;
        spark.angle = 3.0f;
        spark.scale = RandomUtil.randomRange(0.5f, 0.95f);
        Globals.entityLayer.handleEvent(spark);
        // Links the spark back to this emitter; limit counts every spark spawned here while count
        // is the value both caps check.
        spark.component = this;
        limit++;
        count++;
        return spark;
    }
}
