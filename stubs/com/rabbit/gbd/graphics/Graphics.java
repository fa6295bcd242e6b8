package com.rabbit.gbd.graphics;

/**
 * Stand-in for the engine's graphics object: the device's size and the game's virtual screen of
 * 800 x 480.
 */
public final class Graphics
{
	public static final int VIRTUAL_WIDTH = 800;
	public static final int VIRTUAL_HEIGHT = 480;

	private final int width;
	private final int height;

	public Graphics(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public float toVirtualX(float x)
	{
		return x * VIRTUAL_WIDTH / width;
	}

	public float toVirtualY(float y)
	{
		return y * VIRTUAL_HEIGHT / height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
