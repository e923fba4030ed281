/*
 * Central owner of the game's object pools, one field per pooled class, covering entities, labels,
 * sprites, steering behaviors, affects and actions. load initialises each pool with three session
 * values and the class it holds. reset passes the same three values to each pool's reportStats and
 * zeroes the shared instance counter. loadDefaults and resetDefaults both read
 * GameConfig.swipeDirection, profileId and sessionId, so calling them as a pair gives load and
 * reset matching arguments. The class each pool holds is given only in load.
 */
package com.wellelia.GrowFree;

import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.actions.MoveToAction;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.actions.SlideAction;
import com.wellelia.GrowFree.affect.AttractBehavior;
import com.wellelia.GrowFree.affect.BurstSpawnBehavior;
import com.wellelia.GrowFree.affect.ChaseAffect;
import com.wellelia.GrowFree.affect.FreezeBehavior;
import com.wellelia.GrowFree.affect.HomingBehavior;
import com.wellelia.GrowFree.affect.LureAffect;
import com.wellelia.GrowFree.affect.PursuitAffect;
import com.wellelia.GrowFree.affect.RestoreBehavior;
import com.wellelia.GrowFree.affect.SlowBehavior;
import com.wellelia.GrowFree.affect.SpawnAffect;
import com.wellelia.GrowFree.affect.SpeedAffect;
import com.wellelia.GrowFree.affect.TimedEffectBehavior;
import com.wellelia.GrowFree.behavior.BounceBehavior;
import com.wellelia.GrowFree.behavior.ChaseBehavior;
import com.wellelia.GrowFree.behavior.DelaySteering;
import com.wellelia.GrowFree.behavior.DelayedRemoveSteering;
import com.wellelia.GrowFree.behavior.DriftSteering;
import com.wellelia.GrowFree.behavior.EdgeBounceSteering;
import com.wellelia.GrowFree.behavior.EdgeFallSteering;
import com.wellelia.GrowFree.behavior.FleeBehavior;
import com.wellelia.GrowFree.behavior.GhostFishBehavior;
import com.wellelia.GrowFree.behavior.ImpulseBehavior;
import com.wellelia.GrowFree.behavior.LureSteering;
import com.wellelia.GrowFree.behavior.PatrolBehavior;
import com.wellelia.GrowFree.behavior.PeriodicSteering;
import com.wellelia.GrowFree.behavior.PufferfishBehavior;
import com.wellelia.GrowFree.behavior.PursuitBehavior;
import com.wellelia.GrowFree.behavior.PursuitSteering;
import com.wellelia.GrowFree.behavior.ReachBottomSteering;
import com.wellelia.GrowFree.behavior.RemoveSteering;
import com.wellelia.GrowFree.behavior.SinkBehavior;
import com.wellelia.GrowFree.behavior.SpawnSteering;
import com.wellelia.GrowFree.behavior.SwaySteering;
import com.wellelia.GrowFree.behavior.WanderBehavior;
import com.wellelia.GrowFree.behavior.WanderSteering;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Bubble;
import com.wellelia.GrowFree.game.Bullet;
import com.wellelia.GrowFree.game.Coin;
import com.wellelia.GrowFree.game.Debris;
import com.wellelia.GrowFree.game.Follower;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.physics.SlideMotion;
import com.wellelia.GrowFree.util.ObjectPool;

public final class GameObjectManager {

	/**
	 * Static, so every manager shares it; reset sets it back to 0.
	 */
	public static int instanceCount = 0;
	/**
	 * Pool contents follow load, not the field names: enemies holds Gem, items holds SlideMotion
	 * and towers holds Bubble.
	 */
	public ObjectPool enemies = new ObjectPool(10);		
	public ObjectPool items = new ObjectPool(10);				
	public ObjectPool towers = new ObjectPool(10);			
	/**
	 * Hold Debris and SimpleEntity objects.
	 */
	public ObjectPool debrisPool = new ObjectPool(10);
	public ObjectPool simpleEntityPool = new ObjectPool(10);
	
	/**
	 * Hold Follower, Coin and Bullet objects, in field order.
	 */
	public ObjectPool followerPool = new ObjectPool(10);			
	public ObjectPool coinPool = new ObjectPool(10);				
	public ObjectPool bulletPool = new ObjectPool(10);			
	
	/**
	 * Hold Label and Sprite objects; these two are constructed with 50 and 20, where most pools
	 * are constructed with 10.
	 */
	public ObjectPool labelPool = new ObjectPool(50);						
	public ObjectPool spritePool = new ObjectPool(20);					
	/**
	 * Private, like bouncePool. Code outside this class cannot reach these two directly; they are
	 * only initialised and reported here.
	 */
	private ObjectPool patrolPool = new ObjectPool(10);
	/**
	 * Holds SwaySteering; patrolPool above holds PatrolBehavior.
	 */
	public ObjectPool swayPool = new ObjectPool(10);		
	
	/**
	 * These five hold PursuitBehavior, BounceBehavior, FleeBehavior, ChaseBehavior and
	 * DriftSteering. driftPool is initialised near the start of load, and the other four at its
	 * end.
	 */
	public ObjectPool pursuitPool = new ObjectPool(20);	
	private ObjectPool bouncePool = new ObjectPool(20);
	public ObjectPool fleePool = new ObjectPool(20);	
	public ObjectPool chasePool = new ObjectPool(20);	
	public ObjectPool driftPool = new ObjectPool(20);	
	
	/**
	 * wanderPool holds WanderBehavior, while wanderSteeringPool below holds WanderSteering.
	 * pursuitPool and pursuitSteeringPool split the same way, between PursuitBehavior and
	 * PursuitSteering.
	 */
	public ObjectPool wanderPool = new ObjectPool(10);	
	/**
	 * Holds ReachBottomSteering.
	 */
	public ObjectPool reachBottomPool = new ObjectPool(10);		
	/**
	 * pufferfishPool through spawnSteeringPool hold PufferfishBehavior, LureSteering,
	 * PeriodicSteering, GhostFishBehavior and SpawnSteering, in field order.
	 */
	public ObjectPool pufferfishPool = new ObjectPool(10);		
	public ObjectPool lurePool = new ObjectPool(10);		
	public ObjectPool periodicPool = new ObjectPool(10);				
	public ObjectPool ghostFishPool = new ObjectPool(10);				
	public ObjectPool spawnSteeringPool = new ObjectPool(10);
	/**
	 * impulsePool through delayedRemovePool hold ImpulseBehavior, EdgeFallSteering,
	 * EdgeBounceSteering, WanderSteering, SinkBehavior, DelaySteering and DelayedRemoveSteering,
	 * in field order.
	 */
	public ObjectPool impulsePool = new ObjectPool(10);
	public ObjectPool edgeFallPool = new ObjectPool(10);			
	public ObjectPool edgeBouncePool = new ObjectPool(10);
	public ObjectPool wanderSteeringPool = new ObjectPool(10);
	public ObjectPool sinkPool = new ObjectPool(10);
	public ObjectPool delayPool = new ObjectPool(10);
	public ObjectPool delayedRemovePool = new ObjectPool(10);
	/**
	 * Holds RemoveSteering and is initialised beside the label and sprite pools.
	 */
	public ObjectPool removePool = new ObjectPool(20);
	public ObjectPool pursuitSteeringPool = new ObjectPool(20);
	
	/**
	 * Action pools holding MoveYAction, MoveToAction, ShakeAction and SlideAction. slidePool is
	 * constructed with 90, the largest number given to any pool.
	 */
	public ObjectPool moveYPool = new ObjectPool(50);			
	public ObjectPool moveToPool = new ObjectPool(10);			
	public ObjectPool shakePool = new ObjectPool(5);			
	public ObjectPool slidePool = new ObjectPool(90);
	/**
	 * timedEffectPool and boostPool further down both hold TimedEffectBehavior, so objects from
	 * either pool have the same class.
	 */
	public ObjectPool timedEffectPool = new ObjectPool(20);
	/**
	 * freezePool, spawnAffectPool, chaseAffectPool and attractPool hold FreezeBehavior,
	 * SpawnAffect, ChaseAffect and AttractBehavior.
	 */
	public ObjectPool freezePool = new ObjectPool(10);
	public ObjectPool spawnAffectPool = new ObjectPool(20);
	public ObjectPool chaseAffectPool = new ObjectPool(50);
	public ObjectPool attractPool = new ObjectPool(50);	
	/**
	 * Loaded with SpeedAffect, the same class as speedPool.
	 */
	public ObjectPool bounceAffectPool = new ObjectPool(50);
	public ObjectPool boostPool = new ObjectPool(50);	
	/**
	 * burstSpawnPool, slowPool, lureAffectPool, homingPool, pursuitAffectPool and restorePool hold
	 * BurstSpawnBehavior, SlowBehavior, LureAffect, HomingBehavior, PursuitAffect and
	 * RestoreBehavior.
	 */
	public ObjectPool burstSpawnPool = new ObjectPool(50);
	public ObjectPool slowPool = new ObjectPool(50);
	public ObjectPool speedPool = new ObjectPool(50);
	public ObjectPool lureAffectPool = new ObjectPool(50);
	public ObjectPool homingPool = new ObjectPool(50);
	public ObjectPool pursuitAffectPool = new ObjectPool(50);
	public ObjectPool restorePool = new ObjectPool(50);
	


	/**
	 * Loads the pools from GameConfig's session values; swipeDirection fills the sessionRef
	 * parameter.
	 */
	public final void loadDefaults() {
		load(GameConfig.swipeDirection, GameConfig.profileId,
				GameConfig.sessionId);
	}
	
	/**
	 * Each pool gets the same three values plus the class it will hold. The calls follow no field
	 * order, so a new pool needs its own line here and a matching reportStats line in reset.
	 */
	@SuppressWarnings("unchecked")
	public final void load(int sessionRef, int profileId, int sessionId) {
		
		enemies.init(sessionRef, profileId, sessionId, Gem.class);
		items.init(sessionRef, profileId,sessionId, SlideMotion.class);
		driftPool.init(sessionRef, profileId,sessionId, DriftSteering.class);
		patrolPool.init(sessionRef, profileId,sessionId, PatrolBehavior.class);
		swayPool.init(sessionRef, profileId,sessionId, SwaySteering.class);
		towers.init(sessionRef, profileId,sessionId, Bubble.class);
		debrisPool.init(sessionRef, profileId,sessionId, Debris.class);
		simpleEntityPool.init(sessionRef, profileId,sessionId, SimpleEntity.class);
		wanderPool.init(sessionRef, profileId, sessionId, WanderBehavior.class);
		reachBottomPool.init(sessionRef, profileId, sessionId, ReachBottomSteering.class);
		impulsePool.init(sessionRef, profileId,sessionId, ImpulseBehavior.class);
		edgeBouncePool.init(sessionRef, profileId,sessionId, EdgeBounceSteering.class);
		wanderSteeringPool.init(sessionRef, profileId,sessionId, WanderSteering.class);
		pufferfishPool.init(sessionRef, profileId,sessionId, PufferfishBehavior.class);
		lurePool.init(sessionRef, profileId,sessionId, LureSteering.class);
		periodicPool.init(sessionRef, profileId,sessionId, PeriodicSteering.class);
		ghostFishPool.init(sessionRef, profileId, sessionId, GhostFishBehavior.class);
		spawnSteeringPool.init(sessionRef, profileId, sessionId, SpawnSteering.class);
		freezePool.init(sessionRef, profileId, sessionId, FreezeBehavior.class);
		edgeFallPool.init(sessionRef, profileId, sessionId, EdgeFallSteering.class);
		followerPool.init(sessionRef, profileId, sessionId, Follower.class);
		coinPool.init(sessionRef, profileId, sessionId, Coin.class);
		bulletPool.init(sessionRef, profileId, sessionId, Bullet.class);
		sinkPool.init(sessionRef, profileId, sessionId, SinkBehavior.class);
		delayPool.init(sessionRef, profileId, sessionId, DelaySteering.class);
		delayedRemovePool.init(sessionRef, profileId, sessionId, DelayedRemoveSteering.class);
		spawnAffectPool.init(sessionRef, profileId, sessionId, SpawnAffect.class);
		bounceAffectPool.init(sessionRef, profileId, sessionId, SpeedAffect.class);
		boostPool.init(sessionRef, profileId, sessionId, TimedEffectBehavior.class);
		burstSpawnPool.init(sessionRef, profileId, sessionId, BurstSpawnBehavior.class);
		chaseAffectPool.init(sessionRef, profileId, sessionId, 	 ChaseAffect.class);
		attractPool.init(sessionRef, profileId, sessionId, AttractBehavior.class);
		slowPool.init(sessionRef, profileId, sessionId, SlowBehavior.class);
		speedPool.init(sessionRef, profileId, sessionId, SpeedAffect.class);
		lureAffectPool.init(sessionRef, profileId, sessionId, LureAffect.class);
		moveYPool.init(sessionRef, profileId, sessionId, MoveYAction.class);
		moveToPool.init(sessionRef, profileId, sessionId, MoveToAction.class);		
		shakePool.init(sessionRef, profileId, sessionId, ShakeAction.class);
		slidePool.init(sessionRef, profileId, sessionId, SlideAction.class);
		timedEffectPool.init(sessionRef, profileId, sessionId, TimedEffectBehavior.class);
		homingPool.init(sessionRef, profileId, sessionId, HomingBehavior.class);
		pursuitAffectPool.init(sessionRef, profileId, sessionId, PursuitAffect.class);
		restorePool.init(sessionRef, profileId, sessionId, RestoreBehavior.class);
		
		labelPool.init(sessionRef, profileId,sessionId, Label.class);	
		spritePool.init(sessionRef, profileId,sessionId, Sprite.class);
		removePool.init(sessionRef, profileId, sessionId, RemoveSteering.class);
		
		pursuitPool.init(sessionRef, profileId,sessionId, PursuitBehavior.class);
		bouncePool.init(sessionRef, profileId,sessionId, BounceBehavior.class);
		fleePool.init(sessionRef, profileId,sessionId, FleeBehavior.class);
		chasePool.init(sessionRef, profileId,sessionId, ChaseBehavior.class);
		pursuitSteeringPool.init(sessionRef, profileId, sessionId, PursuitSteering.class);
		
	}

	/**
	 * Reads the same GameConfig fields as loadDefaults, so the pools report with the values they
	 * were loaded with, as long as those fields have not changed in between.
	 */
	public final void resetDefaults() {
		reset(GameConfig.swipeDirection, GameConfig.profileId,
				GameConfig.sessionId);
	}

	public final void reset(int sessionRef, int profileId, int sessionId) {
		// The shared counter is zeroed first. Then each pool's reportStats gets the three values
		// in turn; the list mirrors load, and a pool left out here is not reported.
		GameObjectManager.instanceCount = 0;
		enemies.reportStats(sessionRef, profileId, sessionId);
		debrisPool.reportStats(sessionRef, profileId,sessionId);
		simpleEntityPool.reportStats(sessionRef, profileId, sessionId);
		items.reportStats(sessionRef, profileId, sessionId);
		towers.reportStats(sessionRef, profileId, sessionId);
		followerPool.reportStats(sessionRef, profileId, sessionId);
		coinPool.reportStats(sessionRef, profileId, sessionId);
		bulletPool.reportStats(sessionRef, profileId, sessionId);
		labelPool.reportStats(sessionRef, profileId, sessionId);
		spritePool.reportStats(sessionRef, profileId, sessionId);
		patrolPool.reportStats(sessionRef, profileId, sessionId);
		swayPool.reportStats(sessionRef, profileId, sessionId);
		pursuitPool.reportStats(sessionRef, profileId, sessionId);
		bouncePool.reportStats(sessionRef, profileId, sessionId);
		fleePool.reportStats(sessionRef, profileId, sessionId);
		chasePool.reportStats(sessionRef, profileId, sessionId);
		pursuitSteeringPool.reportStats(sessionRef, profileId, sessionId);
		driftPool.reportStats(sessionRef, profileId, sessionId);
		wanderPool.reportStats(sessionRef,  profileId,sessionId);
		reachBottomPool.reportStats(sessionRef,  profileId,sessionId);
		impulsePool.reportStats(sessionRef,  profileId,sessionId);
		edgeFallPool.reportStats(sessionRef,  profileId,sessionId);
		edgeBouncePool.reportStats(sessionRef,  profileId,sessionId);
		wanderSteeringPool.reportStats(sessionRef,  profileId,sessionId);
		sinkPool.reportStats(sessionRef,  profileId,sessionId);
		delayPool.reportStats(sessionRef,  profileId,sessionId);
		delayedRemovePool.reportStats(sessionRef,  profileId,sessionId);
		pufferfishPool.reportStats(sessionRef,  profileId,sessionId);
		lurePool.reportStats(sessionRef,  profileId,sessionId);
		periodicPool.reportStats(sessionRef,  profileId,sessionId);
		ghostFishPool.reportStats(sessionRef,  profileId,sessionId);
		spawnSteeringPool.reportStats(sessionRef,  profileId,sessionId);	
		removePool.reportStats(sessionRef, profileId, sessionId);
		moveYPool.reportStats(sessionRef, profileId, sessionId);		
		moveToPool.reportStats(sessionRef, profileId, sessionId);
		shakePool.reportStats(sessionRef, profileId, sessionId);		
		slidePool.reportStats(sessionRef, profileId, sessionId);
		timedEffectPool.reportStats(sessionRef, profileId, sessionId);
		freezePool.reportStats(sessionRef, profileId, sessionId);
		spawnAffectPool.reportStats(sessionRef, profileId, sessionId);
		bounceAffectPool.reportStats(sessionRef, profileId, sessionId);
		boostPool.reportStats(sessionRef, profileId, sessionId);
		burstSpawnPool.reportStats(sessionRef, profileId, sessionId);
		homingPool.reportStats(sessionRef, profileId, sessionId);
		slowPool.reportStats(sessionRef, profileId, sessionId);
		chaseAffectPool.reportStats(sessionRef, profileId, sessionId);
		attractPool.reportStats(sessionRef, profileId, sessionId);
		speedPool.reportStats(sessionRef, profileId, sessionId);
		lureAffectPool.reportStats(sessionRef, profileId, sessionId);
		pursuitAffectPool.reportStats(sessionRef, profileId, sessionId);
		restorePool.reportStats(sessionRef, profileId, sessionId);
	}
}
