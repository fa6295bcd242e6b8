package com.rabbit.gbd.graphics;

/**
 * Stand-in for the engine's font: only the alignment that the game names.
 */
public final class Font
{
	public enum Align
	{
		CENTER
	}
}
