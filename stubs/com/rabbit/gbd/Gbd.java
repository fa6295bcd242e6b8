package com.rabbit.gbd;

import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.audio.AudioDevice;
import com.rabbit.gbd.graphics.Graphics;
import com.rabbit.gbd.graphics.Renderer;
import com.rabbit.gbd.graphics.Textures;

/**
 * Stand-in for the game's 2D engine (not the engine itself): the services that the game reaches
 * through statics. CCAndroidApplication.initialize fills them.
 */
public final class Gbd
{
	public static CCAndroidApplication app;
	public static Graphics graphics;
	public static Renderer renderer;
	public static Textures textures;
	public static AudioDevice audio;
	/**
	 * Texts are recorded by the renderer with the sprites of the same frame.
	 */
	public static Renderer text;
}
