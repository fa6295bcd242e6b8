package com.rabbit.gbd.graphics;

/**
 * Stand-in for the engine's image: a texture until it is disposed.
 */
public final class Image
{
	Textures.Texture texture;

	public Image(Textures.Texture texture)
	{
		this.texture = texture;
	}

	public void dispose()
	{
		texture = null;
	}
}
