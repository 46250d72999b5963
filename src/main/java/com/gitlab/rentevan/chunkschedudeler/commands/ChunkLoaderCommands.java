/*
 * Registers one command tree that looks up the block entity at a block position and, if it is a
 * SchedudelerBlockEntity, sends one of its properties back to the command source as plain text.
 * Each of the four handlers does the same steps: it resolves the "pos" argument, fetches the block
 * entity from the source's level, sends either the value or an error text, and returns an integer
 * result. No state is kept between calls.
 */
package com.gitlab.rentevan.chunkschedudeler.commands;

import com.gitlab.rentevan.chunkschedudeler.world.blocks.entities.SchedudelerBlockEntity;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.network.chat.Component;

public final class ChunkLoaderCommands {
    private ChunkLoaderCommands() {}

    /**
     * The tree reads as chunkschedudeler get <pos> charge|radius|owner|locked. The requires
     * predicate on the root node, called with 1, gates every subcommand. The handlers read the
     * argument back by the exact name "pos" given here.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("chunkschedudeler")
                .requires(css -> css.m_6761_(1))
                .then(Commands.m_82127_("get")
                        .then(Commands.m_82129_("pos", BlockPosArgument.m_118239_())
                                .then(Commands.m_82127_("charge").executes(ChunkLoaderCommands::chunkloaders_get_charge))
                                .then(Commands.m_82127_("radius").executes(ChunkLoaderCommands::chunkloaders_get_radius))
                                .then(Commands.m_82127_("owner").executes(ChunkLoaderCommands::chunkloaders_get_owner))
                                .then(Commands.m_82127_("locked").executes(ChunkLoaderCommands::chunkloaders_get_locked)))));
    }

    /**
     * Sends the charge as "current/max" and returns the current charge, for example "1200/576000"
     * with a result of 1200.
     */
    private static int chunkloaders_get_charge(CommandContext<CommandSourceStack> context)
            throws CommandSyntaxException {
        // The pattern match fails both when there is no block entity and when the one at pos has
        // another type, so both cases reach the same error text and a result of 0.
        if (context.getSource().m_81372_()
                .m_7702_(BlockPosArgument.m_118242_(context, "pos")) instanceof SchedudelerBlockEntity se) {
            context.getSource().m_288197_(() -> Component.m_237113_(se.getCharge() + "/" + se.getMaxCharge()), false);
            return se.getCharge();
        } else {
            context.getSource().m_81352_(Component.m_237113_("no chunk loader at given position"));
        }

        return 0;
    }

    /**
     * The radius is both shown and returned, so a loader with radius 0 gives the same result as a
     * missing loader.
     */
    private static int chunkloaders_get_radius(CommandContext<CommandSourceStack> context)
            throws CommandSyntaxException {
        if (context.getSource().m_81372_()
                .m_7702_(BlockPosArgument.m_118242_(context, "pos")) instanceof SchedudelerBlockEntity se) {
            context.getSource().m_288197_(() -> Component.m_237113_(String.valueOf(se.getRadius())), false);
            return se.getRadius();
        } else {
            context.getSource().m_81352_(Component.m_237113_("no chunk loader at given position"));
        }

        return 0;
    }

    /**
     * The result is 0 even on success, and a loader with no owner prints the literal text "null".
     */
    private static int chunkloaders_get_owner(CommandContext<CommandSourceStack> context)
            throws CommandSyntaxException {
        if (context.getSource().m_81372_()
                .m_7702_(BlockPosArgument.m_118242_(context, "pos")) instanceof SchedudelerBlockEntity se) {
            context.getSource().m_288197_(
                    () -> Component.m_237113_(se.getOwner() != null ? se.getOwner().toString() : "null"), false);
        } else {
            context.getSource().m_81352_(Component.m_237113_("no chunk loader at given position"));
        }

        return 0;
    }

    /**
     * Returns 1 for any loader found, locked or not; the locked state appears only in the message
     * text.
     */
    private static int chunkloaders_get_locked(CommandContext<CommandSourceStack> context)
            throws CommandSyntaxException {
        if (context.getSource().m_81372_()
                .m_7702_(BlockPosArgument.m_118242_(context, "pos")) instanceof SchedudelerBlockEntity se) {
            context.getSource().m_288197_(() -> Component.m_237113_(String.valueOf(se.isLocked())), false);
            return 1;
        } else {
            context.getSource().m_81352_(Component.m_237113_("no chunk loader at given position"));
        }

        return 0;
    }
}
