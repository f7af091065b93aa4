// Stand-in for Minecraft: the client options
package net.minecraft.client;

public class Options {
    private final int renderDistance = 12;

    // effective render distance, in chunks
    public int m_193772_() {
        return renderDistance;
    }
}
