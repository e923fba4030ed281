/*
 * Static SpawnParams2 presets, one per fish kind, each pairing a drawable with two Vector3 values;
 * BehaviorBuilder picks one per layer. Each field is a single shared instance, so any change to
 * one is seen by every spawner that uses it.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.util.Vector3;

public final class FishTypes {

    public static SpawnParams2 pufferfish = new SpawnParams2(R.drawable.pufferfish_1_1, new Vector3(-9.0f, -1.0f, 30.0f), new Vector3(0.0f, -1.0f, 39.0f));
    public static SpawnParams2 lurefish = new SpawnParams2(R.drawable.lurefish_1_1, new Vector3(-10.0f, -1.0f, 28.0f), new Vector3(-2.0f, 0.0f, 37.0f));
    public static SpawnParams2 speedfish = new SpawnParams2(R.drawable.speedfish_1_1, new Vector3(-8.0f, -2.0f, 30.0f), new Vector3(0.0f, -1.0f, 39.0f));
    public static SpawnParams2 ghostfish = new SpawnParams2(R.drawable.ghostfish_1_1, new Vector3(-9.0f, -2.0f, 31.0f), new Vector3(-1.0f, -1.0f, 39.0f));
    public static SpawnParams2 ensnarefish = new SpawnParams2(R.drawable.ensnarefish_1_1, new Vector3(-10.0f, 3.0f, 35.0f), new Vector3(10.0f, -8.0f, 27.0f));
    public static SpawnParams2 normalfish = new SpawnParams2(R.drawable.normalfish_1_1, new Vector3(-9.0f, -1.0f, 31.0f), new Vector3(-3.0f, -1.0f, 37.0f));
}
