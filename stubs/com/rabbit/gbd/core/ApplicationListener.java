package com.rabbit.gbd.core;

/**
 * Stand-in for the engine's application listener: the calls the frame loop and the activity's
 * life cycle make into the game.
 */
public interface ApplicationListener
{
	public void update();

	/**
	 * The surface was reset (the window lost its focus); never called every frame.
	 */
	public void render();

	public void pause();

	public void resume();
}
