// Stand-in for the game's command build context; nothing here reads it.
package net.minecraft.commands;

public class CommandBuildContext {}
