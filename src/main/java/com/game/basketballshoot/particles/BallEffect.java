/*
 * Runs a three-stage animation of sprite 35 and sprite 36 + kind: both pop to 1.3 scale and settle
 * at 1.0, hold for half a second, then sprite 35 fades while the second sprite's height falls with
 * growing speed to 95, after which its shadow value fades. Reaching 95 posts one entry to
 * GameLogic.shotLog, 7 for kind 0 and 8 otherwise. update both advances and draws, and start
 * resets every field so a pooled instance can be reused.
 */
package com.game.basketballshoot.particles;

import com.game.basketballshoot.core.GameLogic;
import com.rabbit.gbd.Gbd;

public final class BallEffect
  implements Effect
{
  private int x;
  private int y;
  private float height;
  private int state = 0;
  private float scale;
  private float depth;
  private int kind;
  private float alpha;
  private float time;
  private float shadow;
  private float gravity;
  private boolean soundPlayed;
  private boolean landed;

  @Override
  public final void update(float delta)
  {
    switch (this.state) {
    case 1:
      // Grows at 5.3 per second to 1.3, about 0.25 s, then shrinks at 5 per second back to 1.0 in
      // 0.06 s; landed marks the turn.
      if (!this.landed) {
        this.scale += 5.3F * delta;
        if (this.scale >= 1.3F) {
          this.scale = 1.3F;
          this.landed = true;
        }
      }
      else {
        this.scale -= 5.0F * delta;
        if (this.scale <= 1.0F) {
          this.scale = 1.0F;
          this.state = 2;
        }
      }
      break;
    case 2:
      this.time += delta;
      if (this.time >= 0.5F) {
        this.state = 3;
      }
      break;
    case 3:
      this.alpha -= 2.0F * delta;
      if (this.alpha < 0.0F) {
        this.alpha = 0.0F;
      }

      if (this.gravity < 1600.0F) {
        // Fall speed starts at 400 and climbs by 1800 per second to its 1600 cap, reached after
        // about 0.67 s.
        this.gravity += 1800.0F * delta;
        if (this.gravity >= 1600.0F) {
          this.gravity = 1600.0F;
        }
      }

      this.height -= this.gravity * delta;
      if (this.height <= 95.0F) {
        this.height = 95.0F;

        // Height stays clamped at 95 on later updates, so this flag keeps the log entry to one per
        // start.
        if (!this.soundPlayed) {
          this.soundPlayed = true;
          GameLogic.shotLog.post(this.kind == 0 ? 7 : 8);
        }

        this.shadow -= 2.0F * delta;
        if (this.shadow < 0.0F) {
          this.shadow = 0.0F;
        }

      }

      // Ends only when both fades are done; alpha needs 0.5 s, while shadow starts falling only
      // once height reaches 95.
      if ((this.alpha == 0.0F) && (this.shadow == 0.0F)) {
        this.state = 0;
      }
      break;
    default:
      break;
    }

    if (this.alpha > 0.0F)
      Gbd.renderer.drawTransformed(35, this.x, this.y, 3, 1.0F, 1.0F, this.alpha, 1.0F, this.scale, 0.0F, false);

    // Drawn on every update, including the one that sets state 0, with height as the first
    // position argument.
    Gbd.renderer.draw(36 + this.kind, this.height, this.depth, 3, this.shadow, 1.0F, this.scale, 0.0F);
  }

  public final void start(int kind) {
    this.x = 189;
    this.y = 23;

    this.alpha = 1.0F;
    this.shadow = 1.0F;

    this.height = 201.0F;
    this.depth = 23.0F;
    this.kind = kind;

    this.scale = 0.0F;
    this.time = 0.0F;
    this.gravity = 400.0F;

    this.landed = false;
    this.soundPlayed = false;
    this.state = 1;
  }

  @Override
  public final boolean isFinished() {
    return this.state == 0;
  }

  public final void stop() {
    this.state = 0;
  }
}
