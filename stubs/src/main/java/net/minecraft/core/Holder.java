// Stand-in for Minecraft: a registry entry together with the tags it is in
package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

public final class Holder<T> {
    private final T value;
    private final Set<TagKey<T>> tags;

    private Holder(T value, Set<TagKey<T>> tags) {
        this.value = value;
        this.tags = Set.copyOf(tags);
    }

    public static <T> Holder<T> direct(T value, Set<TagKey<T>> tags) {
        return new Holder<>(value, tags);
    }

    // is in tag
    public boolean m_203656_(TagKey<T> tag) {
        return tags.contains(tag);
    }

}
