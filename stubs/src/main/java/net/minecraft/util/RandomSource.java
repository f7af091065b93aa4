// Stand-in for Minecraft: a source of random numbers
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public boolean m_188499_() {
                return random.nextBoolean();
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }
        };
    }

    // nextInt: 0 (inclusive) to bound (exclusive); bound must be positive
    int m_188503_(int bound);

    // nextBoolean
    boolean m_188499_();

    // nextFloat: 0 (inclusive) to 1 (exclusive)
    float m_188501_();
}
