// Stand-in for Forge: the side this JVM runs as, read from -Dmixin.side like the Mixin agent does.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = "SERVER".equalsIgnoreCase(System.getProperty("mixin.side", "CLIENT"))
            ? Dist.DEDICATED_SERVER : Dist.CLIENT;
}
