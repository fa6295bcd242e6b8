package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public final class m
{
	public final Vector2 a;
	public int d;
	public float b;
	public float c;
	private Manifold e;

	/**
	 * d starts at 0, and the manifold is kept only in a private field.
	 */
	public m(Manifold manifold)
	{
		this.e = manifold;
		a = new Vector2();
		d = 0;
	}

	@Override
	public final String toString()
	{
		return ("id: " + d + ", " + a + ", " + b + ", " + c);
	}
}
