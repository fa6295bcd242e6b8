package com.rabbit.gbd.graphics;

/**
 * Stand-in for the engine's texture loader: a texture only names its file; nothing is read.
 */
public final class Textures
{
	public static final class Texture
	{
		final String path;

		Texture(String path)
		{
			this.path = path;
		}
	}

	public Texture load(String path)
	{
		return new Texture(path);
	}
}
