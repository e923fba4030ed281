/*
 * Random helpers over one shared java.util.Random and Math.random: integer and float ranges, a
 * random sign, a range biased toward a middle band, a coin flip and circle distance tests. Each
 * range helper takes start first and rejects a start greater than end.
 */
package com.wellelia.GrowFree.util;

import com.wellelia.GrowFree.GameObject;

import java.util.Random;

public final class RandomUtil {
    private static Random rand = new Random();

    /**
     * The result lies in [start, end), so randomInt(0, 4) yields 0 to 3 and equal bounds return
     * start. A span above Integer.MAX_VALUE overflows range to a negative value, and nextInt then
     * throws IllegalArgumentException.
     */
    public static int randomInt(final int start, final int end) {
        if (start > end) {
            throw new IllegalArgumentException("Start cannot exceed End. Start: " + start + " End: " + end);
        }
        final int range = end - start;
        int result;
        if (range == 0) {
            result = start;
        }
        else {
            result = RandomUtil.rand.nextInt(range) + start;
        }
        return result;
    }

    /**
     * The result lies in [start, end) because Math.random is always below 1; equal bounds return
     * start.
     */
    public static float randomRange(final float start, final float end) {
        if (start > end) {
            throw new IllegalArgumentException("Start cannot exceed End.");
        }
        final float range = end - start;
        float result;
        if (range == 0.0f) {
            result = start;
        }
        else {
            result = (float)(Math.random() * range + start);
        }
        return result;
    }

    /**
     * The magnitude comes from [start, end) and is negated half the time, so (1, 3) gives values
     * in (-3, -1] or [1, 3).
     */
    public static float randomSignedRange(final float start, final float end) {
        if (start > end) {
            throw new IllegalArgumentException("Start cannot exceed End.");
        }
        if (start < 0.0f) {
            throw new IllegalArgumentException("Start cannot be negative");
        }
        float result = randomRange(start, end);
        if (Math.random() < 0.5) {
            result = -result;
        }
        return result;
    }

    // Mostly picks inside [low, high] of the range, otherwise in one of the outer parts.
    public static float randomWeighted(final float start, final float end, final float low, final float high) {
        final float range = end - start;
        float result;
        // randomInt(0, 4) is above 0 for 1, 2 and 3, so the middle band is chosen three times in
        // four. With start 0, end 100, low 0.2 and high 0.8, the band is [20, 80). Otherwise a
        // roll below 0.2 / 0.4 = 0.5 picks [0, 20) and the rest pick [80, 100), so each outer part
        // is weighted by its width. A low above high makes randomRange throw.
        if (randomInt(0, 4) > 0) {
            final float from = range * low + start;
            final float to = range * high + start;
            result = randomRange(from, to);
        }
        else {
            final float roll = randomRange(0.0f, 1.0f);
            if (roll < low / (1.0f - high + low)) {
                result = randomRange(start, range * low + start);
            }
            else {
                result = randomRange(range * high + start, end);
            }
        }
        return result;
    }

    public static boolean isWithinDistance(final float x1, final float y1, final float x2, final float y2, final float radius) {
        boolean within = false;
        final float dx = x2 - x1;
        final float dy = y2 - y1;
        // Squared distances are compared, so no square root is needed, and the test is strict: (0,
        // 0) and (3, 4) with radius 5 give 25, which is not below 25, so the result is false.
        if (dx * dx + dy * dy < radius * radius) {
            within = true;
        }
        return within;
    }

    /**
     * Compares the two objects' position positions.
     */
    public static boolean entitiesOverlap(final GameObject first, final GameObject second, final float radius) {
        // Only the x and y of each position are used, and the pair counts only when it is strictly
        // closer than radius.
        return isWithinDistance(first.position.x, first.position.y, second.position.x, second.position.y, radius);
    }

    public static boolean coinFlip() {
        return Math.random() < 0.5;
    }
}
