/*
 * Contract for ParticleSystem's animations; an effect is dropped once isFinished returns true.
 */
package com.game.basketballshoot.particles;

public abstract interface Effect
{
  public abstract void update(float delta);

  public abstract boolean isFinished();
}
