/*
 * Creates one instance of each effect emitter up front and holds it for reuse: fishbone, coin,
 * slime, particle, an empty holder, bubbles and sparks, with the particle factory and empty holder
 * kept private.
 */
package com.wellelia.GrowFree.effects;

public final class EffectPools {
	public FishboneSpawner alphaPool;
	public CoinSpawner textPool;
	public SlimeFactory colorPool;
	private EmptyHolder bubblePool;
	public BubbleEffect emitterPool;
	public SparkEmitter trailPool;
	private ParticleFactory spritePool;

	public EffectPools() {
		this.alphaPool = new FishboneSpawner();
		this.textPool = new CoinSpawner();
		this.colorPool = new SlimeFactory();
		this.spritePool = new ParticleFactory();
		this.bubblePool = new EmptyHolder();
		this.emitterPool = new BubbleEffect();
		this.trailPool = new SparkEmitter();
	}
}
