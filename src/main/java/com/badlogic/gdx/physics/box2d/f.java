package com.badlogic.gdx.physics.box2d;

public enum f
{
	/**
	 * Each constant carries an explicit int code, read through a(), that does not depend on its
	 * ordinal.
	 */
	StaticBody (0),
	KinematicBody (1),
	DynamicBody (2),;
	
	private int d;
	
	private f(int value) 
	{
		this.d = value;
	}

	public final int a() 
	{
		return d;
	}
	
}
