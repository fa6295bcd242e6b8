package com.rabbit.gbd.utils;

/**
 * Stand-in for the engine's life-cycle hook.
 */
public final class Lifecycle
{
	/**
	 * Until the frame loop measures the next frame, no time has passed since the resume.
	 */
	public static void onResume()
	{
		Time.setDelta(0f);
	}
}
