package com.rabbit.gbd.graphics.g2d;

/**
 * Stand-in for the engine's sprite sheet: a placeholder sheet whose frames all have one plain
 * size, drawn centred on their position.
 */
public final class Frames
{
	/**
	 * Big enough to tap, small enough that the menu's buttons (68 px apart) do not overlap.
	 */
	public static final int SIZE = 60;

	private static final Frame FRAME = new Frame();

	public static final class Frame
	{
		public int getWidth()
		{
			return SIZE;
		}

		public int getHeight()
		{
			return SIZE;
		}

		public int getOffset()
		{
			return 0;
		}
	}

	public static Frame get(int id)
	{
		return FRAME;
	}

	/**
	 * Whether (x, y) is on frame id drawn centred at (frameX, frameY).
	 */
	public static boolean contains(int x, int y, int id, int frameX, int frameY)
	{
		int half = get(id).getWidth() / 2;
		return intersects(frameX - half, frameY - half, frameX + half, frameY + half, x, y);
	}

	/**
	 * Whether (x, y) lies in the rectangle, edges included.
	 */
	public static boolean intersects(int left, int top, int right, int bottom, int x, int y)
	{
		return x >= left && x <= right && y >= top && y <= bottom;
	}

	/**
	 * Whether two frames drawn at these points overlap.
	 */
	public static boolean collides(int x1, int y1, int x2, int y2)
	{
		return Math.abs(x1 - x2) < SIZE && Math.abs(y1 - y2) < SIZE;
	}
}
