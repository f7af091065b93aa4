/*
 * Passes the Brigadier CommandDispatcher for CommandSourceStack to listeners so they can add
 * commands. The field is final, but the dispatcher it refers to is changed by the listeners'
 * registrations.
 */
package net.selreren.api.multiplatform.event.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.commands.CommandSourceStack;

/**
 * Command events.
 */
public final class CommandsEvents {
    private CommandsEvents() {
    }

    /**
     * Listeners add their commands to the dispatcher.
     */
    public static class RegisterCommandsEvent extends ObliviousEvent {
        /**
         * Listeners register on this shared dispatcher; nothing is read back from the event
         * itself.
         */
        public final CommandDispatcher<CommandSourceStack> dispatcher;

        public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) {
            this.dispatcher = dispatcher;
        }
    }
}
