/*
 * Groups an actor's motions to give its extent and to test overlap with other actors.
 * updateBounds() applies every motion. If any motion's offsetX came out unchanged, it rebuilds the
 * extent as the union of all motion extents. While hasBounds is false it falls back to the actor's
 * half width and height. Overlap tests treat motion targets as circles whose radii are the
 * margins.
 */
package com.wellelia.GrowFree.physics;

import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;
import com.wellelia.GrowFree.util.ObjectStack;
import com.wellelia.GrowFree.util.RandomUtil;

// <editor-fold defaultstate="collapsed" desc="Shape: Collection of Motions">
public final class MotionGroup {
    public float minX = 0F;
    public float maxX = 0F;
    public float minY = 0F;
    public float maxY = 0F;

    public boolean hasBounds = false;

    /**
     * Every motion of the group, walked from the head along prev links.
     */
    public ObjectList motions;

    private Actor body;
    /**
     * Holds only motions added by trackMotion(); overlapsMotion() checks these alone, while
     * addMotion() adds to the list only.
     */
    private ObjectStack pool;

    public MotionGroup(Actor body) {
        this.motions = new ObjectList(5);
        this.body = body;
        this.pool = new ObjectStack(5);
    }

    public final void addMotion(Motion motion) {
        this.motions.add(motion);
    }

    /**
     * Zeroes the extent and clears hasBounds, so the next updateBounds() falls back to half sizes
     * unless a motion keeps its offset.
     */
    public final void reset() {
        this.pool.clear();
        this.motions.pause();

        this.minX = 0F;
        this.minY = 0F;
        this.maxX = 0F;
        this.maxY = 0F;
        this.hasBounds = false;
    }

    public final void trackMotion(Motion shape) {
        this.motions.add(shape);
        this.pool.push(shape);
    }

    public final void updateBounds() {
        ListNode node = this.motions.getHead();
        Motion shape;
        boolean noTranslation = false;

        //Update every motion and note whether any kept its offset
        while (node != null) {
            shape = (Motion)node.value;
            float offsetX = shape.offsetX;
            shape.applyMotion(this.body);

            // Once true it stays true. SlideMotion can change offsetX only when the actor's total
            // speed changes its scale.
            noTranslation = offsetX == shape.offsetX || noTranslation;
            node = node.prev;
        }

        // If every motion changed its offset, the bounds keep their values from the previous call.
        if (noTranslation) {
            node = this.motions.getHead();

            //Update ALL bounds
            if (node != null) {
                this.hasBounds = true;

                while (node != null) {
                    shape = (Motion)node.value;

                    //Top node in list
                    if (node == this.motions.getHead()) {
                        // The head seeds the extent; later motions only widen it.
                        this.minX = shape.getMinX();
                        this.maxX = shape.getMaxX();
                        this.minY = shape.getMinY();
                        this.maxY = shape.getMaxY();
                    } else {
                        if (shape.getMinX() < this.minX) {
                            this.minX = shape.getMinX();
                        }

                        if (shape.getMaxX() > this.maxX) {
                            this.maxX = shape.getMaxX();
                        }

                        if (shape.getMinY() < this.minY) {
                            this.minY = shape.getMinY();
                        }

                        if (shape.getMaxY() > this.maxY) {
                            this.maxY = shape.getMaxY();
                        }
                    }

                    node = node.prev;
                }
            }
        }

        // Uses a symmetric extent around the body, so half width 20 gives x from -20 to 20.
        if (!this.hasBounds) {
            Actor shape2 = this.body;
            this.minX = -1 * shape2.getHalfWidth();
            this.maxX = shape2.getHalfWidth();
            this.minY = -1 * shape2.getHalfHeight();
            this.maxY = shape2.getHalfHeight();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Motion Helper Methods">
    public static boolean overlapsMotion(Actor d1, Actor d2) {
        Object[] motions = d1.render.pool.getItems();

        Motion shape;

        for (int i = d1.render.pool.getSize() - 1; i >= 0; i--) {
            shape = (Motion)motions[i];

            if (intersects(shape, d2.render)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares every motion of d1 with every motion of d2 and stops at the first hit.
     */
    public static boolean overlapsAny(Actor d1, Actor d2) {
        MotionGroup shapes1 = d1.render;
        MotionGroup shapes2 = d2.render;

        ListNode node = shapes1.motions.getHead();
        Motion shape;

        while (node != null) {
            shape = (Motion)node.value;

            if (intersects(shape, shapes2)) {
                return true;
            }

            node = node.prev;
        }

        return false;
    }

    private static boolean intersects(Motion shape, MotionGroup shapes) {
        ListNode node = shapes.motions.getHead();
        Motion parent;

        // Two motions touch when their targets lie within the sum of their margins. Targets (0,0)
        // and (3,4) are 5 apart, so margins 3 and 3 give a hit.
        float cx = shape.targetX;
        float cy = shape.targetY;
        float cm = shape.margin;

        while (node != null) {
            parent = (Motion)node.value;

            //Did we touch this object?
            if (RandomUtil.isWithinDistance(cx, cy, parent.targetX, parent.targetY, cm + parent.margin)) {
                return true;
            }

            node = node.prev;
        }

        return false;
    }
    // </editor-fold>
}
// </editor-fold>
