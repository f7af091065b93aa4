// Stand-in for Forge: the launcher's Mixin boot, a java agent applying the mods' mixins as classes load
package net.minecraftforge.standin.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent implements ClassFileTransformer {

    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation inst) throws IOException {
        MixinBootstrap.init();
        for (String config : mixinConfigs(ClassLoader.getSystemClassLoader())) {
            Mixins.addConfiguration(config);
        }
        MixinService service = (MixinService) org.spongepowered.asm.service.MixinService.getService();
        service.gotoDefaultPhase();
        IMixinTransformer transformer = service.createTransformer();
        // Select and prepare the configs now, on one thread, before any target class loads.
        transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), MixinAgent.class.getName());
        inst.addTransformer(new MixinAgent(transformer));
    }

    // The `config="..."` values of every META-INF/mods.toml on the class path.
    static Set<String> mixinConfigs(ClassLoader loader) throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            configs.addAll(tomlValues(tomls.nextElement(), "config"));
        }
        return configs;
    }

    // The quoted values of the lines `key="..."` in one mods.toml; the loader reads its modId here too.
    static List<String> tomlValues(URL toml, String key) throws IOException {
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("^\\s*" + key + "\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE).matcher(text);
        List<String> values = new ArrayList<>();
        while (m.find()) {
            values.add(m.group(1));
        }
        return values;
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || className == null || redefined != null) {
            return null; // bootstrap classes, hidden classes, retransforms
        }
        String name = className.replace('/', '.');
        try {
            byte[] out = this.transformer.transformClassBytes(name, name, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            // The JVM ignores a transformer's exception and loads the class unchanged: print it and
            // hand back invalid bytes so the load fails loudly.
            System.err.println("[mixin-agent] failed to apply mixins to " + name);
            t.printStackTrace();
            return new byte[] {0};
        }
    }
}
