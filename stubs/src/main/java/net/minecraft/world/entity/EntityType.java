// Stand-in for Minecraft: a kind of entity, able to create one in a level
package net.minecraft.world.entity;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    // Pillager-like patrol member.
    public static final EntityType<PatrollingMonster> f_20513_ = new EntityType<>("pillager", PatrollingMonster::new);
    public static final EntityType<Phantom> f_20509_ = new EntityType<>("phantom", Phantom::new);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new);
    public static final EntityType<WanderingTrader> WANDERING_TRADER = new EntityType<>("wandering_trader", WanderingTrader::new);
    // Players are made by the server, never by their type.
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", ItemEntity::new);
    public static final EntityType<EnderDragon> ENDER_DRAGON = new EntityType<>("ender_dragon", EnderDragon::new);

    private final String name;
    private final EntityFactory<T> factory;

    private EntityType(String name, EntityFactory<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    // create: a new entity of this type, or null when the type cannot be made this way.
    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }


    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
