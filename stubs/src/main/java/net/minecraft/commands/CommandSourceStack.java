// Stand-in for Minecraft's CommandSourceStack: who runs a command, at which permission level, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class CommandSourceStack {
    private final ServerLevel level;
    private final int permissionLevel;
    private final Consumer<String> output;

    public CommandSourceStack(ServerLevel level, int permissionLevel, Consumer<String> output) {
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean m_6761_(int level) {
        return this.permissionLevel >= level;
    }

    public ServerLevel m_81372_() {
        return this.level;
    }

    /**
     * Ignores the broadcast flag, which in Minecraft also sends the message to other operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        this.output.accept(message.get().getString());
    }

    public void m_81352_(Component message) {
        this.output.accept(message.getString());
    }
}
