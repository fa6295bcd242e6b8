/*
 * Record holding a target value; setTarget also zeroes the hit and shot counts, so a tracker
 * starts from zero whenever its target is set.
 */
package com.game.basketballshoot.core;

public final class ShotTracker
{
  private int target = 0;
  private int hits = 0;
  private int shots;
  private long startTime = 0L;
  private int bonus = 0;
  private int penalty = 0;

  public final int getTarget() {
    return this.target;
  }

  public final void setTarget(int target) {
    this.hits = 0;
    this.target = target;
    this.shots = 0;
  }
}
