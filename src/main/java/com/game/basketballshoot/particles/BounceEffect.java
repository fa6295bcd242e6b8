/*
 * Shows sprite 72 at a fixed point: it scales from 0 to 1 in about 0.19 s, holds for 1 s, then its
 * velocity value, passed where BallEffect passes alpha, falls from 1 to 0 over 0.4 s and ends the
 * effect. update advances and draws in one call, and start resets every field so a pooled instance
 * can be reused.
 */
package com.game.basketballshoot.particles;

import com.rabbit.gbd.Gbd;

public final class BounceEffect
  implements Effect
{
  private int x;
  private int y;
  private float scale;
  private float time;
  private float velocity;
  private int state = 0;

  @Override
  public final void update(float delta) {
    switch (this.state) {
    case 1:
      this.scale += 5.3F * delta;
      if (this.scale >= 1.0F) {
        this.scale = 1.0F;
        this.state = 2;
      }
      break;
    case 2:
      this.time += delta;
      if (this.time >= 1.0F)
        this.state = 3;
      break;
    case 3:
      this.velocity -= 2.5F * delta;
      if (this.velocity <= 0.0F) {
        this.velocity = 0.0F;
        this.state = 0;
      }
      break;
    default:
      break;
    }

    Gbd.renderer.drawTransformed(72, this.x, this.y, 3, 1.0F, 1.0F, this.velocity, this.scale, this.scale, 0.0F, false);
  }

  @Override
  public final boolean isFinished()
  {
    return this.state == 0;
  }

  public final void start() {
    this.x = 175;
    this.y = 130;

    this.time = 0.0F;
    this.scale = 0.0F;
    this.velocity = 1.0F;

    this.state = 1;
  }

  public final void stop() {
    this.state = 0;
  }
}
