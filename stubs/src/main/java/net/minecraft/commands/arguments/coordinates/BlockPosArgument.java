// Stand-in for Minecraft's BlockPosArgument: a block position given as "x y z".
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Deque;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument implements ArgumentType<BlockPos> {
    public static BlockPosArgument m_118239_() {
        return new BlockPosArgument();
    }

    public static BlockPos m_118242_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, BlockPos.class);
    }

    /**
     * Only plain integers are read, while Minecraft also takes relative ~ and local ^ coordinates.
     */
    @Override
    public BlockPos parse(Deque<String> words) throws CommandSyntaxException {
        return new BlockPos(coordinate(words), coordinate(words), coordinate(words));
    }

    private static int coordinate(Deque<String> words) throws CommandSyntaxException {
        var word = words.poll();

        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a block position (x y z), got " + word);
        }
    }
}
