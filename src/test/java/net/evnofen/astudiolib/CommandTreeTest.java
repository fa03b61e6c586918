/*
 * Tests the /studiolib command tree end to end. The fabric.mod.json entry points start the
 * library, and registered modules are listed at the root. A module's subcommands are listed in
 * registration order and return their results, and an unknown word fails. Every test uses module
 * names of its own because all tests share one started game.
 */
package net.evnofen.astudiolib;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.evnofen.astudiolib.command.StudioCommand;
import org.junit.jupiter.api.Test;

class CommandTreeTest {

    @Test
    void fabricModJsonStartsBothEntryPointsAndRegistersStudiolib() throws Exception {
        TestGame.start();
        assertInstanceOf(AStudioLib.class, TestGame.mains.getFirst());
        assertInstanceOf(AStudioLibClient.class, TestGame.clients.getFirst());
        assertTrue(TestGame.run("studiolib").getFirst().contains("registered modules"));
    }

    @Test
    void modulesAndSubcommandsAreListedAndRun() throws Exception {
        StudioCommand.register("alpha", "ping", "Answers pong", _ -> 7);
        StudioCommand.register("alpha", "info", "Module info", _ -> 1);
        StudioCommand.register("beta", "go", "Goes", _ -> 1);

        assertTrue(TestGame.run("studiolib").getFirst().contains("alpha, beta"));
        String list = TestGame.run("studiolib alpha").getFirst();
        assertTrue(list.contains("/studiolib alpha ping §7— Answers pong"), list);
        assertTrue(list.indexOf("ping") < list.indexOf("info"), list);
        // "result 7" is the ping lambda's return value, which TestGame.run appends. A one-element
        // list shows that ping sent no feedback.
        assertEquals(List.of("result 7"), TestGame.run("studiolib alpha ping"));
    }

    @Test
    void unknownSubcommandFailsWithTheDispatchersMessage() {
        StudioCommand.register("gamma", "go", "Goes", _ -> 1);
        var unknown = assertThrows(CommandSyntaxException.class, () -> TestGame.run("studiolib gamma nosuch"));
        // The dispatcher's message names the word it could not match.
        assertTrue(unknown.getMessage().contains("nosuch"));
    }
}
