// Stand-in for Minecraft: the game difficulty
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL(0),
    EASY(1),
    NORMAL(2),
    HARD(3);

    private final int id;

    Difficulty(int id) {
        this.id = id;
    }

    // id
    public int m_19028_() {
        return id;
    }
}
