package com.rabbit.gbd.utils;

/**
 * Stand-in for the engine's life-cycle hook.
 */
public final class Lifecycle
{
	/**
	 * After a resume no time has passed yet: the time spent paused is not played.
	 */
	public static void onResume()
	{
		Time.setDelta(0f);
	}
}
