package com.rabbit.gbd.graphics.g2d;

/**
 * Stand-in for the engine's frame callback.
 */
public interface FrameListener
{
	/**
	 * Called once a frame with the running transition's progress in percent, 100 when none runs.
	 */
	public void onEvent(int progress);
}
