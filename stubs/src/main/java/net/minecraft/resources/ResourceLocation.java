// Stand-in for Minecraft: a namespaced identifier such as "minecraft:stone"
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation {
    private static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        // Checks emptiness only; the real class also checks each character.
        if (namespace.isEmpty() || path.isEmpty()) {
            throw new IllegalArgumentException("Empty namespace or path in: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    // "a:b" gives namespace a and path b; without a colon the namespace is "minecraft".
    public ResourceLocation(String location) {
        this(namespaceOf(location), pathOf(location));
    }

    private static String namespaceOf(String location) {
        int colon = location.indexOf(':');
        // ":b" gives an empty namespace and throws; the real class reads it as minecraft:b.
        return colon >= 0 ? location.substring(0, colon) : DEFAULT_NAMESPACE;
    }

    private static String pathOf(String location) {
        return location.substring(location.indexOf(':') + 1);
    }

    // path
    public String m_135815_() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
