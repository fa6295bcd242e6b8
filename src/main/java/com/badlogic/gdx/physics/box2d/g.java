package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public final class g
{
	public float a;
	public float c;
	/**
	 * Final and created once per instance, so callers change its contents rather than replace it.
	 */
	public final Vector2 b;

	public g()
	{
		b = new Vector2();
	}
}
