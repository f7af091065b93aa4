// Stand-in for Minecraft: a level (time, rules, difficulty, entities, blocks and the answers spawn checks ask for)
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(new ResourceLocation("the_nether"));

    public RandomSource f_46441_ = RandomSource.create(0L);

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final DimensionType dimensionType;
    private final Data levelData = new Data();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    private static final int SURFACE_HEIGHT = 64;
    private final Biome biome = new Biome();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        // Only the nether lacks sky light here, while in Minecraft the End has none either.
        this.dimensionType = new DimensionType(!NETHER.equals(dimension));
    }

    // --- time

    public long m_46467_() {
        return gameTime;
    }

    public LevelData m_6106_() {
        return levelData;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setDayTime(long dayTime) {
        levelData.dayTime = dayTime;
    }

    public boolean m_46461_() {
        return levelData.dayTime % 24000L < 12000L;
    }

    public boolean m_46462_() {
        return !m_46461_();
    }

    // skyDarken
    public int m_7445_() {
        // Jumps straight between 0 and 11 here, unlike Minecraft, which fades it with the sun
        // angle and the weather.
        return m_46461_() ? 0 : 11;
    }

    // Sun angle for the current day time.
    public float m_46942_(float partialTick) {
        // partialTick is ignored in this stub.
        return dimensionType.timeOfDay(levelData.dayTime);
    }

    public DimensionType m_6042_() {
        return dimensionType;
    }

    // --- rules, difficulty, identity

    public GameRules m_46469_() {
        return gameRules;
    }

    @Override
    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        // Built from the difficulty alone, where Minecraft also weighs game time, chunk inhabited
        // time and moon phase.
        return new DifficultyInstance(difficulty, difficulty.m_19028_());
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    // --- blocks and terrain

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.defaultState() : state;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state);
    }

    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    public int m_5736_() {
        return 63;
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // Always height 64 here, whatever the blocks or the heightmap type, unlike Minecraft,
        // which reads the chunk's heightmap.
        return new BlockPos(pos.m_123341_(), SURFACE_HEIGHT, pos.m_123343_());
    }

    public boolean m_45527_(BlockPos pos) {
        // Only the height decides here, where Minecraft looks at the blocks above the position.
        return pos.m_123342_() >= SURFACE_HEIGHT;
    }

    // hasChunksAt: every chunk is loaded.
    public boolean m_151572_(int fromX, int fromZ, int toX, int toZ) {
        return true;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        // One biome for every position in this stub.
        return Holder.direct(biome, Set.of());
    }

    public WorldBorder m_6857_() {
        return worldBorder;
    }

    // --- entities

    // addFreshEntity: refused when a listener cancels the join event.
    public boolean m_47205_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            // Tests only the entity's position, where Minecraft tests the entity's bounding box
            // against the box.
            if (type.isInstance(entity) && box.contains(entity.getX(), entity.getY(), entity.getZ())) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // Day time and the wandering trader schedule.
    private static final class Data implements ServerLevelData {
        private long dayTime;
        private int traderSpawnDelay = 24000;
        private int traderSpawnChance = 25;

        @Override
        public long m_6792_() {
            return dayTime;
        }

        @Override
        public void m_6391_(int delay) {
            traderSpawnDelay = delay;
        }

        @Override
        public void m_6387_(int chance) {
            traderSpawnChance = chance;
        }

        @Override
        public int getWanderingTraderSpawnDelay() {
            return traderSpawnDelay;
        }

        @Override
        public int getWanderingTraderSpawnChance() {
            return traderSpawnChance;
        }
    }
}
