package com.brirofen.utils.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.brirofen.utils.Session;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

    /**
     * Order matters: assertRow compares the i-th clickable panel entry with the i-th name here.
     */
    private static final List<String> PERMISSIONS = Arrays.asList("PlaceBlocks", "BreakBlocks", "OpenChests", "SellChest", "FactionBroadcast", "BreakSpawners");

    /** The entries of the panel row printed after the label line, without the spacers. */
    private static List<BaseComponent> row(List<String> output, String label) {
        // Takes the line after the label and strips the "alice: " prefix, so the row must be
        // alice's; the first permission is the root component and the rest sit in its extra list.
        BaseComponent first = ComponentSerializer.parse(output.get(output.indexOf(label) + 1).substring("alice: ".length()))[0];
        List<BaseComponent> entries = new ArrayList<>();
        entries.add(first);
        // Spacers carry no click event, so filtering on it leaves only the permission entries, six
        // for the six permissions.
        for (BaseComponent extra : first.getExtra()) {
            if (extra.getClickEvent() != null) {
                entries.add(extra);
            }
        }
        return entries;
    }

    private static void assertRow(List<BaseComponent> row, ChatColor color, String click) {
        // The size is checked first, so a missing or extra entry fails here rather than on an
        // index.
        assertEquals(PERMISSIONS.size(), row.size());
        for (int i = 0; i < row.size(); i++) {
            assertEquals(PERMISSIONS.get(i), ((TextComponent) row.get(i)).getText());
            assertEquals(color, row.get(i).getColorRaw());
            // The click command is the prefix plus the permission, e.g. "/fperms disable
            // moderators " and "PlaceBlocks" give "/fperms disable moderators PlaceBlocks".
            assertEquals(click + PERMISSIONS.get(i), row.get(i).getClickEvent().getValue());
        }
    }

    @Test
    void fpermWritesTheDefaultsThenShowsThePanelToTheLeaderOnly(@TempDir Path folder) throws Exception {
        Session session = new Session(folder);
        session.play("join alice 12 ADMIN", "join bob 12 MODERATOR");

        // The leader's first /fperm writes the defaults: every moderators flag on and every
        // members flag off, as the loop checks on disk.
        assertTrue(session.play("alice /fperm").contains("alice: §aPermissions are now active for your faction. Use /fperm again to change them."));
        for (String permission : PERMISSIONS) {
            assertEquals(true, session.onDisk("Factions.12.moderators." + permission));
            assertEquals(false, session.onDisk("Factions.12.members." + permission));
        }
        // A second /fperm shows the panel; green entries click to disable, red ones click to
        // enable.
        List<String> panel = session.play("alice /fperm");
        assertRow(row(panel, "alice: §a(!) Moderators:"), ChatColor.GREEN, "/fperms disable moderators ");
        assertRow(row(panel, "alice: §a(!) Miembros:"), ChatColor.RED, "/fperms enable members ");
        // bob is a MODERATOR of the same faction, yet only the leader may open the panel.
        assertEquals("bob: §cOnly the faction leader can change its permissions.", session.play("bob /fperm").get(0));
    }

    @Test
    void fpermsTogglesAFlagOnDiskAndShowsThePanelAgain(@TempDir Path folder) throws Exception {
        Session session = new Session(folder);
        // /fperm runs first so that the faction's flags exist before they are toggled.
        session.play("join alice 12 ADMIN", "alice /fperm");

        List<String> enabled = session.play("alice /fperms enable members OpenChests");
        assertEquals(true, session.onDisk("Factions.12.members.OpenChests"));
        assertEquals("alice: §aOpenChests is now on for members.", enabled.get(0));
        // Index 2 is OpenChests in PERMISSIONS; once it is enabled, its click offers the opposite
        // action.
        assertEquals("/fperms disable members OpenChests", row(enabled, "alice: §a(!) Miembros:").get(2).getClickEvent().getValue());

        List<String> disabled = session.play("alice /fperms disable members OpenChests");
        assertEquals(false, session.onDisk("Factions.12.members.OpenChests"));
        // Disabling answers with its own message, which does not name the permission.
        assertEquals("alice: §cThe permission is now off.", disabled.get(0));
        assertEquals("/fperms enable members OpenChests", row(disabled, "alice: §a(!) Miembros:").get(2).getClickEvent().getValue());
    }

    @Test
    void fbroadcastReachesTheWholeFactionAndNoOneElse(@TempDir Path folder) throws Exception {
        Session session = new Session(folder);
        session.play("join alice 12 ADMIN", "join carl 12 NORMAL", "join dave 7 ADMIN");

        // With no words after the command, only the usage line comes back to the sender.
        assertEquals(Arrays.asList("alice: /fbroadcast <message>"), session.play("alice /fbroadcast"));
        List<String> sent = session.play("alice /fbroadcast &ehello faction");
        assertEquals("alice: §aYour message was sent to the faction.", sent.get(0));
        for (String player : Arrays.asList("alice", "carl")) {
            // "&e" comes out as the "§e" colour code, and the trailing space is part of the
            // printed line.
            assertTrue(sent.containsAll(Arrays.asList(player + ": §8------------------------", player + ": §6§lFaction broadcast:", player + ": §ehello faction ")));
        }
        // dave leads faction 7, so a broadcast in faction 12 must print nothing for him.
        assertTrue(sent.stream().noneMatch(line -> line.startsWith("dave")));
        // carl is NORMAL and the members' FactionBroadcast flag is off by default, so he is
        // refused and nothing is sent.
        assertEquals(Arrays.asList("carl: " + Session.NO_PERMISSION), session.play("carl /fbroadcast hi"));
    }
}
