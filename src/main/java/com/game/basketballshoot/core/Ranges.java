package com.game.basketballshoot.core;

import com.badlogic.gdx.math.Vector2;

/**
 * Public mutable statics shared by all callers. toPixels copies into its own vector before
 * scaling it to pixels.
 */
public final class Ranges
{
  public static final Vector2 gravity = new Vector2(0.0F, 16.0F);

  public static final Vector2 midRange = new Vector2(37.0F, 79.0F);

  public static final Vector2 longRange = new Vector2(37.0F, 179.0F);

  public static final Vector2 shortRange = new Vector2(58.0F, 59.0F);

  public static final Vector2 midHeight = new Vector2(58.0F, 159.0F);

  public static final Vector2 lowRange = new Vector2(45.0F, 82.0F);

  public static final Vector2 farRange = new Vector2(45.0F, 179.0F);

  public static final Vector2 sideRange = new Vector2(65.0F, 60.0F);

  public static final Vector2 highRange = new Vector2(65.0F, 160.0F);
}
