package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.utils.Pool;

final class j extends Pool
{
	private World a;

	j(World world)
	{
		super(100, 200);
		this.a = world;
	}
	@Override
	protected final Object newObject()
	{
		// Fixtures start with no body and a 0L address; the stored world is not passed in.
		return new Fixture(null, 0L);
	}
}
