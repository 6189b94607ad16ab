// Stand-in for the 1.8.8 server's CommandExecute, which the commands extend and call nothing of.
package net.minecraft.server.v1_8_R3;

public class CommandExecute {
}
