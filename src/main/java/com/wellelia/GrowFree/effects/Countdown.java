package com.wellelia.GrowFree.effects;

// Base for effect spawners: count tracks the particles still alive, limit the total spawned.
public abstract class Countdown
{
    public int count = 0;
    public int limit = 0;

    /**
     * Each call lowers count by one and leaves limit unchanged.
     */
    public void decrement()
    {
        count--;
    }
}
