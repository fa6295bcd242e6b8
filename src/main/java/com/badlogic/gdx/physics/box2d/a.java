package com.badlogic.gdx.physics.box2d;

/**
 * Contract with one boolean query, a(); implementers define what true means.
 */
public interface a
{
	public boolean a ();
}
