// Stand-in for Minecraft: a listener run when resources are (re)loaded
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {

    CompletableFuture<Void> m_5540_(PreparationBarrier preparationBarrier, ResourceManager resourceManager,
                                    ProfilerFiller preparationsProfiler, ProfilerFiller reloadProfiler,
                                    Executor backgroundExecutor, Executor gameExecutor);

    interface PreparationBarrier {
        // wait: signals this listener has prepared; completes once every listener has
        <T> CompletableFuture<T> m_6769_(T value);
    }
}
