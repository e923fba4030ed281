package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.effects.BehaviorPresets;
import com.wellelia.GrowFree.effects.BubbleFactory;
import com.wellelia.GrowFree.effects.ParticleFactory2;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.util.RandomUtil;

// <editor-fold defaultstate="collapsed" desc="Scene Backdrop">
public final class WaterJarScene extends Scene {
    private BubbleFactory particles;
    private float scale = 1;
    private int dropCountdown = 0;

    @Override
    public final void loadAssets() {
        Globals.drawManager.loadTexture(R.drawable.world_five_fg);
        Globals.drawManager.loadTexture(R.drawable.world_five_bg);
        Globals.drawManager.loadTexture(R.drawable.bubble_small);

        super.loadAssets();
    }

    @Override
    public final void update() {
        super.update();

        // One drop is emitted per spawnTimer tick until the burst count runs out, so a burst
        // spreads across several ticks.
        if (dropCountdown > 0 && Globals.updater.spawnTimer.isReady()) {
            Actor drop = this.particles.createTimedBubble(RandomUtil.randomRange(-50.0F, 50.0F), -475, RandomUtil.randomRange(0.5F, 1.1F), 300, 0.4F, 4500L);
            // Drops stay subject to bounds handling in BodyPhysics, so they can be clamped or
            // recycled there, and they take no part in collisions.
            drop.skipBounds = false;
            drop.collidable = false;
            drop.lifetime = 7;
            Globals.entityLayer.add(drop);

            dropCountdown--;
        }

        // A new burst can only start after the previous one is used up, and only when burstTimer
        // is ready and the random roll lands on 7.
        if (Globals.updater.burstTimer.isReady() && dropCountdown == 0 && RandomUtil.randomInt(0, 11) == 7) {
            dropCountdown = RandomUtil.randomInt(3, 6);

            Globals.touchHandler.play(Globals.soundPlayer.getSound(R.raw.water_drain), false);
        }
    }

    @Override
    public final void enter() {
        super.enter();

        this.particles = new BubbleFactory();

        // At scale 1 the jar area is 260 wide and 950 tall.
        float lazyJarWidth = (150 + 110) * this.scale;
        float lazyJarHeight = 950 * this.scale;
        int lazyJarTopPadding = 40;

        //If the view is wide enough, centre the jar horizontally
        float screenWidth = Globals.screen.viewWidth;
        float lazyJarOffsetY = 0;

        // The jar is centred only when at least 80 units are spare. For example, a view 500 wide
        // gives margins of (500 - 260) / 2 = 120; otherwise a fixed margin of 40 is used.
        if (screenWidth > (lazyJarWidth + 80)) {
            lazyJarOffsetY = (int)((screenWidth - lazyJarWidth) / 2);
        } else {
            lazyJarOffsetY = lazyJarTopPadding;
        }

        setSize(lazyJarWidth, lazyJarHeight);
        setLayer(0);
        // The same computed value is used as both the left and the right margin.
        setMargins((int)lazyJarOffsetY, (int)lazyJarOffsetY, 30, 30);
        setOffset(0,0);
        setBehavior(BehaviorPresets.createDefault());
    }

    @Override
    public final void release() {
        super.release();
    }

    @Override
    public final void onTouch(GameObject target) {
        processTouch(target);
    }

    @Override
    public final void draw() {
        // A black panel covers the whole screen. skipBounds keeps it from being clamped or
        // recycled by the bounds checks.
        Sprite onScreenChecker = ParticleFactory2.createFader(TextureLoader.getTexture(R.drawable.panel_black), 0, 0, 11, 1, 1 * this.scale, 1);
        onScreenChecker.setHeight(Globals.screen.height); //height
        onScreenChecker.setWidth(Globals.screen.width);  //width
        onScreenChecker.skipBounds = true;
        onScreenChecker.setPosition(Globals.screen.centerX, Globals.screen.centerY);

        ParticleFactory2.createFader(TextureLoader.getTexture(R.drawable.world_five_bg), 0, 0, 11, 1, this.scale, 1);

        ParticleFactory2.createFader(TextureLoader.getTexture(R.drawable.world_five_fg), 0, 0, -1, 1, this.scale, 1);

        super.draw();

        //Water sound
        Globals.touchHandler.play(Globals.soundPlayer.getSound(R.raw.water_jar), true);
    }
}
// </editor-fold>
