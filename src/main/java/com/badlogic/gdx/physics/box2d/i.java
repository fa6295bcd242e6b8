package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.utils.Pool;

final class i extends Pool
{
	private World a;

	i(World world)
	{
		// Fixed sizing arguments; every Body this pool creates shares the stored world.
		super(100, 200);
		this.a = world;
	}

	@Override
	protected final Object newObject()
	{
		// New bodies start with a 0L address.
		return new Body(a, 0L);
	}

}
