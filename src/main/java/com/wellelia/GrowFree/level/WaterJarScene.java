/*
 * Builds a scene backdrop: a screen-sized black panel, background and foreground images, a looping
 * water sound, and occasional bursts of drops with a drain sound. update() runs a small state
 * machine on dropCountdown. At zero it may start a burst on a timer1000 tick; while positive it
 * spawns one drop per timer275 tick and counts down.
 */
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
    public final void preloadTextures() {
        Globals.textureCache.getOrCreate(R.drawable.world_five_fg);
        Globals.textureCache.getOrCreate(R.drawable.world_five_bg);
        Globals.textureCache.getOrCreate(R.drawable.bubble_small);

        super.preloadTextures();
    }

    @Override
    public final void update() {
        super.update();

        if (dropCountdown > 0 && Globals.updater.timer275.isDone()) {
            // Each drop gets a random horizontal position between -50 and 50 at -475, plus a
            // random value from 0.5 to 1.1.
            Actor drop = this.particles.createTimedBubble(RandomUtil.randomRange(-50.0F, 50.0F), -475, RandomUtil.randomRange(0.5F, 1.1F), 300, 0.4F, 4500L);
            // Drops are drawn in world space, on layer 7, and take no part in collisions.
            drop.visible = false;
            drop.active = false;
            drop.angle = 7;
            Globals.entityLayer.handleEvent(drop);

            dropCountdown--;
        }

        // Checked after the spawn branch, so a new burst's first drop waits for a later timer275
        // tick. The drain sound plays once per burst and is not looped.
        if (Globals.updater.timer1000.isDone() && dropCountdown == 0 && RandomUtil.randomInt(0, 11) == 7) {
            dropCountdown = RandomUtil.randomInt(3, 6);

            Globals.soundManager.play(Globals.soundCache.getClip(R.raw.water_drain), false);
        }
    }

    @Override
    public final void setUp() {
        super.setUp();

        this.particles = new BubbleFactory();

        // At scale 1 the jar area is 260 wide and 950 high.
        float lazyJarWidth = (150 + 110) * this.scale;
        float lazyJarHeight = 950 * this.scale;
        int lazyJarTopPadding = 40;

        //If the view is wide enough, centre the jar horizontally
        float screenWidth = Globals.screen.width;
        float lazyJarOffsetY = 0;

        // Wide enough means more than 80 beyond the jar width. With screen width 1080 the offset
        // is (1080 - 260) / 2 = 410, truncated to int; narrower screens use 40.
        if (screenWidth > (lazyJarWidth + 80)) {
            lazyJarOffsetY = (int)((screenWidth - lazyJarWidth) / 2);
        } else {
            lazyJarOffsetY = lazyJarTopPadding;
        }

        setSize(lazyJarWidth, lazyJarHeight);
        setClipMargin(0);
        // The same offset goes into both of the first two insets.
        setInsets((int)lazyJarOffsetY, (int)lazyJarOffsetY, 30, 30);
        setCenter(0,0);
        addSpawner(BehaviorPresets.createDefault());
    }

    @Override
    public final void resetAll() {
        super.resetAll();
    }

    @Override
    public final void placeActor(GameObject target) {
        placeRandomly(target);
    }

    @Override
    public final void createLayers() {
        // A black panel covers the whole screen, drawn in screen space.
        Sprite onScreenChecker = ParticleFactory2.createFader(TextureLoader.load(R.drawable.panel_black), 0, 0, 11, 1, 1 * this.scale, 1);
        // Sized to the full screen and centred on it, so it spans the whole screen.
        onScreenChecker.setHeight(Globals.screen.height); //height
        onScreenChecker.setWidth(Globals.screen.width);  //width
        onScreenChecker.visible = true;
        onScreenChecker.setPosition(Globals.screen.centerX, Globals.screen.centerY);

        ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_five_bg), 0, 0, 11, 1, this.scale, 1);

        ParticleFactory2.createFader(TextureLoader.load(R.drawable.world_five_fg), 0, 0, -1, 1, this.scale, 1);

        super.createLayers();

        //Water sound
        Globals.soundManager.play(Globals.soundCache.getClip(R.raw.water_jar), true);
    }
}
// </editor-fold>
