package com.brirofen.utils.events;

import static com.brirofen.utils.Session.NO_PERMISSION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.Arrays;

import com.brirofen.utils.Session;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EventsTest {

    @Test
    void membersAreHeldToTheMembersFlagsInTheirOwnLand(@TempDir Path folder) throws Exception {
        Session session = new Session(folder);
        // /fperm writes the defaults, under which every members flag is off.
        session.play("join alice 12 ADMIN", "join carl 12 NORMAL", "alice /fperm");

        assertEquals(Arrays.asList("carl: " + NO_PERMISSION, "carl place STONE: cancelled"), session.play("carl place STONE"));
        session.play("alice /fperms enable members PlaceBlocks", "alice /fperms enable members BreakBlocks");
        assertEquals(Arrays.asList("carl place STONE: allowed"), session.play("carl place STONE"));
        assertEquals(Arrays.asList("carl break STONE: allowed"), session.play("carl break STONE"));
        // Breaking a spawner needs BreakSpawners as well as BreakBlocks; get(1) skips the
        // NO_PERMISSION line.
        assertEquals("carl break MOB_SPAWNER: cancelled", session.play("carl break MOB_SPAWNER").get(1));
        // A trapped chest counts as a chest for OpenChests.
        assertEquals(Arrays.asList("carl: " + NO_PERMISSION, "carl click TRAPPED_CHEST: cancelled"), session.play("carl click TRAPPED_CHEST"));
        session.play("alice /fperms enable members OpenChests");
        assertEquals(Arrays.asList("carl click CHEST: allowed"), session.play("carl click CHEST"));
        // Members' SellChest is still off, so the command is refused whatever its case or extra
        // arguments.
        assertEquals(Arrays.asList("carl: " + NO_PERMISSION), session.play("carl /f sellchest"));
        assertEquals(Arrays.asList("carl: " + NO_PERMISSION), session.play("carl /f SellChest 1"));

        // In faction 7's land carl is not in his own land, so the flags no longer hold him and the
        // spawner break goes through.
        session.play("move carl 7");
        assertEquals(Arrays.asList("carl break MOB_SPAWNER: allowed"), session.play("carl break MOB_SPAWNER"));
    }

    @Test
    void anAllowedActionStaysCancelledByAnotherPlugin(@TempDir Path folder) throws Exception {
        Session session = new Session(folder);
        session.play("join alice 12 ADMIN", "join bob 12 MODERATOR", "join carl 12 NORMAL", "alice /fperm");
        // Every members flag except FactionBroadcast is enabled, so the plugin on its own would
        // allow all these actions.
        for (String permission : Arrays.asList("PlaceBlocks", "BreakBlocks", "OpenChests", "SellChest", "BreakSpawners")) {
            session.play("alice /fperms enable members " + permission);
        }
        // From here on, every one of these events is cancelled at LOW by the test listener.
        session.protect();

        for (String player : Arrays.asList("bob", "carl")) {
            // Five actions give only four lines, with no NO_PERMISSION line and nothing for
            // sellchest, so the plugin neither warns nor lifts the other plugin's cancel.
            assertEquals(Arrays.asList(player + " place STONE: cancelled", player + " break STONE: cancelled", player + " break MOB_SPAWNER: cancelled", player + " click CHEST: cancelled"),
                    session.play(player + " place STONE", player + " break STONE", player + " break MOB_SPAWNER", player + " click CHEST", player + " /f sellchest"));
        }
    }

    @Test
    void moderatorsAreHeldToTheModeratorsFlags(@TempDir Path folder) throws Exception {
        Session session = new Session(folder);
        session.play("join alice 12 ADMIN", "join bob 12 MODERATOR", "alice /fperm");

        // Moderators start with every flag on.
        assertEquals(Arrays.asList("bob place STONE: allowed"), session.play("bob place STONE"));
        session.play("alice /fperms disable moderators BreakSpawners");
        assertEquals(Arrays.asList("bob break DIRT: allowed"), session.play("bob break DIRT"));
        // With BreakSpawners off, a spawner is refused even though BreakBlocks is still on.
        assertEquals(Arrays.asList("bob: " + NO_PERMISSION, "bob break MOB_SPAWNER: cancelled"), session.play("bob break MOB_SPAWNER"));
        session.play("alice /fperms disable moderators BreakBlocks", "alice /fperms enable moderators BreakSpawners");
        // With BreakBlocks off, a spawner is refused even though BreakSpawners is back on, so both
        // flags are needed.
        assertEquals(Arrays.asList("bob: " + NO_PERMISSION, "bob break MOB_SPAWNER: cancelled"), session.play("bob break MOB_SPAWNER"));
        session.play("alice /fperms disable moderators SellChest");
        // The trailing space after the command still matches the sell chest check.
        assertEquals(Arrays.asList("bob: " + NO_PERMISSION), session.play("bob /f sellchest "));
    }

    @Test
    void disbandingRemovesThatFactionsSettingsOnly(@TempDir Path folder) throws Exception {
        Session session = new Session(folder);
        session.play("join alice 12 ADMIN", "join erin 7 ADMIN", "join gus 5 ADMIN", "alice /fperm", "erin /fperm", "gus /fperm");

        session.play("disband alice");
        // Only faction 12's section is gone; faction 7 keeps its settings.
        assertNull(session.onDisk("Factions.12"));
        assertNotNull(session.onDisk("Factions.7.members"));
        // Naming faction 5 removes faction 5, not erin's own faction 7.
        session.play("disband erin 5");
        assertNull(session.onDisk("Factions.5"));
        assertNotNull(session.onDisk("Factions.7.members"));
    }
}
