// Stand-in for Forge: the mod loader (finds the mod by its mods.toml, builds it, wires its subscribers) and a short session
package net.minecraftforge.standin.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class Launcher {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private static boolean loaded;

    private Launcher() {
    }

    /** Loads every mod on the class path, once per JVM. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            loadMods();
        } catch (Exception e) {
            throw new IllegalStateException("mod loading failed", e);
        }
    }

    // Each mods.toml's folder on the class path is read as class files (ASM): no class is loaded to find the mod.
    private static void loadMods() throws Exception {
        ClassLoader loader = Launcher.class.getClassLoader();
        System.out.println("[loader] side " + FMLEnvironment.dist);
        Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            URL toml = tomls.nextElement();
            List<String> modIds = MixinAgent.tomlValues(toml, "modId");
            if (modIds.isEmpty()) continue;
            String modId = modIds.get(0);
            List<ClassNode> classes = scan(Path.of(toml.toURI()).getParent().getParent());
            for (ClassNode node : classes) {
                AnnotationNode mod = annotation(node, MOD);
                if (mod != null && modId.equals(value(mod, "value", ""))) {
                    Class.forName(Type.getObjectType(node.name).getClassName(), true, loader).getDeclaredConstructor().newInstance();
                    System.out.println("[loader] mod " + modId + ": constructed " + node.name.replace('/', '.'));
                }
            }
            for (ClassNode node : classes) {
                AnnotationNode subscriber = annotation(node, SUBSCRIBER);
                if (subscriber == null) continue;
                List<?> dists = (List<?>) value(subscriber, "value", null);
                if (dists != null && dists.stream().noneMatch(d -> ((String[]) d)[1].equals(FMLEnvironment.dist.name()))) {
                    System.out.println("[loader] skipped subscriber " + node.name.replace('/', '.') + " (not for " + FMLEnvironment.dist + ")");
                    continue;
                }
                // Forge registers a subscriber on the mod event bus when its bus attribute is MOD;
                // this stub ignores the bus and modid attributes and puts every subscriber it
                // finds on the Forge bus, so a subscriber meant for mod-bus events such as client
                // setup is registered on the Forge bus instead.
                MinecraftForge.EVENT_BUS.register(Class.forName(Type.getObjectType(node.name).getClassName(), true, loader));
                System.out.println("[loader] registered subscriber " + node.name.replace('/', '.'));
            }
        }
        // Of Forge's lifecycle events only client setup and client reload-listener registration
        // are posted, and only on the client; common setup, and dedicated-server setup on a
        // server, are never fired.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            modBus.post(new FMLClientSetupEvent());
            RegisterClientReloadListenersEvent reload = new RegisterClientReloadListenersEvent();
            modBus.post(reload);
            System.out.println("[loader] client set up; running " + reload.getListeners().size() + " reload listener(s)");
            // Listeners run one by one, each reading a pack manager; the barrier lets each on.
            for (PreparableReloadListener listener : reload.getListeners()) {
                // In the game, every listener's preparation reaches the barrier before any
                // listener applies, and the stages run on background and main executors; here the
                // barrier completes at once and both executors run inline, so each listener
                // prepares and applies fully before the next one starts.
                listener.m_5540_(new PreparableReloadListener.PreparationBarrier() {
                    @Override
                    public <T> CompletableFuture<T> m_6769_(T value) {
                        return CompletableFuture.completedFuture(value);
                    }
                }, new ResourceManager() {
                }, ProfilerFiller.INACTIVE, ProfilerFiller.INACTIVE, Runnable::run, Runnable::run).join();
            }
        }
    }

    private static List<ClassNode> scan(Path root) throws IOException {
        List<ClassNode> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                try (InputStream in = Files.newInputStream(file)) {
                    ClassNode node = new ClassNode();
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                    found.add(node);
                }
            }
        }
        return found;
    }

    private static AnnotationNode annotation(ClassNode node, String desc) {
        if (node.visibleAnnotations == null) return null;
        return node.visibleAnnotations.stream().filter(a -> a.desc.equals(desc)).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode a, String key, Object fallback) {
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
            if (key.equals(a.values.get(i))) return a.values.get(i + 1);
        }
        return fallback;
    }

    /** Loads the mods, then plays a short integrated session in args[0] (a new temp folder by default). */
    public static void main(String[] args) throws IOException {
        load();
        boolean client = FMLEnvironment.dist == Dist.CLIENT;
        Path worldDir = args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("standin-world");
        MinecraftServer server = new MinecraftServer(worldDir);
        ServerLevel overworld = server.m_129783_();
        System.out.println("[session] server started in " + worldDir);
        UUID uuid = UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8));
        Minecraft minecraft = Minecraft.m_91087_();
        if (client) {
            minecraft.f_91073_ = new ClientLevel(Level.OVERWORLD);
            minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, uuid);
        }
        ServerPlayer player = server.login(uuid);
        if (client) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(minecraft.f_91074_));
        System.out.println("[session] player " + uuid + " logged in; players online: " + server.getPlayers().size());
        for (int i = 0; i < 100; i++) {
            server.tick();
            if (client) minecraft.tick();
        }
        int entities = overworld.m_45976_(Entity.class, overworld.m_6857_().m_61946_().m_83215_()).size();
        System.out.println("[session] 100 ticks: game time " + overworld.m_46467_() + ", day time "
                + overworld.m_6106_().m_6792_() + ", entities in the overworld " + entities);
        if (client) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(minecraft.f_91074_));
        server.logout(player);
        server.save();
        try (Stream<Path> files = Files.walk(worldDir)) {
            System.out.println("[session] logged out and saved: "
                    + files.filter(Files::isRegularFile).map(f -> worldDir.relativize(f).toString()).sorted().toList());
        }
    }
}
