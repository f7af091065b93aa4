// Stand-in for Minecraft: the difficulty in effect at a place
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty difficulty;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty difficulty, float effectiveDifficulty) {
        this.difficulty = difficulty;
        this.effectiveDifficulty = effectiveDifficulty;
    }

    // difficulty
    public Difficulty m_19048_() {
        return difficulty;
    }

    // effective difficulty
    public float m_19056_() {
        return effectiveDifficulty;
    }

    // is harder than
    public boolean m_19049_(float value) {
        return effectiveDifficulty > value;
    }
}
