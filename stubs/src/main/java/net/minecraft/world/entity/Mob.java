// Stand-in for Minecraft: a mob with its goal and target selectors
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_;
    protected final GoalSelector f_21346_;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
    }

    // finalizeSpawn: Forge announces the spawn, then the mob keeps the group data it was given.
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData groupData, CompoundTag tag) {
        MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(this, level));
        return groupData;
    }

    @Override
    public void tick() {
        super.tick();
        f_21345_.tick();
        f_21346_.tick();
    }
}
