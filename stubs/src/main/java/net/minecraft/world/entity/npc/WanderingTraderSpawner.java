// Stand-in for Minecraft: spawns a wandering trader near a player now and then
package net.minecraft.world.entity.npc;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.ServerLevelData;

public class WanderingTraderSpawner implements CustomSpawner {
    private final RandomSource f_35908_ = RandomSource.create(0L);
    private final ServerLevelData f_35909_;
    private int f_35910_;
    private int f_35911_;
    private int f_35912_;

    public WanderingTraderSpawner(ServerLevelData data) {
        this.f_35909_ = data;
        this.f_35910_ = 1200;
        this.f_35911_ = data.getWanderingTraderSpawnDelay();
        this.f_35912_ = data.getWanderingTraderSpawnChance();
    }

    // Every 1200 ticks the delay drops by 1200; once it runs out it restarts at 24000 and a spawn
    // is tried with the stored chance, which grows by 25 (25..75) on each try and resets on success.
    @Override
    public int tick(ServerLevel level, boolean spawnMonsters, boolean spawnAnimals) {
        if (!level.m_46469_().m_46207_(GameRules.f_46125_)) {
            return 0;
        }
        if (--f_35910_ > 0) {
            return 0;
        }
        f_35910_ = 1200;
        f_35911_ -= 1200;
        f_35909_.m_6391_(f_35911_);
        if (f_35911_ > 0) {
            return 0;
        }
        f_35911_ = 24000;
        if (!level.m_46469_().m_46207_(GameRules.f_46134_)) {
            return 0;
        }
        int chance = f_35912_;
        f_35912_ = Mth.m_14045_(f_35912_ + 25, 25, 75);
        f_35909_.m_6387_(f_35912_);
        if (f_35908_.m_188503_(100) > chance) {
            return 0;
        }
        if (m_35915_(level)) {
            f_35912_ = 25;
            return 1;
        }
        return 0;
    }

    // spawn: a trader on the surface up to 10 blocks from the first player; false without a player.
    private boolean m_35915_(ServerLevel level) {
        if (level.m_6907_().isEmpty()) {
            return false;
        }
        Player player = level.m_6907_().get(0);
        WanderingTrader trader = EntityType.WANDERING_TRADER.m_20615_(level);
        if (trader == null) {
            return false;
        }
        BlockPos near = player.m_20183_().m_122030_(f_35908_.m_188503_(21) - 10).m_122020_(f_35908_.m_188503_(21) - 10);
        trader.m_20035_(level.m_5452_(Heightmap.Types.WORLD_SURFACE, near), 0.0F, 0.0F);
        return level.m_47205_(trader);
    }
}
