// Stand-in for Minecraft: a level's boolean game rules, each with its default
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    /**
     * Only four rules exist in this stub, where Minecraft defines many more.
     */
    public static final Key<Boolean> f_46124_ = new Key<>("doPatrolSpawning", true);
    public static final Key<Boolean> f_46155_ = new Key<>("doInsomnia", true);
    public static final Key<Boolean> f_46125_ = new Key<>("doTraderSpawning", true);
    public static final Key<Boolean> f_46134_ = new Key<>("doMobSpawning", true);

    private final Map<Key<?>, Object> values = new HashMap<>();

    // getBoolean
    public boolean m_46207_(Key<Boolean> key) {
        Object value = values.get(key);
        return value == null ? key.defaultValue : (Boolean) value;
    }

    // Stub-only.
    public void set(Key<Boolean> key, boolean value) {
        values.put(key, value);
    }

    public static final class Key<T> {
        private final String name;
        private final T defaultValue;

        private Key(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

    }
}
