package com.cynetor.focus.utils;

import java.util.Random;

/**
 * Random ids for stored rows.
 */
public class RandomUtils {
    private static final Random random = new Random();

    /**
     * A random long from 0 to Long.MAX_VALUE.
     */
    public static long nextPositiveLong() {
        // Clearing the sign bit keeps the value non-negative: -1 becomes Long.MAX_VALUE.
        return random.nextLong() & Long.MAX_VALUE;
    }
}
