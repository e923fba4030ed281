/*
 * A single action run by execute, taking no arguments and returning nothing.
 */
package com.wellelia.GrowFree.commands;

public interface Command
{
	public void execute();
}
