/*
 * Checks the lookup from a render type to the level render stage bound to it. A built-in type maps
 * to its built-in stage, and an unbound type gives null. RegisterStageEvent binds a new stage to
 * an unbound type but refuses a type that already has one, leaving the earlier binding in place.
 */
package net.selreren.api.multiplatform.event.client.render.level;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class RenderLevelStageEventsTest {

    @Test
    void fromRenderTypeFindsOnlyTheStagesBoundToATypeAndRegisterStageEventRefusesASecondStageForIt() {
        assertSame(RenderLevelStageEvents.Stage.AFTER_SOLID_BLOCKS,
                RenderLevelStageEvents.Stage.fromRenderType(RenderType.m_110451_()));
        assertSame(RenderLevelStageEvents.Stage.AFTER_TRIPWIRE_BLOCKS,
                RenderLevelStageEvents.Stage.fromRenderType(RenderType.m_110503_()));
        // A newly made type has no stage until one is registered for it.
        RenderType glow = new RenderType("test_glow");
        assertNull(RenderLevelStageEvents.Stage.fromRenderType(glow));

        RenderLevelStageEvents.RegisterStageEvent event = new RenderLevelStageEvents.RegisterStageEvent();
        RenderLevelStageEvents.Stage afterGlow = event.register(new ResourceLocation("test", "after_glow"), glow);
        assertSame(afterGlow, RenderLevelStageEvents.Stage.fromRenderType(glow));
        // AFTER_SOLID_BLOCKS already owns this type, so a second registration throws
        // IllegalArgumentException. The lookup after it still returns the built-in stage.
        assertThrows(IllegalArgumentException.class,
                () -> event.register(new ResourceLocation("test", "after_solid"), RenderType.m_110451_()));
        assertSame(RenderLevelStageEvents.Stage.AFTER_SOLID_BLOCKS,
                RenderLevelStageEvents.Stage.fromRenderType(RenderType.m_110451_()));
    }
}
