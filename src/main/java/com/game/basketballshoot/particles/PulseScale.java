/*
 * Reusable scale pulse: trigger sends the public scale up to 1.5 at 5.3 per second, then back to
 * 1.0 at 5 per second.
 */
package com.game.basketballshoot.particles;

public final class PulseScale
{
  public float scale = 1.0F;

  private int phase = 0;

  public final void trigger() {
    // Triggering mid-pulse restarts the rise from the current scale, not from 1.0.
    this.phase = 1;
  }

  public final void update(float delta) {
    switch (this.phase) {
    case 1:
      this.scale += 5.3F * delta;
      if (this.scale >= 1.5F) {
        this.scale = 1.5F;
        this.phase = 2;
      }
      break;
    case 2:
      this.scale -= 5.0F * delta;
      if (this.scale <= 1.0F) {
        this.scale = 1.0F;
        this.phase = 0;
      }
      break;
    default:
      break;
    }
  }
}
