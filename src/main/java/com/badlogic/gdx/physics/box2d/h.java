package com.badlogic.gdx.physics.box2d;

public interface h
{
	/**
	 * Contract with a single float-returning query, a().
	 */
	public float a();
}
