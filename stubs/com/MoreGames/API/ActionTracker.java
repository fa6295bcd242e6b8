package com.MoreGames.API;

/**
 * Stand-in for the cross-promotion library's tracker (no network): it only counts the actions.
 */
public class ActionTracker
{
	public static int count;

	public static void track()
	{
		count++;
	}
}
