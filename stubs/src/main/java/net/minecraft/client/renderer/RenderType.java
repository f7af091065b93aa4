// Stand-in for Minecraft: a render type (a named group of draw settings)
package net.minecraft.client.renderer;

/**
 * Carries only a name; the real render type also holds its vertex format and draw state.
 */
public class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped");
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private static final RenderType TRIPWIRE = new RenderType("tripwire");

    private final String name;

    public RenderType(String name) {
        this.name = name;
    }

    // solid
    public static RenderType m_110451_() {
        return SOLID;
    }

    // cutout mipped
    public static RenderType m_110457_() {
        return CUTOUT_MIPPED;
    }

    // cutout
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    // translucent
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    // tripwire
    public static RenderType m_110503_() {
        return TRIPWIRE;
    }

    @Override
    public String toString() {
        return name;
    }
}
