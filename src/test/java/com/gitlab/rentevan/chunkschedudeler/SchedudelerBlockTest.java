/*
 * Checks the schedudeler block in a Forge game: its state flags and their sync to the client, and
 * charging by right-click and by a nearby player. It also covers draining away from players, the
 * full-charge animation, upgrade items with and without creative mode and once locked, and the get
 * command's answers and permission level. Each test places one block at 0 64 0 and reads its
 * server-side block entity.
 */
package com.gitlab.rentevan.chunkschedudeler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.chunkschedudeler.world.blocks.SchedudelerBlock;
import com.gitlab.rentevan.chunkschedudeler.world.blocks.entities.SchedudelerBlockEntity;

import consolegame.Game;

import java.nio.file.Path;
import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchedudelerBlockTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @TempDir
    Path world;

    private Game game;

    /**
     * The cast relies on placing the block having created its block entity on the server.
     */
    private SchedudelerBlockEntity placed() throws Exception {
        this.game = Game.start("forge", this.world, false);
        this.game.place(POS);
        return (SchedudelerBlockEntity) this.game.server.m_7702_(POS);
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            this.game.tick();
        }
    }

    @Test
    void placedBlockTicksChargesAndDrains() throws Exception {
        var se = this.placed();
        var state = this.game.server.getBlockState(POS);
        assertEquals(0, state.m_61143_(SchedudelerBlock.UPGRADES));
        assertFalse(state.m_61143_(SchedudelerBlock.ENABLED));

        this.game.use(POS, null, false);
        // One click charges a tenth of the 576000 maximum, which is 57600.
        assertEquals(57600, se.getCharge());
        // The ENABLED flag appears only after a tick, and then on the client as well.
        this.tick(1);
        assertTrue(this.game.server.getBlockState(POS).m_61143_(SchedudelerBlock.ENABLED));
        assertTrue(this.game.client.getBlockState(POS).m_61143_(SchedudelerBlock.ENABLED));

        // The ten ticks so far include one recharge of 5 %, which is 28800 of 576000, from the
        // nearby player.
        this.tick(9);
        assertEquals(57600 + 28800, se.getCharge(), "a nearby player recharges 5 % an update");
        this.game.moveTo(100, 64, 0);
        this.tick(20);
        assertEquals(57600 + 28800 - 20, se.getCharge(), "far from players it drains 1 a tick");
    }

    @Test
    void tenClicksChargeFullyAndAnimate() throws Exception {
        var se = this.placed();

        for (int i = 0; i < 10; i++) {
            this.game.use(POS, null, false);
        }

        assertEquals(se.getMaxCharge(), se.getCharge());
        this.tick(1);
        assertTrue(this.game.server.getBlockState(POS).m_61143_(SchedudelerBlock.MANUALLY_CHARGED));
        // Particles show one tick after the flag, and 80 ticks later both are gone.
        this.tick(1);
        assertEquals("portal", this.game.client.particles.get(0).split(" ")[0]);
        this.tick(80);
        assertFalse(this.game.server.getBlockState(POS).m_61143_(SchedudelerBlock.MANUALLY_CHARGED));
        assertTrue(this.game.client.particles.isEmpty());
    }

    @Test
    void upgradesUseTheItemUnlessCreativeAndStopWhenLocked() throws Exception {
        var se = this.placed();
        // Outside creative the upgrade item is used up, and the maximum grows by 1152000 to
        // 1728000.
        assertEquals(0, this.game.use(POS, Items.f_42416_, false).m_41613_());
        assertEquals(576000 + 1152000, se.getMaxCharge());
        // A second identical upgrade stays in hand and adds a tenth of the new maximum, 172800.
        assertEquals(1, this.game.use(POS, Items.f_42416_, false).m_41613_(), "an upgrade twice charges instead");
        assertEquals(172800, se.getCharge());

        // In creative the item stays in hand while the owner is set and the client's block state
        // gains the ENDER upgrade.
        assertEquals(1, this.game.use(POS, Items.f_42545_, true).m_41613_());
        assertEquals(this.game.serverPlayer.m_20148_(), se.getOwner());
        assertTrue(SchedudelerBlock.Upgrade.ENDER.has(this.game.client.getBlockState(POS).m_61143_(SchedudelerBlock.UPGRADES)));

        this.game.use(POS, Items.f_42026_, false);
        assertTrue(se.isLocked());
        // Even when locked, the click still charges another 172800, as the doubled charge checked
        // below shows.
        assertEquals(1, this.game.use(POS, Items.f_42417_, false).m_41613_(), "a locked block takes no upgrade");
        assertEquals(0, se.getRadius());
        assertEquals(172800 * 2, se.getCharge());
        assertEquals(13, this.game.server.getBlockState(POS).m_61143_(SchedudelerBlock.UPGRADES));
    }

    @Test
    void getCommandAnswersFailsElsewhereAndNeedsPermission() throws Exception {
        var se = this.placed();
        this.game.use(POS, Items.f_42417_, false);
        this.game.use(POS, null, false);
        var output = new ArrayList<String>();

        // Each query returns a number and prints a line; the null owner returns 0, and locked
        // returns 1 while printing false.
        assertEquals(se.getCharge(), this.game.command("chunkschedudeler get 0 64 0 charge", output::add));
        assertEquals(1, this.game.command("chunkschedudeler get 0 64 0 radius", output::add));
        assertEquals(0, this.game.command("chunkschedudeler get 0 64 0 owner", output::add));
        assertEquals(1, this.game.command("chunkschedudeler get 0 64 0 locked", output::add));
        assertEquals(0, this.game.command("chunkschedudeler get 1 64 0 locked", output::add));
        assertEquals(java.util.List.of("57600/576000", "1", "null", "false", "no chunk loader at given position"), output);

        // Level 0 fails the node's requirement, so the parser finds no such command; level 1 is
        // enough.
        this.game.permissionLevel = 0;
        assertEquals(0, this.game.command("chunkschedudeler get 0 64 0 radius", output::add));
        assertTrue(output.get(5).startsWith("Unknown or incomplete command"));
        this.game.permissionLevel = 1;
        assertEquals(1, this.game.command("chunkschedudeler get 0 64 0 radius", output::add));
    }
}
