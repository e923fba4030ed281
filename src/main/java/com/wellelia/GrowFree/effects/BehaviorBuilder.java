/*
 * Builds a Spawner from a SpawnParams record by attaching spawn, update and despawn effects plus
 * start and exit conditions. A positive layer gives a TrackedSpawn over the game state's enemies
 * list, with movement pools and a fish preset chosen per layer; any other layer gives a plain
 * Spawner over spawnParams.model. Independent switches on group, variant, frameIndex and kind then
 * add at most one effect or condition each, and the boolean fields, timer and startTime append
 * more. The local setAngle records whether group or frameIndex matched a case, and that gates the
 * final despawn ActorEffect.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.Globals;

import java.util.ArrayList;

public final class BehaviorBuilder {

    public static Spawner build(SpawnParams spawnParams) {
        Spawner spawner;
        boolean setAngle = false;

        // Layer 1 and any layer above 6 fall to the default case, which adds only wander steering
        // and the normalfish preset, with no FlagAction. Zero or negative layers skip TrackedSpawn
        // entirely.
        if (spawnParams.layer > 0) {
            spawner = new TrackedSpawn(Globals.gameState.enemies);

            switch (spawnParams.layer) {
                case 2:
                    // Each listed layer keeps the same order: shared wander steering, then the
                    // layer's own behavior pool, then its fish preset, then FlagAction, which
                    // copies its enabled flag into the spawner when attached.
                    spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderSteeringPool));
                    spawner.addSpawnEffect(new LightAction(Globals.gameState.pufferfishPool));
                    spawner.addSpawnEffect(new PairedSpriteAction(FishTypes.pufferfish));
                    spawner.addSpawnEffect(new FlagAction());
                    break;
                case 3:
                    spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderSteeringPool));
                    spawner.addSpawnEffect(new SpriteAction(Globals.gameState.lurePool));
                    spawner.addSpawnEffect(new PairedSpriteAction(FishTypes.lurefish));
                    spawner.addSpawnEffect(new FlagAction());
                    break;
                case 4:
                    spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderSteeringPool));
                    spawner.addSpawnEffect(new SpriteAction(Globals.gameState.periodicPool));
                    spawner.addSpawnEffect(new PairedSpriteAction(FishTypes.speedfish));
                    spawner.addSpawnEffect(new FlagAction());
                    break;
                case 5:
                    spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderSteeringPool));
                    spawner.addSpawnEffect(new SpriteAction(Globals.gameState.ghostFishPool));
                    spawner.addSpawnEffect(new PairedSpriteAction(FishTypes.ghostfish));
                    spawner.addSpawnEffect(new FlagAction());
                    break;
                case 6:
                    spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderSteeringPool));
                    spawner.addSpawnEffect(new SpriteAction(Globals.gameState.spawnSteeringPool));
                    spawner.addSpawnEffect(new PairedSpriteAction(FishTypes.ensnarefish));
                    spawner.addSpawnEffect(new FlagAction());
                    break;
                default:
                    spawner.addSpawnEffect(new SpriteAction(Globals.gameState.wanderSteeringPool));
                    spawner.addSpawnEffect(new PairedSpriteAction(FishTypes.normalfish));
                    break;
            }
        } else {
            spawner = new Spawner(spawnParams.model);
        }

        // A non-null mover adds a second PairedSpriteAction on top of whichever fish preset the
        // layer switch added.
        if (spawnParams.mover != null)
            spawner.addSpawnEffect(new PairedSpriteAction(spawnParams.mover));

        // group picks the despawn effect, and speed feeds cases 1 and 4. Every listed group sets
        // setAngle, which later decides whether a visible spawner also gets a despawn
        // ActorEffect.
        switch (spawnParams.group) {
            case 0:
                spawner.addDespawnEffect(new ScaledEffect((byte) 0));
                setAngle = true;
                break;
            case 1:
                spawner.addDespawnEffect(new ScaleAction(spawnParams.speed));
                setAngle = true;
                break;
            case 2:
                spawner.addDespawnEffect(new RandomScaleAction2());
                setAngle = true;
                break;
            case 3:
                spawner.addDespawnEffect(new ZeroFadeAction());
                setAngle = true;
                break;
            case 4:
                spawner.addDespawnEffect(new RandomDropAction(spawnParams.speed));
                setAngle = true;
                break;
            case 5:
                spawner.addDespawnEffect(new RandomScaleAction());
                setAngle = true;
                break;
        }

        // Mirrors the group switch but adds update effects instead, and cases 1 and 4 read delay
        // rather than speed; it never touches setAngle. A variant of -1 matches no case here and
        // also suppresses the default TimedCondition below.
        switch (spawnParams.variant) {
            case 0:
                spawner.addUpdateEffect(new ScaledEffect((byte) 0));
                break;
            case 1:
                spawner.addUpdateEffect(new ScaleAction(spawnParams.delay));
                break;
            case 2:
                spawner.addUpdateEffect(new RandomScaleAction2());
                break;
            case 3:
                spawner.addUpdateEffect(new ZeroFadeAction());
                break;
            case 4:
                spawner.addUpdateEffect(new RandomDropAction(spawnParams.delay));
                break;
            case 5:
                spawner.addUpdateEffect(new RandomScaleAction());
                break;
        }

        // frameIndex picks the start condition, with repeatCount feeding both counter kinds; every
        // listed case sets setAngle.
        switch (spawnParams.frameIndex) {
            case 0:
                spawner.addCondition(new CounterCondition(spawnParams.repeatCount));
                setAngle = true;
                break;
            case 1:
                spawner.addCondition(new CountLimitCondition(spawnParams.repeatCount));
                setAngle = true;
                break;
            case 2:
                spawner.addCondition(new PlayerNearCondition());
                setAngle = true;
                break;
        }

        // kind picks the exit condition from stepCount; values outside 0 to 3 add none, and case 3
        // is the only place CountCondition is used.
        switch (spawnParams.kind) {
            case 0:
                spawner.addExitCondition(new CounterCondition(spawnParams.stepCount));
                break;
            case 1:
                spawner.addExitCondition(new CountLimitCondition(spawnParams.stepCount));
                break;
            case 2:
                spawner.addExitCondition(new PlayerNearCondition());
                break;
            case 3:
                spawner.addExitCondition(new CountCondition(spawnParams.stepCount));
                break;
        }

        // Raw list of boxed Integer codes, added in field order dirty, solid, hidden, paused,
        // locked, so dirty plus locked gives [3, 1].
        ArrayList flags = new ArrayList();

        if (spawnParams.dirty)
            flags.add(3);
        if (spawnParams.solid)
            flags.add(0);
        if (spawnParams.hidden)
            flags.add(2);
        if (spawnParams.paused)
            flags.add(4);
        if (spawnParams.locked)
            flags.add(1);

        // The power-up effect is added only when at least one flag was set.
        if (flags.size() > 0)
            spawner.addSpawnEffect(new PowerUpSpawnEffect(flags));

        // Only a strictly positive timer adds the ScaleEffect exit condition; zero or negative
        // adds nothing.
        if (spawnParams.timer > 0.0f)
            spawner.addExitCondition(new ScaleEffect(spawnParams.timer));

        // Two separate ConditionalSpawnEffect instances over the same edge-bounce pool, one run on
        // update and one on despawn.
        if (spawnParams.active) {
            spawner.addUpdateEffect(new ConditionalSpawnEffect(Globals.gameState.edgeBouncePool));
            spawner.addDespawnEffect(new ConditionalSpawnEffect(Globals.gameState.edgeBouncePool));
        }

        // Positive startTime is used as given; -1, or a variant of -1, adds no timed exit;
        // anything else gets 1000. For example startTime 0 with variant 2 adds
        // TimedCondition(1000), while startTime 0 with variant -1 adds none.
        if (spawnParams.startTime > 0L)
            spawner.addExitCondition(new TimedCondition(spawnParams.startTime));
        else if (spawnParams.startTime == -1L || spawnParams.variant == -1)
            ;
        else
            spawner.addExitCondition(new TimedCondition(1000L));

        // The despawn ActorEffect is added only when group or frameIndex set setAngle.
        if (spawnParams.visible) {
            // Visible spawners get ExecuteAction on spawn and both ActorEffect and AddNpcEffect on
            // update.
            spawner.addSpawnEffect(new ExecuteAction());
            spawner.addUpdateEffect(new ActorEffect());
            spawner.addUpdateEffect(new AddNpcEffect());
            if (setAngle)
                spawner.addDespawnEffect(new ActorEffect());
        }

        return spawner;
    }
}
