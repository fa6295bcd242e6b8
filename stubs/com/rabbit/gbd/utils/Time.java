package com.rabbit.gbd.utils;

/**
 * Stand-in for the engine's frame clock: the seconds since the frame before.
 */
public final class Time
{
	private static float delta;

	public static float getDelta()
	{
		return delta;
	}

	public static void setDelta(float value)
	{
		delta = value;
	}
}
