/*
 * Holds the event payloads for block changes, each a plain holder whose constructor fills public
 * final fields before EventDispatcher.post hands it to listeners. BlockStateEvent is the shared
 * base of five events that carry only a level, position and state. Because post walks the
 * superclass chain, a listener on BlockStateEvent receives all five, while a listener on one
 * subclass receives only that one. CreateFluidSource is the only event here with a value listeners
 * can write back.
 */
package net.selreren.api.multiplatform.event.block;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.PortalShape;

/**
 * Events about one block of a level.
 */
public final class BlockEvents {
    private BlockEvents() {
    }

    public static class PlayerBreakBlock extends ObliviousEvent {
        public final Player player;
        public final LevelAccessor level;
        public final BlockPos pos;
        public final BlockState state;
        /**
         * Final with no setter, so listeners can read the experience amount but not change it
         * through this event.
         */
        public final int expToDrop;

        public PlayerBreakBlock(Player player, LevelAccessor level, BlockPos pos, BlockState state, int expToDrop) {
            this.player = player;
            this.level = level;
            this.pos = pos;
            this.state = state;
            this.expToDrop = expToDrop;
        }
    }

    public static class EntityBlockPlace extends ObliviousEvent {
        public final Entity entity;
        public final LevelAccessor level;
        public final BlockPos pos;
        public final BlockState placedBlock;

        public EntityBlockPlace(Entity entity, LevelAccessor level, BlockPos pos, BlockState placedBlock) {
            this.entity = entity;
            this.level = level;
            this.pos = pos;
            this.placedBlock = placedBlock;
        }
    }

    /**
     * Base of the events that carry only a level, a position and a block state.
     */
    public static class BlockStateEvent extends ObliviousEvent {
        public final LevelAccessor level;
        public final BlockPos pos;
        public final BlockState state;

        public BlockStateEvent(LevelAccessor level, BlockPos pos, BlockState state) {
            this.level = level;
            this.pos = pos;
            this.state = state;
        }
    }

    /**
     * The five BlockStateEvent subclasses add no fields; only the class tells them apart, so
     * listeners choose one by registering that exact class.
     */
    public static class BlockNeighborNotify extends BlockStateEvent {
        public BlockNeighborNotify(LevelAccessor level, BlockPos pos, BlockState state) {
            super(level, pos, state);
        }
    }

    /**
     * CropGrowPre and CropGrowPost are siblings rather than parent and child, so a listener on one
     * never receives the other.
     */
    public static class CropGrowPre extends BlockStateEvent {
        public CropGrowPre(LevelAccessor level, BlockPos pos, BlockState state) {
            super(level, pos, state);
        }
    }

    public static class CropGrowPost extends BlockStateEvent {
        public CropGrowPost(LevelAccessor level, BlockPos pos, BlockState state) {
            super(level, pos, state);
        }
    }

    public static class FluidPlaceBlock extends BlockStateEvent {
        public FluidPlaceBlock(LevelAccessor level, BlockPos pos, BlockState state) {
            super(level, pos, state);
        }
    }

    public static class BlockToolModification extends BlockStateEvent {
        public BlockToolModification(LevelAccessor level, BlockPos pos, BlockState state) {
            super(level, pos, state);
        }
    }

    /**
     * Cancelling stops the trampling.
     */
    public static class FarmlandTrample extends ObliviousEvent {
        public final Entity entity;
        public final LevelAccessor level;
        public final BlockPos pos;

        public FarmlandTrample(Entity entity, LevelAccessor level, BlockPos pos) {
            this.entity = entity;
            this.level = level;
            this.pos = pos;
        }
    }

    public static class PortalSpawn extends ObliviousEvent {
        public final LevelAccessor level;
        public final BlockPos pos;
        /**
         * Holds the PortalShape object itself, not a numeric size.
         */
        public final PortalShape portalSize;

        public PortalSpawn(LevelAccessor level, BlockPos pos, PortalShape portalSize) {
            this.level = level;
            this.pos = pos;
            this.portalSize = portalSize;
        }
    }

    /**
     * The result says whether the fluid may form a new source block; listeners may change it.
     */
    public static class CreateFluidSource extends ObliviousEvent {
        public final Level level;
        public final BlockPos pos;
        /**
         * Starts as the value the poster passes in, and listeners may overwrite it.
         */
        private boolean result;

        public CreateFluidSource(Level level, BlockPos pos, boolean result) {
            this.level = level;
            this.pos = pos;
            this.result = result;
        }

        public boolean getResult() {
            return result;
        }

        /**
         * Listeners run one after another on the same object, so the last one to call this decides
         * the result the poster reads.
         */
        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
