package com.rabbit.gbd.graphics.transition;

/**
 * Stand-in for the engine's transition callbacks.
 */
public interface TransitionListener
{
	/**
	 * A fade-in has finished.
	 */
	public void disposeScreen();

	/**
	 * A fade-out has finished.
	 */
	public void pauseScreen();
}
