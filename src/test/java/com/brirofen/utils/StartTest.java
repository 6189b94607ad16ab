/*
 * Starts the plugin in a fresh temporary folder and checks that its defaults reach config.yml,
 * that /fperm answers a faction leader, and that the plugin singleton is the instance the server
 * loaded.
 */
package com.brirofen.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @Test
    void theServerStartsThePluginFromPluginYml(@TempDir Path folder) throws Exception {
        Session session = new Session(folder);

        // The value is read back from the saved file, so it proves the defaults were written to
        // disk at start.
        assertEquals("&cOnly the faction leader can change its permissions.", session.onDisk("Messages.NoLeader"));
        assertNotNull(session.onDisk("HoverPerms.members.BreakSpawnersE"));
        assertTrue(session.play("join alice 12 ADMIN", "alice /fperm")
                .contains("alice: §aPermissions are now active for your faction. Use /fperm again to change them."));
        assertSame(session.server.getPlugin(), Main.getInstance());
    }
}
