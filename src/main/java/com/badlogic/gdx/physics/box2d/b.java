package com.badlogic.gdx.physics.box2d;

/** The various collision shape types supported by Box2D.
 */
public enum b
{
	/**
	 * Declaration order fixes each constant's ordinal, so add new types at the end.
	 */
	Circle, Polygon, Edge, Chain;
}
